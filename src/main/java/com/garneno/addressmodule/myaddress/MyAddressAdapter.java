/*
 * Binds address rows for the first address tab. The row list is taken from the model's bean at
 * construction, while text, visibility and item count are read from the model by position. Row
 * taps go back to the fragment through MyAddressContract.View, which opens the edit screen or the
 * manage dialog.
 */
package com.garneno.addressmodule.myaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.R;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;

import java.util.ArrayList;

public class MyAddressAdapter extends RecyclerView.Adapter {

    private ArrayList<AddressBean.DataBean> mData;
    private Context mContext;
    private MyAddressModelImpl mImp;
    MyAddressContract.View callBack;

    /**
     * Appends without clearing or notifying, so the caller must call a notify method for new rows
     * to appear.
     */
    public void setData(ArrayList<AddressBean.DataBean> pData) {
        mData.addAll(pData);
    }

    public MyAddressAdapter(MyAddressFragment pContext, MyAddressModelImpl pImp) {
        this.mContext = pContext.getActivity();
        this.mImp = pImp;
        // Keeps the list object that the model's bean returns, so getBean() must already be
        // non-null when the adapter is built.
        this.mData = (ArrayList<AddressBean.DataBean>) mImp.getBean().getData();
        this.callBack = pContext;
    }

    public void delItem(int position){
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up, and their click listeners captured the old
        // position, so they are rebound. Example: removing row 1 of 5 leaves 4 rows and rebinds 3
        // rows starting at position 1.
        notifyItemRangeChanged(position,mData.size()-position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getConsigneeAddress(position));
        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.editItem(mImp.getList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain delete tap passes false, so the dialog offers only delete. The long
                // press below passes true to offer edit and delete.
                callBack.addrManagerDialog(position, mImp.getList().get(position), false);
            }
        });
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callBack.addrManagerDialog(position, mImp.getList().get(position), true);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Edit and delete buttons share one visibility value taken from the model's edit state.
        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_default.setVisibility(mImp.getAddrDefaultVisibility(position));
    }

    @Override
    public int getItemCount() {
        // Counts the model's list rather than mData, and gives 0 while no model is set.
        return mImp == null ? 0 : mImp.getList().size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_consignee_name;
        public TextView tv_consignee_phone;
        public TextView tv_consignee_address;
        public View tv_edit;//编辑按钮边面积
        public View tv_del;//删除按钮变面积
        public View ll_item_my_address;
        public View tv_default;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_consignee_name = (TextView) itemView.findViewById(R.id.tv_consignee_name);
            tv_consignee_phone = (TextView) itemView.findViewById(R.id.tv_consignee_phone);
            tv_consignee_address = (TextView) itemView.findViewById(R.id.tv_consignee_address);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_del = itemView.findViewById(R.id.tv_del);
            ll_item_my_address = itemView.findViewById(R.id.ll_item_my_address);
            tv_default = itemView.findViewById(R.id.tv_default);
        }
    }
}
