/*
 * Binds coupons that cannot be used to RecyclerView rows, and sends a click on a row's goods link
 * back to the hosting context. Every text, background and visibility in a row comes from a
 * UseCouponModelImpl getter keyed by the row position, so the adapter formats nothing itself. The
 * constructor takes its list from the model and casts the context to the callback interface;
 * setData appends to that list and then sets the model again from its bean.
 */
package com.garneno.couponmodule.usecoupon.useunable;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.support.constants.CouponBean;
import com.garneno.couponmodule.R;
import com.garneno.couponmodule.usecoupon.UseCouponContract;
import com.garneno.couponmodule.usecoupon.UseCouponModelImpl;

import java.util.List;

public class UnableCouponListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list returned by the model's getList at construction; setData appends to it.
     */
    private List<CouponBean.Coupon> mData;
    private Context mContext;
    /**
     * The context itself, cast in the constructor; clicks on the goods link call showCouponGoods
     * on it.
     */
    private UseCouponContract.UnableCouponListCallback callback;

    /**
     * Caches each row's views once, so binding does no findViewById lookups.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {
        public View ll_coupon_left;
        public TextView tv_coupon_type;
        public TextView tv_coupon_name;
        public TextView tv_coupon_range;
        public TextView tv_coupon_condition;
        public TextView tv_coupon_use_time;
        public TextView tv_coupon_amount;
        public TextView tv_coupon_amount_unit;
        public View tv_coupon_goods;
        public TextView tv_coupon_unuse_reason;

        public mViewHolder(View itemView) {
            super(itemView);
            ll_coupon_left = itemView.findViewById(R.id.ll_coupon_left);
            tv_coupon_type = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tv_coupon_range = (TextView) itemView.findViewById(R.id.tv_coupon_range);
            tv_coupon_condition = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
            tv_coupon_use_time = (TextView) itemView.findViewById(R.id.tv_coupon_use_time);
            tv_coupon_amount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
            tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);
            tv_coupon_goods = itemView.findViewById(R.id.tv_coupon_goods);
            tv_coupon_unuse_reason = (TextView) itemView.findViewById(R.id.tv_coupon_unuse_reason);

        }
    }

    /**
     * The source of every row value; getItemCount reads the size of its list.
     */
    private UseCouponModelImpl mImp;

    public void setData(List<CouponBean.Coupon> pData) {
        // pData must not be null, or addAll throws.
        mData.addAll(pData);
        // The row getters read the model's copy, so it is taken again to hold the new coupons.
        mImp.setModel(mImp.getBean());
    }

    public UnableCouponListAdapter(Context pContext, UseCouponModelImpl pImp) {
        mContext = pContext;
        mImp = pImp;
        mData = mImp.getList();
        // The context must implement UnableCouponListCallback, or this cast throws
        // ClassCastException and the adapter is never built.
        callback = (UseCouponContract.UnableCouponListCallback) pContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_unabled, parent, false));
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder mHolder = (mViewHolder) holder;

        // Backgrounds and texts come from the model for this position, so a change in the model's
        // data shows up when the row is bound again.
        mHolder.ll_coupon_left.setBackgroundResource(mImp.getCouponLeftBgResid(position));
        mHolder.tv_coupon_type.setBackgroundResource(mImp.getTypeTextBgResid(position));
        mHolder.tv_coupon_type.setText(mImp.getCouponTypeDes(position));
        mHolder.tv_coupon_name.setText(mImp.getCouponName(position));
        mHolder.tv_coupon_range.setText(mImp.getCouponRange(position));
        mHolder.tv_coupon_condition.setText(mImp.getCouponCondition(position));
        mHolder.tv_coupon_use_time.setText(mImp.getCouponUseTime(position));
        mHolder.tv_coupon_amount.setText(mImp.getCouponAmount(position));
        mHolder.tv_coupon_amount_unit.setText(mImp.getCouponAmountUnit(position));
        mHolder.tv_coupon_unuse_reason.setText(mImp.getCouponUnableReason(position));

        // GONE, not INVISIBLE, so a row without a goods link keeps no empty space for it.
        mHolder.tv_coupon_goods.setVisibility(mImp.isCouponGoodsShow(position) ? View.VISIBLE : View.GONE);
        mHolder.tv_coupon_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position this row was bound with to get the coupon id that is passed to
                // the host.
                callback.showCouponGoods(mImp.getCouponId(position));
            }
        });


    }


    @Override
    public int getItemCount() {
        // The count comes from the model's current list and not from mData; it is 0 when there is
        // no model.
        return mImp == null ? 0 : mImp.getList().size();
    }
}
