/*
 * Shows the coupons a user can apply as a RecyclerView list and lets one be picked by tapping a
 * row. The row count comes from the bean's coupon list. The text, backgrounds, marks and tick of
 * each row are read by position from the UseCouponModelImpl passed in. A tap flips the selection
 * in that model and reports the tapped coupon, and whether nothing is now selected, to the hosting
 * Context. It then redraws every row.
 */
package com.garneno.couponmodule.usecoupon;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.support.constants.CouponBean;
import com.garneno.couponmodule.R;

import java.util.ArrayList;
import java.util.List;

public class UseCouponListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CouponBean.Coupon> mData;
    /**
     * Shared with the presenter that built this adapter; the selection state changed on tap lives
     * in this model.
     */
    private UseCouponModelImpl mImp;

    private UseCouponContract.UnableCouponListCallback callback;

    /**
     * pData must not be null, because addAll on a null collection throws NullPointerException.
     */
    public void setData(ArrayList<CouponBean.Coupon> pData) {
        this.mData.addAll(pData);
        // The row getters read the model's copy, so it is taken again to hold the new coupons.
        mImp.setModel(mImp.getBean());
    }

    public UseCouponListAdapter(Context pContext, UseCouponModelImpl pImp) {
        this.mContext = pContext;
        this.mImp = pImp;
        // This is the bean's own coupon list, so setData appends to it. The row count follows this
        // list, while the model's row getters read the copy made in setModel, so the two must hold
        // the same number of coupons: setData takes that copy again.
        this.mData = mImp.getList();
        // The Context must implement UnableCouponListCallback, or construction throws
        // ClassCastException; taps are reported through it.
        this.callback = (UseCouponContract.UnableCouponListCallback) pContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_show_coupon whatever viewType is; attachToRoot is false so the
        // RecyclerView adds the view itself.
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_show_coupon, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates mViewHolder instances.
        mViewHolder mHolder = (mViewHolder) holder;

        // Used (type 2) and overtime (type 3) coupons get gray backgrounds here and on the type
        // label, while others are coloured by coupon type in the model.
        mHolder.ll_coupon_left.setBackgroundResource(mImp.getCouponLeftBgResid(position));
        mHolder.tv_coupon_type.setBackgroundResource(mImp.getTypeTextBgResid(position));
        mHolder.tv_coupon_type.setText(mImp.getCouponTypeDes(position));
        mHolder.tv_coupon_name.setText(mImp.getCouponName(position));
        mHolder.tv_coupon_range.setText(mImp.getCouponRange(position));
        mHolder.tv_coupon_condition.setText(mImp.getCouponCondition(position));
        mHolder.tv_coupon_use_time.setText(mImp.getCouponUseTime(position));
        mHolder.tv_coupon_amount.setText(mImp.getCouponAmount(position));
        mHolder.tv_coupon_amount_unit.setText(mImp.getCouponAmountUnit(position));
        mHolder.iv_coupon_mark_used.setVisibility(mImp.getMarkUsedVisibility(position));
        mHolder.iv_coupon_mark_overtime.setVisibility(mImp.getMarkOverTimeVisibility(position));
        mHolder.iv_coupon_mark_overtime.setVisibility(mImp.getMarkOverTimeVisibility(position));
        // The use-now button is hidden on this screen for every coupon, whatever
        // getCouponUseNowVisibility would return.
        mHolder.tv_coupon_use_now.setVisibility(View.GONE);
        // The tick shows only for coupons whose isChecked is 1.
        mHolder.iv_selected.setVisibility(mImp.getCouponSelectVisibility(position));

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 checked, tapping row 4 leaves only row 4 checked, and
                // tapping row 4 again leaves no row checked.
                mImp.changeCouponSelect(position);
                // The coupon comes from the bean's list, which holds the same Coupon objects as
                // the model's copy, so its isChecked already shows the new state; the second
                // argument is true when this tap cleared the selection.
                callback.clickUseCoupon(mImp.getList().get(position), !mImp.hasCouponSelect());
                // All rows are rebound, not just this one, because the tap can also uncheck a
                // different row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the bean's list, the same list setData appends to, so the row count grows with
        // each setData call.
        return mImp == null ? 0 : mImp.getList().size();
    }

    /**
     * Holds the views of one inflated row, found once so binding does not search the layout again.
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
        public ImageView iv_coupon_mark_used;
        public ImageView iv_coupon_mark_overtime;
        public TextView tv_coupon_use_now;
        public View iv_selected;

        public mViewHolder(View itemView) {
            super(itemView);
            // ll_coupon_left and iv_selected stay plain Views because only their background or
            // visibility is set.
            ll_coupon_left = itemView.findViewById(R.id.ll_coupon_left);
            tv_coupon_type = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tv_coupon_range = (TextView) itemView.findViewById(R.id.tv_coupon_range);
            tv_coupon_condition = (TextView) itemView.findViewById(R.id.tv_coupon_condition);
            tv_coupon_use_time = (TextView) itemView.findViewById(R.id.tv_coupon_use_time);
            tv_coupon_amount = (TextView) itemView.findViewById(R.id.tv_coupon_amount);
            tv_coupon_amount_unit = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit);
            iv_coupon_mark_used = (ImageView) itemView.findViewById(R.id.iv_coupon_mark_used);
            iv_coupon_mark_overtime = (ImageView) itemView.findViewById(R.id.iv_coupon_mark_overtime);
            tv_coupon_use_now = (TextView) itemView.findViewById(R.id.tv_coupon_use_now);
            iv_selected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
