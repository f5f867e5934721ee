/*
 * Lists the drugs of one category page by page from the server, sorted by sales volume or by
 * price, with pull-to-refresh and load-more. initData takes the title and category id from the
 * launching intent, wires the list and an image-pause scroll listener, and asks for the first
 * page. getDrug sends orderBy, catId, page and rows under the request key. result uses that key to
 * fill the volume list (0) or the price list (1), clearing it first when isClear is set. The sort
 * labels, the pull gestures and the filter screen's result each adjust key, orderBy, page, catId
 * or isClear and then call getDrug again.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.image.Utils;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.DrugSortAdapter;
import com.garneno.kingpharmacist.bean.Category;
import com.garneno.kingpharmacist.bean.Drug;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineDetailActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(parent = R.id.body, value = R.layout.ac_drugstoreintro_drug)
public class DrugSortListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@InjectView(down = true, pull = true)
	ListView lv_sort;
	/**
	 * Clicks on all six views go to click, which has cases only for the three text views; taps on
	 * the cursor images do nothing.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_drug_volume, tv_drug_price, tv_drug_filter;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_store_filter_cursor, iv_volume_cursor, iv_price_cursor;
	@InjectView
	LinearLayout ll_filter_text;
	
	/**
	 * Built over drugVolumeList; result switches it between the volume and price lists with
	 * setList.
	 */
	private DrugSortAdapter adapter;
	/** 销量 */
	private List<Drug> drugVolumeList = new ArrayList<Drug>();
	/** 价格 */
	private List<Drug> drugPriceList = new ArrayList<Drug>();

	/** 是否清空ListView重新显示 */
	private boolean isClear = false;
	/** 当前视图是否过滤界面 */
	private boolean isFilter = true;
	/**
	 * Category sent with every request. It is set from the intent extra and replaced by the filter
	 * screen's result.
	 */
	private String catId;

	/**
	 * orderBy is "1" for volume and "2" for price, as set by the changeTo methods. orderByStatu is
	 * sent as "1" every time, and no method here changes it.
	 */
	private String orderBy = "1";
	private String orderByStatu = "1";
	/** 加载网络图片 */
	public ImageDownloader mImageFetcher = null;

	/** 请求标识，区分销量与价格的返回结果 */
	private int key;
	/**
	 * 1-based page number: reloads reset it to 1, and load-more adds one before asking.
	 */
	private int page = 1;
	/**
	 * Page size, kept as a string because the request parameters are strings; result's threshold
	 * of 10 rows matches it.
	 */
	private String ROWS = "10";

	@InjectInit
	public void init() {

		setLogoHide();
		setRightHide();
		myActivity = this;

		mImageFetcher = new ImageDownloader(this, 300);

		mImageFetcher.setLoadingImage(R.drawable.defult400);

		initData();
	}

	public void initData() {
		// The "value" extra must hold a title and a category id separated by a comma. For example,
		// "Cold,12" gives the title "Cold" and catId "12"; with no comma, value[1] throws.
		String[] value = getIntent().getStringExtra("value").split(",");
		setTitle(value[0]);
		catId = value[1];

		// key starts at 0, so the first page is a volume sort and goes into drugVolumeList, the
		// list the adapter starts with.
		adapter = new DrugSortAdapter(this, drugVolumeList, mImageFetcher);
		lv_sort.setAdapter(adapter);

		lv_sort.setOnItemClickListener(this);

		lv_sort.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
				// Image loading pauses only during a fling on releases before Honeycomb; any other
				// scroll state resumes it.
				if (scrollState == SCROLL_STATE_FLING) {
					if (!Utils.hasHoneycomb()) {
						mImageFetcher.setPauseWork(true);
					}
				} else {
					mImageFetcher.setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		getDrug();
	}

	/**
	 * The request key goes with the call so result can tell which sort the response belongs to;
	 * the response arrives later in result, not as a return value.
	 */
	public void getDrug() {

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("orderBy", orderBy);
		params.put("catId", catId);
		params.put("orderByStatu", orderByStatu);
		params.put("page", String.valueOf(page));
		params.put("rows", ROWS);

		connectUtil.connect(ConstantUrls.Drug.SEARCH_PHARMACY_GOODS, key,
				params);

	}

	/**
	 * When soonLogin returns true, the response is dropped here. Otherwise both refresh indicators
	 * are stopped before parsing, so they stop even when the content fails validation or holds no
	 * rows.
	 */
	@InjectHttp
	public void result(ResponseEntity r) {
		if (soonLogin(r)) {
			return;
		}
		clearRefreshView();
		List<Drug> pageDrugs;
		// r.getKey() is the key passed to connect in getDrug; any value other than 0 or 1 is
		// ignored.
		switch (r.getKey()) {
		case 0:// 销量

			if (connectUtil.validateResponseContent(r, false)) {
				pageDrugs = (List<Drug>) connectUtil.parseArray(r, Drug.class);
				if (pageDrugs != null && pageDrugs.size() > 0) {
					// Earlier pages are dropped when a reload returns rows or returns none. An
					// empty load-more keeps the old rows and shows a toast.
					if (isClear) {
						drugVolumeList.clear();
						isClear = false;
					}
					drugVolumeList.addAll(pageDrugs);

					// Fewer than 10 rows in total means a single page, so both pull directions are
					// disabled. Otherwise they are enabled again.
					if (drugVolumeList.size() < 10) {
						disableFooterRefresh();
						disableHeaderRefresh();
					} else {
						// Example: a first page of 10 rows and a load-more of 3 give 13 rows, so
						// both directions stay enabled; a first page of 7 disables them.
						enableFooterRefresh();
						enableHeaderRefresh();
					}

					// setList points the adapter back at the volume list, which matters after the
					// price list was on screen.
					adapter.setList(drugVolumeList);

					adapter.notifyDataSetChanged();
				} else {
					if (isClear) {
						drugVolumeList.clear();
						isClear = false;
						adapter.setList(drugVolumeList);
						adapter.notifyDataSetChanged();
					}
					showToast("没有查到数据");
				}
			}
			break;
		case 1:
			// Same steps as the volume case, applied to drugPriceList.
			if (connectUtil.validateResponseContent(r, false)) {// 价格
				pageDrugs = (List<Drug>) connectUtil.parseArray(r, Drug.class);
				if (pageDrugs != null && pageDrugs.size() > 0) {
					if (isClear) {
						drugPriceList.clear();
						isClear = false;
					}
					drugPriceList.addAll(pageDrugs);

					if (drugPriceList.size() < 10) {
						disableFooterRefresh();
						disableHeaderRefresh();
					} else {
						enableFooterRefresh();
						enableHeaderRefresh();
					}
					adapter.setList(drugPriceList);

					adapter.notifyDataSetChanged();
				} else {
					if (isClear) {
						drugPriceList.clear();
						isClear = false;
						adapter.setList(drugPriceList);
						adapter.notifyDataSetChanged();
					}
					showToast("没有查到数据");
				}
			}
			break;
		}
	}

	/**
	 * A sort label moves the cursor under itself and reloads from page 1 in that order; the filter
	 * label opens OptionActivity to pick a category.
	 */
	private void click(View view) {
		switch (view.getId()) {
		case R.id.tv_drug_volume:// 按销量排序

			setViewChange(iv_volume_cursor, isFilter);
			changeToVolumeSort();
			break;
		case R.id.tv_drug_price:// 价格排序

			setViewChange(iv_price_cursor, isFilter);
			changeToPriceSort();
			break;
		case R.id.tv_drug_filter:// 分类筛选
			Intent intent = new Intent(this, OptionActivity.class);
			startActivityForResult(intent, 0);

			break;

		}

	}

	/**
	 * Hides both sort cursors, then shows v, so exactly one of them is visible afterwards. With f
	 * true the filter cursor keeps its space as INVISIBLE; with false it is GONE.
	 */
	private void setViewChange(View v, boolean f) {
		iv_volume_cursor.setVisibility(View.INVISIBLE);
		iv_price_cursor.setVisibility(View.INVISIBLE);
		if (f) {
			iv_store_filter_cursor.setVisibility(View.INVISIBLE);
		} else {
			iv_store_filter_cursor.setVisibility(View.GONE);
		}
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * 销量排序
	 * 
	 */
	public void changeToVolumeSort() {
		// key 0 routes the answer to drugVolumeList, and isClear with page 1 makes it replace that
		// list. The price list keeps its rows until a price sort clears it.
		orderBy = "1";
		key = 0;
		isClear = true;
		page = 1;
		getDrug();
	}

	/**
	 * 价格排序
	 * 
	 */
	public void changeToPriceSort() {
		// Price counterpart: key 1 routes the answer to drugPriceList.
		orderBy = "2";
		key = 1;
		isClear = true;
		page = 1;
		getDrug();
	}

	/**
	 * 刷新与加载更多
	 * 
	 * @param type
	 */
	@InjectPullRefresh
	private void onRefresh(int type) {
		// Both gestures reuse the current key, orderBy and catId, so they stay in the sort last
		// chosen. Type 1 asks for the next page and appends; type 2 asks for page 1 and replaces;
		// other types are ignored.
		switch (type) {
		case 1: // 加载更多
			isClear = false;
			page++;
			getDrug();
			break;
		case 2: // 刷新
			isClear = true;
			page = 1;
			getDrug();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The goods id comes from the list the adapter now shows, so position matches the tapped
		// row whichever sort is active.
		Bundle bundle = new Bundle();
		bundle.putSerializable("goodsId", adapter.getList().get(position)
				.getGoodsId());
		startAc(bundle, MedicineDetailActivity.class);
	}

	/** 完成刷新状态 */
	public void clearRefreshView() {
		// Stops both the footer and header indicators through the shared PullToRefreshManager
		// instance, whichever gesture started the request.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
	}

	/** 开启头部刷新 */
	public void enableHeaderRefresh() {
		PullToRefreshManager.getInstance().headerEnable();
	}

	/** 禁用头部刷新 */
	public void disableHeaderRefresh() {
		PullToRefreshManager.getInstance().headerUnable();
	}

	/** 开启尾部刷新 */
	public void enableFooterRefresh() {
		PullToRefreshManager.getInstance().footerEnable();
	}

	/** 禁用尾部刷新 */
	public void disableFooterRefresh() {
		PullToRefreshManager.getInstance().footerUnable();
	}

	/**
	 * requestCode and resultCode are not checked; only the extras count, and when present they
	 * must hold "value". With at least two comma parts, its first part labels the filter, the
	 * second becomes catId, and the current sort reloads from page 1; a value with no comma
	 * changes nothing. An optional "valuep" Category renames the title.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (data != null) {
			Bundle b = data.getExtras();

			if (b != null) {
				String value = b.getString("value");
				String[] values = value.split(",");

				if (values.length > 1) {
					tv_drug_filter.setText(value.split(",")[0]);

					Category category = (Category) b.getSerializable("valuep");
					if (category != null) {
						setTitle(category.getValueName());
					}
					catId = values[1];
					isClear = true;
					page = 1;
					getDrug();
				}
			}
		}

	}
}
