/*
 * Binds each BDAddressVO to a row that shows its name and address text. The first row is drawn in
 * the main colour, with a coloured location icon and an extra marker. All other rows use grey text
 * and a grey icon, and the marker is hidden. A row click passes its position to the hosting
 * RoughAddressActivity. The adapter keeps the caller's list reference, so changes the caller makes
 * appear after notifyDataSetChanged.
 */
package com.garneno.addressmodule.roughaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.addressmodule.R;
import com.garneno.utilsmodule.utilModel.BDAddressVO;

import java.util.List;

public class RoughListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BDAddressVO> mData;

    public RoughListAdapter(Context pContext, List<BDAddressVO> pImp) {
        this.mContext = pContext;
        // The list is stored by reference, not copied, so clear and addAll done by the presenter
        // on its list change what this adapter shows.
        this.mData = pImp;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView adds the row itself.
        return new mViewHolder(
                LayoutInflater.from(
                        mContext).inflate(
                        R.layout.item_rough_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_address_title.setText(mData.get(position).getName());
        mHolder.tv_address_content.setText(mData.get(position).getAddress());

        // Both branches set all four properties because holders are recycled; a row that was once
        // at position 0 would otherwise keep the highlight after it is rebound to another
        // position.
        if (position == 0) {
            mHolder.tv_address_title.setTextColor(mContext.getResources().getColor(R.color.main_color));
            mHolder.tv_address_content.setTextColor(mContext.getResources().getColor(R.color.main_color));
            mHolder.iv_loc_mark.setImageResource(R.mipmap.ic_location);
            mHolder.iv_loc_mark_def.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv_address_title.setTextColor(mContext.getResources().getColor(R.color.base_color_title_text));
            mHolder.tv_address_content.setTextColor(mContext.getResources().getColor(R.color.base_color_common_text));
            mHolder.iv_loc_mark.setImageResource(R.mipmap.ic_location_gray);
            mHolder.iv_loc_mark_def.setVisibility(View.GONE);
        }

        mHolder.ll_item_rough_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do something only when the adapter was built with a RoughAddressActivity
                // as its context; with any other context the tap is ignored.
                if (mContext instanceof RoughAddressActivity){
                    ((RoughAddressActivity) mContext).clickRoughAddressItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so it follows in-place changes once the adapter is
        // notified.
        return mData.size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_address_title, tv_address_content;
        private View ll_item_rough_address;
        private ImageView iv_loc_mark;
        private ImageView iv_loc_mark_def;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_address_title = (TextView) itemView.findViewById(R.id.tv_address_title);
            tv_address_content = (TextView) itemView.findViewById(R.id.tv_address_content);
            iv_loc_mark = (ImageView) itemView.findViewById(R.id.iv_loc_mark);
            ll_item_rough_address = itemView.findViewById(R.id.ll_item_rough_address);
            iv_loc_mark_def = (ImageView) itemView.findViewById(R.id.iv_loc_mark_def);
        }
    }
}
