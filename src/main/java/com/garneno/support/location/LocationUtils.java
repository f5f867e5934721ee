/*
 * Gets the device position through the AMap location client or the platform LocationManager and
 * stores it as a LocationInfo in AddressLocationManager. It then runs a nearby POI search that
 * attaches the first point of interest found to that location. One shared instance tracks progress
 * in locationType: Location while a fix is pending, Poi while the nearby search runs, and Idle
 * otherwise. lazyGps combines that state with a one-minute freshness check to choose between
 * starting a fix, only registering the caller, or answering from the cache. Results reach callers
 * through a single static LocationChangedListener. The class also offers standalone POI searches
 * by coordinates or keyword, and a network lookup of a city id from a district id.
 */
package com.garneno.support.location;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.address_api.AddressHttpApi;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.CityIdBean;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.location.locate.QmyPoiSearchListener;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the platform LocationListener so getLocation can register this instance for updates,
 * while AMap fixes arrive through mLocationListener instead.
 */
public class LocationUtils implements LocationListener {

    /**
     * Latest fix, built only in the AMap callback; the POI callbacks attach the found POI to this
     * same object before storing it again.
     */
    public LocationInfo currentLocation;
    /**
     * Two slots, latitude then longitude, both 0 until some location path writes into this array
     * in place.
     */
    private volatile double[] latlon = new double[]{0, 0};
    private volatile LocationType locationType = LocationType.Idle;
    /**
     * Millisecond timestamps used only in log timing: start is set by initGps, and firstGet when
     * an AMap fix succeeds.
     */
    long start, firstGet;
    private LocationManager mLocationManager;
    /**
     * Static, so it outlives init() replacing the instance, and only one listener exists at a
     * time; each new registration silently replaces the previous caller's listener.
     */
    private static LocationChangedListener listener;

    private LocationUtils() {
    }

    /**
     * Returns the live array, not a copy, so a caller holding it sees later fixes overwrite both
     * values.
     */
    public double[] getLatlon() {
        return latlon;
    }

    private static LocationUtils locationUtils;

    public static LocationUtils getInstance() {
        // Creates the shared instance on first use and returns the same object afterwards until
        // init() replaces it.
        return locationUtils != null ? locationUtils : (locationUtils = new LocationUtils());
    }

    public static void init() {
        // Unconditionally replaces the instance, dropping its state and client reference; the
        // static listener is kept.
        locationUtils = new LocationUtils();
    }

    /**
     * Copies a PoiItem into a BDAddressVO, using the province as the city when the city name is
     * empty and leaving the address unset when the snippet is null. Long.valueOf throws
     * NumberFormatException for a city code that is not a decimal number, and nothing here catches
     * it.
     */
    public BDAddressVO setBDAddressVO(PoiItem poiInfo) {
        String name = poiInfo.getTitle();
        String city = TextUtils.isEmpty(poiInfo.getCityName()) ? poiInfo.getProvinceName() : poiInfo.getCityName();
        BDAddressVO bdAddressVO = new BDAddressVO();
        bdAddressVO.setName(name);
        if (poiInfo.getSnippet() != null) {
            bdAddressVO.setAddress(poiInfo.getSnippet());
        }
        bdAddressVO.setCity(city);
        bdAddressVO.setCityId(Long.valueOf(poiInfo.getCityCode()));
        bdAddressVO.setProvince(poiInfo.getProvinceName());
        bdAddressVO.setDistrict(poiInfo.getAdName());
        bdAddressVO.setDistrictId(poiInfo.getAdCode());
        bdAddressVO.setLatLon(new LatLon(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude()));
        return bdAddressVO;
    }

    /**
     * Records the start time for the timing logs, then begins a single AMap fix.
     */
    public void initGps() {
        start = System.currentTimeMillis();
        initGaoDe();
    }

