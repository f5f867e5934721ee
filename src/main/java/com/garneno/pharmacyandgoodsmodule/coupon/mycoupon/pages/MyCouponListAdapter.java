package com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.pages;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.coupon_api.MyCouponBean;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Binds coupon rows for the list. The row layout and every displayed value come from a
 * MyCouponModelImpl built around the bean passed to the constructor, which is queried by row
 * position. getItemCount reads the model's list size, so rows exist only for items the model
 * holds. setData appends a new batch to both mData and the model. Rows whose use-now view is
 * visible open a search-results screen for the coupon's goods.
 */
public class MyCouponListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PharmacyModel.DataBean.ListCouponBean> mData;
    /**
     * Source of every per-row value and of the item count.
     */
    private MyCouponModelImpl mImp;

    public void setData(List<PharmacyModel.DataBean.ListCouponBean> pData) {
        mData.addAll(pData);
        mImp.addList(pData);
    }

    public MyCouponListAdapter(Context pContext, MyCouponBean pImp) {
        mContext = pContext;
        mImp = new MyCouponModelImpl();
        mImp.setModel(pImp);
        // mData starts as whatever list the model returns right after setModel.
        mData = mImp.getList();
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent,
                                          int viewType) {
        mViewHolder holder = new mViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.item_show_coupon, parent,
                        false));

        return holder;
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;

        // Row colours and labels come from the model as resource ids and strings, so the adapter
        // holds no coupon state of its own.
        mHolder.ll_coupon_left.setBackgroundResource(mImp.getCouponLeftBgResid(position));
        mHolder.tv_coupon_type.setBackgroundResource(mImp.getTypeTextBgResid(position));
        mHolder.tv_coupon_type.setText(mImp.getCouponTypeDes(position));
        mHolder.tv_coupon_type.setTextColor(mContext.getResources().getColor(mImp.getCouponTypeColor(position)));
        mHolder.tv_coupon_name.setText(mImp.getCouponName(position));
        mHolder.tv_coupon_range.setText(mImp.getCouponRange(position));
        mHolder.tv_coupon_condition.setText(mImp.getCouponCondition(position));
        mHolder.tv_coupon_use_time.setText(mImp.getCouponUseTime(position));
        mHolder.tv_coupon_amount.setText(mImp.getCouponAmount(position));
        mHolder.tv_coupon_amount_dot.setText(mImp.getCouponAmountDot(position));
        // An empty dot string hides the view, for example for a whole amount with no fractional
        // part.
        mHolder.tv_coupon_amount_dot.setVisibility(TextUtils.isEmpty(mImp.getCouponAmountDot(position)) ? View.GONE : View.VISIBLE);
        // With unit "元" only the left-hand unit is shown. With "折" only the right-hand one is
        // shown. Any other value hides both. INVISIBLE keeps their space, so the layout does not
        // shift.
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

        mHolder.iv_coupon_mark_used.setVisibility(mImp.getMarkUsedVisibility(position));
        mHolder.iv_coupon_mark_overtime.setVisibility(mImp.getMarkOverTimeVisibility(position));

        mHolder.iv_coupon_mark_overtime.setVisibility(mImp.getMarkOverTimeVisibility(position));
        mHolder.tv_coupon_use_now.setVisibility(mImp.getCouponUseNowVisibility(position));

        mHolder.tv_coupon_use_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon id goes into the Intent as a String, built by concatenation with "",
                // together with the coupon's goods text.
                mContext.startActivity(((Intent) Router.invoke(mContext, "melralia://jzt.jump.com/searchResult"))
                        .putExtra("couponId", "" + mImp.getCouponId(position))
                        .putExtra("couponText", mImp.getCouponGoodsText(position)));
            }
        });

        /*可用时跳转到该券可用商品的搜索结果页*/
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks do nothing unless the use-now view would be visible for this
                // position. The tracked event carries the coupon name and type description as two
                // parallel lists.
                if (mImp.getCouponUseNowVisibility(position) == View.VISIBLE) {
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("点击可用商品",
                                Arrays.asList("优惠券名称", "优惠券类型"),
                                Arrays.asList(mImp.getCouponName(position),
                                        mImp.getCouponTypeDes(position)));
                    }
                    mContext.startActivity(((Intent) Router.invoke(mContext, "melralia://jzt.jump.com/searchResult"))
                            .putExtra("couponId", "" + mImp.getCouponId(position))
                            .putExtra("couponText", mImp.getCouponGoodsText(position)));
                }
            }
        });

        // The selection mark is always hidden in this list.
        mHolder.iv_selected.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        // Zero when there is no model. Otherwise the count is taken from the model's list, not
        // from mData.
        return mImp == null ? 0 : mImp.getList().size();
    }


    /**
     * Caches the views of item_show_coupon once per holder so each bind avoids repeated
     * findViewById calls.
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
        public ImageView iv_coupon_mark_used;
        public ImageView iv_coupon_mark_overtime;
        public TextView tv_coupon_use_now;
        public View iv_selected;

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
            tv_coupon_amount_unit_left = (TextView) itemView.findViewById(R.id.tv_coupon_amount_unit_left);
            iv_coupon_mark_used = (ImageView) itemView.findViewById(R.id.iv_coupon_mark_used);
            iv_coupon_mark_overtime = (ImageView) itemView.findViewById(R.id.iv_coupon_mark_overtime);
            tv_coupon_use_now = (TextView) itemView.findViewById(R.id.tv_coupon_use_now);
            iv_selected = itemView.findViewById(R.id.iv_selected);
        }
    }


}
