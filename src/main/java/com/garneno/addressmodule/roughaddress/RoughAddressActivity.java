/*
 * Runs a screen for choosing a rough address on a map, with a keyword search panel and a city
 * picker over it. Each finished camera move triggers a POI search around the map center, and the
 * results are passed to the presenter to update the list. The start point comes, in priority
 * order, from the address passed in the intent, then a passed LatLon, then the device location.
 * Choosing a list item either fills in and submits the passed DeliveryAddress or returns the
 * chosen BDAddressVO as the activity result. The fields flag, isLocationed, currViewId and
 * currPoiViewId are shared by the listeners and decide whether camera moves search and which
 * panels are visible.
 */
package com.garneno.addressmodule.roughaddress;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.poisearch.PoiResult;
import com.garneno.addressmodule.MapLocationManager;
import com.garneno.addressmodule.R;
import com.garneno.addressmodule.selectcity.SelectCityFragment;
import com.garneno.addressmodule.selectresult.SelectAddressResultFragment;
import com.garneno.basemodule.BaseActivity;
import com.garneno.utilsmodule.AddressLocationManager;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.location.LocationUtils;
import com.garneno.utilsmodule.location.locate.LocateManage;
import com.garneno.utilsmodule.location.locate.LocateType;
import com.garneno.utilsmodule.location.locate.impl.LocationChangedListener;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.City;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;
import com.garneno.utilsmodule.utilModel.LatLon;
import com.garneno.utilsmodule.utilModel.LocationInfo;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RoughAddressActivity extends BaseActivity implements RoughAddressContract.View,
        AMap.OnMarkerClickListener, MapLocationManager.MapLocationCallback, LocationChangedListener {
    /**
     * The map's lifecycle is forwarded by hand: onCreate in initMapView, and onResume, onPause and
     * onDestroy in the matching activity callbacks.
     */
    private MapView mMapView;
    private AMap mMap;
    private MyLocationStyle myLocationStyle;
    private ImageView iv_back, iv_search_clear, iv_city_arrow, iv_return_position;//返回按钮，搜索清空按钮，城市区域中的小箭头，回到当前位置按钮
    private EditText et_search;//搜索框
    private TextView tv_city;//城市名称
    private View ll_city, fl_select_address_search_result, fl_select_address_city,
            fl_progress, fl_empty, fl_loc_center;//城市选中区域,搜索结果区域,城市选择区域，加载进度区域,找不到结果区域，地图中心fl_loc_center

    private RecyclerView rc_rough_address;//粗略地址查询结果列表
    private RoughAddressPresenter iPresenter;
    private View ll_rough_address_content;//粗略地址查询列表而板块
    private SelectAddressResultFragment selectResultFragment;//搜索结果板块
    private SelectCityFragment selectCityFragment;//选择城市板块

    private static final int POI_RESULT = 1;
    private static final int NO_POI_RESULT = 2;
    private static final int SHOW_PROGRESS = 3;
    private static final int ZOOM_LEVEL = 14;

    /**
     * The starting value matters because setPoiResultView does nothing when the id is unchanged,
     * so an early SHOW_PROGRESS call leaves the layout's own visibility as it is.
     */
    private int currPoiViewId = SHOW_PROGRESS;
    public static final int VIEW_CONTENT = 0;
    public static final int VIEW_SEARCH_RESULT = 1;
    public static final int VIEW_CITY = 2;
    /**
     * Same guard as currPoiViewId: setCurrView only touches views when this value changes.
     */
    private int currViewId = VIEW_CONTENT;

    private String currentCityName;
    private PoiResult poiResult;
    private List<BDAddressVO> mAddressVOList;
    /**
     * Read from the intent; clickRoughAddressItem uses it to choose between submitting the edited
     * address and returning the picked item as a result.
     */
    private boolean updateAddress;

    /**
     * flag lets onCameraChangeFinish run a POI search; it is set false after a keyword search so
     * the camera animation's end does not replace those results, and set true again on POI success
     * or an empty keyword. isLocationed is set once the map has loaded, so camera moves before
     * that never search.
     */
    private boolean flag = true, isLocationed;

    private DeliveryAddress address;

    private City currentCity;
    /**
     * A start point used only when address has no nonzero coordinate pair.
     */
    private LatLon latLon;

    private BDAddressVO bdAddressVO;

    /**
     * 初始化方法前置
     *
     * @throws NullPointerException
     */
    @Override
    protected void initData() throws NullPointerException {
        // Missing extras give false and null, so every later use of address and latLon checks for
        // null.
        updateAddress = getIntent().getBooleanExtra("PARAM_UPDATE_ADDRESS", false);
        address = (DeliveryAddress) getIntent().getSerializableExtra("PARAM_DELIVERY_ADDRESS");
        latLon = (LatLon) getIntent().getSerializableExtra("LatLon");
        tag = "200010";
    }

    /**
     * 获取布局文件
     *
     * @return
     */
    @Override
    protected int setContentLayout() {
        return R.layout.activity_rough_address;
    }

    /**
     * 地图初始化方法
     *
     * @param savedInstanceState
     */
    @Override
    public void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        mMapView = ((MapView) findViewById(R.id.mv_map));
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // getMap is called after onCreate has received the saved state; initListener later uses
        // mMap, so it relies on this method having run first.
        mMap = mMapView.getMap();
        mMapView.setFocusable(true);
        mMapView.setFocusableInTouchMode(true);
        mMapView.requestFocus();
        mMapView.requestFocusFromTouch();
        myLocationStyle = new MyLocationStyle();

        // 自定义系统定位蓝点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_select_address_location)
        );

        // 隐藏精度圈边框
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);

        //设置定位蓝点的Style
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        mMap.setMyLocationStyle(myLocationStyle);
        // The blue-dot location layer is driven by LocateManage's source and not by the map's
        // built-in locating.
        mMap.setLocationSource(LocateManage.getLocationSource());
        mMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        mMap.getUiSettings().setZoomControlsEnabled(false);   // 隐藏缩放控件
        mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    @Override
    protected void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_city_arrow = (ImageView) findViewById(R.id.iv_city_arrow);
        iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_city = findViewById(R.id.ll_city);
        fl_select_address_search_result = findViewById(R.id.fl_select_address_search_result);//地址列表
        // Both fragments stay attached; setCurrView switches between panels only by changing their
        // container visibility.
        selectResultFragment = SelectAddressResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_search_result, selectResultFragment).commit();

        fl_progress = findViewById(R.id.fl_progress);//加载进度区域
        fl_empty = findViewById(R.id.fl_empty);//找不到结果区域
        fl_select_address_city = findViewById(R.id.fl_select_address_city);//选择城市
        selectCityFragment = SelectCityFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_city, selectCityFragment).commit();

        ll_rough_address_content = findViewById(R.id.ll_rough_address_content);//粗略地址列表而板块
        rc_rough_address = (RecyclerView) findViewById(R.id.rc_rough_address);//粗略地址查询结果列表
        // getViewSelf builds a new WeakReference on each call, and get() returns this activity.
        rc_rough_address.setLayoutManager(new LinearLayoutManager(getViewSelf().get()));

        // The divider is 1 unit thick, with margins of 100 on the left and 26 on the right.
        rc_rough_address.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getViewSelf().get())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(100, 26)
                .build());

        fl_loc_center = findViewById(R.id.fl_loc_center);
        iv_return_position = (ImageView) findViewById(R.id.iv_return_position);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        iv_search_clear.setOnClickListener(this);
        // Focusing the search box opens the search panel, and losing focus hides the soft
        // keyboard.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setCurrView(VIEW_SEARCH_RESULT);
                } else {
                    KeyBoardUtils.hideSoftInput(getViewSelf().get());
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit searches again within the city currently shown in tv_city; clearing
                // the text empties the results but leaves the panel open.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    iv_search_clear.setVisibility(View.GONE);
                    selectResultFragment.searchResultClear();
                } else {
                    iv_search_clear.setVisibility(View.VISIBLE);
                    setCurrView(VIEW_SEARCH_RESULT);
                    selectResultFragment.searchAddress(keyword, tv_city.getText().toString());
                }
            }
        });


        iv_return_position.setOnClickListener(this);

        //设置自己定位的回调
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                isLocationed = true;
                LocateManage.getLocateManage().startLocate(getViewSelf().get().hashCode(), getViewSelf().get());
            }
        });

        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                                           @Override
                                           public void onCameraChange(CameraPosition cameraPosition) {

                                           }

                                           @Override
                                           public void onCameraChangeFinish(CameraPosition cameraPosition) {
                                               // Runs for every finished camera move, whether
                                               // panned by the user or animated, and searches
                                               // around the new center.
                                               if (isLocationed && flag && mMap.getCameraPosition() != null) {
                                                   LatLng mTarget = mMap.getCameraPosition().target;
                                                   LocationUtils.getInstance().GDPOISearch(getViewSelf().get(), mTarget.latitude, mTarget.longitude);
                                               }
                                           }
                                       }

        );

        //高德POI查询回调
        LocationUtils.getInstance().setGDPOISearchListener(new LocationUtils.GDPOISearchListener() {
            @Override
            public void GDPOISearchBefore() {
                setPoiResultView(SHOW_PROGRESS);
            }

            @Override
            public void GDPOISearchSuccess(final String currentCity, final ArrayList<BDAddressVO> bdAddressVOList) {
                // After onRelease the presenter is null, so late callbacks are dropped.
                if (iPresenter == null) return;
                mAddressVOList = bdAddressVOList;
                // Only the city label update is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentCityName = currentCity;
                        tv_city.setText(currentCityName);
                    }
                });

                // Re-enables camera-driven searches after a keyword search turned them off.
                flag = true;
                iPresenter.updateAddressVOs(bdAddressVOList);
                rc_rough_address.smoothScrollToPosition(0);
                // An empty list, for example size 0, shows the empty view instead of the list.
                setPoiResultView(bdAddressVOList.size() <= 0 ? NO_POI_RESULT : POI_RESULT);
            }

            @Override
            public void GDPOISearchFailure() {
                setPoiResultView(NO_POI_RESULT);
            }
        });

        //高德地址关键字搜索回调
        LocationUtils.getInstance().setDoSearchQueryListener(new LocationUtils.DoSearchQueryListener() {
            @Override
            public void DoSearchBefore() {

            }

            @Override
            public void DoSearched() {
                // clear(true) removes overlays and keeps the my-location layer.
                mMap.clear(true);
            }

            @Override
            public void DoSearchSuccess(LatLng latLng, ArrayList<BDAddressVO> bdAddressVOList) {
                if (iPresenter == null) return;
                mAddressVOList = bdAddressVOList;
                // The center pin is hidden because the camera now goes to the keyword result and
                // not to the picked center.
                fl_loc_center.setVisibility(View.GONE);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL), 1000L, LocationUtils.getInstance().cancelableCallbackDef);
                // Set after starting the animation; it still takes effect before the animation
                // ends, so onCameraChangeFinish skips its search.
                flag = false;
                iPresenter.updateAddressVOs(bdAddressVOList);
                rc_rough_address.smoothScrollToPosition(0);
            }

            @Override
            public void DoSearchFailure() {

            }
        });
    }

    /**
     * Animates to the point at zoom 14 over 1000 ms and starts the POI search only in onFinish; if
     * the animation is cancelled, no search runs.
     */
    public void moveToPoiSearch(final double lat, final double lon) {
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), ZOOM_LEVEL), 1000L, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                LocationUtils.getInstance().GDPOISearch(getViewSelf().get(), lat, lon);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 切换当前页面显示视图
     *
     * @param currentViewId
     */
    void setCurrView(int currentViewId) {
        // Example: a click on ll_city while in VIEW_CITY calls setCurrView(VIEW_CONTENT), which
        // shows the list and flips the arrow back to down.
        if (currViewId != currentViewId) {
            currViewId = currentViewId;
            switch (currViewId) {
                case VIEW_CONTENT:
                    ll_rough_address_content.setVisibility(View.VISIBLE);
                    fl_select_address_search_result.setVisibility(View.GONE);
                    fl_select_address_city.setVisibility(View.GONE);
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_down);
                    break;
                case VIEW_SEARCH_RESULT:
                    fl_select_address_search_result.setVisibility(View.VISIBLE);
                    ll_rough_address_content.setVisibility(View.GONE);
                    fl_select_address_city.setVisibility(View.GONE);
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_down);
                    break;
                case VIEW_CITY:
                    fl_select_address_city.setVisibility(View.VISIBLE);
                    fl_select_address_search_result.setVisibility(View.GONE);
                    ll_rough_address_content.setVisibility(View.GONE);
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_up);
                    break;
            }
        }
    }

    void setPoiResultView(int currentViewId) {
        if (currPoiViewId != currentViewId) {
            currPoiViewId = currentViewId;
            switch (currPoiViewId) {
                case POI_RESULT:
                    rc_rough_address.setVisibility(View.VISIBLE);
                    fl_progress.setVisibility(View.GONE);
                    fl_empty.setVisibility(View.GONE);
                    break;
                case NO_POI_RESULT:
                    fl_empty.setVisibility(View.VISIBLE);
                    rc_rough_address.setVisibility(View.GONE);
                    fl_progress.setVisibility(View.GONE);
                    break;
                case SHOW_PROGRESS:
                    fl_progress.setVisibility(View.VISIBLE);
                    rc_rough_address.setVisibility(View.GONE);
                    fl_empty.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 初始化Presentr
     */
    @Override
    protected void initPresenter() {
        iPresenter = new RoughAddressPresenter(this);
        iPresenter.startToloadData();
    }

    /**
     * 点击事件监听
     *
     * @param v 事件源
     */
    @Override
    public void onClick(View v) {
        // Separate ifs, not else-if; each id matches at most one branch.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_back) {
            onBackPressed();

        }
        if (i == R.id.ll_city) {
            if (currViewId == VIEW_CITY) {
                setCurrView(VIEW_CONTENT);
            } else {
                setCurrView(VIEW_CITY);
            }
        }
        if (i == R.id.iv_search_clear) {
            KeyBoardUtils.hideSoftInput(getViewSelf().get());
            et_search.setText("");
            et_search.clearFocus();
            iv_search_clear.setVisibility(View.GONE);
            setCurrView(VIEW_CONTENT);
        }
        if (i == R.id.iv_return_position) {
            // Does nothing until a current location is known. Clearing the text also fires the
            // text watcher, which empties the search results.
            LocationInfo locationInfo = AddressLocationManager.getInstance().getCurrentLocation();
            if (locationInfo != null && locationInfo.hasLocation()) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationInfo.getLat(), locationInfo.getLon()), ZOOM_LEVEL), 1000, LocationUtils.getInstance().cancelableCallbackDef);
                et_search.setText("");
                // Starts a second animation to the same point, and its finish runs the POI search.
                moveToPoiSearch(locationInfo.getLat(), locationInfo.getLon());
            }
        }
    }

    /**
     * 获取页面实例
     *
     * @return
     */
    @Override
    public WeakReference<RoughAddressActivity> getViewSelf() {
        return new WeakReference<RoughAddressActivity>(this);
    }

    @Override
    public void onRelease() {
        // Nulling the presenter is what makes the search callbacks return early.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        // 在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        // 在activity执行onResume时执行mMapView.onResume ()，重新绘制地图
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // From the search or city panel, back returns to the list instead of finishing. Clearing
        // the text fires the watcher, which empties the search results.
        if (currViewId == VIEW_SEARCH_RESULT || currViewId == VIEW_CITY) {
            KeyBoardUtils.hideSoftInput(getViewSelf().get());
            setCurrView(VIEW_CONTENT);
            et_search.setText("");
            et_search.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 粗略地址列表项目点击事件
     *
     * @param position 点击的列表位置
     */
    @Override
    public void clickRoughAddressItem(int position) {
        KeyBoardUtils.hideSoftInput(getViewSelf().get());
        // position indexes mAddressVOList, which the most recent successful POI or keyword search
        // replaced.
        bdAddressVO = mAddressVOList.get(position);
        // Update mode needs a non-null address from the intent.
        if (updateAddress) {
            address.setAddr(bdAddressVO.getName());
            address.setGdXcoord(bdAddressVO.getLatLon().lon);
            address.setGdYcoord(bdAddressVO.getLatLon().lat);
            address.setCity(bdAddressVO.getCity());
            address.setCityId(bdAddressVO.getCityId());
            address.setDistrict(bdAddressVO.getDistrict());
            address.setProvince(bdAddressVO.getProvince());
            iPresenter.submitAddress(address);
        } else {
            // Returns the chosen item under the key BDADDRESSVO and closes the screen.
            Intent intent = new Intent();
            intent.putExtra("BDADDRESSVO", bdAddressVO);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 装载适配器
     *
     * @param adapter
     */
    @Override
    public void setAdapter(RoughListAdapter adapter) {
        rc_rough_address.setAdapter(adapter);
    }

    /**
     * 城市列表点击事件
     *
     * @param city
     */
    @Override
    public void clickCityItem(City city) {
        // With text in the search box, the search is re-run in the new city; otherwise
        // onBackPressed takes VIEW_CITY back to the list.
        tv_city.setText(city.getCityName());
        if (et_search.getText().length() > 0) {
            setCurrView(VIEW_SEARCH_RESULT);
            selectResultFragment.searchResultClear();
            selectResultFragment.searchAddress(et_search.getText().toString(), tv_city.getText().toString());
        } else {
            onBackPressed();
        }

        // If the city's latitude or longitude does not parse as a number, the camera simply stays
        // where it is.
        try {
            moveToPoiSearch(Double.parseDouble(city.getLatitude()), Double.parseDouble(city.getLongitude()));
        } catch (Exception e) {
        }
    }

    /**
     * 搜索结果列表点击事件
     *
     * @param addressVO
     */
    @Override
    public void clickSearchResultItem(BDAddressVO addressVO) {
        PrintLog.i("clickSearchResultItem", addressVO.toString());
        Intent intent = new Intent();
        intent.putExtra("BDADDRESSVO", addressVO);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 地图界面提示点击事件
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    /**
     * 查询地址详情方法
     *
     * @param keyword 地址关键字
     */
    @Override
    public void todo(String keyword) {
        // The keyword search uses currentCityName, which is the city from the last POI search, not
        // the tv_city text that clickCityItem may have changed.
        if (!TextUtils.isEmpty(keyword)) {
            LocationUtils.getInstance().doSearchQuery(getViewSelf().get(), keyword, currentCityName);
        } else {
            // An empty keyword restores the map mode: center pin shown, overlays cleared, camera
            // searches enabled, then a move to the best start point.
            fl_loc_center.setVisibility(View.VISIBLE);
            mMap.clear(true);
            flag = true;

            // A pair counts only if both values are nonzero. Example: gdXcoord 116.4 and gdYcoord
            // 39.9 lead to moveToPoiSearch(39.9, 116.4).
            if (address != null && address.getGdXcoord() != 0 && address.getGdYcoord() != 0) {
                moveToPoiSearch(address.getGdYcoord(), address.getGdXcoord());
            } else if (address != null && address.getXcoord() != 0 && address.getYcoord() != 0) {
                moveToPoiSearch(address.getYcoord(), address.getXcoord());
            } else if (latLon != null) {
                moveToPoiSearch(latLon.lat, latLon.lon);
            } else if (AddressLocationManager.getInstance().getCurrentLocation()!= null &&
                    AddressLocationManager.getInstance().getCurrentLocation().hasLocation()) {
                moveToPoiSearch(AddressLocationManager.getInstance().getCurrentLocation().getLat(),
                        AddressLocationManager.getInstance().getCurrentLocation().getLon());
            } else {
                // Last resort: search again around wherever the camera already points.
                LatLng mTarget = mMap.getCameraPosition().target;
                moveToPoiSearch(mTarget.latitude, mTarget.longitude);
            }
        }

    }

    /**
     * 定位成功的回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (address != null && address.getGdXcoord() != 0 && address.getGdYcoord() != 0) {
            moveToPoiSearch(address.getGdYcoord(), address.getGdXcoord());
        } else if (address != null && address.getXcoord() != 0 && address.getYcoord() != 0) {
            moveToPoiSearch(address.getYcoord(), address.getXcoord());
        } else if (latLon != null) {
            moveToPoiSearch(latLon.lat, latLon.lon);
        } else {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                moveToPoiSearch(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                // The failure toast appears only when no other start point exists.
                ToastUtil.showToast("定位失败，请重试", 500);
            }
        }
        // The city picker gets the located city name, or null on failure, whichever start point
        // was used.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            City city = new City();
            city.setCityName(aMapLocation.getCity());
            selectCityFragment.setCity(city);
        }else {
            selectCityFragment.setCity(null);
        }
    }


    /**
     * 定位失败的回调
     *
     * @param locateType
     */
    @Override
    public void onLocationCancel(LocateType locateType) {
        // Only a timeout shows a toast; other cancel types are ignored.
        if (locateType == LocateType.TimeOut) {
            ToastUtil.showToast("定位超时，请重试", 500);
        }
    }
}
