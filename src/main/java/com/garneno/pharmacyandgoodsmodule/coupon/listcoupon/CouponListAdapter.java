/*
 * RecyclerView adapter for coupon rows. Every value shown is read by position from
 * CouponListModelImpl, which decides the texts, colours, backgrounds and flags. Clicking the grab
 * button calls back into the fragment through CouponListContract.View.getCoupon. Clicking a row
 * opens a goods search filtered by that coupon, but only when the model says the coupon applies to
 * goods. The row count comes straight from the model's list.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.listcoupon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.garneno.support.router.Router;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private CouponListModelImpl mImp;
    /**
     * Set from mImp.getList() in the constructor; setData appends to this list.
     */
    private List<PharmacyModel.DataBean.ListCouponBean> mData;
    private CouponListContract.View callback;


    public void setData(List<PharmacyModel.DataBean.ListCouponBean> pData) {
        // Does not notify the RecyclerView, so the caller must refresh the adapter after adding
        // data.
        this.mData.addAll(pData);
    }

    /**
     * The fragment is used both for the context and as the callback, so it must implement
     * CouponListContract.View.
     */
    public CouponListAdapter(CouponListFragment pContext, CouponListModelImpl pImp) {
        mContext = pContext.getContext();
        mImp = pImp;
        mData = mImp.getList();
        callback = pContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_show_get_coupon, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_coupon_type.setText(mImp.getCouponTypeDes(position));
        mHolder.tv_coupon_type.setTextColor(mContext.getResources().getColor(mImp.getCouponTypeColor(position)));
        mHolder.tv_coupon_type.setBackgroundResource(mImp.getTypeTextBgResid(position));
        mHolder.tv_coupon_name.setText(mImp.getCouponName(position));
        mHolder.tv_coupon_range.setText(mImp.getCouponRange(position));
        mHolder.tv_coupon_condition.setText(mImp.getCouponCondition(position));
        mHolder.tv_coupon_use_time.setText(mImp.getCouponUseTime(position));
        mHolder.tv_coupon_amount.setText(mImp.getCouponAmount(position));
        mHolder.tv_coupon_amount_dot.setText(mImp.getCouponAmountDot(position));
        // An empty decimal part is hidden with GONE, so the amount text does not leave a gap.
        mHolder.tv_coupon_amount_dot.setVisibility(TextUtils.isEmpty(mImp.getCouponAmountDot(position))? View.GONE: View.VISIBLE);
        // "元" shows the left unit, "折" shows the right unit, and any other unit hides both.
        // INVISIBLE keeps their space in the layout. For example, a discount reading 8 with unit
        // "折" shows only tv_coupon_amount_unit.
        if ("元".equals(mImp.getCouponAmountUnit(position))) {
            mHolder.tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
            mHolder.tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
        } else if ("折".equals(mImp.getCouponAmountUnit(position))) {
            mHolder.tv_coupon_amount_unit.setVisibility(View.VISIBLE);
            mHolder.tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
        } else {
            mHolder.tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
            mHolder.tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
        }

        mHolder.tv_coupon_get.setBackgroundResource(mImp.getCouponGetBgResid(position));
        mHolder.tv_coupon_get.setText(mImp.getCouponGetText(position));
        mHolder.tv_coupon_get.setEnabled(mImp.isCouponGetEnable(position));
        // When the coupon is marked as taken, the mark replaces the grab button. "Use now" shows
        // only when the coupon is also valid for goods.
        mHolder.iv_coupon_mark_get.setVisibility(mImp.isMarkGetShow(position)? View.VISIBLE: View.GONE);
        mHolder.tv_coupon_get.setVisibility(mImp.isMarkGetShow(position)? View.GONE: View.VISIBLE);
        mHolder.tv_coupon_use_now.setVisibility(mImp.isCouponToGoods(position) && mImp.isMarkGetShow(position) ? View.VISIBLE : View.GONE);

        // Both branches set every colour because holders are reused; a row that was grey would
        // otherwise stay grey after rebinding.
        if(mImp.getCouponGetText(position).equals("已抢光")){
            mHolder.tv_coupon_amount.setTextColor(mContext.getResources().getColor(R.color.bg_mark_gray));
            mHolder.tv_coupon_amount_dot.setTextColor(mContext.getResources().getColor(R.color.bg_mark_gray));
            mHolder.tv_coupon_amount_unit.setTextColor(mContext.getResources().getColor(R.color.bg_mark_gray));
            mHolder.tv_coupon_amount_unit_left.setTextColor(mContext.getResources().getColor(R.color.bg_mark_gray));
        }else{
            mHolder.tv_coupon_amount.setTextColor(mContext.getResources().getColor(R.color.bg_mark_tyq));
            mHolder.tv_coupon_amount_dot.setTextColor(mContext.getResources().getColor(R.color.bg_mark_tyq));
            mHolder.tv_coupon_amount_unit.setTextColor(mContext.getResources().getColor(R.color.bg_mark_tyq));
            mHolder.tv_coupon_amount_unit_left.setTextColor(mContext.getResources().getColor(R.color.bg_mark_tyq));
        }

        // 抢
        mHolder.tv_coupon_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int id is turned into a String by joining it with "".
                callback.getCoupon(mImp.getCouponId(position) + "");
            }
        });
        // 立即使用
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose coupon does not apply to goods ignore the click.
                if (mImp.isCouponToGoods(position)) {
                    mContext.startActivity(((Intent) Router.invoke(mContext, "melralia://jzt.jump.com/searchResult"))
                            .putExtra("couponId", mImp.getCouponId(position) + "")
                            .putExtra("couponText", mImp.getCouponGoodsText(position))
                    );
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the model is null; otherwise the size of the model's current list.
        return mImp == null? 0 : mImp.getList().size();
    }

    /**
     * Keeps the view lookups for one row, so binding does not search the layout again.
     */
    private class mViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_coupon_type;
        public TextView tv_coupon_name;
        public TextView tv_coupon_range;
        public TextView tv_coupon_condition;
        public TextView tv_coupon_use_time;
        public TextView tv_coupon_amount;
        public TextView tv_coupon_amount_dot;
        public TextView tv_coupon_amount_unit;
        public TextView tv_coupon_amount_unit_left;

        public TextView tv_coupon_get;
        public View iv_coupon_mark_get;
        public TextView tv_coupon_use_now;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_coupon_type = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tv_coupon_range = (TextView) itemView.findViewById(R.id.tv_coupon_range);
            tv_coupon_condition = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
            tv_coupon_use_time = (TextView) itemView.findViewById(R.id.tv_coupon_use_time);
            tv_coupon_amount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
            tv_coupon_amount_dot = (TextView) itemView.findViewById(R.id.tv_coupon_amount_dot);
            tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);
            tv_coupon_amount_unit_left = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit_left);

            tv_coupon_get = (TextView) itemView.findViewById(R.id.tv_coupon_get);
            iv_coupon_mark_get = itemView.findViewById(R.id.iv_coupon_mark_get);
            tv_coupon_use_now = (TextView) itemView.findViewById(R.id.tv_coupon_use_now);
        }
    }
}
