/*
 * Shows a single-choice list of shipping methods under a header bar with a title, a back button
 * and an OK button, inside either a search-result activity or a find-goods activity. newInstance
 * stores the shipping list and a string map as arguments, and onCreate reads them back and
 * remembers which of the two host activities it is attached to. The loader hands the list to
 * FilterManager.shipping, and createAdapter shows the result through a FilteredShippingAdapter. A
 * row tap unchecks every item and checks the tapped one. Back pops this fragment and returns the
 * map to the host's current filter fragment, and OK pops it and calls refreshShipping on that
 * fragment.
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
import com.garneno.kingpharmacist.adapter.FilteredShippingAdapter;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;
import com.garneno.kingpharmacist.ui.find.FindGoodActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ShippingFilterFragment extends ItemListFragment<Shipping> implements View.OnClickListener {
	/**
	 * Bundle key for the serialized shipping list; the map uses the literal key "map".
	 */
	public static final String ARG_SHIPPING_LIST = "ARG_SHIPPING_LIST";
	
	private View headBar;
	/**
	 * Map taken from the arguments; it is not changed here and is only handed back to the host's
	 * filter fragment on back.
	 */
	private HashMap<String, String> map;
	
	private TextView tv_filter_title;
	private ImageButton ib_filter_back;
	private Button btn_filter_ok;
	
	private List<Shipping> list;
	
	/**
	 * onCreate sets at most one of these; if the host is neither type, both stay null and the
	 * header buttons have no effect.
	 */
	private SearchResultGoodsListActivity searchResultGoodsListActivity;
	private FindGoodActivity findGoodActivity;
	
	/**
	 * 创建新实例
	 */
	public static ShippingFilterFragment newInstance(List<Shipping> list, HashMap<String, String> map) {
		ShippingFilterFragment fragment = new ShippingFilterFragment();
		
		Bundle b = new Bundle();
		// The list must really be Serializable, such as an ArrayList, or this cast throws; a null
		// list passes and is stored as null.
		b.putSerializable(ARG_SHIPPING_LIST, (Serializable) list);
		b.putSerializable("map", map);
		
		fragment.setArguments(b);
		
		return fragment;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// Reading the arguments before super.onCreate makes the fields available to whatever the
		// base class does in its onCreate.
		Bundle b = getArguments();
		if (b != null) {
    		list = (List<Shipping>) b.getSerializable(ARG_SHIPPING_LIST);
    		map = (HashMap<String, String>) b.getSerializable("map");
		}
		super.onCreate(savedInstanceState);
		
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
    	// No parent is given because the view becomes a list header in configureList instead of
    	// being returned here.
    	headBar = getActivity().getLayoutInflater().inflate(R.layout.f_coupon_filter_sort_head, null);
    	
    	tv_filter_title = (TextView) headBar.findViewById(R.id.tv_filter_title);
    	tv_filter_title.setText("配送方式");
    	
    	ib_filter_back = (ImageButton) headBar.findViewById(R.id.ib_filter_back);
    	ib_filter_back.setOnClickListener(this);
    	
    	btn_filter_ok = (Button) headBar.findViewById(R.id.btn_filter_ok);
    	btn_filter_ok.setOnClickListener(this);
    	
        return inflater.inflate(R.layout.item_list, container, false);
    }
    
    @Override
    protected void configureList(Activity activity, AbsListView listView) {
        super.configureList(activity, listView);
        
        // Depends on onCreateView having inflated headBar first.
        getListAdapter().addHeader(headBar);
    }
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_filter_back:
			// The pop finishes synchronously, so the map reaches the host's filter fragment after
			// this fragment is off the back stack.
			if(searchResultGoodsListActivity != null){
				searchResultGoodsListActivity.getSupportFragmentManager().popBackStackImmediate();
				searchResultGoodsListActivity.getCurrFilterFragment().setMap(map);
			} else if (findGoodActivity != null) {
				findGoodActivity.getSupportFragmentManager().popBackStackImmediate();
				findGoodActivity.getCurrFilterFragment().setMap(map);
			}
			break;
		case R.id.btn_filter_ok:
			// Pops first, then asks the host's filter fragment to refresh shipping; the choice
			// made here lives in the checked flag of a Shipping item.
			if(searchResultGoodsListActivity != null){
				searchResultGoodsListActivity.getSupportFragmentManager().popBackStackImmediate();
				searchResultGoodsListActivity.getCurrFilterFragment().refreshShipping();
			} else if (findGoodActivity != null) {
				findGoodActivity.getSupportFragmentManager().popBackStackImmediate();
				findGoodActivity.getCurrFilterFragment().refreshShipping();
			}
			break;
		default:
		}
	}

	
	@Override
	public Loader<List<Shipping>> onCreateLoader(int id, Bundle args) {
		// Both the loader and FilterManager.shipping receive the argument list; what loadData
		// returns is the loaded result.
		return new ThrowableLoader<List<Shipping>>(getActivity(), list) {
			@Override
			public List<Shipping> loadData() throws Exception {
				return FilterManager.getInstance().shipping(list);
			}
		};
	}

	@Override
	protected SingleTypeAdapter<Shipping> createAdapter(List<Shipping> items) {
		// The pre-sized array is filled in place; no shipping methods means no rows.
		Shipping[] ps = items.toArray(new Shipping[items.size()]);
		return new FilteredShippingAdapter(getActivity().getLayoutInflater(), ps);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Uncheck-then-check keeps exactly one row selected: with four methods and the last
		// tapped, all four become false and then only the last is true.
		unCheckAll();
		
		Shipping s = (Shipping) l.getItemAtPosition(position);
		s.setChecked(true);
		notifyDataSetChanged();
	}

	private void unCheckAll() {
		// If no items are held yet, the loop is skipped.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setChecked(false);
			}
		}
	}
}
