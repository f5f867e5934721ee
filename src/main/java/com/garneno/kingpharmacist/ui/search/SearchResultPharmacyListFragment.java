/*
 * Shows the pharmacies that match a search keyword, sorted by distance, popularity or reputation,
 * below a bar that shows the current address. In onCreate the fragment places itself in the
 * application's BDReceiveCallback field. It asks QmyApplication to start location in
 * onActivityCreated and when the location bar is tapped; bdCallback or bdCallbackFail then report
 * back. An accepted fix updates the coordinates, starts a reverse geocode for the address text,
 * and creates or reloads the child PharmacyListFragment tagged "pharmacyList". The refreshing flag
 * stops a new request from starting while one runs, and onDestroy clears the application's
 * callback field.
 */
package com.garneno.kingpharmacist.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyListFragment;

import java.util.List;

public class SearchResultPharmacyListFragment extends BaseFragment implements View.OnClickListener, QmyApplication.BDReceiveCallback, OnGetGeoCoderResultListener {
    private static final int NEAREST = 1;
    private static final int POPULARTIES = 2;
    private static final int REPUTATION = 3;
    /**
     * Argument key under which newInstance stores the search keywords.
     */
    public static final String ARG_PHARMACY_NAME = "ARG_PHARMACY_NAME";

    private View layoutNearest;
    private View layoutPopularities;
    private View layoutReputation;

    private int sortedField;

    /**
     * The last accepted fix. It stays 0 until bdCallback receives a positive latitude and a
     * positive longitude.
     */
    private double lat;
    private double lon;
    /**
     * The search text from the arguments, passed to every list load; it is null when the fragment
     * has no arguments.
     */
    private String pharmacyKeywords;
    private TextView mAddress;
    private Animation locAnmi;
    private ImageView mLocProgress;
    private boolean refreshing;
    private GeoCoder mSearch;

    public static SearchResultPharmacyListFragment newInstance(String keywords) {
        SearchResultPharmacyListFragment fragment = new SearchResultPharmacyListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHARMACY_NAME, keywords);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes this fragment into the application's single callback field, replacing whatever was
     * there; onDestroy sets the field back to null.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            pharmacyKeywords = getArguments().getString(ARG_PHARMACY_NAME);
        }
        locAnmi = AnimationUtils.loadAnimation(getActivity(), R.anim.loc_progress);
        ((QmyApplication) getActivity().getApplication()).mBDReceiveCallback = this;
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

    //设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 1 makes it fully opaque and lower values
        // let what lies beneath show through.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();//获取窗口当前的参数值
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Does nothing while a request runs. Otherwise it shows the loading state and asks the
     * application to start its location client; the result comes back through bdCallback or
     * bdCallbackFail.
     */
    protected void onLocProgressClick() {
        if (!refreshing) {
            mAddress.setText("正在获取位置信息");
            mLocProgress.startAnimation(locAnmi);
            ((QmyApplication) getActivity().getApplication()).startBDLocationClient(getActivity().getApplication());
            refreshing = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each creation resets the sort to nearest and starts a location request with the loading
        // state shown.
        sortedField = NEAREST;
        refreshing = true;
        mLocProgress.startAnimation(locAnmi);
        mAddress.setText("正在获取位置信息");
        clearSelection();
        layoutNearest.setSelected(true);
        ((QmyApplication) getActivity().getApplication()).startBDLocationClient(getActivity().getApplication());
    }

    @Override
    public void onClick(View v) {
        // Maps each tab's view id to its sort code; selectItem ignores a tap on the current tab.
        switch (v.getId()) {
            case R.id.layout_nearest:
                selectItem(NEAREST);
                // Choosing nearest keeps the window and the nearest tab fully opaque.
                backgroundAlpha(1f);
                layoutNearest.setAlpha(1);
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
     * Acts only when the sort changes. It moves the selection to the new tab and reloads the
     * existing child list with the keywords and the last coordinates. Before the first callback
     * there is no child, so only the tab changes.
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
                fragment.changeList(sortedField, pharmacyKeywords, lat, lon);
            }
        }
    }

    private void clearSelection() {
        layoutNearest.setSelected(false);
        layoutPopularities.setSelected(false);
        layoutReputation.setSelected(false);
    }

    public List<Pharmacy> getPharmacyList() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("pharmacyList");
        if (fragment != null && fragment instanceof PharmacyListFragment) {
            return ((PharmacyListFragment) fragment).getPharmacyList();
        }
        return null;
    }

    /**
     * Destroys any earlier geocoder so that only the newest request is live; the address comes
     * back in onGetReverseGeoCodeResult.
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
    public void bdCallback(BDLocation bdLocation) {
        // A fix counts only when both latitude and longitude are above 0. Otherwise the earlier
        // coordinates stay and no geocode starts.
        if (bdLocation != null && bdLocation.getLatitude() > 0 && bdLocation.getLongitude() > 0) {
            lat = bdLocation.getLatitude();
            lon = bdLocation.getLongitude();
            doSearch(lat, lon);
        }
        // The list loads whether or not the fix was accepted, so it may use 0 and 0 before any fix
        // has been accepted.
        FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag("pharmacyList");
        if (f != null && f instanceof PharmacyListFragment) {
            PharmacyListFragment fragment = (PharmacyListFragment) f;
            fragment.changeList(sortedField, pharmacyKeywords, lat, lon);
        } else {
            // commitAllowingStateLoss lets the add go through even when the callback arrives after
            // the state was saved, but then the add can be lost if the state is restored.
            fm.beginTransaction().add(R.id.qmy_content, PharmacyListFragment.newInstance(sortedField, pharmacyKeywords, lat, lon), "pharmacyList").commitAllowingStateLoss();
        }

    }

    @Override
    public void bdCallbackFail() {
        // Ends the request without changing the coordinates or the list, and shows the failure
        // both in the address bar and as a toast.
        mLocProgress.clearAnimation();
        mAddress.setText("获取位置信息失败");
        refreshing = false;
        Toaster.showShort(getActivity(), "定位失败");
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
        // Releases the geocoder and clears the application's callback field, so no later location
        // result reaches this fragment.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = null;
        ((QmyApplication) getActivity().getApplication()).mBDReceiveCallback = null;
        super.onDestroy();
    }
}
