/*
 * Shows the signed-in account's orders for one status as a pull-to-refresh list, 10 per page. Each
 * onResume empties the list, resets paging and runs loadView, which reads the status tab from the
 * "PT" argument, requests page 1 and binds a fresh adapter. Pull-up requests the next page and
 * pull-down reloads page 1, while result appends each non-empty page and advances page. Tapping a
 * row opens the order details with its orderId and pt.
 */
package com.garneno.kingpharmacist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.OrderAdapter;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.order.OrderInfoActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的订单
 * 
 * 
 */
public class OrderFragment extends BaseFragment {
	/**
	 * Rows from all loaded pages, each a JSON object held as a map; the adapter and item clicks
	 * both read it.
	 */
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	private OrderAdapter adapter;
	@InjectView(pull = true, down = true)
	ListView order_list;
	@InjectView
	ProgressBar progress;
	String pt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;

		View view = inflater.inflate(R.layout.frag_page_order, container, false);
		Handler_Inject.injectFragment(this, view);// 加载注解
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The status sent is pt plus one, so tab "0" requests status 1; pt must hold an integer string
	 * or parseInt throws.
	 */
	private void getData(int page) {
		LinkedHashMap<String, String> hash = new LinkedHashMap<String, String>();
		hash.put("accountid", PreferencesUtil.getUsername(activity));
		hash.put("status", String.valueOf(Integer.parseInt(pt) + 1));
		hash.put("page", String.valueOf(page));
		hash.put("pagesize", String.valueOf(10));
		connectUtil.connect(ConstantUrls.Order.LIST_ORDER, hash, new boolean[] { true });
	}

	@InjectInit
	private void init() {

	}

	/**
	 * pt defaults to "0" when there are no arguments. The adapter receives pt as well as the
	 * shared list.
	 */
	private void loadView() {
		Bundle bundle = getArguments();
		pt = "0";
		if (bundle != null) {
			pt = (String) bundle.get("PT");
		}

		getData(1);

		adapter = new OrderAdapter(activity, list, pt);
		order_list.setAdapter(adapter);

		// Taps at or beyond the end of the list are ignored.
		order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (list != null && position < list.size()) {
					Bundle b = new Bundle();
					b.putString("orderid", (String) list.get(position).get("orderId"));
					b.putString("pt", pt);
					startAc(b, OrderInfoActivity.class);
				}
			}
		});
	}

	/**
	 * what 1 (pull up) requests the current page and appends it; what 2 (pull down) resets page to
	 * 1 and sets clear so result empties the list first.
	 */
	@InjectPullRefresh
	private void call(int what) {
		switch (what) {
		case 1:// 向上拉刷新
			clear = false;
			getData(page);
			break;
		case 2:// 向下拉刷新
			clear = true;
			page = 1;
			getData(page);

			break;
		}
	}

	/**
	 * Next page to request; result increments it after each non-empty response.
	 */
	private int page = 1;
	private boolean clear = false;

	/**
	 * Both refresh indicators are completed and re-enabled and the dialog is hidden before
	 * anything else. Unless soonLogin handles the response, a pending clear empties the list even
	 * if the response then fails validation.
	 */
	@SuppressWarnings("unchecked")
	@InjectHttp
	private void result(ResponseEntity r) {
		Ioc.getIoc().getLogger().s(r.getContentAsString());
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		OnHidePD();
		if (!soonLogin(r)) {

			if (clear) {
				list.clear();
				adapter.notifyDataSetChanged(list);
				clear = false;
			}
			if (connectUtil.validateResponseContent(r, false)) {
				connectUtil.printResponseContent(r);
				HashMap<String, Object> map = (HashMap<String, Object>) Handler_Json.JsonToCollection(r
						.getContentAsString());
				if (map != null) {
					if (map.containsKey("data")) {
						// Rows are appended only when "data" is present, is not the string "[]"
						// and is non-empty. Page then advances, going from 1 to 2 after a
						// pull-down reload, because clear was reset above.
						if (!map.get("data").equals("[]")) {
							List<HashMap<String, Object>> rows = (List<HashMap<String, Object>>) map.get("data");
							if (rows != null && rows.size() > 0) {
								if (!clear) {
									page++;
								}
								list.addAll(rows);
								adapter.notifyDataSetChanged(list);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume discards loaded rows and restarts paging from page 1 before loadView
		// requests it.
		list.clear();
		page = 1;
		loadView();
	}

}
