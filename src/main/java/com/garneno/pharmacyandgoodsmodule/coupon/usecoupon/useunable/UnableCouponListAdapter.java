/*
 * Renders rows for coupons that cannot be used in a RecyclerView, and takes every displayed value
 * for a row from UseCouponModelImpl by its position. The row count is the size of the model's
 * list, and the model also supplies background and colour resource ids, texts and visibility
 * flags. The hosting Context must implement UnableCouponListCallback, and a tap on a row's goods
 * link passes that coupon's id to it.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.useunable;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.UseCouponContract;
import com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.UseCouponModelImpl;
import com.garneno.support.constants.CouponBean;

import java.util.List;

public class UnableCouponListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private UseCouponContract.UnableCouponListCallback callback;
    /**
     * Holds the same list object that mImp.getList() returned at construction, so appending here
     * grows the model's list too.
     */
    private List<CouponBean.Coupon> mData;
    private UseCouponModelImpl mImp;

    /**
     * Appends to mData. The row count comes from mImp.getList(), so this changes the count only if
     * mData is that same list. The row values come from the model's copy, which is taken again.
     */
    public void setData(List<CouponBean.Coupon> pData) {
        mData.addAll(pData);
        mImp.setModel(mImp.getBean());
    }

    public UnableCouponListAdapter(Context pContext, UseCouponModelImpl pImp) {
        mContext = pContext;
        mImp = pImp;
        // This must run after mImp is assigned; a null model would throw here, even though
        // getItemCount tolerates null.
        mData = mImp.getList();
        // Throws ClassCastException at construction if the Context does not implement
        // UnableCouponListCallback.
        callback = (UseCouponContract.UnableCouponListCallback) pContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder holder = new mViewHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_coupon_unabled, parent, false));
        return holder;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        // This cast holds because onCreateViewHolder creates only mViewHolder instances.
        final mViewHolder mHolder = (mViewHolder) holder;
        mHolder.ll_coupon_left.setBackgroundResource(mImp.getCouponLeftBgResid(position));
        mHolder.tv_coupon_type.setBackgroundResource(mImp.getTypeTextBgResid(position));
        mHolder.tv_coupon_type.setTextColor(mContext.getResources()
                .getColor(mImp.getCouponTypeColor(position)));
        mHolder.tv_coupon_type.setText(mImp.getCouponTypeDes(position));
        mHolder.tv_coupon_name.setText(mImp.getCouponName(position));
        mHolder.tv_coupon_range.setText(mImp.getCouponRange(position));
        mHolder.tv_coupon_condition.setText(mImp.getCouponCondition(position));
        mHolder.tv_coupon_use_time.setText(mImp.getCouponUseTime(position));

        mHolder.tv_coupon_amount.setText(mImp.getCouponAmount(position));
        mHolder.tv_coupon_amount_dot.setText(mImp.getCouponAmountDot(position));
        // Hides the decimal part entirely when it is null or empty, so no empty gap is left beside
        // the amount.
        mHolder.tv_coupon_amount_dot.setVisibility(
                TextUtils.isEmpty(mImp.getCouponAmountDot(position))? View.GONE : View.VISIBLE);
        // "元" shows the unit on the left and "折" shows it on the right, while any other value
        // hides both. Every branch sets both views because recycled holders keep the visibility
        // from their last bind.
        if ("元".equals(mImp.getCouponAmountUnit(position))) {
            mHolder.tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
            mHolder.tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
        }else if ("折".equals(mImp.getCouponAmountUnit(position))) {
            mHolder.tv_coupon_amount_unit.setVisibility(View.VISIBLE);
            mHolder.tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
        } else {
            mHolder.tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
            mHolder.tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
        }

        mHolder.tv_coupon_unuse_reason.setText(mImp.getCouponUnableReason(position));
        mHolder.tv_coupon_goods.setVisibility(
                mImp.isCouponGoodsShow(position)? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind. It captures the position given at bind
        // time, which is the position it sends to the callback.
        mHolder.tv_coupon_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.showCouponGoods(mImp.getCouponId(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        //如果使用presenter或modelimpl，需空数据处理
        return mImp == null ? 0 : mImp.getList().size();
    }

    /**
     * Finds each child view once when the row is inflated, so binding does no further lookups.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {

        public View ll_coupon_left;
        public TextView tv_coupon_type;
        public TextView tv_coupon_name;
        public TextView tv_coupon_range;
        public TextView tv_coupon_condition;
        public TextView tv_coupon_use_time;

        public TextView tv_coupon_amount;
        public TextView tv_coupon_amount_dot;
        public TextView tv_coupon_amount_unit;
        public TextView tv_coupon_amount_unit_left;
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
            tv_coupon_amount_dot = (TextView) itemView.findViewById(R.id.tv_coupon_amount_dot);
            tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);
            tv_coupon_amount_unit_left = (TextView) itemView.
                    findViewById(R.id.tv_coupon_amount_unit_left);
            tv_coupon_goods = itemView.findViewById(R.id.tv_coupon_goods);
            tv_coupon_unuse_reason = (TextView) itemView.findViewById(R.id.tv_coupon_unuse_reason);
        }
    }
}
