/*
 * Shows the addresses that can be shipped to in the order address picker, using the enableList of
 * an OrderAddrSelectModelImpl. Rows read their name, phone, address, default badge and check mark
 * from the model by position. Taps pass the entry, as a DeliveryAddress, to the
 * OrderAddressSelectContract.View that the Context implements. The adapter's mData is the very
 * enableList object that removeEnableList shrinks, so delItem can measure the new size from
 * either. A later setModel call on the model builds a fresh enableList, and mData does not follow
 * that change.
 */
package com.garneno.addressmodule.orderselectaddress;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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

public class AddrEnableAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OrderAddrSelectModelImpl mImp;
    /**
     * Alias of the model's enableList taken in the constructor; it is not a separate copy.
     */
    private ArrayList<AddressBean.DataBean> mData;
    private OrderAddressSelectContract.View callback;

    public void setData(ArrayList<AddressBean.DataBean> pData) {
        // Adds to the model's enableList itself, with no change notification.
        this.mData.addAll(pData);
    }

    public AddrEnableAdapter(Context pContext, OrderAddrSelectModelImpl pImp) {
        this.mContext = pContext;
        this.mImp = pImp;
        mData = mImp.getEnableList();
        // The Context must implement OrderAddressSelectContract.View, or this cast throws.
        callback = (OrderAddressSelectContract.View) pContext;
    }

    public void delItem(int position) {
        mImp.removeEnableList(position);
        notifyItemRemoved(position);
        // mData is the list that removeEnableList just shrank, so this rebinds every row from the
        // removed index to the end. For example, with 4 rows, removing index 2 leaves 3, so the
        // range (2, 1) rebinds only the row now at 2.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_address_select, parent, false));
    }

    /**
     * Tells lint this method is meant for API 16 and up.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getEnableConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getEnableConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getEnableConsigneeAddress(position));

        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.btn_change_pharmacy.setVisibility(View.GONE);
        // The check mark is hidden in edit mode and shown only for an entry marked checked in the
        // model.
        mHolder.iv_selected.setVisibility(mImp.getSelectedImgVisibility(position));

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clickItem((DeliveryAddress) mImp.getEnableList().get(position));
            }
        });
        // Set after setOnClickListener, since attaching a listener makes the view clickable. In
        // edit mode, this turns row selection off.
        mHolder.itemView.setClickable(!mImp.isEdit());

        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing uses editItem with a DeliveryAddress, unlike the B2C adapter's
                // editB2CItem.
                callback.editItem((DeliveryAddress) mImp.getEnableList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view receives the non-B2C address slot, false for a delete tap, and 1 as
                // this adapter's value.
                callback.addrManagerDialog(position, (DeliveryAddress) mImp.getEnableList().get(position), null, false, 1);
            }
        });
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The same call as a delete tap but with true, separating a long press from a
                // delete tap.
                callback.addrManagerDialog(position, (DeliveryAddress) mImp.getEnableList().get(position), null, true, 1);
                return false;
            }
        });

        // Non-default rows get INVISIBLE, keeping the badge's space so rows line up.
        mHolder.tv_default.setVisibility(mImp.getEnableAddrDefaultVisibility(position));
    }

    @Override
    public int getItemCount() {
        // Counts the model's current enableList, which delItem shrinks before notifying.
        return mImp == null ? 0 : mImp.getEnableList().size();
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
