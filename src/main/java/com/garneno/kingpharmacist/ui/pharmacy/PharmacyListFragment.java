/*
 * Shows a paged list of pharmacies, fetched either from a coupon-specific endpoint or from a
 * name-search endpoint, with optional location, sort type and shipping filters. The factories
 * store these values as fragment arguments, and onCreate copies them into fields. The pager's
 * request builder reads those fields when it builds a request. The changeList overloads overwrite
 * the fields, reload with a progress indicator and scroll back to the top, and onResume does the
 * same when the shared location has moved. Tapping a row opens that pharmacy's goods list.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.PharmacyListAdapter;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.data.manager.PharmacyManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;

import java.util.List;

public class PharmacyListFragment extends PagedItemFragment<Pharmacy>
{

	/**
	 * 定义常量
	 */
	public static final String ARG_SORTED_FIELD = "ARG_SORTED_FIELD";

	public static final String ARG_SEARCHED_PHARMACY_NAME = "ARG_SEARCHED_PHARMACY_NAME";

	public static final String ARG_LAT = "ARG_LAT";

	public static final String ARG_LON = "ARG_LON";

	public static final String ARG_COUPON_ID = "ARG_COUPON_ID";

	public static final String ARG_SHIPPINGID = "ARG_SHIPPINGID";

	/**
	 * Sort field value. It is always sent as the "type" request parameter and defaults to 0 when
	 * no argument is given.
	 */
	private int type = 0;

	private String searchedPharmacyName = null;
	
	/**
	 * 0 here means "no location": the request only carries coordinates when both lat and lon are
	 * above zero.
	 */
	private double lat = 0;
	
	private double lon = 0;

	/**
	 * When above zero, the request switches to the coupon pharmacy endpoint and the searched name
	 * is not sent.
	 */
	private long couponId = 0;
	
	/**
	 * Sent as "shippingId" only when above zero, so 0 means no shipping filter.
	 */
	private int shippingId = 0;
	
	/**
	 * No coupon or shipping id is stored here, so onCreate reads both as 0 through the Bundle
	 * getters' defaults.
	 */
	public static PharmacyListFragment newInstance(int sortedField, String name, double lat, double lon)
	{
		PharmacyListFragment fragment = new PharmacyListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SORTED_FIELD, sortedField);
		args.putString(ARG_SEARCHED_PHARMACY_NAME, name);
		args.putDouble(ARG_LAT, lat);
		args.putDouble(ARG_LON, lon);
		fragment.setArguments(args);
		return fragment;
	}
	
	
	public static PharmacyListFragment newInstance(int sortedField, String name, double lat, double lon, int shippingId)
	{
		PharmacyListFragment fragment = new PharmacyListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SORTED_FIELD, sortedField);
		args.putString(ARG_SEARCHED_PHARMACY_NAME, name);
		args.putDouble(ARG_LAT, lat);
		args.putDouble(ARG_LON, lon);
		args.putInt(ARG_SHIPPINGID, shippingId);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * No name is stored, so onCreate leaves searchedPharmacyName null. That is harmless because
	 * couponId above zero takes the coupon branch anyway.
	 */
	public static PharmacyListFragment newInstance(int sortedField, long couponId, double lat, double lon, int shippingId)
	{
		PharmacyListFragment fragment = new PharmacyListFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SORTED_FIELD, sortedField);
		args.putLong(ARG_COUPON_ID, couponId);
		args.putDouble(ARG_LAT, lat);
		args.putDouble(ARG_LON, lon);
		args.putInt(ARG_SHIPPINGID, shippingId);
		fragment.setArguments(args);
		return fragment;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The fields are filled before super.onCreate, so anything the base class does during its
		// own onCreate already sees the requested filters.
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			type = bundle.getInt(ARG_SORTED_FIELD);
			searchedPharmacyName = bundle.getString(ARG_SEARCHED_PHARMACY_NAME);
			lat = bundle.getDouble(ARG_LAT);
			lon = bundle.getDouble(ARG_LON);
			couponId = bundle.getLong(ARG_COUPON_ID);
			shippingId = bundle.getInt(ARG_SHIPPINGID);
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		Log.v("zc", "PharmacyListFragment onResume");
		
		// Reloads only when isNeedRefresh reports a new location; that call has already copied the
		// new coordinates into lat and lon.
		if (isNeedRefresh())
		{
			changeList(lat, lon);
		}
		
	}
	
	
	
	/**
	 * 判断当前页面是否需要刷新
	 */
	private boolean isNeedRefresh()
	{
		// Compares exact doubles. For example, stored 0,0 against a located 31.2,121.4 copies the
		// new pair and returns true; identical values return false and cause no reload.
		boolean state = false;
		LocationInfo info = AddressLocationManager.getInstance().getLocationInfo();
		if (info != null && info.hasLocation())
		{
			if (lat != info.getLat().doubleValue() || lon != info.getLon().doubleValue())
			{
				lat = info.getLat();
				lon = info.getLon();
				state = true;
			}
		}
		return state;
	}
	
	@Override
	protected ResourcePager<Pharmacy> createPager()
	{
		return new ResourcePager<Pharmacy>()
		{
			@Override
			protected PagedRequest<Pharmacy> createPagedRequest() {
				PagedRequest<Pharmacy> req = null;
				
				// The coupon branch wins whenever couponId is positive, even if a search name is
				// also set.
				if (couponId > 0)
				{
					req = new PagedRequest<Pharmacy>(Urls.COUPON_PHARMACY_LIST);
					req.addParam("couponId", couponId);
				}else
				{
					req = new PagedRequest<Pharmacy>(Urls.PHARMACY_SEARCH);
					if (!TextUtils.isEmpty(searchedPharmacyName))
					{
						req.addParam("searchPharmacyName", searchedPharmacyName);
					}
				}
				
				// Both coordinates must be positive. A zero or negative value in either one drops
				// both parameters.
				if (lat > 0 && lon > 0)
				{
					req.addParam("lat", lat);
					req.addParam("lon", lon);
				}
				req.addParam("type", type);
				
				if (shippingId > 0)
				{
					req.addParam("shippingId", shippingId);
				}
				
				return req;
			}

			@Override
			protected ListPagerManager<Pharmacy> getPagedItemManager() {
				return PharmacyManager.getInstance();
			}
		};
	}

	@Override
	protected SingleTypeAdapter<Pharmacy> createAdapter(List<Pharmacy> items) {

		// The adapter takes an array, so the current items are copied into one sized to the list.
		Pharmacy[] pharmacys = items.toArray(new Pharmacy[items.size()]);
		return new PharmacyListAdapter(getActivity(), getActivity()
				.getLayoutInflater(), pharmacys);
	}

	@Override
	protected void configureList(Activity activity, AbsListView adView) {
		
		// Only ListView supports dividers. The 20-pixel gap is painted in the base background
		// colour so rows look like separate cards.
		if(adView instanceof ListView){
			((ListView)adView).setDivider(new ColorDrawable(getResources().getColor(R.color.base_bg)));
			((ListView)adView).setDividerHeight(20);			
		}
		
		super.configureList(activity, adView);
	}
	
	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id)
	{
		
		Intent i = new Intent(getActivity(), PharmacyGoodsListActivity.class);
		
		Pharmacy p = (Pharmacy) l.getItemAtPosition(position);
		long pharmacyId = p.getPharmacyId();
		
		String pharmacyShortName = p.getPharmShortName();
		
		String pharmacyName = p.getPharmName();
		
		String announcement = p.getAnnouncement();
		
		i.putExtra("PARAM_PHARMACY_ID", pharmacyId);
		// The short name is preferred. The full name is used only when the short name is null; an
		// empty short name is still passed through.
		i.putExtra("PARAM_PHARMACY_NAME", pharmacyShortName == null ? pharmacyName : pharmacyShortName);
		i.putExtra("PARAM_PHARMACY_INFO", p);
		i.putExtra("PARAM_ANNOUNCEMENT", announcement);
		startActivity(i);
	}


	/**
	 * Exposes the items list held by the base class.
	 */
	public List<Pharmacy> getPharmacyList() {
		return items;
	}
	
	/**
	 * Does not touch couponId, so if a positive coupon id was set earlier the coupon endpoint is
	 * still used.
	 */
	public void changeList(int sortedField, String name, double lat, double lon)
	{
		this.type = sortedField;
		this.searchedPharmacyName = name;
		this.lat = lat;
		this.lon = lon;
		
		refreshWithProgress();
		
		// Scrolls back to the top so the reloaded first page is visible.
		getAbView().smoothScrollToPosition(0);
		
	}
	
	public void changeList(int sortedField, String name, double lat, double lon, int shippingId)
	{
		this.type = sortedField;
		this.searchedPharmacyName = name;
		this.lat = lat;
		this.lon = lon;
		this.shippingId = shippingId;
		
		refreshWithProgress();
		
		getAbView().smoothScrollToPosition(0);
		
	}
	
	/**
	 * Leaves searchedPharmacyName as it was; it is ignored while couponId is positive.
	 */
	public void changeList(int sortedField, long couponId, double lat, double lon)
	{
		this.type = sortedField;
		this.couponId = couponId;
		this.lat = lat;
		this.lon = lon;
		
		refreshWithProgress();
		
		getAbView().smoothScrollToPosition(0);
		
	}
	
	
	/**
	 * Used by onResume after a location change. The sort, name, coupon and shipping filters stay
	 * as they are.
	 */
	public void changeList(double lat, double lon)
	{
		this.lat = lat;
		this.lon = lon;
		
		refreshWithProgress();
		
		getAbView().smoothScrollToPosition(0);
		
	}
	

}
