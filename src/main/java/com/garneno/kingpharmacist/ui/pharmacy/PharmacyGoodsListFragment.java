/*
 * Loads one pharmacy's goods page by page into a list. It takes the sort field, sort direction,
 * keywords and filter from its arguments, and changedItem replaces them later. createPager uses
 * loaderId to pick the source: 0 builds the pharmacy goods request and any other value builds the
 * B2C request. When a keyword load from the pharmacy returns no items, onLoadFinished increments
 * loaderId, rebuilds the pager and restarts the loader. The B2C results then load, with a header
 * view above them. After each load the hosting activity gets the total if it implements
 * OnSearchFinished.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.PharmacyGoodsListAdapter;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.GoodsManager;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.search.OnSearchFinished;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PharmacyGoodsListFragment extends PagedItemFragment<Goods> {
	/**
	 * The field codes are sent as the "type" parameter, and ASC/DESC are sent as "descs".
	 */
	public static final int RECOMMENT = 1;
	public static final int PRICE = 2;
	public static final int SALES = 3;
	public static final String ASC = "asc";
	public static final String DESC = "desc";
	public final static String ARG_SORTED_TYPE = "ARG_SORTED_TYPE";
	public final static String ARG_SORTED_FIELD = "ARG_SORTED_FIELD";
	public final static String ARG_PHARMACYID = "ARG_PHARMACYID";
	public final static String ARG_KEYWORDS = "ARG_KEYWORDS";
	public final static String ARG_FILTERS = "ARG_FILTERS";
	private String sortedType;
	private int sortedField;
	private Map<String, Object> filters;
	private long pharmacyId;
	private String keywords;
	private View headerView;
	
	/**
	 * 0 selects the pharmacy source and any other value selects B2C. onPause sets it back to 0.
	 */
	private int loaderId = 0;

	public static PharmacyGoodsListFragment newInstance(String sortedType,
			int sortedField, long pharmacyId, String keywords,
			Map<String, Object> filters) {
		PharmacyGoodsListFragment fragment = new PharmacyGoodsListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_SORTED_TYPE, sortedType);
		args.putInt(ARG_SORTED_FIELD, sortedField);
		args.putLong(ARG_PHARMACYID, pharmacyId);
		args.putString(ARG_KEYWORDS, keywords);
		// filters must be null or a Serializable map; any other map makes this cast throw.
		args.putSerializable(ARG_FILTERS, (Serializable) filters);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			sortedType = args.getString(ARG_SORTED_TYPE);
			sortedField = args.getInt(ARG_SORTED_FIELD);
			pharmacyId = args.getLong(ARG_PHARMACYID);
			keywords = args.getString(ARG_KEYWORDS);
			filters = (Map<String, Object>) args.getSerializable(ARG_FILTERS);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent and kept so onLoadFinished can put it above B2C results.
		headerView = inflater.inflate(R.layout.f_pharmacy_goods_header, null);
		return inflater.inflate(R.layout.f_pharmacy_goods_list, container,
				false);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The next createPager call builds the pharmacy request again.
		loaderId = 0;
	}

	@Override
	protected ResourcePager<Goods> createPager() {
		return loaderId == 0 ? loadGoods() : loadB2CGoods();
	}
	
	/**
	 * 加载药品数据
	 */
	private ResourcePager<Goods> loadGoods(){
		return new ResourcePager<Goods>() {
			
			@Override
			protected ListPagerManager<Goods> getPagedItemManager() {
				return GoodsManager.getInstance();
			}
			
			@Override
			protected PagedRequest<Goods> createPagedRequest() {
				PagedRequest<Goods> req = new PagedRequest<Goods>(
						Urls.PHARMACY_GOODS_LIST);
				// The pharmacy request sends this pharmacy's id, the sort, the location from
				// settings and cid 1. Keywords are added only when non-empty, and each filter
				// entry is added as its own parameter, after the fixed ones.
				req.addParam("pharmacyId", pharmacyId);
				req.addParam("type", sortedField);
				req.addParam("descs", sortedType);
				req.addParam("lat", SettingsManager.lat());
				req.addParam("lon", SettingsManager.lon());
				req.addParam("cid", 1);
				if (!TextUtils.isEmpty(keywords)) {
					req.addParam("searchGoodsBrief", keywords);
				}
				if (filters != null) {
					for (Map.Entry<String, Object> ex : filters.entrySet()) {
						req.addParam(ex.getKey(), ex.getValue());
					}
				}
				return req;
			}
		};
	}
	
	/**
	 * 加载B2C数据
	 */
	private ResourcePager<Goods> loadB2CGoods(){
		return new ResourcePager<Goods>() {
			
			@Override
			protected ListPagerManager<Goods> getPagedItemManager() {
				return GoodsManager.getInstance();
			}
			
			@Override
			protected PagedRequest<Goods> createPagedRequest() {
				PagedRequest<Goods> req = new PagedRequest<Goods>(
						Urls.B2C_PHARMACY_GOODS_LIST);
				// The B2C request has no pharmacy id and sends page 1 in place of cid.
				req.addParam("type", sortedField);
				req.addParam("descs", sortedType);
				req.addParam("lat", SettingsManager.lat());
				req.addParam("lon", SettingsManager.lon());
				req.addParam("page", 1);
				if (!TextUtils.isEmpty(keywords)) {
					req.addParam("searchGoodsBrief", keywords);
				}
				if (filters != null) {
					for (Map.Entry<String, Object> ex : filters.entrySet()) {
						req.addParam(ex.getKey(), ex.getValue());
					}
				}
				return req;
			}
		};
	}

	@Override
	protected SingleTypeAdapter<Goods> createAdapter(List<Goods> items) {
		// The adapter receives an array copy of the items plus this fragment's pharmacy id.
		Goods[] goodsArray = items.toArray(new Goods[items.size()]);
		return new PharmacyGoodsListAdapter(getActivity(), getActivity()
				.getLayoutInflater(), goodsArray, pharmacyId);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		Goods g = (Goods) l.getItemAtPosition(position);
		Intent i = new Intent(getActivity(), GoodsDetailActivity.class);
		// The detail screen gets the item's own pharmacy id, not this fragment's.
		i.putExtra("PARAM_PHARMACY_ID", g.getPharmacyId());
		i.putExtra("PARAM_GOODS_ID", g.getGoodsId());
		startActivity(i);
	}

	@Override
	public void onLoadFinished(Loader<List<Goods>> loader, List<Goods> items) {
		super.onLoadFinished(loader, items);
		// The total is reported after every load, from either source.
		if(getActivity() instanceof OnSearchFinished){
			OnSearchFinished ac = (OnSearchFinished)getActivity();
			ac.onSearchFinish(getTotal());
		}
		
		if (loaderId == 0) {
			// The fallback runs only on the first source, with an empty page and non-null
			// keywords; an empty-string keyword counts as non-null. For example, a search with 0
			// pharmacy results sets loaderId to 1, swaps in the B2C pager and restarts loader 0.
			if (items.size() <= 0 && keywords != null) {
				loaderId++;
				pager = createPager();
				getLoaderManager().restartLoader(0, null, this);
			} else {
				// Pharmacy results drop any header left from an earlier B2C load.
				getListAdapter().clearHeaders();
			}
		} else {
			if (items != null && keywords != null) {
				// Headers are cleared first so headerView is never added twice over repeated B2C
				// loads.
				getListAdapter().clearHeaders();
				getListAdapter().addHeader(headerView);
			}
		}
	}

	/**
	 * Replaces all four criteria, then reloads with a progress indicator.
	 */
	public void changedItem(String sortedType, int sortedField,
			Map<String, Object> filters, String keywords) {
		this.sortedType = sortedType;
		this.sortedField = sortedField;
		this.filters = filters;
		this.keywords = keywords;
		refreshWithProgress();
	}

}
