/*
 * Shows a single-choice list of price intervals under a header bar that has a title, a back button
 * and an OK button, hosted by either a search-result activity or a find-goods activity.
 * newInstance packs the interval list and a string map into the arguments, and onCreate unpacks
 * them and records which of the two host activities it is in. The loader passes the list through
 * FilterManager.priceInterval, and createAdapter wraps the items in a FilteredPriceAdapter.
 * Tapping a row clears every checked flag and sets the tapped one. Back pops this fragment and
 * hands the map back to the host's current filter fragment, while OK pops it and asks that
 * fragment to refreshPrice.
 */
package com.garneno.kingpharmacist.ui.filter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.FilteredPriceAdapter;
import com.garneno.kingpharmacist.data.GoodsPriceInterval;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;
import com.garneno.kingpharmacist.ui.find.FindGoodActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PriceFilterFragment extends ItemListFragment<GoodsPriceInterval> implements View.OnClickListener {
	/**
	 * Bundle key for the serialized interval list; the map is stored under the literal key "map".
	 */
	public static final String ARG_PRICE_INTERVAL_LIST = "ARG_PRICE_INTERVAL_LIST";
	
	private View headBar;
	/**
	 * Map received through the arguments; this class never changes it and only hands it to the
	 * host's filter fragment when back is pressed.
	 */
	private HashMap<String, String> map;
	
	private TextView tv_filter_title;
	private ImageButton ib_filter_back;
	private Button btn_filter_ok;
	
	private List<GoodsPriceInterval> list;
	
	/**
	 * At most one of these two is set in onCreate; when both are null, the header buttons do
	 * nothing.
	 */
	private SearchResultGoodsListActivity searchResultGoodsListActivity;
	private FindGoodActivity findGoodActivity;
	
	/**
	 * 创建新实例
	 */
	public static PriceFilterFragment newInstance(List<GoodsPriceInterval> list, HashMap<String, String> map) {
		final PriceFilterFragment fragment = new PriceFilterFragment();
		
		Bundle b = new Bundle();
		// The cast requires the list to be Serializable, for example an ArrayList, or a
		// ClassCastException is thrown here; a null list passes the cast and is stored as null.
		b.putSerializable(ARG_PRICE_INTERVAL_LIST, (Serializable) list);
		b.putSerializable("map", map);
		
		fragment.setArguments(b);
		
		return fragment;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// Arguments are read before super.onCreate, so the fields are already set for anything the
		// base class does during its own onCreate.
		Bundle b = getArguments();
		if (b != null) {
    		list = (List<GoodsPriceInterval>) b.getSerializable(ARG_PRICE_INTERVAL_LIST);
    		map = (HashMap<String, String>) b.getSerializable("map");
		}
		super.onCreate(savedInstanceState);
		
		// The host type decides which activity's fragment manager and filter fragment onClick
		// talks to.
		if (getActivity() instanceof SearchResultGoodsListActivity) {
			searchResultGoodsListActivity = (SearchResultGoodsListActivity) getActivity();
		} else if (getActivity() instanceof FindGoodActivity) {
			findGoodActivity = (FindGoodActivity) getActivity();
		} else {
			searchResultGoodsListActivity = null;
			findGoodActivity = null;
		}
	}
	
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
    	// Inflated without a parent so that configureList can attach it as a list header; it is
    	// not part of the view this method returns.
    	headBar = getActivity().getLayoutInflater().inflate(R.layout.f_coupon_filter_sort_head, null);
    	
    	tv_filter_title = (TextView) headBar.findViewById(R.id.tv_filter_title);
    	tv_filter_title.setText("价格");
    	
    	ib_filter_back = (ImageButton) headBar.findViewById(R.id.ib_filter_back);
    	ib_filter_back.setOnClickListener(this);
    	
    	btn_filter_ok = (Button) headBar.findViewById(R.id.btn_filter_ok);
    	btn_filter_ok.setOnClickListener(this);
    	
        return inflater.inflate(R.layout.item_list, container, false);
    }
    
    @Override
    protected void configureList(Activity activity, AbsListView listView) {
        super.configureList(activity, listView);
        
        // Needs headBar to have been set by onCreateView before this runs, or a null header would
        // be added.
        getListAdapter().addHeader(headBar);
    }
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_filter_back:
			// popBackStackImmediate removes this fragment synchronously, so the host's filter
			// fragment receives the map only after the pop has completed.
			if(searchResultGoodsListActivity != null){
				searchResultGoodsListActivity.getSupportFragmentManager().popBackStackImmediate();
				searchResultGoodsListActivity.getCurrFilterFragment().setMap(map);
			} else if (findGoodActivity != null) {
				findGoodActivity.getSupportFragmentManager().popBackStackImmediate();
				findGoodActivity.getCurrFilterFragment().setMap(map);
			}
			break;
		case R.id.btn_filter_ok:
			// Same order as back: pop first, then tell the host's filter fragment to refresh its
			// price, where the selection is the checked flag set on an interval.
			if(searchResultGoodsListActivity != null){
				searchResultGoodsListActivity.getSupportFragmentManager().popBackStackImmediate();
				searchResultGoodsListActivity.getCurrFilterFragment().refreshPrice();
			} else if (findGoodActivity != null) {
				findGoodActivity.getSupportFragmentManager().popBackStackImmediate();
				findGoodActivity.getCurrFilterFragment().refreshPrice();
			}
			break;
		default:
		}
	}

	
	@Override
	public Loader<List<GoodsPriceInterval>> onCreateLoader(int id, Bundle args) {
		// The argument list is passed both to the loader's constructor and, inside loadData, to
		// FilterManager.priceInterval, whose return value is the loaded result.
		return new ThrowableLoader<List<GoodsPriceInterval>>(getActivity(), list) {
			@Override
			public List<GoodsPriceInterval> loadData() throws Exception {
				return FilterManager.getInstance().priceInterval(list);
			}
		};
	}

	@Override
	protected SingleTypeAdapter<GoodsPriceInterval> createAdapter(List<GoodsPriceInterval> items) {
		// A correctly sized array lets toArray fill it in place; an empty list gives an adapter
		// with no rows.
		GoodsPriceInterval[] ps = items.toArray(new GoodsPriceInterval[items.size()]);
		return new FilteredPriceAdapter(getActivity().getLayoutInflater(), ps);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Clearing first keeps the selection single: with three intervals and the second one
		// tapped, all three are set false and then only the second is set true.
		unCheckAll();
		
		GoodsPriceInterval gpi = (GoodsPriceInterval) l.getItemAtPosition(position);
		gpi.setChecked(true);
		// Redraws the rows so the moved check mark shows.
		notifyDataSetChanged();
	}

	private void unCheckAll() {
		// The null check skips clearing when no items are held yet.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setChecked(false);
			}
		}
	}
}
