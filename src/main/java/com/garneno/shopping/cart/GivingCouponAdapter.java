/*
 * Shows coupon entries in a RecyclerView, one item_pharmacy_coupons_cart row each. The adapter
 * owns one list; setDataList replaces its contents in place and then redraws everything.
 * onBindViewHolder hands each entry to the holder's binding, which works out the amount text,
 * where the unit sits, the type colours and the state of the get button from the entry's fields.
 * Taps on the get button and on ll_get_coupon go to the OnCouponItemClickListener given at
 * construction, together with the holder's adapter position.
 */
package com.garneno.shopping.cart;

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

import com.garneno.shopping.R;
import com.garneno.support.http.api.cart_api.GivingCouponModel;

import java.util.List;

public class GivingCouponAdapter extends RecyclerView.Adapter<GivingCouponAdapter.GivingCouponViewHolder> {
    /**
     * The adapter keeps this same list instance for its whole life, and setDataList clears and
     * refills it. The list passed in must therefore support clear and addAll.
     */
    private final List<GivingCouponModel.DataBean> dataList;
    /**
     * The row click handlers call this directly, so it must be non-null.
     */
    private final OnCouponItemClickListener listener;

    public GivingCouponAdapter(List<GivingCouponModel.DataBean> dataList, OnCouponItemClickListener listener) {
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * Both callbacks receive getAdapterPosition(). The library reports RecyclerView.NO_POSITION
     * when the row has no current position, and the handlers pass that value on without checking
     * it.
     */
    public interface OnCouponItemClickListener {
        void onCouponItemClick(int position, View tv_coupon_get);

        void onCouponToGoodsClick(int position);
    }

    /**
     * Copies the new entries into the existing list, then redraws every row. notifyDataSetChanged
     * carries no per-item change details.
     */
    public void setDataList(List<GivingCouponModel.DataBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }


    @Override
    public GivingCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Uses attachToRoot false because RecyclerView adds the row itself. The listener goes to
        // the holder so that clicks are wired once, at creation, and not on every bind.
        return new GivingCouponViewHolder(layoutInflater.inflate(R.layout.item_pharmacy_coupons_cart, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(GivingCouponViewHolder holder, int position) {
        holder.binding(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The click listeners are attached once and read the position only at click time. A recycled
     * row therefore reports the position it holds now, not the one it was first bound at.
     */
    static class GivingCouponViewHolder extends RecyclerView.ViewHolder {
        View ll_get_coupon;
        View tv_coupon_use_now;
        TextView tvCouponName;
        TextView tv_coupon_memo;
        TextView tvCouponRemark;
        TextView tvCouponTimes;
        TextView tv_coupon_amount;
        TextView tv_coupon_amount_dot;
        TextView tv_coupon_amount_unit;
        TextView tv_coupon_amount_unit_left;
        TextView tvCouponType;
        TextView tv_coupon_get;
        ImageView ivGetMark;

        GivingCouponViewHolder(View itemView, final OnCouponItemClickListener listener) {
            super(itemView);

            ll_get_coupon = itemView.findViewById(R.id.ll_get_coupon);
            tv_coupon_use_now = itemView.findViewById(R.id.tv_coupon_use_now);
            tvCouponName = itemView.findViewById(R.id.tv_coupon_name);
            tv_coupon_memo = itemView.findViewById(R.id.tv_coupon_memo);
            tvCouponRemark = itemView.findViewById(R.id.tv_coupon_remark);
            tvCouponTimes = itemView.findViewById(R.id.tv_coupon_times);
            tv_coupon_amount = itemView.findViewById(R.id.tv_coupon_amount);
            tv_coupon_amount_dot = itemView.findViewById(R.id.tv_coupon_amount_dot);
            tv_coupon_amount_unit = itemView.findViewById(R.id.tv_coupon_amount_unit);
            tv_coupon_amount_unit_left = itemView.findViewById(R.id.tv_coupon_amount_unit_left);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            tv_coupon_get = itemView.findViewById(R.id.tv_coupon_get);
            ivGetMark = itemView.findViewById(R.id.iv_coupon_mark_get);

            tv_coupon_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCouponItemClick(getAdapterPosition(), tv_coupon_get);
                }
            });
            ll_get_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCouponToGoodsClick(getAdapterPosition());
                }
            });
        }


        /**
         * Chooses the background drawable for the type label. Types 1 to 4 each have their own
         * drawable; any other value falls back to bg_corner_gray.
         */
        @DrawableRes
        int getCouponAmountColor(int couponType) {
            switch (couponType) {
                case 1:
                    return R.drawable.bg_corner_scq;
                case 2:
                    return R.drawable.bg_corner_qqg;
                case 3:
                    return R.drawable.bg_corner_tyq;
                case 4:
                    return R.drawable.bg_corner_dpq;
            }
            return R.drawable.bg_corner_gray;
        }

        /**
         * Gives the text colour for the same type numbers. Any value outside 1 to 4, such as the
         * -1 that binding passes for sold-out rows, gives bg_mark_gray.
         */
        @ColorRes
        int getColor(int couponType) {
            switch (couponType) {
                case 1:
                    return R.color.bg_mark_scq;
                case 2:
                    return R.color.bg_mark_qqg;
                case 3:
                    return R.color.bg_mark_tyq;
                case 4:
                    return R.color.bg_mark_dpq;
            }
            return R.color.bg_mark_gray;
        }

