package com.garneno.utilsmodule.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garneno.utilsmodule.AddressLocationManager;
import com.garneno.utilsmodule.ApplicationForModule;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.SettingsManager;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.location.locate.QmyPoiSearchListener;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.LatLon;
import com.garneno.utilsmodule.utilModel.LocationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Singleton that runs one location request at a time, moving locationType from Idle to Location to
 * Poi and back to Idle. It also acts as the system LocationListener for the getLocation path.
 */
public class LocationUtils implements LocationListener {

    private LocationChangedListener listener;
    private DoSearchQueryListener doSearchQueryListener;
    private GDPOISearchListener gdpoiSearchListener;
    private volatile double[] latlon = new double[]{0, 0};
    /**
     * Null until the first successful AMap fix. The system-location POI callback relies on it
     * already being set.
     */
    public LocationInfo currentLocation;
    private volatile LocationType locationType = LocationType.Idle;
    private LocationManager mLocationManager;

    public AMap.CancelableCallback cancelableCallbackDef = new AMap.CancelableCallback() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * This returns the live array, not a copy. Callers see later fixes written in place, and {0,
     * 0} until the first fix.
     */
    public double[] getLatlon() {
        return latlon;
    }

    public enum LocationType {
        Location,//正在定位
        Poi, //正在进行poi查询
        Idle//空闲
    }

    private static LocationUtils locationUtils;

    private LocationUtils() {

    }

    public static LocationUtils getInstance() {
        if (locationUtils != null) {
            return locationUtils;
        } else {
            locationUtils = new LocationUtils();
            return locationUtils;
        }
    }

    /**
     * Replaces the instance, dropping any stored listener and state. A callback already pending
     * reports to the old object.
     */
    public static void init() {
        locationUtils = new LocationUtils();
    }


    /**
     * The city falls back to the province when empty. The address is set only when the snippet is
     * non-null. getCityCode must parse as a long, or Long.valueOf throws NumberFormatException.
     */
    public BDAddressVO setBDAddressVO(PoiItem location) {

        String name = location.getTitle();
        String city = TextUtils.isEmpty(location.getCityName()) ? location.getProvinceName() : location.getCityName();

        BDAddressVO addressVO = new BDAddressVO();
        addressVO.setName(name);
        if (location.getSnippet() != null) {
            addressVO.setAddress(location.getSnippet());
        }
        addressVO.setCity(city);
        addressVO.setCityId(Long.valueOf(location.getCityCode()));
        addressVO.setProvince(location.getProvinceName());
        addressVO.setDistrict(location.getAdName());

        addressVO.setLatLon(new LatLon(location.getLatLonPoint().getLatitude(), location.getLatLonPoint().getLongitude()));
        return addressVO;
    }

    public void initGps() {
        start = System.currentTimeMillis();
        initGaoDe();
    }

    /**
     * Idle: within a minute of the previous fix it answers from the cached location right away,
     * through both callbacks, and does not store the listener. Otherwise it starts a new fix.
     * Location: the listener replaces the stored one, so the earlier caller gets no callback. Poi:
     * coordinates are already known, so locationSuccess is sent now and poiSearchSuccess or
     * poiSearchFailure comes later.
     */
    public void lazyGps(LocationChangedListener listener) {
        switch (locationType) {
            case Idle:
                //判断是否需要定位
                if (isNeedLocation()) {
                    initGps();
                    setLocationChangedListener(listener);
                } else {
                    if (listener != null) {
                        listener.locationSuccess(AddressLocationManager.getInstance().getCurrentLocation());
                        listener.poiSearchSuccess(AddressLocationManager.getInstance().getCurrentLocation());
                    }
                }
                break;
            case Location:
                setLocationChangedListener(listener);
                break;
            case Poi:
                if (listener != null) {
                    listener.locationSuccess(AddressLocationManager.getInstance().getCurrentLocation());
                }
                setLocationChangedListener(listener);
                break;
        }
    }


