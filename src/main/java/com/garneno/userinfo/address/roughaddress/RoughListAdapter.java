/*
 * Shows a list of BDAddressVO items as rows with a name and an address, drawing the first row
 * highlighted and all others in gray. The list is held by reference, so its owner changes it and
 * calls notifyDataSetChanged to redraw. A tap on a row's container is passed to the hosting
 * RoughAddressActivity as the row position. When the context is any other type, the tap does
 * nothing.
 */
package com.garneno.userinfo.address.roughaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.userinfo.R;

import java.util.List;

public class RoughListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<BDAddressVO> mData;

    public RoughListAdapter(Context pContext, List<BDAddressVO> pImp) {
        this.mContext = pContext;
        // The list is not copied, so changes the caller makes to it appear here.
        this.mData = pImp;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rough_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_address_title.setText(mData.get(position).getName());
        mHolder.tv_address_content.setText(mData.get(position).getAddress());
        // Rows are recycled, so the else branch must reset every color, icon and visibility the
        // first-row branch changes. Otherwise a reused row would keep the highlighted look.
        if (position == 0) {
            mHolder.tv_address_title.setTextColor(mContext.getResources().getColor(R.color.main_color));
            mHolder.tv_address_content.setTextColor(mContext.getResources().getColor(R.color.main_color));
            mHolder.iv_loc_mark.setImageResource(R.drawable.ic_location);
            mHolder.iv_loc_mark_def.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv_address_title.setTextColor(mContext.getResources().getColor(R.color.base_color_title_text));
            mHolder.tv_address_content.setTextColor(mContext.getResources().getColor(R.color.base_color_common_text));
            mHolder.iv_loc_mark.setImageResource(R.mipmap.ic_location_gray);
            mHolder.iv_loc_mark_def.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a recycled row reports the position it was last
        // bound to.
        mHolder.ll_item_rough_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check, a context that is not the rough-address activity would throw
                // on the cast.
                if (mContext instanceof RoughAddressActivity) {
                    ((RoughAddressActivity) mContext).clickRoughAddressItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once per inflated row so binding does not search the view tree
     * again.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_address_title;
        public TextView tv_address_content;
        private ImageView iv_loc_mark;
        private ImageView iv_loc_mark_def;
        private View ll_item_rough_address;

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
