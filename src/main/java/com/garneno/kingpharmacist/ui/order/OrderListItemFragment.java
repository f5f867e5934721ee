/*
 * Shows a paged list of orders; the server request is built from a parameter map passed to
 * newInstance. The map travels in the fragment arguments and is restored in onCreate. In
 * createPagedRequest every entry becomes a request parameter, and the "status" value also picks
 * which list address is used. OrderListAdapter draws the items. An empty or null load shows the
 * empty state, and a result code of 1536 from a launched activity reloads the list.
 */
package com.garneno.kingpharmacist.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.OrderListAdapter;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class OrderListItemFragment extends PagedItemFragment<OrderVO> {

	public static final String ARG_PARAMS = "ARG_PARAMS";
	/**
	 * Points to the most recently created fragment. onDestroy clears it only if the destroyed
	 * fragment is still the one stored, so destroying an older fragment never wipes a newer
	 * reference.
	 */
	public static OrderListItemFragment instance;
	private Map<String, ?> params;
	public static OrderListItemFragment newInstance(Map<String, ?> params) {
		instance = new OrderListItemFragment();
		// With null params no arguments are set, and onCreate falls back to an empty map.
		if (params !=null) {
			Bundle args = new Bundle();
			args.putSerializable(ARG_PARAMS, (Serializable) params);
			instance.setArguments(args);
		}
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// After this block params is never null. It is filled before super.onCreate, so base-class
		// setup already sees it.
		Bundle args = getArguments();
		if (args != null) {
			params = (Map<String, ?>) args.getSerializable(ARG_PARAMS);
		}
		if (params == null) {
			params = new HashMap<String, Object>();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ResourcePager<OrderVO> createPager() {
		return new ResourcePager<OrderVO>() {
			@Override
			protected PagedRequest<OrderVO> createPagedRequest() {
				// Only an Integer 0 "status" selects ORDER_LIST_ALL. No status (the lists that send
				// only a "type"), a Long 0 or the string "0" select ORDER_LIST.
				String url = (Integer.valueOf(0).equals(params.get("status"))?Urls.ORDER_LIST_ALL:Urls.ORDER_LIST);
				PagedRequest<OrderVO> req = new PagedRequest<OrderVO>(url);
				for (Map.Entry<String, ?> entry : params.entrySet()) {
					req.addParam(entry.getKey(), entry.getValue());
				}
				return req;
			}

			@Override
			protected ListPagerManager<OrderVO> getPagedItemManager() {
				return OrderManager.getInstance();
			}
		};
	}

	@Override
	public void onLoadFinished(Loader<List<OrderVO>> loader,List<OrderVO> items) {
		super.onLoadFinished(loader,items);
		if (items==null || items.size()==0){
			this.showEmpty();
		}
	}

	@Override
	protected SingleTypeAdapter<OrderVO> createAdapter(List<OrderVO> items) {
		// The adapter receives an array copy of the list as it is at this moment.
		OrderVO[] orderVOs = items.toArray(new OrderVO[items.size()]);
		return new OrderListAdapter(this, getActivity().getLayoutInflater(), orderVOs);
	}

	@Override
	protected void configureList(Activity activity, AbsListView absListView) {
		super.configureList(activity, listView);
		// On a ListView the divider becomes a light grey color drawable 39 pixels tall.
		if (absListView instanceof ListView) {
			((ListView) absListView).setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
			((ListView) absListView).setDividerHeight(39);
		}
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		// ignore;
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1536) {
			this.onRefresh();
		}
	};

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