    /**
     * lazyGps
     * 定位策略
     *
     * @param locationChangedListener
     */
    public void lazyGps(LocationChangedListener locationChangedListener) {
        // Example: in Idle with the last fix 30 seconds old, the cached location goes straight to
        // locationSuccess and poiSearchSuccess, and the listener is not stored. In Location the
        // pending AMap callback will report to the newly stored listener. In Poi the fix already
        // exists, so it is sent at once and the listener then waits for the POI result.
        switch (locationType) {
            case Idle:
                //是否需要新定位
                if (isNeedLocation()) {
                    //空闲需要新定位
                    initGps();
                    setLocationChangedListener(locationChangedListener);
                } else {
                    //不需要新定位走缓存
                    if (locationChangedListener != null) {
                        locationChangedListener.locationSuccess(AddressLocationManager.getInstance().getCurrentLocation());
                        locationChangedListener.poiSearchSuccess(AddressLocationManager.getInstance().getCurrentLocation());
                    }
                }
                break;
            case Location:
                //定位中设置 监听器
                setLocationChangedListener(locationChangedListener);
                break;
            case Poi:
                //搜索周边中定位成功走缓存，等待搜索周边 成功后的回掉
                if (locationChangedListener != null)
                    locationChangedListener.locationSuccess(AddressLocationManager.getInstance().getCurrentLocation());
                setLocationChangedListener(locationChangedListener);
                break;
        }
    }

    /**
     * isNeedLocation
     * 是否需要新定位
     * 两次定位间隔大于1 分钟需要新定位
     */
    private boolean isNeedLocation() {
        // A stored time of 0 means no earlier fix, so a new one is needed. Example: last 1,000,000
        // and now 1,045,000 gives 45,000 ms, under 60,000, so the cache is used; at 1,061,000 the
        // gap is 61,000 and a new fix starts.
        Long lastTime = SettingsManager.getInstance().getBeforeLocationTime();
        if (lastTime != 0) {
            long nowTime = System.currentTimeMillis();
            if ((nowTime - lastTime) < 60 * 1000) {
                return false;
            }
        }
        return true;//需要新定位
    }

