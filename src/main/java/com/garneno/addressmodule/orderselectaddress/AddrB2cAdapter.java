/*
 * Shows the B2C addresses of the order address picker in a RecyclerView. Each row's text and
 * visibility comes from an OrderAddrSelectB2CModelImpl, and taps go back to the hosting screen.
 * The adapter keeps no row data of its own: mData and the item count both read the model's list,
 * so setModel must have run on the model before the first layout. Row clicks, edit taps, delete
 * taps and long presses each hand the row's entry, as a DeliveryAddressB2C, to the
 * OrderAddressSelectContract.View that the Context is cast to. delItem keeps the model and the
 * shown rows in step after an entry is removed.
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

import com.garneno.addressmodule.AddressB2CBean;
import com.garneno.addressmodule.R;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.ArrayList;

public class AddrB2cAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OrderAddrSelectB2CModelImpl mImp;
    /**
     * Same ArrayList object the model returns from getList, not a copy, so changes through either
     * reference are seen by both.
     */
    private ArrayList<AddressB2CBean.DataBean> mData;
    private OrderAddressSelectContract.View callback;

    /**
     * Appends to the model's own list through the shared reference; it does not notify the
     * RecyclerView, so the caller must trigger a refresh.
     */
    public void setData(ArrayList<AddressB2CBean.DataBean> pData) {
        this.mData.addAll(pData);
    }

    public AddrB2cAdapter(Context pContext, OrderAddrSelectB2CModelImpl pImp) {
        this.mContext = pContext;
        this.mImp = pImp;
        mData = mImp.getList();
        // The Context must implement OrderAddressSelectContract.View, otherwise this cast throws
        // ClassCastException when the adapter is built.
        callback = (OrderAddressSelectContract.View) pContext;
    }

    public void delItem(int position) {
        mImp.removeList(position);
        notifyItemRemoved(position);
        // Click listeners capture the position at bind time, so every row after the removed one is
        // rebound to get its new index. For example, with 5 entries, removing index 1 leaves 4,
        // and the range (1, 3) rebinds positions 1 to 3.
        notifyItemRangeChanged(position, mImp.getList().size() - position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_address_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;

        mHolder.tv_consignee_name.setText(mImp.getConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getConsigneeAddress(position));

        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.btn_change_pharmacy.setVisibility(View.GONE);
        mHolder.iv_selected.setVisibility(View.GONE);

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list element is cast to DeliveryAddressB2C, the type the view's callbacks
                // take. getCurrAddr in the model assigns list elements to that type the same way.
                callback.clickItem((DeliveryAddressB2C) mImp.getList().get(position));
            }
        });
        // This must come after setOnClickListener, which makes the view clickable again. In edit
        // mode, row taps are turned off while the edit and delete buttons are shown.
        mHolder.itemView.setClickable(!mImp.isEdit());

        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editB2CItem((DeliveryAddressB2C) mImp.getList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false here separates a delete tap from a long press, which passes true. The
                // trailing 2 is this adapter's value; the enable and unable adapters pass 1 and 0.
                // Only the B2C slot of the two address arguments is filled.
                callback.addrManagerDialog(position, null, (DeliveryAddressB2C) mImp.getList().get(position), false, 2);
            }
        });
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.addrManagerDialog(position, null, (DeliveryAddressB2C) mImp.getList().get(position), true, 2);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // Rows that are not the default use INVISIBLE rather than GONE, so the badge keeps its
        // space and rows line up.
        mHolder.tv_default.setVisibility(mImp.getAddrDefaultVisibility(position));
    }

    @Override
    public int getItemCount() {
        // Reads the size from the model each time, so it matches removals made through delItem.
        return mImp == null ? 0 : mImp.getList().size();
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
