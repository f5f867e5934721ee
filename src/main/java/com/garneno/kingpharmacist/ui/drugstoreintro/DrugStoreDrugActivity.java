/*
 * Shows one pharmacy's goods in a paged, pull-to-refresh list that can be sorted by sales volume
 * or by price, with a search box in the title bar. The pharmacy arrives as a serialized "Pharmacy"
 * extra. getDrug posts the current sort, page and keywords, and result routes the reply by request
 * key into one of two cached lists that share one adapter. Switching sort fetches only when that
 * sort's cache is empty. The search box keeps a persisted history of up to ten terms and hands
 * each search to DrugSearchResultActivity.
 */
package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.DrugSortAdapter;
import com.garneno.kingpharmacist.adapter.SearchAdapter;
import com.garneno.kingpharmacist.bean.Drug;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineDetailActivity;
import com.garneno.kingpharmacist.ui.pharmacy.OptionActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.FileUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能：商品列表
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_drugstoreintro_drug)
public class DrugStoreDrugActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_price_cursor;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_volume_cursor;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_store_filter_cursor;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_drug_filter;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_drug_price;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_drug_volume;
	/**
	 * The pull and down flags turn on the framework's pull-to-refresh gestures for this list,
	 * which are delivered to onRefresh.
	 */
	@InjectView(down = true, pull = true)
	ListView lv_sort;
	@InjectView
	LinearLayout ll_filter_text;

	/**
	 * Page size sent as the "rows" parameter of every request.
	 */
	private static final String ROWS = "10";

	private DrugSortAdapter drugAdapter;

	private SearchAdapter adapter;

	private List<String> list = new ArrayList<String>();
	/**
	 * Cache for volume order (key 0); it is kept while price is shown, so switching back needs no
	 * request.
	 */
	private List<Drug> drugVolumeList = new ArrayList<Drug>();// 搜索结果List
	/**
	 * Cache for price order (key 1), kept the same way as the volume cache.
	 */
	private List<Drug> drugPriceList = new ArrayList<Drug>();// 搜索结果List

	/**
	 * isFilter is never reassigned in this class, so setViewChange always hides the filter cursor
	 * with INVISIBLE rather than GONE.
	 */
	private boolean isFilter = true;

	/*
	 * 搜索条件
	 */
	private String keyWords = "";
	/**
	 * "1" selects volume order and "2" price order, set by changeToVolumeSort and
	 * changeToPriceSort; orderByStatu is always sent as "1".
	 */
	private String orderBy = "1";
	private String orderByStatu = "1";
	private String pharmacyId;
	/**
	 * Shared by both sort modes; only a refresh or a first fetch into an empty cache resets it to
	 * 1.
	 */
	private int page = 1;

	/**
	 * Request key for the next call. The result handler routes on it: 0 fills the volume list and
	 * 1 fills the price list. Each instance keeps its own.
	 */
	private int key = 0;
	/**
	 * True after a refresh so that result replaces the cache; false makes result append, as when
	 * loading more.
	 */
	private boolean isDown = false;

	private View topView;

	private EditText et_search;
	private ImageView iv_search;
	private View ll_history;
	private Button btn_clear_history;
	private ListView lv_search;
	/**
	 * Image loader shared with DrugSortAdapter; the scroll listener below pauses and resumes it.
	 */
	public ImageDownloader mImageFetcher = null;
	private Pharmacy pharmacy; 
	/**
	 * Closes at once without extras; otherwise reads the pharmacy, builds the search bar, wires
	 * the list and sends the first request for page 1 in volume order with key 0.
	 */
	@InjectInit
	private void init() {
		setLogoHide();
		myActivity = this;
		setRightHide();
		Bundle b=getIntent().getExtras();
		if(b==null){
			this.finish();
		}else{
			pharmacy=(Pharmacy) b.getSerializable("Pharmacy");
			pharmacyId=pharmacy.getPharmacyId();
			initTitleView();
			mImageFetcher = new ImageDownloader(this, 300);
			mImageFetcher.setLoadingImage(R.drawable.defult400);
			drugAdapter = new DrugSortAdapter(this, drugVolumeList,mImageFetcher);
			lv_sort.setAdapter(drugAdapter);
			lv_sort.setOnItemClickListener(this);
			lv_sort.setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Only pre-Honeycomb devices pause image loading during a fling; any other
					// scroll state, including idle after a fling, resumes it.
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
						if (!Utils.hasHoneycomb()) {// 如果版本号低于 3.0 停止加载图片
							mImageFetcher.setPauseWork(true);
						}
					} else {
						mImageFetcher.setPauseWork(false);
					}
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					
				}
			});
			getDrug();
		}
		
	}

	/**
	 * The request carries key so that result knows which cache to fill. The keyWords field is
	 * never reassigned in this class, so it is always sent with its initial value.
	 */
	public void getDrug() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("pharmacyId", pharmacyId);
		if (keyWords != null) {
			params.put("keyWords", keyWords);
		}
		params.put("orderBy", orderBy);
		params.put("orderByStatu", orderByStatu);
		params.put("page", String.valueOf(page));
		params.put("rows", ROWS);

		connectUtil.connect(ConstantUrls.Drug.SEARCH_PHARMACY_GOODS, key, params);

	}

	/**
	 * Both branches stop the refresh indicators before validating, so a failed response still ends
	 * the spinner. On success the parsed page is added to the matching cache, or replaces it after
	 * a refresh, and that cache becomes the adapter's list.
	 */
	@InjectHttp
	private void result(ResponseEntity r) {
		switch (r.getKey()) {
		case 0:
			clearRefreshView();
			if (connectUtil.validateResponseContent(r, true)) {
				List<Drug> list = (List) connectUtil.parseArray(r, Drug.class);
				if (isDown) {
					drugVolumeList.clear();
				}
				drugVolumeList.addAll(list);
				drugAdapter.setList(drugVolumeList);
				drugAdapter.notifyDataSetChanged();
			}
			break;
		case 1:
			clearRefreshView();
			if (connectUtil.validateResponseContent(r, true)) {
				List<Drug> list = (List) connectUtil.parseArray(r, Drug.class);
				if (isDown) {
					drugPriceList.clear();
				}
				drugPriceList.addAll(list);
				drugAdapter.setList(drugPriceList);
				drugAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The edit box and search icon come from the inflated bar; the history panel, history list and
	 * clear button are found in the activity layout.
	 */
	private void initTitleView() {
		topView = View.inflate(this, R.layout.top_drug_search, null);
		RelativeLayout.LayoutParams paramsNow_title_view = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsNow_title_view.leftMargin = 20;
		paramsNow_title_view.rightMargin = 20;
		topView.setLayoutParams(paramsNow_title_view);
		addTitleView(topView);

		ll_history = findViewById(R.id.ll_history);
		lv_search = (ListView) findViewById(R.id.lv_search);
		btn_clear_history = (Button) findViewById(R.id.btn_clear_history);
		et_search = (EditText) topView.findViewById(R.id.et_search);
		et_search.clearFocus();
		iv_search = (ImageView) topView.findViewById(R.id.iv_search);

		list = new ArrayList<String>();
		adapter = new SearchAdapter(this, list);
		lv_search.setAdapter(adapter);
		// The listener reads the list field at click time, so it uses whichever history list was
		// loaded last.
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle b=new Bundle();
				String keyWords=list.get(position);
				b.putString("keyWords", keyWords);
				startAc(b, DrugSearchResultActivity.class);
				ll_history.setVisibility(View.INVISIBLE);
			}
		});

		// Gaining focus reloads the saved history and shows the panel only if it has entries;
		// losing focus always hides it.
		et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					list = (List<String>) FileUtil
							.getObject(DrugStoreDrugActivity.this,
									"searchHistoryList");
					if (list == null || list.size() == 0) {
						ll_history.setVisibility(View.GONE);
					} else {
						ll_history.setVisibility(View.VISIBLE);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				} else {
					ll_history.setVisibility(View.GONE);
				}
			}
		});

		// The term is saved before searching. For a non-empty term, focus moves to the bar itself,
		// so the edit box loses focus and its listener hides the history panel.
		iv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveHistory();
				startSearch();
				if (!TextUtils.isEmpty(et_search.getText().toString())) {
					topView.setFocusable(true);
					topView.setFocusableInTouchMode(true);
					topView.requestFocus();
				}
			}
		});

		// Saves an empty history, clears the panel and hides the keyboard.
		btn_clear_history.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				list.clear();
				FileUtil.saveObject(DrugStoreDrugActivity.this, list,
						"searchHistoryList");
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				ll_history.setVisibility(View.GONE);
				com.garneno.kingpharmacist.utils.Utils.hideKeyboard(DrugStoreDrugActivity.this, et_search);
			}
		});
	}

	/**
	 * Each tab first moves the cursor under itself. The filter tab then opens OptionActivity, and
	 * the value it returns is handled in onActivityResult.
	 */
	private void click(View v) {
		switch (v.getId()) {

		case R.id.tv_drug_volume:
			setViewChange(iv_volume_cursor, isFilter);
			changeToVolumeSort();
			break;
		case R.id.tv_drug_price:
			setViewChange(iv_price_cursor, isFilter);
			changeToPriceSort();
			break;
		case R.id.tv_drug_filter:
			setViewChange(iv_store_filter_cursor, isFilter);
			Intent it=new Intent(this,OptionActivity.class);
			this.startActivityForResult(it, 0);
			break;default:
				break;

		}
	}

	/**
	 * A cached volume list is shown again without a request; an empty cache triggers a fetch from
	 * page 1.
	 */
	public void changeToVolumeSort() {
		orderBy = "1";
		key = 0;
		if(drugVolumeList.size()==0){
			page = 1;
			getDrug();
		}else{
			drugAdapter.setList(drugVolumeList);
			drugAdapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * Same as changeToVolumeSort, but with orderBy "2", key 1 and the price cache.
	 */
	public void changeToPriceSort() {
		orderBy = "2";
		key = 1;
		if(drugPriceList.size()==0){
			page = 1;
			getDrug();
		}else{
			drugAdapter.setList(drugPriceList);
			drugAdapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * 商品列表，商品筛选 搜索框 游标点击切换
	 * 
	 * @param v
	 * @param isFilter
	 *            正在过滤中
	 */
	private void setViewChange(View v, boolean isFilter) {
		// INVISIBLE keeps the filter cursor's space while filtering, and GONE would collapse it;
		// the cursor passed in is shown last, so it is the only one visible.
		iv_volume_cursor.setVisibility(View.INVISIBLE);
		iv_price_cursor.setVisibility(View.INVISIBLE);
		if (isFilter) {
			iv_store_filter_cursor.setVisibility(View.INVISIBLE);
		} else {
			iv_store_filter_cursor.setVisibility(View.GONE);
		}
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts a new non-empty term at the front and trims the list to ten by dropping the oldest. For
	 * example, ten saved terms plus one new term make eleven, and the last is removed. A term
	 * already present is neither moved nor saved again.
	 */
	private void saveHistory() {
		String currentSearch = et_search.getText().toString();
		list = (List<String>) FileUtil.getObject(this, "searchHistoryList");
		if (list == null) {
			list = new ArrayList<String>();
		}
		if (!"".equals(currentSearch) && !list.contains(currentSearch)) {
			list.add(0, currentSearch);
			if (list.size() > 10) {
				list.remove(list.size() - 1);
			}
			FileUtil.saveObject(this, list, "searchHistoryList");
		}
	}

	/**
	 * Empty input shows a prompt and refocuses the box, which reopens the history. Otherwise the
	 * term goes as "keyWords" to DrugSearchResultActivity; this list is not filtered.
	 */
	private void startSearch() {
		String keyWords = et_search.getText().toString();
		if (TextUtils.isEmpty(keyWords)) {
			showToast("请输入搜索关键字");
			et_search.requestFocus();
		} else {
			Bundle b=new Bundle();
			b.putString("keyWords", keyWords);
			startAc(b, DrugSearchResultActivity.class);
		}
	}

	@InjectPullRefresh
	private void onRefresh(int code) {
		switch (code) {
		case 1:// 更多
			isDown = false;
			page++;
			getDrug();
			break;
		case 2:// 刷新
			isDown = true;
			page = 1;
			getDrug();
			break;
		default:
			break;
		}
	}

	/**
	 * Ends both header and footer indicators, because the response does not say which gesture
	 * started the request.
	 */
	public void clearRefreshView() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
	}

	/**
	 * These four methods toggle the pull-to-refresh header and footer through the shared
	 * PullToRefreshManager singleton.
	 */
	public void enableHeaderRefresh() {
		PullToRefreshManager.getInstance().headerEnable();
	}

	public void disableHeaderRefresh() {
		PullToRefreshManager.getInstance().headerUnable();
	}

	public void enableFooterRefresh() {
		PullToRefreshManager.getInstance().footerEnable();
	}

	public void disableFooterRefresh() {
		PullToRefreshManager.getInstance().footerUnable();
	}


	/**
	 * The item comes from the adapter's current list, so position maps into whichever sort is
	 * shown; its goods id and the pharmacy go to the detail screen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle o=new Bundle();
		o.putSerializable("goodsId", drugAdapter.getList().get(position).getGoodsId());
		o.putSerializable("pharmacy",pharmacy);
		startAc(o,MedicineDetailActivity.class);
	}
	
	/**
	 * Any result with a "value" extra sets the filter label to its first comma-separated part,
	 * whatever the request and result codes; for example "A,B" shows "A".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if(data!=null){
			Bundle b=data.getExtras();
			if(b!=null){
				String value=b.getString("value");
				tv_drug_filter.setText(value.split(",")[0]);
			}
		}
	}

}
