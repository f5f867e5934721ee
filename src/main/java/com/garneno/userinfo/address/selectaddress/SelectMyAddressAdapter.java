/*
 * A RecyclerView adapter for the saved addresses. Its row list is the same ArrayList held by the
 * model's AddressBean, so the model supplies each row's text by position and the shared list
 * supplies the count, and removals through delItem are visible to both. The Context must be an
 * activity implementing SelectAddressContract.View, since the constructor casts it. Row taps and
 * the edit button pass the row position to that view.
 */
package com.garneno.userinfo.address.selectaddress;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.userinfo.R;

import java.util.ArrayList;

public class SelectMyAddressAdapter extends RecyclerView.Adapter {

    private SelectAddressModelImpl mImp;
    private Context mContext;
    private ArrayList<AddressBean.DataBean> mData;
    SelectAddressContract.View callBack;

    public void setData(ArrayList<AddressBean.DataBean> pData) {
        // Appends to the shared list, so the model's data grows too. No change is notified, so
        // visible rows refresh only after a later notify.
        mData.addAll(pData);
    }

    public SelectMyAddressAdapter(Context pContext,SelectAddressModelImpl pImp) {
        mContext = pContext;
        mImp = pImp;
        // getBean must be non-null. The reference is shared, not copied by this line.
        mData = mImp.getBean().getData();
        callBack = (SelectAddressContract.View) pContext;
    }

    public void delItem(int index) {
        mData.remove(index);
        notifyItemRemoved(index);
        // Rebinds every row after the removed one so that the positions captured in their click
        // listeners shift down. For example, removing index 1 of 4 leaves 3 rows and rebinds 2
        // rows, indices 1 and 2.
        notifyItemRangeChanged(index,mData.size() - index);
    }

    @Override
    public SelectMyAddressAdapter.mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectMyAddressAdapter.mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_my_address, parent, false));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SelectMyAddressAdapter.mViewHolder mHolder = (SelectMyAddressAdapter.mViewHolder) holder;
        mHolder.tv_consignee_name.setText(mImp.getConsigneeName(position));
        mHolder.tv_consignee_phone.setText(mImp.getConsigneePhone(position));
        mHolder.tv_consignee_address.setText(mImp.getConsigneeAddress(position));
        mHolder.iv_selected.setVisibility(mImp.getSelectedImgVisibility(position));
        // INVISIBLE, not GONE, so the row layout keeps the tag's space.
        mHolder.tv_default.setVisibility(mImp.getAddrDefaultVisibility(position));

        mHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.editItem(position);
            }
        });
        mHolder.ll_item_my_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.clickListItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's views once, so binding does no repeated lookups.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_consignee_name;
        public TextView tv_consignee_phone;
        public TextView tv_consignee_address;
        public ImageView iv_selected;
        private View ll_item_my_address;
        private View btn_edit;
        private View tv_default;

        public mViewHolder(View itemView) {
            super(itemView);

            tv_consignee_name = (TextView) itemView.findViewById(R.id.tv_consignee_name);
            tv_consignee_phone = (TextView) itemView.findViewById(R.id.tv_consignee_phone);
            tv_consignee_address = (TextView) itemView.findViewById(R.id.tv_consignee_address);
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            ll_item_my_address = itemView.findViewById(R.id.ll_item_my_address);
            btn_edit = itemView.findViewById(R.id.btn_edit);
            tv_default = itemView.findViewById(R.id.tv_default);
        }
    }

}
