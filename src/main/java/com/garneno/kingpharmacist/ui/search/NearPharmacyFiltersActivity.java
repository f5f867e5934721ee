/*
 * Drop-down filter screen that lets the user pick either a sort order or a shipping method for the
 * nearby pharmacy list, and returns the choice as an activity result. One ListView shows either
 * the three fixed sort options or the shipping list passed in the intent, and isNearest selects
 * which one. Tapping the tab already shown, or an empty area, closes the screen with a slide-down
 * animation and no result. The chosen positions live in static fields, and onResume marks them and
 * rebuilds both adapters.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.NearPharmacyShippingAdapter;
import com.garneno.kingpharmacist.adapter.ShippingFilterAdapter;
import com.garneno.kingpharmacist.data.NearFilterParamVO;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

import java.util.ArrayList;
import java.util.List;

public class NearPharmacyFiltersActivity extends BaseActivity implements
		View.OnClickListener,Constant {
	/**
	 * 点击后finish的View区域
	 */
	private View emptyLayout;
	/** 最近配送和距离最近的布局 */
	private View nearest_filter;
	/** 配送方式和控制筛选布局显示的布局 */
	private View shipping_filter;
	/**
	 * Both adapters are created in onResume, not onCreate, so they exist by the time the tabs can
	 * be tapped.
	 */
	private NearPharmacyShippingAdapter shippingAdapter;
	private ShippingFilterAdapter nearAdapter;
	private View search, empty1;
	private ListView filter_layout;
	/**
	 * True while the sort options are shown and false for shipping. It starts from the isNear
	 * extra and flips when the tabs are tapped.
	 */
	private boolean isNearest;
	private List<Shipping> spinnerList;
	private List<NearFilterParamVO> nearList;
	private Shipping[] spinnerArray;
	private NearFilterParamVO[] nearArray;
	/**
	 * Static, so the last chosen positions stay for the life of the process and carry over to
	 * later launches; both start at 0, which checks the first row.
	 */
	private static int checkNear;
	private static int checkShipping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_near_pharmacy_filter);
		empty1 = findViewById(R.id.empty_1);
		emptyLayout = findViewById(R.id.empty_layout);
		search = findViewById(R.id.search);
		nearest_filter = findViewById(R.id.nearest_filter);
		shipping_filter = findViewById(R.id.shipping_filter);
		filter_layout = (ListView) findViewById(R.id.ship_filter_layout);
		nearList = getNearList();
		final Intent intent = getIntent();
		isNearest = intent.getBooleanExtra("isNear", false);
		spinnerList = (List<Shipping>) intent
				.getSerializableExtra("ShipList");
		// The arrays hold the same objects as the lists, so checking an array element in onResume
		// also marks the list item. The intent must carry ShipList, or spinnerList is null here
		// and toArray throws.
		spinnerArray = spinnerList.toArray(new Shipping[spinnerList.size()]);
		nearArray = nearList.toArray(new NearFilterParamVO[nearList.size()]);
		emptyLayout.setOnClickListener(this);
		empty1.setOnClickListener(this);
		search.setOnClickListener(this);
		shipping_filter.setOnClickListener(this);
		nearest_filter.setOnClickListener(this);
		filter_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes whichever list the adapter currently shows, which is why
				// isNearest picks the list. The result carries that row's id and name, and the
				// position is stored for the next launch.
				if (isNearest) {
					Intent i = new Intent();
					i.putExtra("id", nearList.get(position).getId());
					i.putExtra("name", nearList.get(position).getName());
					checkNear = position;
					setResult(RESULT_OK, i);
					finish();
				} else {
					Intent i = new Intent();
					i.putExtra("id",
							spinnerList.get(position).getShippingId());
					i.putExtra("name", spinnerList.get(position)
							.getShippingName());
					checkShipping = position;
					setResult(RESULT_OK, i);
					finish();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_layout:
			finish();
			overridePendingTransition(R.anim.filter_drawdown, 0);
			break;
		case R.id.empty_1:
			finish();
			overridePendingTransition(R.anim.filter_drawdown, 0);
			break;
		case R.id.search:
			Bundle data = new Bundle();
			// Opens search with PARAM_SEARCH_TYPE 1 and closes this filter screen.
			data.putSerializable("PARAM_SEARCH_TYPE", 1);
			RedirectUtils.redirectToSearch(this, data);
			finish();
			overridePendingTransition(R.anim.filter_drawdown, 0);
			break;
		case R.id.nearest_filter:
			// If shipping is shown, the list switches to sort options; if sort options are already
			// shown, the screen closes without setResult, so the caller gets RESULT_CANCELED.
			if (!isNearest) {
				filter_layout.setAdapter(nearAdapter);
				isNearest = true;
			} else {
				finish();
				overridePendingTransition(R.anim.filter_drawdown, 0);
			}
			break;
		case R.id.shipping_filter:
			if (isNearest) {
				filter_layout.setAdapter(shippingAdapter);
				isNearest = false;
			} else {
				finish();
				overridePendingTransition(R.anim.filter_drawdown, 0);
			}
			break;
		}
	}

	/**
	 * Each call builds fresh, unchecked options: nearest first, most popular and best rated, with
	 * ids 1, 2 and 3.
	 */
	public List<NearFilterParamVO> getNearList() {
		List<NearFilterParamVO> list = new ArrayList<NearFilterParamVO>();
		list.add(new NearFilterParamVO("离我最近", 1, false));
		list.add(new NearFilterParamVO("人气最旺", 2, false));
		list.add(new NearFilterParamVO("评价最高", 3, false));
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The remembered positions are marked before the adapters are built, so the new adapters
		// show the check on those rows.
		nearArray[checkNear].setIsChecked(true);
		spinnerArray[checkShipping].setChecked(true);
		shippingAdapter = new NearPharmacyShippingAdapter(getLayoutInflater(),
				spinnerArray);
		nearAdapter = new ShippingFilterAdapter(getLayoutInflater(), nearArray);
		if (isNearest) {
			filter_layout.setAdapter(nearAdapter);
		} else {
			filter_layout.setAdapter(shippingAdapter);
		}
	}
}
