/*
 * Shows a paged list of comments for one goods item, loaded from the server and refreshed by pull
 * gestures. On start, initListView hands the shared list to the adapter, reads goodsId from the
 * launching Intent and requests page 1. onRefresh sets isDown and moves page before calling
 * getData again. result, invoked through the @InjectHttp callback, ends both refresh indicators
 * and then either replaces or appends rows before telling the adapter to redraw.
 */
package com.garneno.kingpharmacist.ui.medicinedetail;

import android.widget.ListView;

import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.MedicineEvaluateAdapter;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(parent = R.id.body, value = R.layout.ac_medicine_evaluate)
public class MedicineEvaluateActivity extends BaseActivity{
	
	/**
	 * Rows handed to the adapter in initListView; result clears or appends to this same instance
	 * rather than assigning a new list.
	 */
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	
	private MedicineEvaluateAdapter adapter;
	
	/**
	 * Starts at 1, the page the first request sends. A pull-down resets it to 1 and a pull-up
	 * adds 1, so the pages go 1, 2, 3….
	 */
	private int page = 1;
	
	private String goodsId;
	
	/**
	 * Both pull directions are enabled on this list; the gestures arrive in onRefresh as a status
	 * code.
	 */
	@InjectView(down = true, pull = true)
	ListView lv;
	
	/**
	 * True after a pull-down, so result replaces the rows instead of appending; false at first, so
	 * the first load appends to the empty list.
	 */
	private boolean isDown;
	
	@SuppressWarnings("deprecation")
	@InjectInit
	private void initView(){
		
		myActivity = this;
		
		setLogoHide();
		setRightHide();
		setTitle(getResources().getString(R.string.medicine_evaluate));
		
		initListView();
		
	}

	private void initListView() {
		
		adapter = new MedicineEvaluateAdapter(list, this);
		lv.setAdapter(adapter);
		
		// If the extra is absent this is null, and getData then puts a null value under "goodsId".
		goodsId = getIntent().getStringExtra("goodsId");
		showToast(goodsId);
		
		getData();
		
	}

	private void getData(){
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("goodsId", goodsId);
		params.put("page", String.valueOf(page)) ;
		
		// The reply is delivered to result through the @InjectHttp callback.
		connectUtil.connect(ConstantUrls.GoodsComments.GOOD_COMMENTS, 0, params);
	}
	
	@InjectHttp
	private void result(ResponseEntity r) {
		
		connectUtil.validateResponseContent(r, true);
		
		// Ends both header and footer spinners before the success check, so the indicator stops
		// even when the key is not 0.
		clearRefreshView();
		// 成功
		if (r.getKey() == 0) {
			
			HashMap<String, Object> dataMap = connectUtil.parseJsonFinal(
					r.getContentAsString());
			
			// Pull-down clears so page 1 replaces the old rows; pull-up keeps them, e.g. 20 rows
			// from page 1 plus 20 from page 2 gives 40.
			if(isDown){
				list.clear();
			}
			list.addAll((ArrayList<HashMap<String, Object>>) dataMap.get("data"));
			
			adapter.notifyDataSetChanged();
			
		}
	}
	
	@InjectPullRefresh
	private void onRefresh(int status) {
		// Status 1 is a pull-up that loads the next page, 2 a pull-down that reloads from page 1;
		// any other value is ignored.
		switch (status) {
		// 上拉刷新
		case 1:
			isDown = false;
			page++;
			getData();
			break;

		// 下拉刷新
		case 2:
			isDown = true;
			page = 1;
			getData();
			break;

		default:
			break;
		}
	}
	/**
	 * Called from result on every response; the helpers below toggle pull directions on the same
	 * shared PullToRefreshManager instance.
	 */
	public void clearRefreshView() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
	}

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
	
}
