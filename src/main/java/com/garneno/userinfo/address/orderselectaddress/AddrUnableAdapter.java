/*
 * Shows the unusable addresses from OrderAddrSelectModelImpl in a RecyclerView, with name, phone
 * and address taken from the model's unable accessors and drawn in the line_msg_promotion color.
 * Rows do not react to taps; only edit, delete and long press reach the hosting screen through
 * OrderAddressSelectContract.View, carrying the unable-list item at the bound position. mData
 * holds the list returned by getUnableList at construction, and setData, delItem's range and the
 * item count all work on it.
 */
package com.garneno.userinfo.address.orderselectaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.userinfo.R;

import java.util.ArrayList;

public class AddrUnableAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<AddressBean.DataBean> mData;
    private OrderAddrSelectModelImpl mImp;
    private OrderAddressSelectContract.View callback;

    /**
     * Appends to mData without notifying the view; the caller must refresh it.
     */
    public void setData(ArrayList<AddressBean.DataBean> pData) {
        mData.addAll(pData);
    }

    public AddrUnableAdapter(Context pContext, OrderAddrSelectModelImpl pImp) {
        mContext = pContext;
        mImp = pImp;
        mData = mImp.getUnableList();
        // The context has to implement OrderAddressSelectContract.View or this cast throws
        // ClassCastException.
        callback = (OrderAddressSelectContract.View) pContext;
    }

    /**
     * Model first, then the view; rows after the removed one are rebound so the positions captured
     * in their listeners shift down, the count being mData's size minus position.
     */
    public void delItem(final int position) {
        mImp.removeUnableList(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_address_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getUnableConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getUnableConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getUnableConsigneeAddress(position));
        // Holders are only ever created by this adapter, so setting the color on each bind, with
        // no reset anywhere, keeps every row in the same color.
        mHolder.tv_consignee_name.setTextColor( mContext.getResources().getColor(R.color.line_msg_promotion));
        mHolder.tv_consignee_phone.setTextColor( mContext.getResources().getColor(R.color.line_msg_promotion));
        mHolder.tv_consignee_address.setTextColor( mContext.getResources().getColor(R.color.line_msg_promotion));
        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.btn_change_pharmacy.setVisibility(View.GONE);
        // The selected mark and the change-pharmacy button are hidden for every row of this list.
        mHolder.iv_selected.setVisibility(View.GONE);
        // No click listener is set on the row, so clearing clickable leaves row taps with no
        // effect while edit and delete still respond.
        mHolder.itemView.setClickable(false);

        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editItem(mImp.getUnableList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument carries the item and the third is null; the trailing 0 marks
                // this list, and false marks a tap on delete.
                callback.addrManagerDialog(position,mImp.getUnableList().get(position), null,false,0);
            }
        });

        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.addrManagerDialog(position,mImp.getUnableList().get(position), null,true,0);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // The default marker follows the model's flag for this position.
        mHolder.tv_default.setVisibility(mImp.getUnableAddrDefaultVisibility(position));
    }

    @Override
    public int getItemCount() {
        // Counts mData rather than calling getUnableList again; zero when no model was passed.
        return null == mImp ? 0 : mData.size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {
        private View ll_item_my_address;
        public TextView tv_consignee_name;
        public TextView tv_consignee_phone;
        public TextView tv_consignee_address;
        public TextView tv_edit;
        public TextView tv_del;
        public Button btn_change_pharmacy;
        public ImageView iv_selected;
        private View tv_default;

        public mViewHolder(View itemView) {
            super(itemView);
            ll_item_my_address = itemView.findViewById(R.id.ll_item_my_address);
            tv_consignee_name = (TextView) itemView.findViewById(R.id.tv_consignee_name);
            tv_consignee_phone = (TextView) itemView.findViewById(R.id.tv_consignee_phone);
            tv_consignee_address = (TextView) itemView.findViewById(R.id.tv_consignee_address);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_del = (TextView) itemView.findViewById(R.id.tv_del);
            btn_change_pharmacy = (Button) itemView.findViewById(R.id.btn_change_pharmacy);
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);

            tv_default = itemView.findViewById(R.id.tv_default);
        }
    }

}