    private boolean isNeedLocation() {
        Long beforeLocationTime = SettingsManager.getInstance().getBeforeLocationTime();
        if (beforeLocationTime != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // 1 * 60 * 1000 = 60000 ms. A stored time of 0 means no earlier fix, so a new one is
            // always needed.
            if (currentTimeMillis - beforeLocationTime < 1 * 60 * 1000) {
                return false;
            }
        }
        return true;
    }

    /**********************************  高德定位相关代码*******************************************/
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Only used for the elapsed-time logs: start is set when a fix begins, firstGet when AMap
     * returns it.
     */
    long start, firstGet;

    /**
     * Each call builds a new client. It asks for a single high-accuracy fix with the address,
     * because the callback reads city, province and address from the fix.
     */
    private void initGaoDe() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(ApplicationForModule.appContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        //该方法默认为false。
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // State is set before startLocation so that a lazyGps call made while the fix is pending
        // attaches its listener instead of starting a second client.
        locationType = LocationType.Location;

        mLocationClient.startLocation();


    }

    private void initGoogle() {
        getLocation();
    }


    public void getLocationBySystem() {
        //1.获取位置管理器
        LocationManager locationManager = (LocationManager) ApplicationForModule.appContext.getSystemService(Context.LOCATION_SERVICE);

        //2.获取位置提供者，GPS或是NetWork
        //策略对象
        Criteria criteria = new Criteria();
        //设置查询条件
        //指定定位精准度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //是否要求海拔
        criteria.setAltitudeRequired(false);
        //指定方向
        criteria.setBearingRequired(false);
        //是否允许产生费用
        criteria.setCostAllowed(false);
        //指定电量要求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        //提供者
        String provider = locationManager.getBestProvider(criteria, true);
        //3.从最后一次Gps的位置获取经、纬度

        if (ActivityCompat.checkSelfPermission(ApplicationForModule.appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ApplicationForModule.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //无定位权限，不做处理

        } else {
            // This reads only the cached last fix and requests no update. When no fix is cached,
            // latlon is left unchanged.
            if (provider == null) {
                return;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                return;
            }

            double[] enLatlon = GpsUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());

            double lat = GpsUtil.retain6(enLatlon[0]);
            double lon = GpsUtil.retain6(enLatlon[1]);
            latlon[0] = lat;
            latlon[1] = lon;
            PrintLog.e("Location", "lat:" + lat + "---lon:" + lon);

        }
    }


