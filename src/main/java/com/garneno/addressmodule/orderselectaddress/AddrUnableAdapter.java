/*
 * Shows the addresses that cannot be shipped to in the order address picker, using the unableList
 * of an OrderAddrSelectModelImpl. These rows are drawn in the line_msg_promotion color, and
 * tapping the row itself does nothing. Edit, delete and long press still reach the
 * OrderAddressSelectContract.View behind the Context. mData is the same list object as the model's
 * unableList, so removals through removeUnableList show up in the count and in delItem's range
 * arithmetic. The row layout and view holder are the same ones the other two adapters use.
 */
package com.garneno.addressmodule.orderselectaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.R;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.ArrayList;

public class AddrUnableAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OrderAddrSelectModelImpl mImp;
    /**
     * Points at the model's unableList itself; the item count is read from here.
     */
    private ArrayList<AddressBean.DataBean> mData;
    private OrderAddressSelectContract.View callback;

    public void setData(ArrayList<AddressBean.DataBean> pData) {
        // Appends directly into the model's unableList and does not notify the RecyclerView.
        this.mData.addAll(pData);
    }

    public AddrUnableAdapter(Context pContext, OrderAddrSelectModelImpl pImp) {
        this.mContext = pContext;
        this.mImp = pImp;
        mData = mImp.getUnableList();
        // Fails with ClassCastException unless the Context implements
        // OrderAddressSelectContract.View.
        callback = (OrderAddressSelectContract.View) pContext;
    }

    public void delItem(int position) {
        mImp.removeUnableList(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed index to the end, so their click listeners hold
        // correct positions. For example, with 3 rows, removing index 0 leaves 2, and the range
        // (0, 2) covers both.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_address_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getUnableConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getUnableConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getUnableConsigneeAddress(position));

        // All three text lines get the same color for every row this adapter binds, so the user
        // can tell these addresses apart from the shippable ones.
        mHolder.tv_consignee_name.setTextColor(mContext.getResources().getColor(R.color.line_msg_promotion));
        mHolder.tv_consignee_phone.setTextColor(mContext.getResources().getColor(R.color.line_msg_promotion));
        mHolder.tv_consignee_address.setTextColor(mContext.getResources().getColor(R.color.line_msg_promotion));

        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.btn_change_pharmacy.setVisibility(View.GONE);
        // This list never shows a selection mark, whatever the edit mode.
        mHolder.iv_selected.setVisibility(View.GONE);

        //item不可点击
        mHolder.itemView.setClickable(false);

        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses editItem, the same callback the shippable list uses, with the unableList
                // entry.
                callback.editItem((DeliveryAddress) mImp.getUnableList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view receives the DeliveryAddress slot, false for a tap, and 0 as this
                // adapter's value.
                callback.addrManagerDialog(position, (DeliveryAddress) mImp.getUnableList().get(position), null,  false, 0);
            }
        });
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With true for a long press; returning false leaves the event unconsumed.
                callback.addrManagerDialog(position, (DeliveryAddress) mImp.getUnableList().get(position), null, true, 0);
                return false;
            }
        });
        // Same default-badge rule as the other lists, applied to unableList.
        mHolder.tv_default.setVisibility(mImp.getUnableAddrDefaultVisibility(position));
    }

    @Override
    public int getItemCount() {
        // Reads the size from mData, which is the model's unableList, so it follows removals.
        return mImp == null ? 0 : mData.size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {
        private View ll_item_my_address;
        public TextView tv_consignee_name, tv_consignee_phone, tv_consignee_address, tv_edit, tv_del;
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
