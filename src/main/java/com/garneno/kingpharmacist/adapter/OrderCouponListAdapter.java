/*
 * Lists coupons for an order. Each row shows the coupon's value and name, plus either a checkbox
 * for a usable coupon or the reason it cannot be used.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Coupon;
import com.garneno.kingpharmacist.utils.MathUtils;
import com.garneno.kingpharmacist.utils.NumberUtils;

public class OrderCouponListAdapter extends SingleTypeAdapter<Coupon> {


    private Context context;

    public OrderCouponListAdapter(Context context, LayoutInflater inflater, Coupon[] coupons) {
        super(inflater, R.layout.order_can_coupon_item);
        this.context = context;
        setItems(coupons);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_coupon_credit, R.id.tv_coupon_name, R.id.tv_no_coupon_reason,R.id.cb_coupon_checkbox};
    }

    @Override
    protected void update(int position, Coupon item) {
        // getCanUse must be non-null; only "1", after trimming spaces, counts as usable. Any other
        // value shows the reason text and hides the checkbox.
        if (item.getCanUse().trim().equals("1")) {
            textView(0).setBackgroundResource(R.drawable.coupon_credit_bg);
            textView(2).setVisibility(View.GONE);
            view(3).setVisibility(View.VISIBLE);
            ((CheckBox)view(3)).setChecked(item.isChecked());
        } else {
            textView(0).setBackgroundResource(R.drawable.coupon_credit_no_bg);
            textView(2).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getReason())) {
                textView(2).setText(item.getReason());
            } else {
                // Cleared explicitly so a reused row does not show an earlier coupon's reason.
                textView(2).setText("");
            }
            view(3).setVisibility(View.GONE);
        }

        // Style 1 shows the discount rate followed by the character 折; every other style shows the
        // cost as a yen amount.
        if (item.getCouponStyle() == 1) {
            textView(0).setText(NumberUtils.subZeroAndDot(String.valueOf(item.getDiscountRate())) + "折");
        } else {
            String str = MathUtils.formatPrice(item.getCost()).trim();
            // Whole amounts drop their cents: if str is "12.00" the row shows "¥12", while "12.50"
            // stays "¥12.50".
            if (str.endsWith(".00")) {
                str = str.replace(".00", "");
            }
            textView(0).setText("¥" + str);
        }
        textView(1).setText(item.getCouponName());
    }
}
