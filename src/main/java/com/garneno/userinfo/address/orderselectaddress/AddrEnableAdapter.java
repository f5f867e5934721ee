/*
 * Shows the enabled addresses from OrderAddrSelectModelImpl in a RecyclerView, pulling each row's
 * name, phone, address, selected mark and default flag from the model's enable accessors by
 * position. Row taps, edit taps, delete taps and long presses go to the hosting screen through
 * OrderAddressSelectContract.View with the enabled-list item at the bound position. mData keeps
 * the list returned by getEnableList at construction; setData appends to it and delItem sizes its
 * range from it, while counting and click handling call getEnableList afresh.
 */
package com.garneno.userinfo.address.orderselectaddress;

import android.annotation.TargetApi;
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

public class AddrEnableAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<AddressBean.DataBean> mData;
    private OrderAddrSelectModelImpl mImp;
    private OrderAddressSelectContract.View callback;

    /**
     * Appends without sending any change notification, so the caller has to refresh the view
     * itself.
     */
    public void setData(ArrayList<AddressBean.DataBean> pData) {
        mData.addAll(pData);
    }

    public AddrEnableAdapter(Context pContext, OrderAddrSelectModelImpl pImp) {
        mContext = pContext;
        mImp = pImp;
        // Read once here; delItem later uses this reference's size for its rebind range.
        mData = mImp.getEnableList();
        // Throws ClassCastException if the context does not implement
        // OrderAddressSelectContract.View.
        callback = (OrderAddressSelectContract.View) pContext;
    }

    /**
     * Removal goes through the model, then the view is told; the range change rebinds later rows
     * so the positions captured in their listeners move down by one.
     */
    public void delItem(final int position) {
        mImp.removeEnableList(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_address_select, parent, false));
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getEnableConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getEnableConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getEnableConsigneeAddress(position));
        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.btn_change_pharmacy.setVisibility(View.GONE);
        // Unlike the other address lists, the selected mark here follows the model for each
        // position.
        mHolder.iv_selected.setVisibility(mImp.getSelectedImgVisibility(position));
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clickItem(mImp.getEnableList().get(position));
            }
        });
        // Set after setOnClickListener, which would otherwise make the row clickable again; in
        // edit mode rows ignore taps.
        mHolder.itemView.setClickable(!mImp.isEdit());
        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editItem(mImp.getEnableList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabled items travel in the second argument with the third null; the trailing 1
                // marks this list, and false marks a tap rather than a long press.
                callback.addrManagerDialog(position, mImp.getEnableList().get(position), null, false, 1);
            }
        });

        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.addrManagerDialog(position, mImp.getEnableList().get(position), null, true, 1);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mHolder.tv_default.setVisibility(mImp.getEnableAddrDefaultVisibility(position));
    }

    @Override
    public int getItemCount() {
        // Reads getEnableList on each call rather than mData; zero when no model was given.
        return null == mImp ? 0 : mImp.getEnableList().size();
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
