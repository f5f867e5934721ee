/*
 * Lets the user pick a city: the content area holds either CityListFragment, the full indexed
 * list, or a CitySearchListFragment built for the current keyword. Pressing search, focusing the
 * search box and every text change call doSearch, which swaps in a fresh search fragment; losing
 * focus puts the saved CityListFragment back. Whichever fragment a city is picked from,
 * onCityClick returns it to the caller and finishes.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * 选择城市
 *
 */
public class CityListActivity extends BaseActivity implements CitySearchListFragment.CityClickCallBack {
	private EditText citySearch;
	private CityListFragment cityListFragment;
	private CitySearchListFragment citySearchListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_city_list);

		citySearch = (EditText) findViewById(R.id.city_search);
		cityListFragment = CityListFragment.newInstance();
		// After recreation the fragment manager restores whichever fragment was showing, so the
		// full list is only added on a fresh start.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.content, cityListFragment, "CityListFragment").commitAllowingStateLoss();
		}

		//搜索城市
		citySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Reacts to the keyboard's search action or a hardware Enter key; event is null
				// for plain IME actions, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// Hides the soft keyboard if it is up, then searches; returning true consumes
					// the action.
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					doSearch();
					handled = true;
				}
				return handled;
			}
		});
		/*搜索栏*/
		citySearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows search results even before anything is typed, using the
                // current, possibly empty, keyword.
                if (hasFocus) {
                    doSearch();
                } else {
					getSupportFragmentManager().beginTransaction().replace(R.id.content, cityListFragment, "CityListFragment").commitAllowingStateLoss();
                }
            }
        });

		/*输入变动*/
		citySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deleting all text, rebuilds the search fragment rather
                // than filtering the old one.
                doSearch();

            }
        });

		action=findViewById(R.id.action);
		action.setBackgroundColor(0xFFEEEEEE);
		setTitle("选择城市");
		clearDivider();
		// action takes the focus request here; if citySearch got focus instead, its focus listener
		// would run doSearch and replace the city list.
		action.requestFocus();
		action.setFocusable(true);
		action.setFocusableInTouchMode(true);
	}

	/*选择完 返回值*/
	public void onCityClick(City c) {
		// The city goes back under "PARAM_CITY" with RESULT_OK, where a caller that started this
		// screen for a result reads it.
		Intent data = new Intent();
		data.putExtra("PARAM_CITY", c);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/*搜索进行fragment替换*/
	public void doSearch(){
		// Trimmed, so a keyword of only spaces is passed as an empty string.
		String keyword=citySearch.getText().toString().trim();
		citySearchListFragment= CitySearchListFragment.newInstance(keyword);
		getSupportFragmentManager().beginTransaction().replace(R.id.content, citySearchListFragment, "CitySearchListFragment").commitAllowingStateLoss();
	}

	@Override
	public void CityClick(City c) {
		onCityClick(c);
	}
}
