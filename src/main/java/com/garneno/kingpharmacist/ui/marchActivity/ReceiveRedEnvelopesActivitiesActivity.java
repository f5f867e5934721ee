/*
 * Hosts the red-envelope fragment in R.id.content and gives it a login flag, first read from the
 * "HAS_LOGGED_IN" extra. A successful result for request code 9527, 9528, 9529 or 9530 sets the
 * flag and rebuilds the fragment. onResume rebuilds it as well, and since Android delivers
 * onActivityResult before onResume, the rebuild on resume already sees the updated flag.
 */
package com.garneno.kingpharmacist.ui.marchActivity;

import android.content.Intent;
import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * 3月活动抢红包外壳
 */
public class ReceiveRedEnvelopesActivitiesActivity extends BaseActivity{

	private boolean loginStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_base);

		// Defaults to false when the extra is missing.
		loginStatus = getIntent().getBooleanExtra("HAS_LOGGED_IN",false);

		if (savedInstanceState == null) {
			// This first fragment goes into R.id.content, and every later replace targets
			// the same container.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, ReceiveRedEnvelopesActivitiesFragment.newInstance(loginStatus))
					.commit();
		}
		setTitle("抢红包大作战");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// All four request codes are handled the same way; other codes, or a result other than
			// RESULT_OK, leave the flag and the fragment unchanged.
			case 9527:
				if (resultCode == RESULT_OK) {
					loginStatus = true;
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.content, ReceiveRedEnvelopesActivitiesFragment.newInstance(loginStatus))
							.commit();
				}
				break;
			case 9528:
				if (resultCode == RESULT_OK) {
					loginStatus = true;
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.content, ReceiveRedEnvelopesActivitiesFragment.newInstance(loginStatus))
							.commit();
				}
				break;
			case 9529:
				if (resultCode == RESULT_OK) {
					loginStatus = true;
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.content, ReceiveRedEnvelopesActivitiesFragment.newInstance(loginStatus))
							.commit();
				}
				break;
			case 9530:
				if (resultCode == RESULT_OK) {
					loginStatus = true;
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.content, ReceiveRedEnvelopesActivitiesFragment.newInstance(loginStatus))
							.commit();
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate on first launch, so the fragment added there is
		// replaced at once by a new instance built from the current flag.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, ReceiveRedEnvelopesActivitiesFragment.newInstance(loginStatus))
				.commit();
	}
}
