/*
 * Opens a screen with the shared base layout and an item-tracking title, reading an
 * ExpressLogDetailInfo from the "EXPRESS_LOG" serializable extra.
 */
package com.garneno.kingpharmacist.ui.order;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.ExpressLogDetailInfo;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class OrderExpressLogDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_base);
		ExpressLogDetailInfo eldi=(ExpressLogDetailInfo)getIntent().getSerializableExtra("EXPRESS_LOG");

		setTitle("商品跟踪");
	}
	
	

}
