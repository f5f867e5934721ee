/*
 * Binds saved delivery addresses to RecyclerView rows, reading each row's name, phone, address and
 * selected mark from SelectAddressModelImpl by position. Tapping a row or its edit button passes
 * the row's position to the view's clickListItem or editItem. delItem removes a row after a delete
 * succeeds. The hosting context must implement SelectAddressContract.View, because the constructor
 * casts it to that type.
 */
package com.garneno.addressmodule.selectaddress;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.addressmodule.AddressBean;
import com.garneno.addressmodule.R;

import java.util.ArrayList;

public class SelectMyAddressAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private SelectAddressModelImpl mImp;
    private ArrayList<AddressBean.DataBean> mData;
    SelectAddressContract.View callBack;

    /**
     * Appends to the current rows without clearing them or notifying the list, so callers must
     * refresh it themselves.
     */
    public void setData(ArrayList<AddressBean.DataBean> pData) {
        mData.addAll(pData);
    }

    public SelectMyAddressAdapter(Context pContext, SelectAddressModelImpl pImp) {
        this.mContext = pContext;
        mImp = pImp;
        // The row list is taken from the model's bean at construction. getItemCount counts it
        // while onBindViewHolder reads text through mImp, so both must hold the same rows in the
        // same order.
        mData = (ArrayList<AddressBean.DataBean>) mImp.getBean().getData();
        callBack = (SelectAddressContract.View) pContext;
    }

    public void delItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinding the rows after the removed one refreshes the positions their click listeners
        // captured at bind time. For example, removing row 1 of 5 leaves 4 rows, so rows 1 to 3
        // rebind.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_my_address, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getConsigneeAddress(position));
        mHolder.iv_selected.setVisibility(mImp.getSelectedImgVisibility(position));
        mHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.editItem(position);
            }
        });
        mHolder.ll_item_my_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.clickListItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null row list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_consignee_name;
        public TextView tv_consignee_phone;
        public TextView tv_consignee_address;
        public ImageView iv_selected;
        private View ll_item_my_address;
        private View btn_edit;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_consignee_name = (TextView) itemView.findViewById(R.id.tv_consignee_name);
            tv_consignee_phone = (TextView) itemView.findViewById(R.id.tv_consignee_phone);
            tv_consignee_address = (TextView) itemView.findViewById(R.id.tv_consignee_address);
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            ll_item_my_address = itemView.findViewById(R.id.ll_item_my_address);
            btn_edit = itemView.findViewById(R.id.btn_edit);
        }
    }
}
