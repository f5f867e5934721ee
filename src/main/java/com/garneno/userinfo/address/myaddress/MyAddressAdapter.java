/*
 * Binds address rows for MyAddressFragment: the name, phone and address text, the edit and delete
 * buttons and the default marker all come from the model by position, and clicks are handed back
 * to the fragment through its view callbacks. Edit clicks open the editor, while delete clicks and
 * long presses open the manage dialog, the long press with an extra edit option. The row count
 * comes from the model's list.
 */
package com.garneno.userinfo.address.myaddress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.userinfo.R;

import java.util.ArrayList;

public class MyAddressAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private MyAddressModelImpl mImp;
    /**
     * Taken from the model's bean at construction; setData and delItem change this list.
     */
    private ArrayList<AddressBean.DataBean> mData;
    MyAddressContract.View callBack;

    public void setData(ArrayList<AddressBean.DataBean> pData) {
        // Appends to the existing items and makes no notify call.
        mData.addAll(pData);
    }

    public MyAddressAdapter(MyAddressFragment pContext, MyAddressModelImpl pImp) {
        mContext = pContext.getActivity();
        mImp = pImp;
        mData = mImp.getBean().getData();
        callBack = pContext;
    }

    public void delItem(int position) {
        mData.remove(position);
        //刷新UI
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their listeners capture their new positions;
        // with 5 rows and position 1, the new list holds 4 and rows 1 to 3 are rebound.
        notifyItemRangeChanged(position, mData.size() - position);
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
                if (ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().eventTrack("点击编辑地址_我的地址页",null,null);
                }
                // The position captured at bind time picks the address from the model's list.
                callBack.editItem((DeliveryAddress) mImp.getList().get(position));
            }
        });

        //删除按钮
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().eventTrack("点击删除地址_我的地址页",null,null);
                }
                callBack.addrManagerDialog(position, (DeliveryAddress) mImp.getList().get(position), false);
            }
        });

        //长按弹出编辑和删除
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callBack.addrManagerDialog(position, (DeliveryAddress) mImp.getList().get(position), true);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        //根据状态隐藏显示
        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());

        mHolder.tv_default.setVisibility(mImp.getAddrDefaultVisibility(position));
    }


    @Override
    public int getItemCount() {
        // A null model counts as an empty list.
        return null == mImp ? 0 : mImp.getList().size();
    }

    /**
     * Holds the row views, looked up once for each inflated item.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_consignee_name, tv_consignee_phone, tv_consignee_address;
        public View tv_edit, tv_default, tv_del, ll_item_my_address;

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
