/*
 * Caches the views of a pharmacy header row in the cart list; the constructor resolves each one
 * once from the inflated item view by id, and binding code uses the public fields directly.
 */
package com.garneno.cartmodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class PharmacyHolder extends RecyclerView.ViewHolder {

    public LinearLayout llPharmacyContent;

    public View spacePharmacy;

    public LinearLayout llPharmacyCheck;
    public RadioButton rbPharmacyCheck;

    public TextView tvPharmacyName;
    public TextView tvGetCoupon;

    /**
     * Final, unlike the other fields, so it is assigned exactly once here and cannot be replaced
     * later, though the view it points to can still change.
     */
    public final TextView tvPinkageHint;

    public PharmacyHolder(final View itemView) {
        super(itemView);
        llPharmacyContent = itemView.findViewById(R.id.ll_pharmacy_content);
        spacePharmacy = itemView.findViewById(R.id.space_pharmacy);
        llPharmacyCheck = itemView.findViewById(R.id.ll_pharmacy_check);
        rbPharmacyCheck = itemView.findViewById(R.id.rb_pharmacy_check);
        tvPharmacyName = itemView.findViewById(R.id.tv_pharmacy_name);
        tvGetCoupon = itemView.findViewById(R.id.tv_get_coupon);
        tvPinkageHint = itemView.findViewById(R.id.tv_pinkage_hint);
    }
}
