/*
 * Hosts NearPharmacyListFragment for the coupon id taken from the intent, under a fixed title
 * meaning "pharmacies that accept this coupon". Both OnSearchFinished callbacks are left empty, so
 * results from the fragment change nothing here.
 */
package com.garneno.kingpharmacist.ui.search;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.pharmacy.NearPharmacyListFragment;

/**
 * 查看可用本券药店
 */
public class CouponPharmacyListActivity extends BaseActivity implements
		OnSearchFinished {
	private long couponId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_base);
		// Falls back to -1 when the extra is missing, and that value is passed to the fragment
		// unchanged.
		couponId = getIntent().getLongExtra("PROMOTION_LIST_COUPON_ID", -1);
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content,
						NearPharmacyListFragment.newInstance(couponId)).commit();
		setTitle("可用本券药店");

	}

	public void onSearchFinish(long total) {

	}

	public void onSearchFinishAddTitle(String title) {

	}

}
