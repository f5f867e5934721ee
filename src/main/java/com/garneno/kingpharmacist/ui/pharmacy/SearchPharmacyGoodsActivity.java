/*
 * Hosts a goods search within one pharmacy. It reads the pharmacy id and initial keywords from the
 * intent, shows them in a search box, and adds a PharmacyGoodsSortFragment under a fixed tag.
 * Pressing search on the keyboard hides it and calls doSearch. doSearch sets the fragment's static
 * searchGoodsBrief and refreshes that fragment, or adds a new one if none is found by tag. The
 * static instance field lets other code reach the live activity, for example to call setIsSleep
 * from a background thread.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * 商品列表页
 *
 */
public class SearchPharmacyGoodsActivity extends BaseActivity   {

	/**
	 * Refers to the most recently created instance, until it is destroyed.
	 */
	public static SearchPharmacyGoodsActivity instance = null;

	private String keywords;
	private long pharmacyId;
	private View isSleep;
	private EditText editText;
	private View backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_search_pharmacy_goods);
		instance = this;
		Intent i = getIntent();
		
		// Defaults to 0 when the extra is missing.
		pharmacyId = i.getLongExtra("PHARMACY_ID", 0);

		keywords = i.getStringExtra("PARAM_GOODS_KEYWORDS");
		isSleep = findViewById(R.id.issleep);
		
		action = findViewById(R.id.action);
		
		editText = (EditText) action.findViewById(R.id.search_et);
		editText.setTextColor(getResources().getColor(R.color.near_pharmacy_tag_gray));
		editText.setText(keywords);
		// Needs a non-null keywords extra, since length() is called on it. Placing the selection
		// at the text length puts the cursor after the prefilled words.
		editText.setSelection(keywords.length());
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// IME_NULL covers a hardware Enter key as well as the keyboard's search action.
				// Returning false below leaves the default editor handling in place.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(         
		                    Context.INPUT_METHOD_SERVICE );
		            if(imm.isActive()){
		                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);        
		            }

					keywords = v.getText().toString();
					doSearch(keywords);
				}
				return false;
			}
		});
		backView = action.findViewById(R.id.back);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.content,
						PharmacyGoodsSortFragment.newInstance(keywords, pharmacyId),
						"PharmacyGoodsSortFragment").commit();

	}
	/**
	 * Any value other than 1 shows the notice view: 0 shows it, 1 hides it. runOnUiThread lets
	 * callers on other threads use this.
	 */
	public void setIsSleep(final int isBusiness ) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		if(isBusiness !=  1) {
			isSleep.setVisibility(View.VISIBLE);
		} else {
			isSleep.setVisibility(View.GONE);
		}
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points here, so a newer instance's
		// reference is kept.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	public void doSearch(String keywords) {
		Fragment f = getSupportFragmentManager().findFragmentByTag("PharmacyGoodsSortFragment");
		if(f != null && f instanceof PharmacyGoodsSortFragment) {
			PharmacyGoodsSortFragment fragment = (PharmacyGoodsSortFragment) f;
			// The static keyword field is set before refreshContent so the refresh uses the new
			// words.
			PharmacyGoodsSortFragment.searchGoodsBrief = keywords;
			fragment.refreshContent ();
		} else {
			// Without an existing fragment under the tag, a fresh one is created with the new
			// keywords.
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.content,
							PharmacyGoodsSortFragment.newInstance(keywords, pharmacyId),
							"PharmacyGoodsSortFragment").commit();
		}
	}
}
