/*
 * City picker that shows the full city list with a hot-city entry on top, a side index bar for
 * jumping to sections, the device's located city, and an entry to a separate search screen.
 * setDataToView starts location (asking for permission if needed), wires the index bar and list
 * adapter, then loads all cities; only after that succeeds are hot cities fetched and inserted at
 * position 0. Every way of choosing a city (list tap, located city, search result) ends in
 * initBackCity, which returns a CityData under "city_data" with RESULT_OK and finishes.
 */
package com.garneno.kingpharmacist.ui.activity.inspection;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.teldanix.lib.http.HttpResponse;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.LocationUtil;
import com.jk.libbase.utils.StatusBarUtil;
import com.jk.libbase.utils.ToastUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiClient;
import com.garneno.kingpharmacist.common.http.server.BasicApiService;
import com.garneno.kingpharmacist.models.AllCityBean;
import com.garneno.kingpharmacist.models.CityData;
import com.garneno.kingpharmacist.models.LocalCity;
import com.garneno.kingpharmacist.ui.activity.inspection.adapter.CityListAdapter;
import com.garneno.kingpharmacist.ui.fragments.LocalPermissionDialogFragment;
import com.garneno.kingpharmacist.ui.widget.SideIndexBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 选择城市
 */
public class SearchCityActivity extends HealthBaseActivity implements SideIndexBar.OnIndexTouchedChangedListener, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private RecyclerView recyclerView;
    private SideIndexBar sideIndexBar;
    private TextView mOverlayTextView;
    private CityListAdapter cityListAdapter;
    /**
     * Null until a location fix succeeds, so tapping the located city returns nothing before then.
     */
    private LocalCity localCityBean;
    /**
     * Request code for launching CitySearchListActivity; that activity also uses it as its result
     * code.
     */
    public static final int SEARCH_CODE = 201;
    /**
     * Its text doubles as state: the retry text set on location failure makes a tap restart the
     * permission flow instead of returning a city.
     */
    private TextView localCity;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_search_city;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    /**
     * Binds the views and routes back, located-city, refresh and search taps to onClick;
     * setDataToView relies on these fields being set.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.c_FFF2F2F2);
        sideIndexBar = findViewById(R.id.SideIndexBar);
        mOverlayTextView = findViewById(R.id.cp_overlay);
        recyclerView = findViewById(R.id.cp_city_recyclerview);
        localCity = findViewById(R.id.local_city);
        ImageView freshenLocation = findViewById(R.id.freshen_location);
        LinearLayout search = findViewById(com.jk.personal.R.id.search);
        RelativeLayout btBack = findViewById(R.id.bt_back);
        btBack.setOnClickListener(this);
        localCity.setOnClickListener(this);
        freshenLocation.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    @Override
    public void setDataToView() {
        // initCityList must come before initNet, because the network callbacks write into
        // cityListAdapter.
        initPermission();
        initSideIndexBar();
        initCityList();
        initNet();

    }

    /**
     * 权限申请
     */
    private void initPermission() {
        //判断开没开开启GPS
        if (LocationUtil.isOPen(this) && new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getLocation();
        } else {
            new LocalPermissionDialogFragment(new LocalPermissionDialogFragment.openPermission() {
                @Override
                public void openPermission() {
                    new RxPermissions(SearchCityActivity.this)
                            .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(grant -> {
                                if (grant) {
                                    getLocation();
                                }
                            });
                }
            }).show(getSupportFragmentManager(), "localPermissionDialogFragment");
        }
    }

    /**
     * 获取定位
     */
    private void getLocation() {
        // Requests one fix. Failure or a null location sets the retry text, so a later tap on the
        // city label runs initPermission again.
        LocationUtil.getInstance().getLocationDataSingle(new LocationUtil.LocationCallback() {
            @Override
            public void locationFailed() {
                localCity.setText("重新定位");
            }

            @Override
            public void locationSuccess(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    String city = aMapLocation.getCity();
                    localCityBean = new LocalCity();
                    localCityBean.setCityName(city);
                    localCityBean.setCityCode(aMapLocation.getCityCode());
                    localCity.setText(localCityBean.getCityName());
                } else {
                    localCity.setText("重新定位");
                }

            }
        });
    }

    /**
     * Called only from initNet's success path, so the all-city list is already in the adapter when
     * the hot entry is inserted.
     */
    private void initHotCityList() {
        ApiClient.getInstance().getApiService(BasicApiService.class)
                .standardAreaHot()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<List<AllCityBean.HotCityBean>>() {
                    @Override
                    public void onSuccess(List<AllCityBean.HotCityBean> data) {
                        dismissDialog();
                        List<AllCityBean> cityList = cityListAdapter.getData();
                        //数据伪造
                        AllCityBean allCityBean = new AllCityBean();
                        allCityBean.setHotCityBean(data);
                        allCityBean.setType(1);
                        // The list from getData is changed in place, so notifyDataSetChanged is
                        // needed for the new first row to appear.
                        cityList.add(0, allCityBean);
                        cityListAdapter.notifyDataSetChanged();
                        // The section decoration is built from the list that now includes the hot
                        // entry at index 0.
                        SectionItemDecoration sectionItemDecoration = new SectionItemDecoration(SearchCityActivity.this, cityList);
                        recyclerView.addItemDecoration(sectionItemDecoration);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dismissDialog();
                        ToastUtil.showToast(SearchCityActivity.this, msg);
                    }
                });
    }

    /**
     * The server returns cities grouped in a map; the values are flattened in the map's iteration
     * order. For example, a map iterated as A:[a1,a2], B:[b1] becomes [a1,a2,b1].
     */
    private void initNet() {
        ApiClient.getInstance().getApiService(BasicApiService.class)
                .standardAreaAllCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Map<String, List<AllCityBean>>>() {
                    @Override
                    public void onSuccess(Map<String, List<AllCityBean>> map) {
                        dismissDialog();
                        List<AllCityBean> allList = new ArrayList<>();
                        for (Map.Entry<String, List<AllCityBean>> entry : map.entrySet()) {
                            List<AllCityBean> value = entry.getValue();
                            allList.addAll(value);
                        }
                        cityListAdapter.updateData(allList);
                        // Hot cities are requested only after the full list succeeds; on error
                        // neither list is loaded and a toast shows the message.
                        initHotCityList();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dismissDialog();
                        ToastUtil.showToast(SearchCityActivity.this, msg);
                    }
                });
    }

    private void initCityList() {
        // The adapter starts with no data. The same LinearLayoutManager instance is given to both
        // the adapter and the RecyclerView.
        cityListAdapter = new CityListAdapter(SearchCityActivity.this, null);
        recyclerView.setAdapter(cityListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        cityListAdapter.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        // A city tapped in the list arrives through this callback and immediately ends the
        // activity with that city.
        cityListAdapter.setCallBackCityBean(new CityListAdapter.CallBackCityBean() {
            @Override
            public void getCity(String city, String cityCode) {
                initBackCity(city, cityCode);
            }
        });
    }

    private void initSideIndexBar() {
        sideIndexBar.setNavigationBarHeight(20);
        sideIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
    }

    @Override
    public void onIndexChanged(String section, int position) {
        // The touched position is ignored; the adapter scrolls by the section string alone.
        cityListAdapter.scrollToSection(section);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Back finishes without a result, and refresh reruns the permission and location flow.
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.freshen_location:
                initPermission();
                break;
            case R.id.local_city:
                // The located-city label either retries location or, once a fix exists, returns
                // that city.
                if (localCity.getText().toString().equals("重新定位")) {
                    initPermission();
                } else {
                    if (localCityBean != null) {
                        initBackCity(localCityBean.getCityName(), localCityBean.getCityCode());
                    }
                }
                break;
            case com.jk.personal.R.id.search://跳转到搜索页面
                Intent intent = new Intent(this, CitySearchListActivity.class);
                startActivityForResult(intent, SEARCH_CODE);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. A cancelled search finishes without setting a result, so
        // data is null and nothing happens.
        if (requestCode == SEARCH_CODE && data != null) {
            CityData parcelableExtra = data.getParcelableExtra("city_data");
            if (parcelableExtra != null) {
                initBackCity(parcelableExtra.getCityName(), parcelableExtra.getCityId());
            }
        }
    }

    /**
     * Every selection path converges here: the city is packed into CityData, with the same values
     * given to the constructor and the setters, returned with RESULT_OK, and the activity is
     * finished.
     */
    private void initBackCity(String city, String cityCode) {
        Intent intent = new Intent();
        CityData cityData = new CityData(city, cityCode);
        cityData.setCityName(city);
        cityData.setCityId(cityCode);
        intent.putExtra("city_data", cityData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing brackets super.onCreate; the other lifecycle overrides also wrap their super
        // calls with instrumentation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
