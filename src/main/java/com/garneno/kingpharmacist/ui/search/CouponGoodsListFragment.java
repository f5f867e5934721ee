/*
 * Shows a paged list of goods from the coupon goods endpoint, filtered by location, category,
 * keywords, sort type and coupon id. newInstance puts the filter values into the argument Bundle,
 * and onCreate copies them into fields. The pager's request builder reads those fields each time
 * it builds a request, so onParamsChanged can overwrite them and call refreshWithProgress to
 * reload. Tapping a row opens the goods detail screen. When a load finishes, the hosting activity
 * gets the total if it implements OnSearchFinished.
 */
package com.garneno.kingpharmacist.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.GoodsListAdapter;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.data.manager.OptimizeOldGoodsManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;

import java.util.List;

public class CouponGoodsListFragment extends PagedItemFragment<Goods> {

	public static final String ARG_LAT = "ARG_LAT";
	public static final String ARG_LON = "ARG_LON";
	public static final String ARG_CID = "ARG_CID";
	public static final String ARG_KEYWORDS = "ARG_KEYWORDS";
	public static final String ARG_SORTED_FIELD = "ARG_SORTED_FIELD";
	public static final String ARG_FILTER_PARAM = "ARG_FILTER_PARAM";
	public static final String ARG_DECS = "ARG_DECS";
	public static final String ARG_COUPONID="ARG_COUPONID";
	/**
	 * Latitude and longitude are sent only when both are positive; the Bundle default of 0.0
	 * leaves the location out of the request.
	 */
	private double lat;
	private double lon;
	private long cid;
	private int sortedField;
	private String decs;
	private long couponId;
	private String keywords;
	public static CouponGoodsListFragment newInstance(double lat,
			double lon, long cid, String keywords, int sortedField,String decs,long couponId) {
		CouponGoodsListFragment fragment = new CouponGoodsListFragment();
		Bundle args = new Bundle();
		args.putDouble(ARG_LAT, lat);
		args.putDouble(ARG_LON, lon);
		args.putLong(ARG_CID, cid);
		args.putString(ARG_KEYWORDS, keywords);
		args.putInt(ARG_SORTED_FIELD, sortedField);
		args.putString(ARG_DECS, decs);
		args.putLong(ARG_COUPONID, couponId);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are copied before super.onCreate. With no arguments every field keeps its
		// default of 0 or null, so the request leaves out location, cid and keywords but still
		// sends type 0 and couponId 0.
		Bundle args = getArguments();
		if (args != null) {
			lat = args.getDouble(ARG_LAT);
			lon = args.getDouble(ARG_LON);
			cid = args.getLong(ARG_CID);
			keywords=args.getString(ARG_KEYWORDS);
			sortedField=args.getInt(ARG_SORTED_FIELD);
			decs=args.getString(ARG_DECS);
			couponId=args.getLong(ARG_COUPONID);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ResourcePager<Goods> createPager() {
		return new ResourcePager<Goods>() {

			@Override
			protected PagedRequest<Goods> createPagedRequest() {
				PagedRequest<Goods> req = new PagedRequest<Goods>(Urls.COUPON_GOODS_LIST);
				// Both coordinates must be above zero, so a point with a negative latitude or
				// longitude is treated like no location at all.
				if (lat > 0 && lon > 0) {
					req.addParam("lat", lat);
					req.addParam("lon", lon);
				}
				// A cid of 0 or below means no category filter and is omitted.
				if (cid > 0) {
					req.addParam("cid", cid);
				}
				// type, descs and couponId are added on every request, unlike the guarded
				// parameters around them.
				req.addParam("type", sortedField);
				req.addParam("descs", decs);
				// Both null and "" skip the keyword parameter.
				if(!TextUtils.isEmpty(keywords)){
					req.addParam("searchGoodsBrief", keywords);
				}
				req.addParam("couponId",couponId);
				return req;
			}

			@Override
			protected ListPagerManager<Goods> getPagedItemManager() {
				return OptimizeOldGoodsManager.getInstance();
			}
		};
	}

	@Override
	protected SingleTypeAdapter<Goods> createAdapter(List<Goods> items) {
		// The adapter takes an array, so the loaded list is copied into one of exactly its size.
		Goods[] collections = items.toArray(new Goods[items.size()]);
		return new GoodsListAdapter(getActivity(), getActivity()
				.getLayoutInflater(), collections);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		Intent i = new Intent(getActivity(),GoodsDetailActivity.class);
		// The tapped item is read through the list view by position, and its pharmacy and goods
		// ids go to the detail screen under PARAM_PHARMACY_ID and PARAM_GOODS_ID.
		Goods g = (Goods)l.getItemAtPosition(position);
		i.putExtra("PARAM_PHARMACY_ID", g.getPharmacyId());
		i.putExtra("PARAM_GOODS_ID", g.getGoodsId());
		startActivity(i);
	}
	@Override
	protected void configureList(Activity activity, AbsListView listView) {
        // Only a plain ListView gets the light grey 20-pixel divider; other AbsListView types go
        // straight to the superclass configuration.
        if(listView instanceof ListView){
            ((ListView) listView).setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
            ((ListView) listView).setDividerHeight(20);
        }
        super.configureList(activity, listView);
    }
	@Override
	public void onLoadFinished(Loader<List<Goods>> loader, List<Goods> items) {
		// The superclass handles the loaded items first. Afterwards, only a host that implements
		// OnSearchFinished is told getTotal(); any other host gets no callback.
		super.onLoadFinished(loader, items);
		if(getActivity()instanceof OnSearchFinished){
			OnSearchFinished ac=(OnSearchFinished) getActivity();
			ac.onSearchFinish(getTotal());
		}
	}

	/**
	 * Replaces every filter value at once and reloads. Only the fields change, not the argument
	 * Bundle, so a recreated fragment reads the values from newInstance again in onCreate.
	 */
	public void onParamsChanged(double lat,
			double lon, long cid, String keywords, int sortedField,String decs,long couponId) {
		this.lat = lat;
		this.lon = lon;
		this.cid = cid;
		this.keywords=keywords;
		this.sortedField =sortedField;
		this.decs=decs;
		this.couponId=couponId;
		refreshWithProgress();
	}
}
