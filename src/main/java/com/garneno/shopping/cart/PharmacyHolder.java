/*
 * Holds the views of one pharmacy header row in the cart list: its check control, name, coupon
 * entry and pinkage hint. They are found once at creation and exposed as public fields for the
 * binding code.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garneno.shopping.R;

public class PharmacyHolder extends RecyclerView.ViewHolder {
    public LinearLayout llPharmacyContent;
    public View spacePharmacy;
    public LinearLayout llPharmacyCheck;
    public RadioButton rbPharmacyCheck;
    public TextView tvPharmacyName;
    public TextView tvGetCoupon;
    /**
     * Final because the constructor assigns it once; the other fields are public and can be
     * reassigned.
     */
    public final TextView tvPinkageHint;
    public LinearLayout ll_pharmacy_name;
    public View iv_right_arrow;

    public PharmacyHolder(View rootView) {
        super(rootView);
        llPharmacyContent = rootView.findViewById(R.id.ll_pharmacy_content);
        spacePharmacy = rootView.findViewById(R.id.space_pharmacy);
        llPharmacyCheck = rootView.findViewById(R.id.ll_pharmacy_check);
        rbPharmacyCheck = rootView.findViewById(R.id.rb_pharmacy_check);
        tvPharmacyName = rootView.findViewById(R.id.tv_pharmacy_name);
        tvGetCoupon = rootView.findViewById(R.id.tv_get_coupon);
        tvPinkageHint = rootView.findViewById(R.id.tv_pinkage_hint);
        ll_pharmacy_name = rootView.findViewById(R.id.ll_pharmacy_name);
        iv_right_arrow = rootView.findViewById(R.id.iv_right_arrow);
    }
}
