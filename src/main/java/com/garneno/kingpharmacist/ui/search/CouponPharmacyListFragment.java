/*
 * Shows the pharmacies where one coupon can be used, sorted by distance, popularity or reputation,
 * below a bar that shows the current address. The fragment owns a Baidu LocationClient, which it
 * starts in onActivityCreated and again when the location bar is tapped. onReceiveLocation stops
 * the client, stores the coordinates, starts a reverse geocode for the address text, and creates
 * or reloads the child PharmacyListFragment tagged "pharmacyList". The refreshing flag is set when
 * a request starts and cleared on location failure or when the geocode answers, so a second
 * request cannot start while one runs. The sort tabs and the map menu item reach the child list
 * through that same tag.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyListFragment;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyListMapActivity;

import java.io.Serializable;
import java.util.List;

public class CouponPharmacyListFragment extends BaseFragment implements View.OnClickListener, BDLocationListener, OnGetGeoCoderResultListener {
    /**
     * Sort codes passed to PharmacyListFragment as sortedField; each one matches one of the three
     * tab layouts.
     */
    private static final int NEAREST = 1;
    private static final int POPULARTIES = 2;
    private static final int REPUTATION = 3;
    public static final String ARG_COUPON_ID = "ARG_COUPON_ID";

    private View layoutNearest;
    private View layoutPopularities;
    private View layoutReputation;

    /**
     * The current sort code; onActivityCreated sets it to NEAREST and only selectItem changes it
     * after that.
     */
    private int sortedField;

    /**
     * The last location fix, in bd09ll degrees. It stays 0 until the first successful fix and
     * keeps its old value when a fix fails.
     */
    private double lat;
    private double lon;
    private long couponId;
    private TextView mAddress;
    private Animation locAnmi;
    private ImageView mLocProgress;
    /**
     * True from the start of a location request until the request fails or the reverse geocode
     * answers; onLocProgressClick checks it.
     */
    private boolean refreshing;
    private GeoCoder mSearch;
    private LocationClient locationClient;

    /**
     * Stores the coupon id in the arguments so that onCreate can read it back, also after the
     * system recreates the fragment.
     */
    public static CouponPharmacyListFragment newInstance(long couponId) {
        CouponPharmacyListFragment fragment = new CouponPharmacyListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_COUPON_ID, couponId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the coupon id, which stays 0 without arguments. It builds the location client before
     * any view exists so that onActivityCreated can start it. The client uses the application
     * context and battery-saving mode and reports to onReceiveLocation.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            couponId = getArguments().getLong(ARG_COUPON_ID);
        }
        locAnmi = AnimationUtils.loadAnimation(getActivity(), R.anim.loc_progress);

        locationClient = new LocationClient(QmyApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_near, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutNearest = view.findViewById(R.id.layout_nearest);
        layoutPopularities = view.findViewById(R.id.layout_popularities);
        layoutReputation = view.findViewById(R.id.layout_reputation);
        View mLocBar = view.findViewById(R.id.qmy_location_bar);
        mLocProgress = (ImageView) view.findViewById(R.id.loc_progress);
        mAddress = (TextView) view.findViewById(R.id.address);
        layoutNearest.setOnClickListener(this);
        layoutPopularities.setOnClickListener(this);
        layoutReputation.setOnClickListener(this);
        mLocBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocProgressClick();
            }
        });
    }


    /**
     * Does nothing while a request runs. Otherwise it shows the loading text and spinner and
     * starts the client, which onReceiveLocation stops again after one fix.
     */
    protected void onLocProgressClick() {
        if (!refreshing) {
            mAddress.setText("正在获取位置信息");
            mLocProgress.startAnimation(locAnmi);
            locationClient.start();
            refreshing = true;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every creation resets the sort to nearest and marks a request as running before the
        // client starts.
        sortedField = NEAREST;
        refreshing = true;
        mLocProgress.startAnimation(locAnmi);
        mAddress.setText("正在获取位置信息");
        clearSelection();
        layoutNearest.setSelected(true);

        // A restore requests a location too; the child list that the fragment manager brings
        // back is then reloaded in place with the fix.
        locationClient.start();
    }

    @Override
    public void onClick(View v) {
        // Maps each tab's view id to its sort code. selectItem ignores a tap on the tab that is
        // already chosen.
        switch (v.getId()) {
            case R.id.layout_nearest:
                selectItem(NEAREST);
                break;
            case R.id.layout_popularities:
                selectItem(POPULARTIES);
                break;
            case R.id.layout_reputation:
                selectItem(REPUTATION);
                break;
        }
    }

    /**
     * Acts only when the new sort differs from the current one. It moves the selected state to the
     * new tab and asks the child list to reload with the new sort, the coupon id and the last
     * coordinates. Before the first fix there is no child, so only the tab changes; the first fix
     * then builds the list with the new sort.
     */
    private void selectItem(int checkedSortedField) {
        if (sortedField != checkedSortedField) {
            sortedField = checkedSortedField;
            clearSelection();
            switch (checkedSortedField) {
                case NEAREST:
                    layoutNearest.setSelected(true);
                    break;
                case POPULARTIES:
                    layoutPopularities.setSelected(true);
                    break;
                case REPUTATION:
                    layoutReputation.setSelected(true);
                    break;
            }
            Fragment f = getChildFragmentManager().findFragmentByTag("pharmacyList");
            if (f != null && f instanceof PharmacyListFragment) {
                PharmacyListFragment fragment = (PharmacyListFragment) f;
                fragment.changeList(sortedField, couponId, lat, lon);
            }
        }
    }

    private void clearSelection() {
        layoutNearest.setSelected(false);
        layoutPopularities.setSelected(false);
        layoutReputation.setSelected(false);
    }

    /**
     * Returns the child list's pharmacies, or null when the child has not been added yet.
     */
    public List<Pharmacy> getPharmacyList() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("pharmacyList");
        if (fragment != null && fragment instanceof PharmacyListFragment) {
            return ((PharmacyListFragment) fragment).getPharmacyList();
        }
        return null;
    }

    /**
     * Destroys any earlier geocoder so that only the newest request is live, then asks for the
     * address of the point; the answer arrives in onGetReverseGeoCodeResult.
     */
    private void doSearch(double lat, double lon) {
        LatLng latLon = new LatLng(lat, lon);
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLon));
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stopped first so that each start of the client yields a single fix.
        locationClient.stop();
        if (bdLocation != null) {
            // Location types above 161 count as failure. The spinner stops and refreshing is
            // cleared here, because no geocode will follow.
            if (bdLocation.getLocType() > 161) {
                //定位失败
                mLocProgress.clearAnimation();
                mAddress.setText("获取位置信息失败");
                refreshing = false;
            } else {
                // On success the spinner keeps running until the geocode answers.
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
                doSearch(lat, lon);
            }

            // Runs on success and on failure. After a failure the list loads with the previous
            // coordinates, which are 0 and 0 if no fix has succeeded yet.
            FragmentManager fm = getChildFragmentManager();
            Fragment f = fm.findFragmentByTag("pharmacyList");
            if (f != null && f instanceof PharmacyListFragment) {
                PharmacyListFragment fragment = (PharmacyListFragment) f;
                fragment.changeList(sortedField, couponId, lat, lon);
            } else {
                // On the first fix, adds the child list into qmy_content under the tag that the
                // other methods look up.
                fm.beginTransaction().add(R.id.qmy_content, PharmacyListFragment.newInstance(sortedField, couponId, lat, lon, 0), "pharmacyList").commit();
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Ends the request whether or not an address came back; a null result or an empty address
        // shows the failure text.
        refreshing = false;
        mLocProgress.clearAnimation();
        if (reverseGeoCodeResult != null && !TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
            mAddress.setText(reverseGeoCodeResult.getAddress());
        } else {
            mAddress.setText("获取信息失败");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the geocoder and the location client. locationClient is null after this, so
        // nothing may call it later.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = null;
        locationClient.stop();
        locationClient = null;

        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.coupon_pharmacy, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        // The map item opens PharmacyListMapActivity with the current list only when the list
        // exists and has entries, and counts as handled either way. The cast requires the returned
        // List to be Serializable at runtime.
        if (id == R.id.map) {
            List<Pharmacy> pharmacyList = getPharmacyList();
            if (pharmacyList != null && pharmacyList.size() > 0) {
                Intent data = new Intent(getActivity(), PharmacyListMapActivity.class);
                data.putExtra("PARAM_PHARMACYLIST", (Serializable) pharmacyList);
                startActivity(data);
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