        /**
         * Returns the integer part of the amount. The string is first cut to six characters, then
         * to the part before the first dot. For example, "123.4567" becomes "123.45" and then
         * "123", while "50" stays "50". The argument must be non-null because length() is called
         * on it directly.
         */
        public String getCouponAmount(String couponAmount) {
            if (couponAmount.length() > 6) {
                couponAmount = couponAmount.substring(0, 6);
            }
            return couponAmount.indexOf(".") >= 0 ? couponAmount.substring(0, couponAmount.indexOf(".")) : couponAmount;
        }

        /**
         * Returns the fraction including its dot, taken after the same six-character cut, or an
         * empty string when no dot remains. "123.4567" gives ".45" and "50" gives "".
         */
        public String getCouponAmountDot(String couponAmount) {
            if (couponAmount.length() > 6) {
                couponAmount = couponAmount.substring(0, 6);
            }
            return couponAmount.indexOf(".") >= 0 ? couponAmount.substring(couponAmount.indexOf(".")) : "";
        }

        /**
         * isGet 4 selects the gray solid background; every other value selects the blue button.
         */
        public int getCouponGetBgResid(GivingCouponModel.DataBean data) {
            return data.getIsGet() == 4 ? R.drawable.bg_corner_gray_solid : R.drawable.button_base_blue_big;
        }

        /**
         * Uses the same isGet 4 rule. binding compares this returned text to choose the amount
         * colours, so changing the string here also changes that branch.
         */
        public String getCouponGetText(GivingCouponModel.DataBean data) {
            return data.getIsGet() == 4 ? "已抢光" : "立即领取";
        }

        public boolean isCouponGetEnable(GivingCouponModel.DataBean data) {
            return data.getIsGet() != 4;
        }

        /**
         * Fills one row from one entry. Each branch below sets the views it touches, so a recycled
         * row carries nothing over from the entry it showed before.
         */
        void binding(GivingCouponModel.DataBean data) {
            tvCouponName.setText(data.getCouponName());
            tv_coupon_memo.setText(data.getCouponDesc());
            tvCouponRemark.setText(data.getCouponRemark());
            tvCouponTimes.setText(TextUtils.isEmpty(data.getCouponTime()) ? "" : data.getCouponTime());
            tv_coupon_amount.setText(getCouponAmount(data.getCouponNum()));
            tv_coupon_amount_dot.setText(getCouponAmountDot(data.getCouponNum()));
            // The dot view takes no space when the amount has no fraction.
            tv_coupon_amount_dot.setVisibility(TextUtils.isEmpty(getCouponAmountDot(data.getCouponNum())) ? View.GONE : View.VISIBLE);
            // "元" shows the left unit view and "折" shows the right one; any other unit hides both.
            // INVISIBLE, unlike GONE, keeps each unit view's space in the layout.
            if ("元".equals(data.getCouponUnit())) {
                tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                tv_coupon_amount_unit_left.setVisibility(View.VISIBLE);
            } else if ("折".equals(data.getCouponUnit())) {
                tv_coupon_amount_unit.setVisibility(View.VISIBLE);
                tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
            } else {
                tv_coupon_amount_unit.setVisibility(View.INVISIBLE);
                tv_coupon_amount_unit_left.setVisibility(View.INVISIBLE);
            }

            tvCouponType.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(data.getCouponType()), null));
            tvCouponType.setText(data.getCouponTypeString());
            tvCouponType.setBackgroundResource(getCouponAmountColor(data.getCouponType()));

            // Sold-out rows (isGet 4, found through the button text) draw every amount part with
            // getColor(-1), which is bg_mark_gray. All other rows use getColor(3) whatever the
            // coupon's own type.
            if (getCouponGetText(data).equals("已抢光")) {
                tv_coupon_amount.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(-1), null));
                tv_coupon_amount_dot.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(-1), null));
                tv_coupon_amount_unit.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(-1), null));
                tv_coupon_amount_unit_left.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(-1), null));
            } else {
                tv_coupon_amount.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(3), null));
                tv_coupon_amount_dot.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(3), null));
                tv_coupon_amount_unit.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(3), null));
                tv_coupon_amount_unit_left.setTextColor(ResourcesCompat.getColor(itemView.getResources(), getColor(3), null));
            }
            tv_coupon_get.setText(getCouponGetText(data));
            tv_coupon_get.setBackgroundResource(getCouponGetBgResid(data));
            tv_coupon_get.setEnabled(isCouponGetEnable(data));

            // isGet 1 hides the get button and shows ivGetMark instead. The button's text,
            // background and enabled state are still set above, so they are right if the row is
            // later rebound with another value.
            if (data.getIsGet() == 1) {
                tv_coupon_get.setVisibility(View.GONE);
                ivGetMark.setVisibility(View.VISIBLE);
            } else {
                tv_coupon_get.setVisibility(View.VISIBLE);
                ivGetMark.setVisibility(View.GONE);
            }
            // Shown only when the entry allows going to goods and isGet is 1, so it appears only
            // alongside ivGetMark.
            tv_coupon_use_now.setVisibility(data.isCouponToGoods() && data.getIsGet() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