    /**
     * Destroys any earlier client so only the newest one can call back, then configures
     * high-accuracy mode, a single fix and address lookup.
     */
    private void initGaoDe() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(ApplicationForModule.appContext);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        // State moves to Location before starting, so a lazyGps call that arrives while the fix is
        // pending only registers its listener instead of starting a second fix.
        locationType = LocationType.Location;
        mLocationClient.startLocation();
    }

    /**
     * Uses the platform provider path rather than AMap.
     */
    private void initGoogle() {
        getLocation();
    }

    /**
     * 通过系统获取定位
     */
    public void getLocationBySystem() {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) ApplicationForModule.appContext.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        //设置位置准确度高
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //不需要海拔
        criteria.setAltitudeRequired(false);
        //方位角不能用
        criteria.setBearingRequired(false);
        //位置信息要钱不允许
        criteria.setCostAllowed(false);
        //电量要求低
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // With enabledOnly set to true, this yields null when no enabled provider fits the
        // criteria.
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            return;
        }
        // Either fine or coarse permission is enough to read the last known location.
        if (ActivityCompat.checkSelfPermission(ApplicationForModule.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(ApplicationForModule.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                return;
            }
            // The fix is passed through GpsUtil.gps84_To_Gcj02 and GpsUtil.retain6 before being
            // stored, the same as in onLocationChanged.
            double[] tempLoc = GpsUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            double lat = GpsUtil.retain6(tempLoc[0]);
            double lon = GpsUtil.retain6(tempLoc[1]);
            latlon[0] = lat;
            latlon[1] = lon;
            PrintLog.e("Location", "lat:" + lat + "---lon:" + lon);
        }
    }


    /**
     * 通过谷歌获取定位
     */
    @SuppressLint("MissingPermission")
    public void getLocation() {
        // Registers this object for updates, preferring the network provider and then GPS, and
        // shows a toast instead when neither location permission is granted.
        mLocationManager = (LocationManager) ApplicationForModule.appContext.getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat
                .checkSelfPermission(ApplicationForModule.appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(ApplicationForModule.appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast("定位权限未提供", Toast.LENGTH_LONG);
            return;
        } else {
            if (mLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                // 48 * 60 * 60 * 1000 is 172,800,000 ms, a 48-hour minimum interval that still
                // fits in an int. With a minimum distance of 0, the first update arrives and later
                // ones are spaced by that interval.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 48 * 60 * 60 * 1000, 0, this);
            } else if (mLocationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 48 * 60 * 60 * 1000, 0, this);
            } else {
                PrintLog.e("location", "系统定位失败");
            }

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the converted fix in latlon and starts a nearby POI search. It never changes
        // locationType or notifies the listener.
        if (location != null) {
            double[] tempLoc = GpsUtil.gps84_To_Gcj02(location.getLatitude(), location.getLongitude());
            double lat = GpsUtil.retain6(tempLoc[0]);
            double lon = GpsUtil.retain6(tempLoc[1]);
            latlon[0] = lat;
            latlon[1] = lon;
            PrintLog.e("GoogleLocation", "lat:" + lat + "---lon:" + lon);
            new MyPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // Accepts the result only when the code is 0 and it answers the query this
                    // listener issued.
                    if (i == 0 && poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {
                        List<PoiItem> poiItems = poiResult.getPois();
                        if (poiItems != null && poiItems.size() > 0) {
                            PoiItem poiInfo = poiItems.get(0);
                            PrintLog.e("google", "完成poi时间:" + (System.currentTimeMillis() - start));
                            PrintLog.e("google", "初时差:" + (System.currentTimeMillis() - firstGet));
                            // The POI is attached only when an earlier AMap fix has already
                            // created currentLocation; this path never creates one. A null title
                            // would throw at trim().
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

            }.init(ApplicationForModule.appContext, latlon[0], latlon[1]);
        }
    }

    /**
     * The three provider callbacks are required by LocationListener and deliberately do nothing.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Replaced by each initGaoDe call, which destroys the previous client first.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Drives the main flow: fix, then cache, then locationSuccess, then the nearby POI search,
     * then poiSearchSuccess or poiSearchFailure, returning locationType to Idle on every ending.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result returns to Idle without telling the listener anything.
            if (amapLocation != null) {
                // An error code of 0 with a city code means success. Anything else returns to Idle
                // and reports locationFailure.
                if (amapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(amapLocation.getCityCode())) {
                    firstGet = System.currentTimeMillis();
                    PrintLog.e("高德", "初定时间:" + (System.currentTimeMillis() - start));

                    amapLocation.getLocationType();
                    amapLocation.getLatitude();
                    amapLocation.getLongitude();
                    amapLocation.getAccuracy();

                    //获取地址相关的参数
                    amapLocation.getCountry();//国家信息
                    String locationCity = amapLocation.getCity();//城市信息
                    String locationDistrict = amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码

                    amapLocation.getAoiName();//获取当前定位点的AOI信息
                    String locationAddress = amapLocation.getAddress();
                    String locationProvince = amapLocation.getProvince();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);
                    PrintLog.e("初定", "locationCity:" + locationCity + "---locationDistrict:" + locationDistrict + "--locationAddress:" + locationAddress + "--locationProvince" + locationProvince);
                    // Persists the address, latitude, longitude as strings, and the city through
                    // SettingsManager.
                    SettingsManager.getInstance().setLocation(amapLocation.getAddress(), amapLocation.getLatitude() + "", amapLocation.getLongitude() + "", amapLocation.getCity());
                    latlon[0] = amapLocation.getLatitude();
                    latlon[1] = amapLocation.getLongitude();
                    // Falls back to the province when AMap reports no city name.
                    String city = TextUtils.isEmpty(amapLocation.getCity()) ? amapLocation.getProvince() : amapLocation.getCity();
                    String address = amapLocation.getAddress();
                    long cityId;
                    // Example: a city code of "010" parses to 10, dropping the leading zero. A
                    // code that is not a decimal number ends the attempt as a location failure.
                    try {
                        cityId = Long.valueOf(amapLocation.getCityCode());
                    } catch (NumberFormatException e) {
                        locationType = LocationType.Idle;
                        if (listener != null) {
                            listener.locationFailure();
                        }
                        return;
                    }
                    currentLocation = new LocationInfo(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAdCode(), cityId, city, address);
                    AddressLocationManager.getInstance().setCurrentLocation(currentLocation);
                    // locationSuccess runs while the state is still Location, so a lazyGps call
                    // made from inside it only re-registers its listener.
                    if (listener != null) {
                        listener.locationSuccess(currentLocation);
                    }
                    //执行周边搜索
                    locationType = LocationType.Poi;
                    new MyPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            // Resets to Idle first, so every outcome of the search, success or
                            // failure, leaves the state Idle.
                            locationType = LocationType.Idle;
                            if (i == 0 && poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {
                                List<PoiItem> poiItems = poiResult.getPois();
                                if (poiItems != null && poiItems.size() > 0) {
                                    // Only logs when the search callback runs off the main thread;
                                    // processing continues either way.
                                    if (Thread.currentThread() != Looper.getMainLooper().getThread())
                                        Log.v("zc", "onPoiSearched thread is not main thread");
                                    PoiItem poiInfo = poiItems.get(0);
                                    PrintLog.e("高德", "完成poi时间:" + (System.currentTimeMillis() - start));
                                    PrintLog.e("高德", "初时差:" + (System.currentTimeMillis() - firstGet));
                                    // The first POI must have a non-blank title and coordinates,
                                    // otherwise the result counts as a failure.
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
                                        // Returning here keeps a successful search from also
                                        // reporting poiSearchFailure below.
                                        return;
                                    }
                                }
                            }
                            // Reached for an error code, a stale query, no items, or an unusable
                            // first item; the location is passed without a newly attached POI.
                            if (listener != null) {
                                listener.poiSearchFailure(currentLocation);
                            }
                        }
                    }.init(ApplicationForModule.appContext, latlon[0], latlon[1]);
                } else {
                    // A non-zero error code or an empty city code reports locationFailure after
                    // the error is logged.
                    locationType = LocationType.Idle;
                    PrintLog.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    if (listener != null) {
                        listener.locationFailure();
                    }
                }
            } else {
                locationType = LocationType.Idle;
            }

        }
    };

    /**
     * A do-nothing AMap.CancelableCallback that callers can pass wherever the map API asks for
     * one.
     */
    public AMap.CancelableCallback cancelableCallbackDef = new AMap.CancelableCallback() {

        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Inner subclasses implement onPoiSearched; init keeps the issued query in a field so the
     * callback can ignore results for any other query. Calling init again on the same object
     * replaces query, so the earlier search's result then fails the equals check.
     */
    public abstract class MyPoiSearchListener implements PoiSearch.OnPoiSearchListener {
        public PoiSearch poiSearch;
        public PoiSearch.Query query;

        public void init(Context context, double lat, double lon) {
            // An empty keyword and type with a 1000 m circular bound around the point asks for any
            // POI nearby, returning 10 per page starting from page 0.
            query = new PoiSearch.Query("", "");
            query.setPageSize(10);
            query.setPageNum(0);
            poiSearch = new PoiSearch(context, query);
            poiSearch.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(lat, lon), 1000));
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }

        public void init(Context context, String keyword, String city) {
            // Searches by keyword within the city, with no distance bound and 9 items per page.
            query = new PoiSearch.Query(keyword, "", city);
            query.setPageSize(9);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);
            poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }

        /**
         * Single-item lookups are not used, so this callback stays empty.
         */
        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {


        }
    }

    /**
     * Runs a POI search near the given point through QmyPoiSearchListener, with no effect on
     * locationType, currentLocation or the shared listener. GDPOISearchBefore fires synchronously
     * before the search is sent. Example: 3 items, one with a blank title, give a list of 2.
     * Success is reported even when every item is filtered out and the list is empty.
     */
    public void GDPOISearch(Context context, double latitude, double longitude, final GDPOISearchListener mGdpoiSearchListener) {
        mGdpoiSearchListener.GDPOISearchBefore();
        new QmyPoiSearchListener() {
            @Override
            public void onPoiSearched(com.amap.api.services.poisearch.PoiResult poiResult, int i) {

                if (i == 0 && poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        String currentCity = "";
                        // The city comes from the first raw item, whether or not that item passes
                        // the filter below, and falls back to its province.
                        if (TextUtils.isEmpty(poiItems.get(0).getCityName()))
                            currentCity = poiItems.get(0).getProvinceName();
                        else
                            currentCity = poiItems.get(0).getCityName();

                        ArrayList<BDAddressVO> bdAddressVOList = new ArrayList<>();
                        for (int x = 0; x < poiItems.size(); x++) {
                            PoiItem poiInfo = poiItems.get(x);
                            if (!TextUtils.isEmpty(poiInfo.getTitle().trim()) && poiInfo.getLatLonPoint() != null) {
                                bdAddressVOList.add(new BDAddressVO(poiInfo));
                            }
                        }
                        mGdpoiSearchListener.GDPOISearchSuccess(currentCity, bdAddressVOList);
                        return;
                    }
                }
                mGdpoiSearchListener.GDPOISearchFailure();
            }
        }.init(context, latitude, longitude);
    }

    /**
     * An attempt normally moves Idle, then Location, then Poi, then back to Idle. Any failure
     * returns straight to Idle, and initType forces Idle.
     */
    public enum LocationType {
        Location,
        Poi,
        Idle
    }

    public LocationType getLocationType() {
        return locationType;
    }

    /**
     * GDPOISearchBefore comes first, then exactly one of GDPOISearchSuccess or GDPOISearchFailure
     * for each search.
     */
    public interface GDPOISearchListener {
        void GDPOISearchBefore();

        void GDPOISearchSuccess(String city, ArrayList<BDAddressVO> bdAddressVOList);

        void GDPOISearchFailure();
    }

    /**
     * A successful fix gives locationSuccess followed by either poiSearchSuccess or
     * poiSearchFailure, while a failed fix gives only locationFailure. The cached path in lazyGps
     * calls both success methods back to back.
     */
    public interface LocationChangedListener {
        void locationSuccess(LocationInfo currentLocation);

        void locationFailure();

        void poiSearchSuccess(LocationInfo currentLocation);

        void poiSearchFailure(LocationInfo currentLocation);
    }

    public void setLocationChangedListener(LocationChangedListener locationChangedListener) {
        // Writes the static field, so the change applies to the shared instance and any later one.
        this.listener = locationChangedListener;
    }

    /**
     * Keyword search within a city. DoSearched fires on every result before the success or failure
     * call. The point passed on success comes from the first raw item, whether or not that item
     * passed the title and coordinate filter.
     */
    public void doSearchQuery(Context context, String keyword, String city, final DoSearchQueryListener mDoSearchQueryListener) {
        mDoSearchQueryListener.DoSearchBefore();
        new QmyPoiSearchListener() {
            @Override
            public void onPoiSearched(com.amap.api.services.poisearch.PoiResult poiResult, int i) {
                mDoSearchQueryListener.DoSearched();

                if (i == 0 && poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        ArrayList<BDAddressVO> bdAddressVOList = new ArrayList<>();
                        for (int x = 0; x < poiItems.size(); x++) {
                            PoiItem poiInfo = poiItems.get(x);
                            if (!TextUtils.isEmpty(poiInfo.getTitle().trim()) && poiInfo.getLatLonPoint() != null) {
                                bdAddressVOList.add(new BDAddressVO(poiInfo));
                            }
                        }
                        mDoSearchQueryListener.DoSearchSuccess(new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(), poiItems.get(0).getLatLonPoint().getLongitude()), bdAddressVOList);
                        return;
                    }
                }
                mDoSearchQueryListener.DoSearchFailure();
            }
        }.init(context, keyword, city);
    }

    /**
     * Order of calls: DoSearchBefore, then DoSearched, then either DoSearchSuccess or
     * DoSearchFailure.
     */
    public interface DoSearchQueryListener {
        void DoSearchBefore();

        void DoSearchSuccess(LatLng point, ArrayList<BDAddressVO> bdAddressVOList);

        void DoSearched();

        void DoSearchFailure();
    }

    /**
     * Clears the state and the listener without stopping the AMap client. A pending fix can still
     * update currentLocation and locationType, but it notifies nobody.
     */
    public void initType() {
        locationType = LocationType.Idle;
        listener = null;
    }

    /**
     * Asynchronous request; concatenating with "" turns a null districtId into the text "null".
     * The caller is called back only when the body and its data are present; thrown exceptions and
     * network failures produce no call at all.
     */
    public static void getCityId(String districtId, final GetCityId getCityId) {
        Call<CityIdBean> call = HttpUtils.getInstance().getRetrofit().create(AddressHttpApi.class).getCityId(districtId + "");
        call.enqueue(new JztNetCallback<CityIdBean>().setJztNetExecute(new JztNetExecute<CityIdBean>() {
            @Override
            public void onSuccess(Call call, Response<CityIdBean> response, int flag) throws Exception {
                try {
                    getCityId.getCityIdSuccess(response.body().getData().getCityId());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response<CityIdBean> response, int type, int flag) {

            }
        }).build());
    }

    /**
     * Only a success callback exists, so callers cannot tell a failed lookup from a pending one.
     */
    public interface GetCityId {
        void getCityIdSuccess(long cityId);
    }
}
