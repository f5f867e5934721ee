/*
 * Binds the B2C address rows to a RecyclerView. It reads every displayed value from the model by
 * position and passes edit, delete and long-press actions back to the fragment through the View
 * callback. Row count comes from the model's getList, while delItem removes from mData, which was
 * taken from the model's bean at construction. Click listeners capture the bind position, so a
 * removal must rebind the later rows to keep them pointing at the right entry.
 */
package com.garneno.userinfo.address.myaddress.b2c;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.userinfo.R;

import java.util.ArrayList;

/**
 * B2C我的地址的Adapter
 */
public class MyAddressB2cAdapter extends RecyclerView.Adapter{
    private MyAddressB2cModelImpl mImp;
    private ArrayList<AddressBean.DataBean> mData;
    private Context mContext;
    MyAddressB2cContract.View callBack;

    //设置数据
    public void setData(ArrayList<AddressBean.DataBean> pData) {
        // Appends, so the same rows passed twice are listed twice.
        mData.addAll(pData);
    }

    public MyAddressB2cAdapter(MyAddressB2cFragment pContext, MyAddressB2cModelImpl mImp){
        // The fragment serves as the Context source, through its activity, and also as the
        // callback.
        mContext = pContext.getActivity();
        this.mImp = mImp;
        mData = mImp.getBean().getData();
        callBack = pContext;
    }

    public void delItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so their listeners capture their new positions.
        // For example, removing position 1 from four rows leaves three and rebinds positions 1 and
        // 2.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_address_list,parent,false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getConsigneeAddress(position));
        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires each list entry to be a DeliveryAddressB2C at runtime.
                callBack.editItem((DeliveryAddressB2C) mImp.getList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false offers only Delete in the fragment's action sheet.
                callBack.addrManagerDialog(position,(DeliveryAddressB2C) mImp.getList().get(position),false);
            }
        });
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passing true offers Edit and Delete; returning true consumes the long press.
                callBack.addrManagerDialog(position, (DeliveryAddressB2C) mImp.getList().get(position),true);
                return true;
            }
        });
        // Both buttons follow the model's single edit flag, so all rows switch together after
        // notifyDataSetChanged.
        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_default.setVisibility(mImp.getAddrDefaultVisibility(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no model was given.
        return  mImp == null ? 0 : mImp.getList().size();
    }
    private class mViewHolder extends RecyclerView.ViewHolder{
        public View ll_item_my_address;
        public  TextView tv_consignee_name,tv_consignee_phone,tv_consignee_address;
        public View tv_edit,tv_del,tv_default;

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
