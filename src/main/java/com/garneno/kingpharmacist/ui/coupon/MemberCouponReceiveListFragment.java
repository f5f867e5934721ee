/*
 * Lists coupons the member can receive, filtered by location, pharmacy, a name and any extra
 * key-value filters. newInstance stores these in the arguments and onCreate copies them into
 * fields. loadData turns whichever are set into request parameters for
 * MemberCouponReceiveListManager. onLocChanged and onParamsChanged overwrite the fields and reload
 * with a progress indicator, so callers can change the filters without creating a new fragment.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.CouponReceiveListAdapter;
import com.garneno.kingpharmacist.data.CouponReceiveListVO;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.MemberCouponReceiveListManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MemberCouponReceiveListFragment extends ItemListFragment<CouponReceiveListVO> {

	public static MemberCouponReceiveListFragment newInstance(double lat, double lon, Long pharmacyId, String name,Map<String,Object> filterParams){
		MemberCouponReceiveListFragment fragment = new MemberCouponReceiveListFragment();
		Bundle bundle = new Bundle();
		bundle.putDouble(ARG_LAT, lat);
		bundle.putDouble(ARG_LON, lon);
		// putLong takes a primitive, so pharmacyId is unboxed here and must not be null.
		bundle.putLong(ARG_PHARMACY, pharmacyId);
		bundle.putString(ARG_COUPON_NAME, name);
		bundle.putSerializable(ARG_FILTER_PARAMS, (Serializable) filterParams);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public static final String ARG_LAT = "ARG_LAT";
	public static final String ARG_LON = "ARG_LON";
	public static final String ARG_PHARMACY = "ARG_PHARMACY";
	public static final String ARG_COUPON_NAME = "ARG_COUPON_NAME";
	public static final String ARG_FILTER_PARAMS = "ARG_FILTER_PARAMS";
	public static final String ARG_IS_GET = "ARG_IS_GET";
	private double lat;
	private double lon;
	private Long pharmacyId;
	private Map<String, Object> filterParams;
	private String name;
	private Integer isGet;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			lat = args.getDouble(ARG_LAT);
			lon = args.getDouble(ARG_LON);
			// getLong yields 0 when the key is absent, and loadData skips a pharmacyId of 0.
			pharmacyId = args.getLong(ARG_PHARMACY);
			filterParams = (Map<String, Object>) args.getSerializable(ARG_FILTER_PARAMS);
			name = args.getString(ARG_COUPON_NAME);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText("暂无优惠券");
		getListView().setPadding(0, 10, 0, 0);
		getListView().setDivider(null);
		getListView().setDividerHeight(5);
	}
	
	@Override
	public Loader<List<CouponReceiveListVO>> onCreateLoader(int id, Bundle args) {
		return new ThrowableLoader<List<CouponReceiveListVO>>(getActivity(), items){
			@Override
			public List<CouponReceiveListVO> loadData() throws Exception {
				PagedRequest<CouponReceiveListVO> req = new PagedRequest<CouponReceiveListVO>(Urls.MEMBER_COUPON_RECEIVE_LIST);
				// Coordinates are sent only as a pair, and only when both are above zero. With lat
				// 0 and lon 0, the defaults getDouble gives for missing keys, neither is sent.
				if (lat>0 && lon>0) {
					req.addParam("lat", lat);
					req.addParam("lon", lon);
				}
				if (pharmacyId != null && pharmacyId > 0) {
					req.addParam("pharmacyId", pharmacyId);
				}
				if (filterParams != null) {
					// Each filter entry is sent as its own parameter, after the location and
					// pharmacy ones.
					for (Map.Entry<String,Object> ex : filterParams.entrySet()) {
						req.addParam(ex.getKey(), ex.getValue());
					}
				}
				// Null and empty names are both skipped, so an empty string never sends a name
				// filter.
				if(name!=null&&!"".equalsIgnoreCase(name)){
					req.addParam("name", name);
				}
				ListResult<CouponReceiveListVO> res = MemberCouponReceiveListManager.getInstance().list(req);
				return res != null && res.ok() && res.getData() != null ? res.getData() : null;
			}
			
		};
	}
	
	@Override
	protected SingleTypeAdapter<CouponReceiveListVO> createAdapter(List<CouponReceiveListVO> items) {
		CouponReceiveListVO[] couponReceiveListVO = new CouponReceiveListVO[items.size()];
		couponReceiveListVO = items.toArray(couponReceiveListVO);
		// The adapter gets the application context and the coordinates held at the moment it is
		// created.
		return new CouponReceiveListAdapter(getActivity().getApplicationContext(), this, getActivity().getLayoutInflater(), couponReceiveListVO,lat,lon);
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
	}

	/**
	 * Only the coordinates change; pharmacy, name and filters keep their last values for the
	 * reload.
	 */
	public void onLocChanged(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
		refreshWithProgress();
	}
	
	/**
	 * Replaces every filter at once. A null pharmacyId, name or filterParams is accepted here
	 * because loadData checks each one before use.
	 */
	public void onParamsChanged(double lat, double lon, Long pharmacyId,String name,Map<String, Object> filterParams) {
		this.lat = lat;
		this.lon = lon;
		this.pharmacyId = pharmacyId;
		this.name = name;
		this.filterParams = filterParams;
		refreshWithProgress();
	}
}
