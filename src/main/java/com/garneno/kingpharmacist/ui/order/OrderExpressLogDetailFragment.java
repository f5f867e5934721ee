/*
 * Lists the shipment tracking entries of one order, with a header row showing the shipment number
 * and type. The order id arrives through the fragment arguments. A loader fetches the detail from
 * OrderManager and keeps the whole response data in the eldi field. onLoadFinished then reads that
 * field to decide whether to show the header. The list rows come from the response's log list and
 * are drawn by ExpressLogListAdapter.
 */
package com.garneno.kingpharmacist.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.ExpressLogListAdapter;
import com.garneno.kingpharmacist.data.ExpressLogDetailInfo;
import com.garneno.kingpharmacist.data.Expresslog;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.util.List;

public class OrderExpressLogDetailFragment extends ItemListFragment<Expresslog> {
	/**
	 * Whatever the key's name, newInstance stores the order id string under it, not a serialized
	 * info object.
	 */
	public static final String ARG_EXPRESS_LOG_DETAIL_INFO = "ARG_EXPRESS_LOG_DETAIL_INFO";
	private ExpressLogDetailInfo eldi;
	private ExpressLogListAdapter adapter;
	private View headerView;
	private TextView no,type;
	public String orderId=null;
	public static OrderExpressLogDetailFragment newInstance(String orderId_) {
		OrderExpressLogDetailFragment fragment = new OrderExpressLogDetailFragment();
		Bundle args = new Bundle();
		args.putString(ARG_EXPRESS_LOG_DETAIL_INFO, orderId_);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			orderId=args.getString(ARG_EXPRESS_LOG_DETAIL_INFO);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 super.onCreateView(inflater, container, savedInstanceState);
		// The header is inflated without a parent each time the view is created, so it can be
		// handed to the list adapter later as a header view.
		headerView = getActivity().getLayoutInflater().inflate(R.layout.f_order_express_log_detail_header, null);
		no=(TextView)headerView.findViewById(R.id.express_no);
		type=(TextView)headerView.findViewById(R.id.express_type);
		return inflater.inflate(R.layout.f_order_express_log_detail_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
       
		// Starts loader id 0 with no arguments; its callbacks come back to this fragment.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<List<Expresslog>> onCreateLoader(int id, Bundle args) {
		return new ThrowableLoader<List<Expresslog>>(getActivity(), items) {
			@Override
			public List<Expresslog> loadData() throws Exception {
				
				// Returns null when the response is missing, not ok, or has no data. In that case
				// eldi keeps whatever value it had before.
				final ObjectResult<ExpressLogDetailInfo> res = OrderManager.getInstance().getExpressLogDetail(orderId);
				List<Expresslog> expressLog=null;
				if (res != null && res.ok() && res.getData() != null) {
					eldi = res.getData();
					expressLog=eldi.getExpressLog();
				}
				return expressLog;
			}

		};
	}

	@Override
	public void onLoadFinished(Loader<List<Expresslog>> loader, List<Expresslog> items) {
		super.onLoadFinished(loader, items);

		
		// Headers are cleared on every finished load so repeated loads never stack a second
		// header. The header is added only when both the number and the type are non-empty;
		// otherwise it is hidden and left out.
		getListAdapter().clearHeaders();
		// eldi stays null when loading failed
		if(eldi != null && !TextUtils.isEmpty(eldi.getExpressNo())&&!TextUtils.isEmpty(eldi.getExpressType())){
			headerView.setVisibility(View.VISIBLE);
			no.setText(eldi.getExpressNo());
			type.setText(eldi.getExpressType());
			getListAdapter().addHeader(headerView);
		}else{
			headerView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void configureList(Activity activity, AbsListView adView) {
		super.configureList(activity, adView);
	}

	@Override
	public void refreshWithProgress() {
		super.refreshWithProgress();
	}

	@Override
	protected SingleTypeAdapter<Expresslog> createAdapter(List<Expresslog> items) {
		adapter = new ExpressLogListAdapter(getActivity().getLayoutInflater());
		return adapter;
	}

}
