/*
 * Shows gift coupons in a RecyclerView, one row per GivingCouponModel.DataBean. Each row's type
 * badge background and amount text color are chosen from the coupon type code, and codes other
 * than 1 to 4 fall back to gray. Each row's get button forwards its current position and the
 * button itself to the listener given at construction. The adapter keeps no per-row state, so
 * whether a coupon shows as claimed comes only from the data's isGet value at bind time.
 */
package com.garneno.cartmodule;

import com.garneno.support.http.api.cart_api.GivingCouponModel;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 赠送的优惠券。
 */

public class GivingCouponAdapter extends RecyclerView.Adapter<GivingCouponAdapter.GivingCouponViewHolder> {

    /**
     * The caller's list is stored as given; item count and binding read it live.
     */
    private final List<GivingCouponModel.DataBean> dataList;

    private final OnCouponItemClickListener listener;

    public GivingCouponAdapter(List<GivingCouponModel.DataBean> dataList, OnCouponItemClickListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public GivingCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return new GivingCouponViewHolder(inflater.inflate(R.layout.item_pharmacy_coupons_cart, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(GivingCouponViewHolder holder, int position) {
        // Each bind fully rewrites the holder from the data item, since holders are recycled
        // between rows.
        holder.binding(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class GivingCouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvCouponName;
        TextView tv_coupon_memo;
        TextView tvCouponRemark;
        TextView tvCouponTimes;
        TextView tvCouponPrice;
        TextView tv_coupon_price_unit;
        TextView tvCouponType;
        TextView btGet;
        ImageView ivGetMark;

        /**
         * 根据优惠卷类型ID，决定背景资源。
         *
         * @param type 类型ID
         * @return 背景资源。
         */
        @DrawableRes
        int getCouponAmountColor(int type) {
            // Codes 1 to 4 each map to their own badge drawable; any other code, for example 0 or
            // 5, gets the gray one.
            switch (type) {
                case 1:
                    return R.drawable.bg_corner_scq;
                case 2:
                    return R.drawable.bg_corner_qqg;
                case 3:
                    return R.drawable.bg_corner_tyq;
                case 4:
                    return R.drawable.bg_corner_dpq;

                default:
                    return R.drawable.bg_corner_gray;
            }
        }

        /**
         * 根据优惠卷类型ID，决定文字颜色。
         *
         * @param type 类型ID
         * @return 颜色值。
         */
        @ColorRes
        int getColor(int type) {
            // Uses the same codes as getCouponAmountColor, so a badge and its amount text stay in
            // matching colors.
            switch (type) {
                case 1:
                    return R.color.bg_mark_scq;
                case 2:
                    return R.color.bg_mark_qqg;
                case 3:
                    return R.color.bg_mark_tyq;
                case 4:
                    return R.color.bg_mark_dpq;

                default:
                    return R.color.bg_mark_gray;
            }
        }

        GivingCouponViewHolder(View itemView, final OnCouponItemClickListener listener) {
            super(itemView);
            tvCouponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tv_coupon_memo = (TextView) itemView.findViewById(R.id.tv_coupon_memo);
            tvCouponRemark = (TextView) itemView.findViewById(R.id.tv_coupon_remark);
            tvCouponTimes = (TextView) itemView.findViewById(R.id.tv_coupon_times);
            tvCouponPrice = (TextView) itemView.findViewById(R.id.tv_coupon_price);
            tv_coupon_price_unit = (TextView) itemView.findViewById(R.id.tv_coupon_price_unit);
            tvCouponType = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            btGet = (TextView) itemView.findViewById(R.id.bt_get);
            ivGetMark = (ImageView) itemView.findViewById(R.id.iv_coupon_mark_get);
            // The click listener is attached once per holder. getAdapterPosition gives the row's
            // current position, or RecyclerView.NO_POSITION while the row is being laid out or
            // removed, and the listener must be non-null.
            btGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCouponItemClick(getAdapterPosition(), btGet);
                }
            });
        }

        void binding(GivingCouponModel.DataBean data) {
            tvCouponName.setText(data.getCouponName());
            tv_coupon_memo.setText(data.getCouponDesc());
            tvCouponRemark.setText(data.getCouponRemark());
            // A null or empty time is shown as an empty string.
            tvCouponTimes.setText(TextUtils.isEmpty(data.getCouponTime()) ? "" : data.getCouponTime());
            tvCouponPrice.setText(data.getCouponNum());
            tv_coupon_price_unit.setText(data.getCouponUnit());

            tvCouponType.setText(data.getCouponTypeString());
            tvCouponType.setBackgroundResource(getCouponAmountColor(data.getCouponType()));

            // The color resource id is resolved to a color value with no theme, once for the
            // amount and once for its unit.
            tvCouponPrice.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(data.getCouponType()), null));
            tv_coupon_price_unit.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(data.getCouponType()), null));

            // An isGet value of 1 hides the button and shows the claimed mark. Any other value
            // restores the button's text, enabled state and background, because a recycled holder
            // may carry a hidden or changed button from an earlier row.
            if (data.getIsGet() == 1) {
                btGet.setVisibility(View.GONE);
                ivGetMark.setVisibility(View.VISIBLE);
            } else {
                btGet.setVisibility(View.VISIBLE);
                btGet.setText("立即领取");
                btGet.setEnabled(true);
                ivGetMark.setVisibility(View.GONE);
                btGet.setBackgroundResource(getCouponAmountColor(data.getCouponType()));
            }
        }
    }

    /**
     * Receives the row position and the clicked get button.
     */
    public interface OnCouponItemClickListener {
        void onCouponItemClick(int position, View view);
    }
}
