/*
 * Shows the available B2C addresses held by OrderAddrSelectB2CModelImpl in a RecyclerView, reading
 * each row's name, phone, address and default flag from the model by position. Row taps, edit
 * taps, delete taps and long presses go to the hosting screen through
 * OrderAddressSelectContract.View, each carrying the list item at the bound position. The model's
 * edit flag decides whether the edit and delete buttons show and whether the row itself reacts to
 * taps, so changing that flag needs the rows rebound.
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

import com.garneno.userinfo.R;

public class AddrB2cAdapter extends RecyclerView.Adapter {
    private Context                       mContext;
    private OrderAddrSelectB2CModelImpl   mImp;
    private OrderAddressSelectContract.View callback;

    /**
     * Removes from the model first, then tells the view; the range change rebinds every later row
     * so their listeners pick up the shifted positions. With 5 items and position 1 removed, the
     * count is 4 - 1 = 3, covering new positions 1 to 3.
     */
    public void delItem(final int position) {
        mImp.removeList(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mImp.getList().size() - position);
    }

    public AddrB2cAdapter(Context pContext, OrderAddrSelectB2CModelImpl pImp){
        this.mContext = pContext;
        this.mImp = pImp;
        // The context must implement OrderAddressSelectContract.View, otherwise this cast throws
        // ClassCastException when the adapter is built.
        this.callback = (OrderAddressSelectContract.View) pContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_address_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder) holder;

        mHolder.tv_consignee_name.setText(mImp.getConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getConsigneeAddress(position));
        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        // This list never shows the change-pharmacy button or the selected mark.
        mHolder.btn_change_pharmacy.setVisibility(View.GONE);
        mHolder.iv_selected.setVisibility(View.GONE);


        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so it matches the row only while
                // later rows are rebound after removals, as delItem does.
                callback.clickItemB2c( mImp.getList().get(position) );
            }
        });
        // Must come after setOnClickListener, which makes the view clickable again; in edit mode
        // rows then ignore taps.
        mHolder.itemView.setClickable( !mImp.isEdit() );
        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editB2CItem( mImp.getList().get(position) );
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item goes in the third argument with the second null; false marks a tap on
                // delete, and the trailing 2 tells the callback the item came from the available
                // B2C list.
                callback.addrManagerDialog(position,null, mImp.getList().get(position), false,2);
            }
        });
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.addrManagerDialog(position, null, mImp.getList().get(position), true,2);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Shown only for the default address; INVISIBLE keeps the marker's space in the layout.
        mHolder.tv_default.setVisibility(mImp.getAddrDefaultVisibility(position));
    }


    @Override
    public int getItemCount() {
        // Counts the model's available list; zero when no model was passed.
        return null == mImp ? 0 : mImp.getList().size();
    }
    private class mViewHolder extends RecyclerView.ViewHolder{
        private View      ll_item_my_address;
        public  TextView tv_consignee_name;
        public  TextView tv_consignee_phone;
        public  TextView tv_consignee_address;
        public  TextView tv_edit;
        public  TextView tv_del;
        public  Button btn_change_pharmacy;
        public  ImageView iv_selected;
        private View tv_default;

        public mViewHolder(View itemView){
            super(itemView);
            ll_item_my_address = itemView.findViewById(R.id.ll_item_my_address);
            tv_consignee_name = (TextView) itemView.findViewById(R.id.tv_consignee_name);
            tv_consignee_phone = (TextView) itemView.findViewById(R.id.tv_consignee_phone);
            tv_consignee_address = (TextView) itemView.findViewById(R.id.tv_consignee_address);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_del = (TextView) itemView.findViewById(R.id.tv_del);
            btn_change_pharmacy = (Button) itemView.findViewById(R.id.btn_change_pharmacy );
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);

            tv_default = itemView.findViewById(R.id.tv_default);
        }
    }
}