    public void getLocation() {

        //获取地理位置管理器
        mLocationManager = (LocationManager) ApplicationForModule.appContext.getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(ApplicationForModule.appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ApplicationForModule.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //无权限，提示用户
            ToastUtil.showToast("定位权限未提供", Toast.LENGTH_LONG);
        } else {
            if (mLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                // minTime is 48 * 60 * 60 * 1000 = 172800000 ms (48 h) and minDistance is 0. The
                // network provider is preferred over GPS.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 48 * 60 * 60 * 1000, 0, this);
            } else if (mLocationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 48 * 60 * 60 * 1000, 0, this);
            } else {
                PrintLog.e("location", "系统定位失败");
            }
        }
    }

    //google本地定位位置监听。
    @Override
    public void onLocationChanged(Location location) {
        //如果位置发生变化,重新显示
        if (location != null) {
            // System fixes are WGS-84. They go through gps84_To_Gcj02 so that latlon matches the
            // AMap coordinates stored elsewhere.
            double[] enLatlon = GpsUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());

            double lat = GpsUtil.retain6(enLatlon[0]);
            double lon = GpsUtil.retain6(enLatlon[1]);
            latlon[0] = lat;
            latlon[1] = lon;
            PrintLog.e("GoogleLocation", "lat:" + lat + "---lon:" + lon);

            // This result updates currentLocation and AddressLocationManager but never calls the
            // listener or changes locationType. It needs currentLocation to have been created by
            // an earlier AMap fix.
            new MyPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    if (i == 0) {
                        if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                            // Results from any other query object are ignored and treated as no
                            // result.
                            if (poiResult.getQuery().equals(query)) {// 是否是同一条
                                List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                                if (poiItems != null && poiItems.size() > 0) {
                                    PoiItem poiInfo = poiItems.get(0);
                                    PrintLog.e("google", "完成poi时间:" + (System.currentTimeMillis() - start));
                                    PrintLog.e("google", "初时差:" + (System.currentTimeMillis() - firstGet));
                                    if (currentLocation != null && !TextUtils.isEmpty(poiInfo.getTitle().trim()) && poiInfo.getLatLonPoint() != null) {

                                        currentLocation.setPoiInfo(setBDAddressVO(poiInfo));
                                        AddressLocationManager.getInstance().setCurrentLocation(currentLocation);

                                        String locationCity = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getCity();
                                        String locationDistrict = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getDistrict();
                                        String locationAddress = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getAddress();
                                        String locationProvince = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getProvince();
                                        PrintLog.e("google参数", "locationCity:" + locationCity + "---locationDistrict:" + locationDistrict + "--locationAddress:" + locationAddress + "--locationProvince" + locationProvince);
                                        AddressLocationManager.getInstance().setCurrentLocation(currentLocation);
                                    }
                                }
                            }
                        }
                    }
                }
            }.init(ApplicationForModule.appContext, latlon[0], latlon[1]);

        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**************普通POI搜索 根据经纬度***********/
    //GD的代码

    public void setGDPOISearchListener(GDPOISearchListener gdpoiSearchListener) {
        this.gdpoiSearchListener = gdpoiSearchListener;
    }


    /**
     * gdpoiSearchListener must be set beforehand. GDPOISearchBefore runs synchronously, then
     * exactly one of Success or Failure follows.
     */
    public void GDPOISearch(Context context, double lat, double lng) {
        gdpoiSearchListener.GDPOISearchBefore();
        new QmyPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (i == 0) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        if (poiResult.getQuery().equals(query)) {// 是否是同一条
                            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            if (poiItems != null && poiItems.size() > 0) {
                                String mAddress;
                                // The city label comes from the first item, falling back to its
                                // province when the city name is empty.
                                if (TextUtils.isEmpty(poiItems.get(0).getCityName())) {
                                    mAddress = poiItems.get(0).getProvinceName();
                                } else {
                                    mAddress = poiItems.get(0).getCityName();
                                }

                                ArrayList<BDAddressVO> amapList = new ArrayList<>();
                                for (int j = 0; j < poiItems.size(); j++) {
                                    PoiItem poiInfo = poiItems.get(j);
                                    if (!TextUtils.isEmpty(poiInfo.getTitle().trim()) && poiInfo.getLatLonPoint() != null) {
                                        amapList.add(new BDAddressVO(poiInfo));

                                    }
                                }
                                // Success can carry an empty list when every item was dropped for
                                // a blank title or missing coordinates.
                                gdpoiSearchListener.GDPOISearchSuccess(mAddress, amapList);

                                return;
                            }
                        }
                    }
                }

                gdpoiSearchListener.GDPOISearchFailure();


            }
        }.init(context, lat, lng);

    }

    public interface GDPOISearchListener {
        void GDPOISearchBefore();

        void GDPOISearchSuccess(String mCity, ArrayList<BDAddressVO> amapList);

        void GDPOISearchFailure();
    }


    /**
     * Error code 0 with a city code is the only success case. Every path sets locationType back to Idle, either
     * here or after the POI search.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getCityCode())) {
                    firstGet = System.currentTimeMillis();
                    PrintLog.e("高德", "初定时间:" + (System.currentTimeMillis() - start));
                    aMapLocation.getLocationType();
                    aMapLocation.getLatitude();
                    aMapLocation.getLongitude();
                    aMapLocation.getAccuracy();
                    aMapLocation.getCountry();
                    String locationCity = aMapLocation.getCity();
                    String locationDistrict = aMapLocation.getDistrict();
                    aMapLocation.getStreet();
                    aMapLocation.getStreetNum();
                    aMapLocation.getCityCode();
                    aMapLocation.getAdCode();
                    aMapLocation.getAoiName();
                    String locationAddress = aMapLocation.getAddress();
                    String locationProvince = aMapLocation.getProvince();

                    SimpleDateFormat df = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");//定位时间
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);

                    PrintLog.e("初定", "locationCity:" + locationCity + "---locationDistrict:" + locationDistrict + "--locationAddress:" + locationAddress + "--locationProvince" + locationProvince);

                    SettingsManager.getInstance().setLocation(aMapLocation.getAddress(), aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "", aMapLocation.getCity());

                    // latlon must be written before the POI search below, because that search is
                    // started with latlon[0] and latlon[1].
                    latlon[0] = aMapLocation.getLatitude();
                    latlon[1] = aMapLocation.getLongitude();
                    String city = TextUtils.isEmpty(aMapLocation.getCity()) ? aMapLocation.getProvince() : aMapLocation.getCity();
                    String address = aMapLocation.getAddress();
                    // getCityCode must be a decimal string, otherwise Long.valueOf throws
                    // NumberFormatException.
                    long adCode;
                    try {
                        adCode = Long.valueOf(aMapLocation.getCityCode());
                    } catch (NumberFormatException e) {
                        locationType = LocationType.Idle;
                        if (listener != null) {
                            listener.locationFailure();
                        }
                        return;
                    }
                    currentLocation = new LocationInfo(aMapLocation.getLatitude(), aMapLocation.getLongitude(), adCode, city, address);
                    AddressLocationManager.getInstance().setCurrentLocation(currentLocation);
                    // The listener gets coordinates and city first. POI details arrive later
                    // through poiSearchSuccess or poiSearchFailure.
                    if (listener != null) {
                        listener.locationSuccess(currentLocation);
                    }

                    // From here on, lazyGps answers new callers with locationSuccess at once
                    // instead of starting another fix.
                    locationType = LocationType.Poi;
                    new MyPoiSearchListener() {


                        @Override
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            // Reset first, so both the success return and the failure path below
                            // leave the state Idle.
                            locationType = LocationType.Idle;
                            if (i == 0) {
                                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                                    if (poiResult.getQuery().equals(query)) {// 是否是同一条
                                        List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                                        if (poiItems != null && poiItems.size() > 0) {
                                            // This only logs the thread. The callbacks below run
                                            // on whatever thread delivered the result.
                                            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                                                Log.v("zc", "onPoiSearched thread is not main thread");
                                            }

                                            PoiItem poiInfo = poiItems.get(0);
                                            PrintLog.e("高德", "完成poi时间:" + (System.currentTimeMillis() - start));
                                            PrintLog.e("高德", "初时差:" + (System.currentTimeMillis() - firstGet));
                                            if (!TextUtils.isEmpty(poiInfo.getTitle().trim()) && poiInfo.getLatLonPoint() != null) {
                                                currentLocation.setPoiInfo(setBDAddressVO(poiInfo));
                                                AddressLocationManager.getInstance().setCurrentLocation(currentLocation);

                                                String locationCity = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getCity();
                                                String locationDistrict = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getDistrict();
                                                String locationAddress = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getAddress();
                                                String locationProvince = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getProvince();
                                                PrintLog.e("参数", "locationCity:" + locationCity + "---locationDistrict:" + locationDistrict + "--locationAddress:" + locationAddress + "--locationProvince" + locationProvince);

                                                AddressLocationManager.getInstance().setCurrentLocation(currentLocation);
                                                if (listener != null) {
                                                    listener.poiSearchSuccess(currentLocation);
                                                }
                                                // Returning here skips the failure callback. Failure
                                                // gets currentLocation without POI info from this
                                                // search.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            if (listener != null) {
                                // Reached when the code is nonzero, the query does not match, the
                                // list is empty, or the first item has a blank title or no
                                // coordinates.
                                listener.poiSearchFailure(currentLocation);
                            }
                        }
                    }.init(ApplicationForModule.appContext, latlon[0], latlon[1]);
                } else {
                    //定位失败
                    locationType = LocationType.Idle;
                    PrintLog.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    if (listener != null) {
                        listener.locationFailure();
                    }
                }
            } else {
                // A null result only resets the state. The listener gets no callback.
                locationType = LocationType.Idle;
            }
        }

    };

    /**
     * Inner (non-static) base for POI searches. query is kept in a field so onPoiSearched can
     * check that a result belongs to the search this object started.
     */
    public abstract class MyPoiSearchListener implements PoiSearch.OnPoiSearchListener {
        public PoiSearch.Query query;
        public PoiSearch poiSearch;

        public void init(Context context, double lat, double lng) {
            query = new PoiSearch.Query("", "");
            query.setPageSize(10);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页
            poiSearch = new PoiSearch(context, query);

            // Nearby search uses an empty keyword and type, the first page of up to 10 items,
            // within 1000 m of the given point.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000));// 设置周边搜索的中心点以及区域
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }


        public void init(Context context, String keyString, String currentCityName) {

            // The keyword search has no bound. It is limited to the named city and returns the
            // first page of up to 9 items.
            query = new PoiSearch.Query(keyString, "", currentCityName);
            query.setPageSize(9);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页
            poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索

        }


        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }

    }

    public interface LocationChangedListener {
        void locationSuccess(LocationInfo locationInfo);

        void locationFailure();

        void poiSearchSuccess(LocationInfo locationInfo);

        void poiSearchFailure(LocationInfo locationInfo);

    }


    /**
     * Only one listener is held. Setting a new one drops the previous one.
     */
    public void setLocationChangedListener(LocationChangedListener listener) {
        this.listener = listener;
    }

    public interface DoSearchQueryListener {
        void DoSearchBefore();

        void DoSearched();

        void DoSearchSuccess(LatLng latLng, ArrayList<BDAddressVO> amapList);

        void DoSearchFailure();
    }

    public void setDoSearchQueryListener(DoSearchQueryListener doSearchQueryListener) {
        this.doSearchQueryListener = doSearchQueryListener;
    }

    //带搜索关键字的POI搜索
    public void doSearchQuery(Context context, String search, String currentCityName) {
        // doSearchQueryListener must be set beforehand. DoSearched is called on every result,
        // before Success or Failure.
        doSearchQueryListener.DoSearchBefore();
        new QmyPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                doSearchQueryListener.DoSearched();
                if (i == 0) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        if (poiResult.getQuery().equals(query)) {// 是否是同一条
                            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            if (poiItems != null && poiItems.size() > 0) {

                                ArrayList<BDAddressVO> amapList = new ArrayList<>();
                                for (int j = 0; j < poiItems.size(); j++) {
                                    PoiItem poiInfo = poiItems.get(j);
                                    if (!TextUtils.isEmpty(poiInfo.getTitle().trim()) && poiInfo.getLatLonPoint() != null) {
                                        amapList.add(new BDAddressVO(poiInfo));
                                    }
                                }
                                LatLng centerLatLng = new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude());
                                doSearchQueryListener.DoSearchSuccess(centerLatLng, amapList);

                                return;
                            }
                        }
                    }
                }
                doSearchQueryListener.DoSearchFailure();
            }
        }.init(context, search, currentCityName);


    }

    /**
     * An AMap callback still in flight will later set locationType itself, but it has no listener
     * to report to.
     */
    public void initType() {
        locationType = LocationType.Idle;
        listener = null;
    }
}
