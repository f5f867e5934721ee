/*
 * Shows one pharmacy's goods with three sort tabs, a filter drawer and keyword search, and keeps
 * the sort, keywords and filter in activity fields. Tab clicks, filter callbacks and search
 * results each update their own field, then push all of them into the "goodsList" fragment through
 * refreshGoodsList, which calls changedItem on it. On first creation it adds the filter and list
 * fragments. After recreation the fragment manager brings them back, and onRestoreInstanceState
 * pushes the saved state into the list. The list reports its total through onSearchFinish, which
 * shows the keywords with the count as the title.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.filter.FilterFragment;
import com.garneno.kingpharmacist.ui.search.OnSearchFinished;
import com.garneno.kingpharmacist.ui.search.PharmacyGoodsKeywordsFetchingActivity;

import java.util.HashMap;
import java.util.Map;

public class PharmacyGoodsActivity extends BaseActivity implements
		View.OnClickListener, FilterFragment.OnFilterChangeCallback, OnSearchFinished {
	private View layoutRecomment;
	private View layoutPrice;
	private View layoutSales;
	private ImageView sortArrow;
	private DrawerLayout drawerLayout;
	/**
	 * Falls back to 0 when the intent carries no pharmacy id.
	 */
	private long pharmacyId;
	private String pharmacyName;
	/**
	 * Holds ASC or DESC; it is paired with sortedField, which holds RECOMMENT, PRICE or SALES, and
	 * both are sent to the list together.
	 */
	private String sortedType;
	private int sortedField;
	/**
	 * Null means no filter; the filter callbacks set it and a new keyword search clears it.
	 */
	private Map<String, Object> filterParams;
	private String keywords;
	private View mAnnocementLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.legacys_pharmacy_goods);

		Intent i = getIntent();
		pharmacyId = i.getLongExtra("PARAM_PHARMACY_ID",
				0l);
		pharmacyName = i
				.getStringExtra("PARAM_PHARMACY_NAME");
		String pharmacyAnnouncement = i
				.getStringExtra("PARAM_ANNOUNCEMENT");
		keywords = i
				.getStringExtra("PHARMACY_GOODS_KEYWORDS");

		layoutRecomment = findViewById(R.id.layout_recomment);
		layoutPrice = findViewById(R.id.layout_price);
		layoutSales = findViewById(R.id.layout_sales);
		sortArrow = (ImageView) findViewById(R.id.qmy_sort_arrow);
		mAnnocementLayout = findViewById(R.id.annocement_layout);
		TextView mAnnocement = (TextView) findViewById(R.id.annocement);
		View mAnnocementClose = findViewById(R.id.close);
		
		// The announcement bar is shown only when the intent brings non-empty text; a null or
		// empty extra hides it.
		if (!TextUtils.isEmpty(pharmacyAnnouncement)) {
			ViewUtils.setGone(mAnnocementLayout, false);
			mAnnocement.setText(pharmacyAnnouncement);
		} else {
			ViewUtils.setGone(mAnnocementLayout, true);
		}

		layoutRecomment.setOnClickListener(this);
		layoutPrice.setOnClickListener(this);
		layoutSales.setOnClickListener(this);
		mAnnocementClose.setOnClickListener(this);
		mAnnocement.setOnClickListener(this);

		drawerLayout = (DrawerLayout) findViewById(R.id.qmy_drawer_layout);
		getSupportActionBar().setCustomView(R.layout.ac_pharmacy_goods_header);
		((TextView) getSupportActionBar().getCustomView())
				.setText(pharmacyName);
		getSupportActionBar().getCustomView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PharmacyGoodsActivity.this,
								PharmacyDetailInfoActivity.class);
						intent.putExtra(
								"PHARMACY_ID",
								pharmacyId);
						intent.putExtra(
								"PHARMACY_NAME",
								pharmacyName);
						startActivity(intent);
					}
				});
		// Defaults to recommended, descending; saved state then overrides both.
		sortedType = PharmacyGoodsListFragment.DESC;
		sortedField = PharmacyGoodsListFragment.RECOMMENT;
		if (savedInstanceState != null) {
			sortedType = savedInstanceState.getString("sortedType", sortedType);
			sortedField = savedInstanceState.getInt("sortedField", sortedField);
			// Saved keywords replace the intent's, even when null was saved.
			keywords = savedInstanceState.getString("keywords");
			filterParams = (Map<String, Object>) savedInstanceState.getSerializable("filterParams");
		}
		// Runs on every creation so the tab highlight matches the restored sort.
		selectTab(sortedType, sortedField);

		// Fragments are added only on first creation, because the fragment manager restores them
		// itself afterwards, still holding their original arguments.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putInt("ARG_FILTER_TYPE", 0);
			args.putLong("ARG_PHARMACY_ID", pharmacyId);

			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.filter,
							Fragment.instantiate(this,
									FilterFragment.class.getName(), args),
							"filter").commit();
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.qmy_content,
							PharmacyGoodsListFragment.newInstance(sortedType,
									sortedField, pharmacyId, keywords,
									filterParams), "goodsList").commit();
		}
		setTitle("");
		restoreActionBar(false);
	}

	/**
	 * Clears all three tabs, then selects the one for sortedField. The arrow uses image level 0
	 * for recommended and sales, 1 for ascending price and 2 for descending price. An unknown
	 * field leaves every tab cleared.
	 */
	private void selectTab(String sortedType, int sortedField) {
		clearSelection();
		switch (sortedField) {
		case PharmacyGoodsListFragment.RECOMMENT:
			layoutRecomment.setSelected(true);
			sortArrow.setImageLevel(0);
			break;
		case PharmacyGoodsListFragment.PRICE:
			if (sortedType.equals(PharmacyGoodsListFragment.ASC)) {
				sortArrow.setImageLevel(1);
			} else if (sortedType.equals(PharmacyGoodsListFragment.DESC)) {
				sortArrow.setImageLevel(2);
			}
			layoutPrice.setSelected(true);
			break;
		case PharmacyGoodsListFragment.SALES:
			sortArrow.setImageLevel(0);
			layoutSales.setSelected(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_recomment:
			selectItem(PharmacyGoodsListFragment.RECOMMENT);
			break;
		case R.id.layout_price:
			selectItem(PharmacyGoodsListFragment.PRICE);
			break;
		case R.id.layout_sales:
			selectItem(PharmacyGoodsListFragment.SALES);
			break;
		case R.id.annocement: 
			Intent intent = new Intent(this, PharmacyDetailInfoActivity.class);
			intent.putExtra("PHARMACY_ID", pharmacyId);
			intent.putExtra("PHARMACY_NAME", pharmacyName);
			startActivity(intent);
			break;
		case R.id.close:
			ViewUtils.setGone(mAnnocementLayout, true);
			break;
		}
	}

	/**
	 * Tapping the tab that is already active does nothing, except Price, which flips the direction
	 * on each tap. For example, from the default recommended/DESC, a Price tap turns DESC into
	 * ASC, so the first price sort is ascending and the next tap makes it descending.
	 */
	private void selectItem(int field) {
		if (field != sortedField || field == PharmacyGoodsListFragment.PRICE) {
			switch (field) {
			case PharmacyGoodsListFragment.RECOMMENT:
				sortedType = PharmacyGoodsListFragment.DESC;
				sortedField = PharmacyGoodsListFragment.RECOMMENT;
				break;
			case PharmacyGoodsListFragment.PRICE:
				sortedField = PharmacyGoodsListFragment.PRICE;
				// A sortedType other than ASC or DESC is left unchanged.
				switch (sortedType) {
				case PharmacyGoodsListFragment.ASC:
					sortedType = PharmacyGoodsListFragment.DESC;
					break;
				case PharmacyGoodsListFragment.DESC:
					sortedType = PharmacyGoodsListFragment.ASC;
					break;
				}
				break;
			case PharmacyGoodsListFragment.SALES:
				sortedType = PharmacyGoodsListFragment.DESC;
				sortedField = PharmacyGoodsListFragment.SALES;
				break;
			}
			// The highlight is updated before the reload so both use the new pair.
			selectTab(sortedType, sortedField);
			refreshGoodsList();
		}
	}

	private void clearSelection() {
		layoutRecomment.setSelected(false);
		layoutPrice.setSelected(false);
		layoutSales.setSelected(false);
	}

	public void openDrawer() {
		drawerLayout.openDrawer(GravityCompat.END);
	}

	/**
	 * Does nothing if the list fragment is not in the fragment manager yet.
	 */
	private void refreshGoodsList() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(
				"goodsList");
		if (fragment != null) {
			PharmacyGoodsListFragment f = (PharmacyGoodsListFragment) fragment;
			// All four criteria go together, so callers only need to update their own field first.
			f.changedItem(sortedType, sortedField, filterParams, keywords);
		}
	}

	@Override
	public void onChange(Map<String, Object> params) {
		drawerLayout.closeDrawer(GravityCompat.END);
		filterParams = params;
		refreshGoodsList();
	}

	/**
	 * Keeps the new filter params for the next load without reloading now.
	 */
	@Override
	public void onChangeNoRefresh(Map<String, Object> params) {
		drawerLayout.closeDrawer(GravityCompat.END);
		filterParams = params;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pharmacy_goods, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.qmy_filter) {
			openDrawer();
			handled = true;
		} else if(item.getItemId() == R.id.pharmacy_goods_search){
			// Request code 0 is the case that onActivityResult handles.
			startActivityForResult(new Intent(this, PharmacyGoodsKeywordsFetchingActivity.class), 0);
			handled = true;
		}else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if(resultCode == RESULT_OK){
				// Only a RESULT_OK reply is handled, and it runs these steps. The keywords are
				// stored in the search history and handed to the filter fragment. The filter map
				// is cleared, so the reload runs with the new keywords and no filter.
				keywords = data.getStringExtra("PARAM_GOODS_KEYWORDS");
				setTitle(keywords);
				KeywordsManager.getInstance().addHistoryKeywords(keywords);
				Fragment f = getSupportFragmentManager().findFragmentByTag("filter");
				if(f != null){
					FilterFragment fragment = (FilterFragment)f;
					fragment.changeKeywords(keywords);
				}
				filterParams = null;
				refreshGoodsList();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("sortedType", sortedType);
		outState.putInt("sortedField", sortedField);
		outState.putString("keywords", keywords);
		// The map is copied into a HashMap so the Bundle gets a Serializable; its values still
		// have to be serializable. Null is not saved, and restoring then reads null.
		if (filterParams != null) {
			outState.putSerializable("filterParams", new HashMap<String, Object>(filterParams));
		}
	}

	/**
	 * The restored "goodsList" fragment still holds the sort, keywords and filter it was created
	 * with, so the saved ones are pushed into it.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after the fragments are restored, so findFragmentByTag can find the list.
		super.onRestoreInstanceState(savedInstanceState);
		refreshGoodsList();
	}

	/**
	 * Only the search results' list names its category; this list never calls it.
	 */
	@Override
	public void onSearchFinishAddTitle(String title) {
	}

	@Override
	public void onSearchFinish(long total) {
		// The count is shown only during a keyword search. For example, keywords "x" with a total
		// of 12 give the title "x(12)". The custom header is hidden so the plain title appears.
		if(!TextUtils.isEmpty(keywords)){
			setTitle(keywords + "(" + total + ")");
			getSupportActionBar().setTitle(getTitle());
			getSupportActionBar().setDisplayShowCustomEnabled(false);
		}
	}

}
