/*
 * Shows nearby addresses in a RecyclerView, where a row can instead act as a "more" entry that
 * opens RoughAddressActivity. The adapter keeps its own SelectAddressModelImpl, which stores the
 * nearby list and decides each row's background, its text and whether it is the "more" entry.
 * Picking an ordinary row returns that BDAddressVO to the caller and closes SelectAddressActivity.
 * Clicks only return or close anything when the context is a SelectAddressActivity.
 */
package com.garneno.addressmodule.selectaddress;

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

import com.garneno.addressmodule.R;
import com.garneno.addressmodule.roughaddress.RoughAddressActivity;
import com.garneno.utilsmodule.utilModel.BDAddressVO;

import java.io.Serializable;
import java.util.List;

public class SelectNearbyAddressAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * A private model instance created in the constructor, not the one the presenter holds.
     */
    private SelectAddressModelImpl mImp;
    private List<BDAddressVO> mData;

    public void setData(List<BDAddressVO> pData) {
        // Clearing comes first, so pData must be a different list from mData, or the rows would be
        // emptied.
        mData.clear();
        mData.addAll(pData);
        // Registers mData again so the model answers for the list just filled.
        mImp.setNearbyAddressList(mData);
    }

    public SelectNearbyAddressAdapter(Context pContext, List<BDAddressVO> pImp) {
        this.mContext = pContext;
        this.mImp = new SelectAddressModelImpl();
        // The caller's list is stored as mData and also registered with the model.
        mImp.setNearbyAddressList(pImp);
        this.mData = pImp;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_nearby_address, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        // The background depends on the row's place in the list, so the total count is passed too.
        mHolder.fl_item_nearby_address.setBackgroundResource(mImp.getItemBgResId(position, getItemCount()));
        mHolder.tv_address_mearby.setText(mImp.getNearbyAddress(position));
        // A "more" row hides the address text and shows rl_address_more; every other row does the
        // reverse.
        mHolder.tv_address_mearby.setVisibility((mImp.isAddressMoreVisibility(position, getItemCount()) ? View.GONE : View.VISIBLE));
        mHolder.rl_address_more.setVisibility((mImp.isAddressMoreVisibility(position, getItemCount()) ? View.VISIBLE : View.GONE));
        mHolder.fl_item_nearby_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, using the item count at that moment.
                if (mImp.isAddressMoreVisibility(position, getItemCount())) {
                    Intent intent = new Intent(mContext, RoughAddressActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);//结果转交给启动本页面的调用方
                    mContext.startActivity(intent);
                    // The select page is closed only when it is the hosting context.
                    if (mContext instanceof SelectAddressActivity) {
                        ((SelectAddressActivity) mContext).finish();
                    }
                } else if (mContext instanceof SelectAddressActivity) {
                    Intent intent = new Intent();
                    // BDAddressVO must be Serializable for this cast. The value goes back under
                    // BDADDRESSVO with RESULT_OK.
                    intent.putExtra("BDADDRESSVO", (Serializable) mImp.getNearbyAddressList().get(position));
                    ((SelectAddressActivity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((SelectAddressActivity) mContext).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the model's nearby list rather than mData.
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
