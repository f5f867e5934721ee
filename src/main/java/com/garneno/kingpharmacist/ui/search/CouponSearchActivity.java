/*
 * Search screen for coupon names. The keyboard search action, the searching menu item and keyword
 * callbacks all lead to doSearch. doSearch opens MemberCouponReceiveListActivity with the name
 * and, when one is known, the pharmacy id. Empty input from the keyboard or the menu shows a toast
 * instead of searching.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;

/**
 * @description : 优惠活动搜索
 */
public class CouponSearchActivity extends BaseActivity implements
		OnClickListener, OnKeywordsClickCallback {
	private EditText mSearchEt;
	private ImageView mClearImg;
	private TextView mType;
	/**
	 * Read from the intent, which a recreated screen gets again.
	 */
	private long pharmacyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_coupon_search);
		action = findViewById(R.id.action);
		mSearchEt = (EditText) action.findViewById(R.id.search_et);
		View back = action.findViewById(R.id.back);
		back.setOnClickListener(this);
		// Defaults to -1 when absent; doSearch forwards only ids above zero.
		pharmacyId = getIntent().getLongExtra("PARAM_PHARMACY_ID",-1);

		mSearchEt.setHint("搜索优惠券名称");
		mSearchEt.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_NULL arrives with an Enter key event. Only its ACTION_DOWN triggers a
				// search, and the matching up event is consumed by returning true, so one key
				// press searches once.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_NULL) {
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					InputMethodManager iManager = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					// The soft keyboard is hidden before leaving for the results screen.
					if (iManager.isActive()) {
						iManager.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
					// Text is read from the field itself rather than from v, which here is the
					// same EditText.
					String name = mSearchEt.getText().toString();
					if (!TextUtils.isEmpty(name)) {
						doSearch(name);
					} else {
						Toaster.showLong(CouponSearchActivity.this, "请输入搜索优惠券名称");
					}
					return true;
				}
				return false;
			}
		});

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.clear:
			mSearchEt.setText("");
			break;
		}
	}

	/**
	 * 加载actionBar上的搜索菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.searching, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.searching) {
			String name = mSearchEt.getText().toString();
			if (!TextUtils.isEmpty(name)) {
				doSearch(name);
			} else {
				Toaster.showLong(CouponSearchActivity.this, "请输入搜索优惠券名称");
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void doSearch(String name) {
		Intent ipc = new Intent(this, MemberCouponReceiveListActivity.class);
		// With CLEAR_TOP, an existing MemberCouponReceiveListActivity in the task is brought back,
		// and the screens above it are closed instead of a second copy being stacked.
		ipc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ipc.putExtra("COUPON_SEARCH_NAME", name);
		if(pharmacyId>0){
			ipc.putExtra("PARAM_PHARMACY_ID", pharmacyId);
		}
		startActivity(ipc);
	}

	@Override
	public void onClick(String keywords) {
		doSearch(keywords);
	}


}
