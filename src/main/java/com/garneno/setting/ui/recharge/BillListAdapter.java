/*
 * Renders one row per amount event in a RechargeBillBean, reading each field straight from the
 * bean's data list by adapter position. The bean is held as given, so the row count and every
 * bound row come from the same list. onCreateViewHolder inflates the item layout, and the holder
 * caches its text views for onBindViewHolder to fill.
 */
package com.garneno.setting.ui.recharge;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.setting.R;
import com.garneno.support.http.api.recharge_api.RechargeBillBean;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.TimeUtils;

public class BillListAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Whole response bean; getItemCount treats a null bean as zero rows.
     */
    private RechargeBillBean mImp;

    public BillListAdapter(Context pContext, RechargeBillBean pImp) {
        mContext = pContext;
        mImp = pImp;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bill_list, parent, false));

    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        // Creation time is a millisecond timestamp shown as full date and time.
        mHolder.tv_time.setText(TimeUtils.convertMillis2DateStr(mImp.getData().getAmountEventList().get(position).getCreateTime().longValue(), "yyyy-MM-dd HH:mm:ss"));
        mHolder.tv_bill_id.setText("流水号：" + mImp.getData().getAmountEventList().get(position).getLinkedBusiness());
        mHolder.tv_bill_info.setText("支付方式：" + mImp.getData().getAmountEventList().get(position).getPayModeName());
        mHolder.tv_bill_type.setText(mImp.getData().getAmountEventList().get(position).getMemo());
        String operation = "";
        // Only an event type of exactly "-" counts as outgoing; any other value, null included, is
        // shown as incoming with a plus sign and the red colour.
        if ("-".equals(mImp.getData().getAmountEventList().get(position).getEventType())) {
            operation = "-";
            mHolder.tv_bill_amount.setTextColor(Color.parseColor("#333333"));
        } else {
            operation = "+";
            mHolder.tv_bill_amount.setTextColor(Color.parseColor("#FF344D"));
        }
        // The amount is narrowed to float before formatting, so a value of 12.5 with type "-"
        // shows as "-¥" followed by NumberUtils' rendering of 12.5.
        mHolder.tv_bill_amount.setText(operation + "¥" + NumberUtils.subTwoAfterDotF((float) mImp.getData().getAmountEventList().get(position).getValue()));
    }

    @Override
    public int getItemCount() {
        return mImp == null ? 0 : mImp.getData().getAmountEventList().size();
    }

    /**
     * Holds the five text views that onBindViewHolder fills; they are looked up once per inflated
     * row, so recycled rows skip findViewById.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_bill_type;
        private TextView tv_time;
        private TextView tv_bill_id;
        private TextView tv_bill_info;
        private TextView tv_bill_amount;

        public View v_line_top;
        public View v_line_bottom;
        public View ll_item_content;

        public ImageView iv_mark;

        private TextView tv_date;


        public mViewHolder(View itemView) {
            super(itemView);
            tv_bill_type = (TextView) itemView.findViewById(R.id.tv_bill_type);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_bill_id = (TextView) itemView.findViewById(R.id.tv_bill_id);
            tv_bill_info = (TextView) itemView.findViewById(R.id.tv_bill_info);
            tv_bill_amount = (TextView) itemView.findViewById(R.id.tv_bill_amount);

        }
    }

}
