/*
 * Shows the B2C addresses the model has split off as unusable, reading each DataBean straight from
 * OrderAddrSelectB2CModelImpl.getUnableList instead of through per-field model accessors. Rows are
 * drawn in the line_msg_promotion color and ignore taps; edit, delete and long press go to the
 * hosting screen through OrderAddressSelectContract.View with the unusable item at the bound
 * position. The list stays empty until the model's executeFromSoonComing has run, because
 * getUnableList returns a new empty list before then.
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

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.utils.StringUtils;
import com.garneno.userinfo.R;

public class AddrUnableB2CAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OrderAddrSelectB2CModelImpl mImp;
    private OrderAddressSelectContract.View callback;

    /**
     * Removes through the model, which ignores the call before the unusable list exists, then
     * rebinds later rows so their captured positions shift. With 3 rows and position 0 removed,
     * getUnableList now returns the same list holding 2 items, so the range is 2 - 0 = 2.
     */
    public void delItem(final int position) {
        mImp.removeUnableList(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mImp.getUnableList().size() - position);
    }

    /**
     * Package-private, so only code in this package can build it; the context must implement
     * OrderAddressSelectContract.View or the cast throws ClassCastException.
     */
    AddrUnableB2CAdapter(Context pContext, OrderAddrSelectB2CModelImpl pImp) {
        mContext = pContext;
        mImp = pImp;
        callback = (OrderAddressSelectContract.View) pContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_address_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder) holder;
        // Fetched once for the name, phone and default flag; the address parts below look the item
        // up again by the same position.
        AddressBean.DataBean data_b2c = mImp.getUnableList().get(position);
        mHolder.tv_consignee_name.setText(data_b2c.getName());
        mHolder.tv_consignee_phone.setText(data_b2c.getMobile());
        // Joins province, district, township and detailed address with no separator and with no
        // city, unlike the model's getConsigneeAddress; each part passes through
        // StringUtils.getStrWithoutNull first.
        mHolder.tv_consignee_address.setText(String.format("%s%s%s%s",
            StringUtils.getStrWithoutNull(mImp.getUnableList().get(position).getProvince()),
            StringUtils.getStrWithoutNull(mImp.getUnableList().get(position).getDistrict()),
            StringUtils.getStrWithoutNull(mImp.getUnableList().get(position).getTownship()),
            StringUtils.getStrWithoutNull(mImp.getUnableList().get(position).getDetailedAddress())));
        mHolder.tv_consignee_name.setTextColor(mContext.getResources().getColor(R.color.line_msg_promotion));
        mHolder.tv_consignee_phone.setTextColor(mContext.getResources().getColor(R.color.line_msg_promotion));
        mHolder.tv_consignee_address.setTextColor(mContext.getResources().getColor(R.color.line_msg_promotion));

        mHolder.tv_edit.setVisibility(mImp.getEditBtnVisibility());
        mHolder.tv_del.setVisibility(mImp.getEditBtnVisibility());
        mHolder.btn_change_pharmacy.setVisibility(View.GONE);
        mHolder.iv_selected.setVisibility(View.GONE);
        // No row click listener is set here; clearing clickable keeps row taps inert while edit
        // and delete stay active.
        mHolder.itemView.setClickable(false);

        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editB2CItem(mImp.getUnableList().get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item goes in the third argument with the second null; the trailing 3 marks
                // this list, and false marks a tap on delete.
                callback.addrManagerDialog(position,null, mImp.getUnableList().get(position), false,3);
            }
        });
        mHolder.ll_item_my_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.addrManagerDialog(position, null, mImp.getUnableList().get(position), true,3);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // A defAddr of 1 shows the marker; any other value hides it but keeps its space.
        mHolder.tv_default.setVisibility(data_b2c.getDefAddr()==1?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // getUnableList never returns null, so this is the list's size, which is 0 before the
        // split has run.
        return null == mImp.getUnableList() ? 0 : mImp.getUnableList().size();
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
