/*
 * A RecyclerView adapter for the B2C address list: each row shows name, phone and address text
 * read by position from MyAddressB2cModelImpl, with edit/delete buttons and a default badge whose
 * visibility the model decides. Taps go back to the fragment through the contract View: the edit
 * button opens the editor, while the delete button and a long press open the action sheet, the
 * long press with an extra edit choice. mData is the same list object as the model bean's data, so
 * delItem changes what the model and getItemCount see.
 */
package com.garneno.addressmodule.myaddress.b2c;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.addressmodule.R;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.ArrayList;

public class MyAddressB2cAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<AddressB2CBean.DataBean> mData;
    private MyAddressB2cModelImpl mImp;
    
    /**
     * Appends into mData, which is the bean's own list, so added items also appear in the model's
     * getters.
     */
    public void setData(ArrayList<AddressB2CBean.DataBean> pData_){
        this.mData.addAll(pData_);
    }

    public MyAddressB2cAdapter(MyAddressB2cFragment pContext_, MyAddressB2cModelImpl pImp_) {
        mContext = pContext_.getActivity();
        mImp = pImp_;
        // No copy is made: the adapter and the model share one list, and the cast needs getData to
        // return an ArrayList.
        mData = (ArrayList<AddressB2CBean.DataBean>) mImp.getBean().getData();
        // The fragment serves both as the source of the Context and as the click callback.
        callBack = pContext_;
    }

    MyAddressB2cContract.View callBack;

    public void delItem(int index) {
        // Removes the row from the shared list, then animates the removal.
        mData.remove(index);
        notifyItemRemoved(index);
        // Rebinds the rows after the removed one so their click listeners capture the new
        // positions. Example: with 3 rows, deleting 0 rebinds positions 0 and 1, which were 1 and
        // 2.
        notifyItemRangeChanged(index, mData.size() - index);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_address_list, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getConsigneeAddress(position));

        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast succeeds only if the element at position is a DeliveryAddressB2C.
                callBack.editItem((DeliveryAddressB2C) mImp.getList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false: the action sheet offers delete only.
                callBack.addrManagerDialog(position, (DeliveryAddressB2C) mImp.getList().get(position), false);
            }
        });
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // true: the action sheet offers edit and delete. Returning true consumes the long
                // press.
                callBack.addrManagerDialog(position, (DeliveryAddressB2C) mImp.getList().get(position), true);
                return true;
            }
        });
        // Both buttons use the model's edit flag, so they are GONE together when not in edit mode.
        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_default.setVisibility(mImp.getAddrDefaultVisibility(position));
    }

    @Override
    public int getItemCount() {
        // With no model the list shows nothing; otherwise it counts the shared list.
        return mImp == null ? 0 : mImp.getList().size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not search again.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {

        public View ll_item_my_address;
        public View tv_del;
        public TextView tv_consignee_name;
        public TextView tv_consignee_phone;
        public TextView tv_consignee_address;
        public View tv_edit;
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
