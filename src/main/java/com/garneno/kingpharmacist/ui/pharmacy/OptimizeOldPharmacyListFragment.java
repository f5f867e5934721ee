/*
 * Shows a paged list of pharmacies loaded through a ResourcePager, building each request from
 * fields that newInstance arguments set first and changeList overloads later replace. A couponId
 * above 0 queries the coupon pharmacy endpoint; otherwise the search endpoint is queried with an
 * optional name. Every changeList overload updates some fields and calls refreshWithProgress, so
 * the next request uses the new values. Tapping a row opens PharmacyGoodsListActivity for that
 * pharmacy, and each finished load reports the total to a host activity that implements
 * OnSearchFinished.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.PharmacyListAdapter;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.data.manager.OptimizePharmacyManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;
import com.garneno.kingpharmacist.ui.search.OnSearchFinished;

import java.util.List;

public class OptimizeOldPharmacyListFragment extends PagedItemFragment<Pharmacy> {
    public final static String ARG_SORTED_FIELD = "ARG_SORTED_FIELD";
    public final static String ARG_SEARCHED_PHARMACY_NAME = "ARG_SEARCHED_PHARMACY_NAME";
    public final static String ARG_LAT = "ARG_LAT";
    public final static String ARG_LON = "ARG_LON";
    public final static String ARG_COUPON_ID = "ARG_COUPON_ID";
    public final static String ARG_SHIPPINGID = "ARG_SHIPPINGID";


    /**
     * Sort type, sent on every request as the "type" parameter.
     */
    private int type;
    private String searchedPharmacyName;
    private long couponId;
    private double lat;
    private double lon;
    /**
     * Sent only when above 0. A missing argument reads back as 0 and is left out of the request.
     */
    private int shippingId;


    /**
     * This form sets neither a coupon nor a shipping id, so both read back as 0 and the search
     * endpoint is used without a shipping filter.
     */
    public static OptimizeOldPharmacyListFragment newInstance(int sortedField, String searchedPharmacyName, double lat, double lon) {
        OptimizeOldPharmacyListFragment fragment = new OptimizeOldPharmacyListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SORTED_FIELD, sortedField);
        args.putString(ARG_SEARCHED_PHARMACY_NAME, searchedPharmacyName);
        args.putDouble(ARG_LAT, lat);
        args.putDouble(ARG_LON, lon);
        fragment.setArguments(args);
        return fragment;
    }

    public static OptimizeOldPharmacyListFragment newInstance(int sortedField, long couponId, double lat, double lon, int shippingId) {
        OptimizeOldPharmacyListFragment fragment = new OptimizeOldPharmacyListFragment();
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
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so the fields already hold their values
        // when the base class's onCreate runs.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(ARG_SORTED_FIELD);
            searchedPharmacyName = args.getString(ARG_SEARCHED_PHARMACY_NAME);
            lat = args.getDouble(ARG_LAT);
            lon = args.getDouble(ARG_LON);
            couponId = args.getLong(ARG_COUPON_ID);
            shippingId = args.getInt(ARG_SHIPPINGID);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ResourcePager<Pharmacy> createPager() {
        return new ResourcePager<Pharmacy>() {

            @Override
            protected PagedRequest<Pharmacy> createPagedRequest() {
                PagedRequest<Pharmacy> req;
                // The coupon query takes priority; in that case searchedPharmacyName is ignored
                // even when it is set.
                if (couponId > 0) {//优惠券查找
                    req = new PagedRequest<Pharmacy>(Urls.COUPON_PHARMACY_LIST);
                    req.addParam("couponId",couponId);
                } else {//搜索查找
                    req = new PagedRequest<Pharmacy>(Urls.PHARMACY_SEARCH);
                    // An empty or null name sends no name parameter, so the search is unfiltered
                    // by name.
                    if (!TextUtils.isEmpty(searchedPharmacyName)) {
                        req.addParam("searchPharmacyName", searchedPharmacyName);
                    }

                }
                // Coordinates are sent only when both are positive. For example, lat 31.2 with lon
                // 121.5 is sent, but lat -33.9, or the 0.0 left by a missing location, drops both.
                if (lat > 0 && lon > 0) {
                    req.addParam("lat", lat);
                    req.addParam("lon", lon);
                }
                req.addParam("type", type);
                if (shippingId > 0) {
                    req.addParam("shippingId", shippingId);
                }
                return req;
            }

            @Override
            protected ListPagerManager<Pharmacy> getPagedItemManager() {
                // Paging state for this list is kept by the OptimizePharmacyManager singleton.
                return OptimizePharmacyManager.getInstance();
            }
        };
    }

    @Override
    protected SingleTypeAdapter<Pharmacy> createAdapter(List<Pharmacy> items) {
        // The adapter takes an array, so the current items are copied into one.
        Pharmacy[] pharmacys = items.toArray(new Pharmacy[items.size()]);
        return new PharmacyListAdapter(getActivity(), getActivity().getLayoutInflater(), pharmacys);
    }

    @Override
    public void onListItemClick(AbsListView listView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PharmacyGoodsListActivity.class);
        Pharmacy pharmacy = (Pharmacy) listView.getItemAtPosition(position);
        long pharmacyId = pharmacy.getPharmacyId();
        String pharmacyShortName = pharmacy.getPharmShortName();
        String pharmacyName = pharmacy.getPharmName();
        String announcement = pharmacy.getAnnouncement();
        intent.putExtra("PARAM_PHARMACY_ID", pharmacyId);
        // The short name is preferred, and the full name is used only when the short name is null;
        // an empty short name is still sent.
        intent.putExtra("PARAM_PHARMACY_NAME", (pharmacyShortName == null ? pharmacyName : pharmacyShortName));
        intent.putExtra("PARAM_ANNOUNCEMENT", announcement);
        startActivity(intent);
    }

    @Override
    public void onLoadFinished(Loader<List<Pharmacy>> loader, List<Pharmacy> items) {
        super.onLoadFinished(loader, items);
        // The host is told the total only if it implements OnSearchFinished; other hosts get
        // nothing.
        if (getActivity() instanceof OnSearchFinished) {
            OnSearchFinished activity = (OnSearchFinished) getActivity();
            activity.onSearchFinish(getTotal());
        }
    }

    /**
     * Returns the base class's items list itself rather than a copy.
     */
    public List<Pharmacy> getPharmacyList() {
        return items;
    }

    /**
     * Leaves shippingId and couponId as they were.
     */
    public void changeList(int sortedField, String searchedPharmacyName, double lat, double lon) {
        this.type = sortedField;
        this.searchedPharmacyName = searchedPharmacyName;
        this.lat = lat;
        this.lon = lon;
        refreshWithProgress();
    }

    /**
     * Leaves couponId as it was, so a list created for a coupon keeps using the coupon endpoint.
     */
    public void changeList(int sortedField, String searchedPharmacyName, double lat, double lon, int shippingId) {
        this.type = sortedField;
        this.searchedPharmacyName = searchedPharmacyName;
        this.lat = lat;
        this.lon = lon;
        this.shippingId = shippingId;
        refreshWithProgress();
    }

    /**
     * Leaves searchedPharmacyName and shippingId as they were. Because couponId chooses the
     * endpoint, a positive id switches the list to the coupon query.
     */
    public void changeList(int sortedField, long couponId, double lat, double lon) {
        this.type = sortedField;
        this.couponId = couponId;
        this.lat = lat;
        this.lon = lon;
        refreshWithProgress();
    }
}
