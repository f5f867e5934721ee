/*
 * Shows a single-choice list of drug types under a header bar with a title, a back button and an
 * OK button, inside either a search-result activity or a find-goods activity. newInstance saves
 * the type list and a string map in the arguments, and onCreate restores them and notes which of
 * the two host activities is present. The loader runs the list through
 * FilterManager.identification, and createAdapter displays the items with a FilteredTypeAdapter. A
 * tapped row becomes the only checked item. Back pops this fragment and gives the map back to the
 * host's current filter fragment, and OK pops it and calls refreshType there.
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
import com.garneno.kingpharmacist.adapter.FilteredTypeAdapter;
import com.garneno.kingpharmacist.data.IdentificationVO;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;
import com.garneno.kingpharmacist.ui.find.FindGoodActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TypeFilterFragment extends ItemListFragment<IdentificationVO> implements View.OnClickListener {
	/**
	 * Bundle key for the serialized type list; the map is saved under the literal key "map".
	 */
	public static final String ARG_TYPE_LIST = "ARG_TYPE_LIST";
	
	private View headBar;
	/**
	 * Map from the arguments, never modified here; back passes it unchanged to the host's filter
	 * fragment.
	 */
	private HashMap<String, String> map;
	
	private TextView tv_filter_title;
	private ImageButton ib_filter_back;
	private Button btn_filter_ok;
	
	private List<IdentificationVO> list;
	
	/**
	 * Only one of these can be set; with any other host both are null and onClick does nothing.
	 */
	private SearchResultGoodsListActivity searchResultGoodsListActivity;
	private FindGoodActivity findGoodActivity;
	
	/**
	 * 创建新实例
	 */
	public static TypeFilterFragment newInstance(List<IdentificationVO> list, HashMap<String, String> map) {
		TypeFilterFragment fragment = new TypeFilterFragment();
		
		Bundle b = new Bundle();
		// The cast throws unless the list is Serializable, such as an ArrayList; null passes the
		// cast and stays null.
		b.putSerializable(ARG_TYPE_LIST, (Serializable) list);
		b.putSerializable("map", map);
		
		fragment.setArguments(b);
		
		return fragment;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The fields are filled before super.onCreate so they are ready for the base class's own
		// onCreate work.
		Bundle b = getArguments();
		if (b != null) {
    		list = (List<IdentificationVO>) b.getSerializable(ARG_TYPE_LIST);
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
    	// Inflated detached because configureList adds it as a list header; the returned view is
    	// the plain item list layout.
    	headBar = getActivity().getLayoutInflater().inflate(R.layout.f_coupon_filter_sort_head, null);
    	
    	tv_filter_title = (TextView) headBar.findViewById(R.id.tv_filter_title);
    	tv_filter_title.setText("药品类型");
    	
    	ib_filter_back = (ImageButton) headBar.findViewById(R.id.ib_filter_back);
    	ib_filter_back.setOnClickListener(this);
    	
    	btn_filter_ok = (Button) headBar.findViewById(R.id.btn_filter_ok);
    	btn_filter_ok.setOnClickListener(this);
    	
        return inflater.inflate(R.layout.item_list, container, false);
    }
    
    @Override
    protected void configureList(Activity activity, AbsListView listView) {
        super.configureList(activity, listView);
        
        // headBar has to exist already, which onCreateView ensures.
        getListAdapter().addHeader(headBar);
    }
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_filter_back:
			// The synchronous pop runs before the map is returned to the host's filter fragment.
			if(searchResultGoodsListActivity != null){
				searchResultGoodsListActivity.getSupportFragmentManager().popBackStackImmediate();
				searchResultGoodsListActivity.getCurrFilterFragment().setMap(map);
			} else if (findGoodActivity != null) {
				findGoodActivity.getSupportFragmentManager().popBackStackImmediate();
				findGoodActivity.getCurrFilterFragment().setMap(map);
			}
			break;
		case R.id.btn_filter_ok:
			// Pops first, then asks the host's filter fragment to refresh the type; the selection
			// is the checked flag on an IdentificationVO.
			if(searchResultGoodsListActivity != null){
				searchResultGoodsListActivity.getSupportFragmentManager().popBackStackImmediate();
				searchResultGoodsListActivity.getCurrFilterFragment().refreshType();
			} else if (findGoodActivity != null) {
				findGoodActivity.getSupportFragmentManager().popBackStackImmediate();
				findGoodActivity.getCurrFilterFragment().refreshType();
			}
			break;
		default:
		}
	}

	
	@Override
	public Loader<List<IdentificationVO>> onCreateLoader(int id, Bundle args) {
		// The argument list goes to both the loader and FilterManager.identification, and loadData
		// returns what that call returns.
		return new ThrowableLoader<List<IdentificationVO>>(getActivity(), list) {
			@Override
			public List<IdentificationVO> loadData() throws Exception {
				return FilterManager.getInstance().identification(list);
			}
		};
	}

	@Override
	protected SingleTypeAdapter<IdentificationVO> createAdapter(List<IdentificationVO> items) {
		// toArray fills the sized array directly; an empty type list yields an empty adapter.
		IdentificationVO[] ps = items.toArray(new IdentificationVO[items.size()]);
		return new FilteredTypeAdapter(getActivity().getLayoutInflater(), ps);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Clearing before checking leaves a single selection: with two types and the first tapped,
		// both are set false and then only the first is set true.
		unCheckAll();
		
		IdentificationVO i = (IdentificationVO) l.getItemAtPosition(position);
		i.setChecked(true);
		notifyDataSetChanged();
	}

	private void unCheckAll() {
		// Nothing is cleared while no items are held.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setChecked(false);
			}
		}
	}
}
