/*
 * Keyword entry screen for searching goods inside one pharmacy. While the box is empty, the
 * content area holds CommonGoodsKeywordsFetchingFragment; any non-empty text replaces it with a
 * SearchSuggesstionFragment for that input. Keyword clicks, the keyboard search action and the
 * searching menu item all end in doSearch. doSearch opens SearchPharmacyGoodsActivity with the
 * keywords, pharmacy id and ISSLEEP value, records the keywords in history and closes this screen.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.pharmacy.SearchPharmacyGoodsActivity;

/**
 * 药店药品关键字搜索页面
 * 
 * 
 */
public class PharmacyGoodsKeywordsFetchingActivity extends BaseActivity
		implements OnClickListener, OnKeywordsClickCallback, TextWatcher {

	private EditText mSearchEt;
	private View backView;
	private long pharmacyId;
	private int isBusiness;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_pharmacy_goods_keywords_fetching);
		Intent intent=getIntent();
		// Both extras default to 0 when absent and are passed on to the results screen unchanged.
		pharmacyId=intent.getLongExtra("PHARMACY_ID", 0);
		isBusiness=intent.getIntExtra("ISSLEEP", 0);
		action = findViewById(R.id.action);
		// Starts with the same fragment that afterTextChanged restores when the box is emptied.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(
						R.id.content,
						CommonGoodsKeywordsFetchingFragment.newInstance
						(1)).commit();
		mSearchEt = (EditText) action.findViewById(R.id.search_et);
		mSearchEt.setHint("搜索本店内药品");
		mSearchEt.addTextChangedListener(this);
		mSearchEt.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_NULL) {
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					InputMethodManager iManager = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (iManager.isActive()) {
						iManager.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
					// This path does not check for empty text, unlike the menu item, so an empty
					// string is searched and added to history.
					doSearch(v.getText().toString());
					return true;
				}
				return false;
			}
		});
		backView = action.findViewById(R.id.back);
		backView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(android.view.View v) {
				finish();
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.searching) {
			String keywords = mSearchEt.getText().toString();
			if (!TextUtils.isEmpty(keywords)) {
				doSearch(keywords);
			} else {
				Toaster.showLong(this, "请输入搜索关键字");
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear:
			mSearchEt.setText("");
			break;

		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Every edit commits a new replace transaction. Typing "ab" shows suggestions for "a" and
		// then for "ab"; deleting back to empty restores the keyword fragment.
		String input = s.toString();
		if (!TextUtils.isEmpty(input)) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.content,
							SearchSuggesstionFragment
									.newInstance(input))
					.commit();

		} else {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.content,
							CommonGoodsKeywordsFetchingFragment.
							newInstance(1))
					.commit();
		}
	}

	@Override
	public void onClick(String keywords) {
		doSearch(keywords);
	}

	/**
	 * 搜索本店药品，并记录搜索历史
	 * 
	 * @param keywords 搜索的关键字
	 */
	private void doSearch(String keywords) {
		// The results screen is started first, the keywords are then added to history, and this
		// screen finishes last, so going back from the results skips this screen.
		Intent data = new Intent(this, SearchPharmacyGoodsActivity.class);
		data.putExtra("PARAM_GOODS_KEYWORDS", keywords);
		data.putExtra("ISSLEEP", isBusiness);
		data.putExtra("PHARMACY_ID", pharmacyId);
		startActivity(data);
		KeywordsManager.getInstance().addHistoryKeywords(keywords);
		finish();
	}

}
