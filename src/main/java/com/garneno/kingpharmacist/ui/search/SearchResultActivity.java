/*
 * Shows drug search results for the keyword passed in, sorted by sales volume or by price, with
 * pull-to-refresh paging. Each sort keeps its own list and request key, 0 for volume and 1 for
 * price; getDrug passes the key to connectUtil, and result uses it to pick the list to fill. The
 * page counter, isDown flag and orderBy are shared by both sorts, set by onRefresh and the tab
 * handlers before getDrug builds the request. Tapping the search box returns the keyword to the
 * calling screen, and tapping a row opens the drug's detail page.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.image.Utils;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.DrugSortAdapter;
import com.garneno.kingpharmacist.bean.Drug;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineDetailActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 搜索结果页
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_search_result)
public class SearchResultActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@InjectView
	private ImageView iv_volume_cursor, iv_price_cursor;
	/**
	 * True after a pull-down refresh, telling result to replace the current sort's list rather
	 * than append a new page to it.
	 */
	private boolean isDown;
	@InjectView(pull = true, down = true)
	ListView lv;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private TextView tv_drug_volume, tv_drug_price;
	private List<Drug> drugVolumeList = new ArrayList<Drug>();
	private List<Drug> drugPriceList = new ArrayList<Drug>();
	private DrugSortAdapter drugAdapter;
	/**
	 * Image loader handed to the adapter; scrolling pauses and resumes its work.
	 */
	public static ImageDownloader mImageFetcher = null;

	private String keyWords = "";
	private String orderBy = "1";
	private String orderByStatu = "1";
	private int page = 1;
	private static final String ROWS = "10";
	/**
	 * Request key: 0 selects the volume branch of result and 1 the price branch. It is set
	 * together with orderBy, "1" with 0 and "2" with 1.
	 */
	private int key = 0;

	@InjectInit
	private void init() {
		setLogoHide();
		setRightHide();
		myActivity = this;
		Intent intent = getIntent();
		keyWords = intent.getStringExtra("keywords");
		initTopView();
		// The image loader must exist before initResult, which passes it to the adapter.
		mImageFetcher = new ImageDownloader(this, 300);
		mImageFetcher.setLoadingImage(R.drawable.defult400);
		initResult();
		getDrug();
		lv.setOnItemClickListener(this);
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Loading pauses during a fling only before Honeycomb; any other scroll state
				// resumes it.
				if (scrollState == SCROLL_STATE_FLING) {
					if (!Utils.hasHoneycomb()) {
						mImageFetcher.setPauseWork(true);
					}
				} else {
					mImageFetcher.setPauseWork(false);
				}
			}

			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}
		});
	}

	/**
	 * 初始化查询界面
	 */
	private void initResult() {
		drugAdapter = new DrugSortAdapter(this, drugVolumeList, mImageFetcher);
		lv.setAdapter(drugAdapter);
	}

	private void click(View view) {
		switch (view.getId()) {
		case R.id.tv_drug_volume:
			changeView(iv_volume_cursor);
			changeToVolumeSort();
			break;
		case R.id.tv_drug_price:
			changeView(iv_price_cursor);
			changeToPriceSort();
			break;
		}
	}

	private void changeView(View view) {
		iv_volume_cursor.setVisibility(View.INVISIBLE);
		iv_price_cursor.setVisibility(View.INVISIBLE);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取销量搜索结果列表
	 */
	public void changeToVolumeSort() {
		orderBy = "1";
		key = 0;
		// A sort's list is requested only while it is empty; otherwise the cached list is shown
		// without a new request.
		if (drugVolumeList.size() == 0) {
			getDrug();
		} else {
			drugAdapter.setList(drugVolumeList);
			drugAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取价格搜索结果列表
	 */
	public void changeToPriceSort() {
		orderBy = "2";
		key = 1;
		if (drugPriceList.size() == 0) {
			page = 1;
			getDrug();
		} else {
			drugAdapter.setList(drugPriceList);
			drugAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载搜索栏
	 */
	private void initTopView() {
		View topView = View.inflate(this, R.layout.top_drug_search, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 20;
		params.rightMargin = 20;
		params.topMargin = 10;
		topView.setLayoutParams(params);
		EditText et = (EditText) topView.findViewById(R.id.et_search);
		et.setHint("");
		et.setText(keyWords);
		// With a keyword, the box is made non-focusable, so a tap triggers the click listener
		// instead of editing. The listener returns the keyword with result code 1 and closes,
		// letting SearchActivity refill its box.
		if (!com.garneno.kingpharmacist.utils.Utils.isNull(keyWords)) {
			et.setFocusable(false);
		}
		et.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!com.garneno.kingpharmacist.utils.Utils.isNull(keyWords)){
					Intent data = new Intent();
					data.putExtra("info", keyWords);
					setResult(1, data);
					finish();
				}
			}
		});
		addTitleView(topView);
	}

	public void getDrug() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// A null keyword is left out of the request rather than sent.
		if (keyWords != null) {
			params.put("keyWords", keyWords);
		}
		params.put("orderBy", orderBy);
		params.put("orderByStatu", orderByStatu);
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(ROWS));
		connectUtil.connect(ConstantUrls.Drug.SEARCH_PHARMACY_GOODS, key, params);
	}

	/**
	 * 返回搜索的结果列表
	 */
	@InjectHttp
	public void result(com.android.pc.ioc.internet.ResponseEntity r) {
		// Both refresh indicators are stopped first, for every response, so a failed or empty load
		// still ends the spinner.
		clearRefreshView();
		switch (r.getKey()) {
		case 0:
			if (connectUtil.validateResponseContent(r, false)) {
				List<Drug> list = (List<Drug>) connectUtil.parseArray(r, Drug.class);
				// Example: after two footer loads the volume list holds 30 rows. A pull-down sets
				// page to 1 and isDown, so this clears the list and the new 10 rows replace it.
				if (isDown) {
					drugVolumeList.clear();
				}
				if (list == null || list.size() <= 0) {
					showToast("没有找到您要的商品，请重新搜索");
				} 
				// 无论查询到的是什么都加进去
				if (list != null) {
					drugVolumeList.addAll(list);
				}
				drugAdapter.setList(drugVolumeList);
				drugAdapter.notifyDataSetChanged();
			} else {
				showToast("没有找到您要的商品，请重新搜索");
			}
			break;
		case 1:
			if (connectUtil.validateResponseContent(r, true)) {
				List<Drug> list = (List<Drug>) connectUtil.parseArray(r, Drug.class);
				if (isDown) {
					drugPriceList.clear();
				}
				if (list == null || list.size() <= 0) {
					showToast("搜索结果为空");
				}
				// 无论查询到的是什么都加进去
				if (list != null) {
					drugPriceList.addAll(list);
				}
				drugAdapter.setList(drugPriceList);
				drugAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * 分页操作
	 * 
	 * @param type
	 */
	@InjectPullRefresh
	private void onRefresh(int type) {
		// Type 1 is the footer load-more, which appends the next page. Type 2 is the header pull,
		// which goes back to page 1 and replaces the list. Other values do nothing.
		switch (type) {
		case 1:
			isDown = false;
			page = page + 1;
			getDrug();
			break;
		case 2:
			isDown = true;
			page = 1;
			getDrug();
			break;
		}
	}

	/**
	 * 更新数据状态
	 */
	public void clearRefreshView() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
	}

	/**
	 * 启动头部刷新
	 */
	public void enableHeaderRefresh() {
		PullToRefreshManager.getInstance().headerEnable();
	}

	/**
	 * 禁用头部刷新
	 */
	public void disableHeaderRefresh() {
		PullToRefreshManager.getInstance().headerUnable();
	}

	/**
	 * 启动尾部刷新
	 */
	public void enableFooterRefresh() {
		PullToRefreshManager.getInstance().footerEnable();
	}

	/**
	 * 禁用尾部刷新
	 */
	public void disableFooterRefresh() {
		PullToRefreshManager.getInstance().footerUnable();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Bundle bundle = new Bundle();
		// The goods id passed to the detail screen comes from the tapped row of whichever sort
		// list the adapter currently shows.
		bundle.putSerializable("goodsId", drugAdapter.getList().get(position).getGoodsId());
		startAc(bundle, MedicineDetailActivity.class);
	}
}
