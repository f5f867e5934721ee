/*
 * An adapter for nearby located addresses, backed by its own SelectAddressModelImpl that holds
 * only the capped nearby list. The item count and row content come from that capped list, while
 * mData keeps the full uncapped copy. Tapping an address returns it as the "BDADDRESSVO" result
 * and finishes the screen. Tapping the trailing marker row opens RoughAddressActivity with the
 * result forwarded and finishes the screen.
 */
package com.garneno.userinfo.address.selectaddress;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.roughaddress.RoughAddressActivity;

import java.io.Serializable;
import java.util.List;

public class SelectNearbyAddressAdapter extends RecyclerView.Adapter {

    private SelectAddressModelImpl mImp;
    private Context mContext;
    private List<BDAddressVO> mData;

    public void setData(List<BDAddressVO> pData) {
        // mData is the list given to the constructor. It is refilled here, and then the model
        // builds its capped copy. For example, 8 addresses leave mData with 8 and the model with
        // 6, five plus the marker, so getItemCount is 6.
        mData.clear();
        mData.addAll(pData);
        mImp.setNearbyAddressList(mData);
    }

    public SelectNearbyAddressAdapter(Context pContext, List<BDAddressVO> pImp) {
        mContext = pContext;
        // A separate model instance, so the nearby rows never enter the presenter's model.
        mImp = new SelectAddressModelImpl();
        mImp.setNearbyAddressList(pImp);
        mData = pImp;
    }

    @Override
    public SelectNearbyAddressAdapter.mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectNearbyAddressAdapter.mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_nearby_address, parent, false));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SelectNearbyAddressAdapter.mViewHolder mHolder = (SelectNearbyAddressAdapter.mViewHolder) holder;
        mHolder.fl_item_nearby_address.setBackgroundResource(mImp.getItemBgResId(position,getItemCount()));
        mHolder.tv_address_mearby.setText(mImp.getNearbyAddress(position));
        // The address text and the more panel are exclusive. Only the marker row shows the panel
        // instead of a name.
        mHolder.tv_address_mearby.setVisibility(mImp.isAddressMoreVisibility(position,getItemCount()) ? View.GONE : View.VISIBLE);
        mHolder.rl_address_more.setVisibility(mImp.isAddressMoreVisibility(position,getItemCount()) ? View.VISIBLE : View.GONE);

        mHolder.fl_item_nearby_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mImp.isAddressMoreVisibility(position, getItemCount())) {
                    Intent intent = new Intent(mContext, RoughAddressActivity.class);
                    // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
                    // RoughAddressActivity, so its result reaches whoever started this screen.
                    // This screen then finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    mContext.startActivity(intent);
                    if (mContext instanceof SelectAddressActivity) {
                        ((SelectAddressActivity) mContext).finish();
                    }
                } else{
                    // With a Context that is not SelectAddressActivity, a tap on an address does
                    // nothing.
                    if (mContext instanceof SelectAddressActivity) {
                        Intent intent = new Intent();
                        // Read from the capped list, so the index matches the row shown.
                        intent.putExtra("BDADDRESSVO", (Serializable) mImp.getNearbyAddressList().get(position));
                        ((SelectAddressActivity) mContext).setResult(Activity.RESULT_OK,intent);
                        ((SelectAddressActivity) mContext).finish();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mImp is set in the constructor, so the count is always the size of the capped list.
        return mImp == null ? 0 : mImp.getNearbyAddressList().size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_address_mearby;
        private View fl_item_nearby_address;
        private View rl_address_more;

        public mViewHolder(View itemView) {
            super(itemView);

            tv_address_mearby = (TextView) itemView.findViewById(R.id.tv_address_mearby);
            fl_item_nearby_address = itemView.findViewById(R.id.fl_item_nearby_address);
            rl_address_more = itemView.findViewById(R.id.rl_address_more);
        }
    }

}
