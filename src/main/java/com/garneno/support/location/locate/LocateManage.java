/*
 * Runs one AMap location fix followed by a nearby POI lookup, and passes each outcome to callers
 * registered under integer keys. Each startLocate call sets the state to Locateing, starts a
 * location client through activate, and arms a one-shot timeout. onLocationChanged cancels that
 * timer, stores a usable fix in the address, city and settings managers, and starts the POI
 * search, which moves the state to POIing. Location listeners are dropped after every fix and POI
 * listeners after every search, and the client is destroyed each time, so every new fix needs
 * another startLocate. A timeout or cancelLocate clears both listener maps and stops the client
 * without delivering a fix.
 */
package com.garneno.support.location.locate;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.location.locate.impl.LocateManageImpl;
import com.garneno.support.location.locate.impl.LocationChangedListener;
import com.garneno.support.location.locate.impl.PoiSearchChanged;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.manager.CityManager;
import com.garneno.support.manager.SettingsManager;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One instance is both the facade callers use and the LocationSource handed to a map, and it
 * registers itself on the client as the AMapLocationListener.
 */
public class LocateManage implements LocateManageImpl,
        LocationSource,
        AMapLocationListener {
    /**
     * The timer task reads this outside any lock, and volatile makes writes from the synchronized
     * methods visible to it.
     */
    private volatile LocateType locateType = LocateType.Idle;
    private final long oriTimeOut = 10 * 1000;
    /**
     * Applies only to the next arming, because initTimeOut resets it to oriTimeOut right after
     * scheduling. For example, setTimeout(3000) then startLocate waits 3 s once, and later starts
     * wait 10 s again.
     */
    private long timeout = oriTimeOut;//设置一个超时时间
    /**
     * Non-null while a timeout is pending, and initTimeOut schedules only when it is null, so a
     * second start during a pending wait keeps the first deadline.
     */
    private Timer timer_timeOut;
    private MyPoiSearchListener myPoiSearchListener;
    /**
     * Putting an existing key replaces that caller's earlier listener.
     */
    private Map<Integer, LocationChangedListener> OnLocationlisteners = new ConcurrentHashMap<Integer, LocationChangedListener>();

    /**
     * 高德地图相关操作
     */
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    /**
     * Session ID recorded when a POI was last attached to the current location, and reset to null
     * by clearDate.
     */
    private Long oldSessionID;
    private static LocateManage mLocateManage;

    private LocateManage() {
        myPoiSearchListener = new MyPoiSearchListener();
    }

    /**
     * Creates the instance on first call, and getLocationSource shares the same field, so both
     * getters return one object.
     */
    public static LocateManageImpl getLocateManage() {
        return mLocateManage != null ? mLocateManage
                : (mLocateManage = new LocateManage());
    }

    /**
     * 定位资源
     *
     * @return
     */
    public static LocationSource getLocationSource() {
        return mLocateManage != null ? mLocateManage
                : (mLocateManage = new LocateManage());
    }

    @Override
    public Long getOldSessionID() {
        return oldSessionID;
    }

    /**
     * Runs for every client callback. Listeners receive the raw result even when it is null or
     * carries an error, and are notified before any cleanup.
     */
    @Override
    public synchronized void onLocationChanged(AMapLocation aMapLocation) {
        // Stops the pending timeout so it cannot report TimeOut after a fix has arrived.
        if (timer_timeOut != null) {
            timer_timeOut.cancel();
            timer_timeOut = null;
        }

        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getCityCode())) {
                // Only a result with error code 0 and a city code is stored and followed by a POI
                // search, which moves the state to POIing.
                saveLocateInfo(aMapLocation);
                toPoiSearch(aMapLocation.getLatitude(), aMapLocation
                        .getLongitude());
            }
        }
        // 成功或者失败都执行
        if (!OnLocationlisteners.isEmpty()) {
            for (int key : OnLocationlisteners.keySet()) {
                OnLocationlisteners.get(key).onLocationChanged(aMapLocation);
            }
        }
        // Location listeners are one-shot, so each caller must register again for the next fix.
        OnLocationlisteners.clear();
        // A usable fix keeps the POIing state set by toPoiSearch, and every other outcome returns
        // to Idle.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0 || TextUtils.isEmpty(aMapLocation.getCityCode())) {
            locateType = LocateType.Idle;
        }
        // The client is destroyed after each callback, so the next activate builds a new one.
        deactivate();
    }

    /**
     * 第一次激活该定位资源
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Builds and starts a client only when none exists. The argument is not used, and results
        // arrive through onLocationChanged.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(
                    ApplicationForModule.appContext);
            mLocationOption = new AMapLocationClientOption();

            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the field lets activate create a fresh client next time.
        mlocationClient = null;
    }

    /**
     * 根据经纬度进行反向地址查询
     *
     * @param locLat
     * @param locLon
     */
    private void toPoiSearch(final double locLat, final double locLon) {
        // getLocateType reports POIing from here until onPoiSearched sets Idle.
        locateType = LocateType.POIing;
        myPoiSearchListener.init(ApplicationForModule.appContext, locLat, locLon);
    }

    /**
     * 定位信息存储
     *
     * @param amapLocation
     */
    private void saveLocateInfo(AMapLocation amapLocation) {
        double locLat = amapLocation.getLatitude();
        double locLon = amapLocation.getLongitude();
        String province;
        // Falls back to the province when the city name is empty, and the chosen name is stored as
        // the province field and as the city name.
        if (TextUtils.isEmpty(amapLocation.getCity())) {
            province = amapLocation.getProvince();
        } else {
            province = amapLocation.getCity();
        }
        String locAddress = amapLocation.getAddress();
        // Parses the city code as a long, so a non-numeric code throws NumberFormatException
        // inside onLocationChanged.
        long cityID = Long.valueOf(amapLocation.getCityCode());
        LocationInfo currentLocation = new LocationInfo(locLat, locLon, amapLocation.getAdCode(), cityID, province, locAddress);
        // The POI result found later is attached to this object through getCurrentLocation.
        AddressLocationManager.getInstance().setCurrentLocation(currentLocation);
        //缓存区域码，便于跳转用
        CityManager.getInstance().setAdCode(Long.valueOf(amapLocation.getAdCode()));
        //修改CityManager 定位城市信息
        CityManager.getInstance().setCityId(Long.valueOf(amapLocation.getAdCode()));
        CityManager.getInstance().setCityName(province);
        // Coordinates are stored as strings.
        SettingsManager.getInstance().setLocation(
                locAddress, String.valueOf(locLat),
                String.valueOf(locLon), province);
    }

    /**
     * 高德地图Poi查询
     */
    class MyPoiSearchListener extends QmyPoiSearchListener {
        /**
         * Keyed like the location listeners, so cancelChangedListener removes both with one key.
         */
        private Map<Integer, PoiSearchChanged> onPoiSearchlisteners = new ConcurrentHashMap<Integer, PoiSearchChanged>();

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            boolean isSetSucc = false;
            // A POI is stored only when the code is 0, the reply matches the latest query, the
            // list is non-empty, the first POI has a non-blank title and a point, and a current
            // location exists.
            if (rCode == 0 && result != null) {
                if (result.getQuery() != null) {// 搜索poi的结果
                    // Compares against the query from the latest init, so a reply to an older
                    // search cannot set the POI.
                    if (result.getQuery().equals(query)) {// 是否是同一条
                        List<PoiItem> poiItems = result.getPois();
                        if (poiItems != null && poiItems.size() > 0) {
                            PoiItem poiInfo = poiItems.get(0);
                            if ((!(TextUtils
                                    .isEmpty(poiInfo.getTitle().trim())))
                                    && (poiInfo.getLatLonPoint() != null)
                                    && AddressLocationManager.getInstance().hasCurrentLocation() ) {
                                AddressLocationManager.getInstance().getCurrentLocation().setPoiInfo(new BDAddressVO(poiInfo));
                                isSetSucc = true;
                                oldSessionID = ApplicationForModule.getSessionID();
                            }
                        }
                    }
                }
            }
            // Every search outcome reaches the listeners, with isSetSucc saying whether the POI
            // was stored, and the listeners are then dropped.
            if (onPoiSearchlisteners != null) {
                if (!onPoiSearchlisteners.isEmpty()) {
                    for (int key : onPoiSearchlisteners.keySet())
                        onPoiSearchlisteners.get(key).onPoiSearchChangedListener(
                                result, rCode, isSetSucc);
                }
                onPoiSearchlisteners.clear();
            }
            // Ends the cycle, and also replaces a TimeOut or CancelLocate state set while the
            // search was still running.
            locateType = LocateType.Idle;
        }

        public void addPoiSearchlisteners(Integer key,
                                          PoiSearchChanged poiSearchChanged) {
            if (onPoiSearchlisteners != null)
                onPoiSearchlisteners.put(key, poiSearchChanged);
        }

        public void delPoiSearchlisteners(Integer key) {
            if (onPoiSearchlisteners != null
                    && onPoiSearchlisteners.containsKey(key))
                onPoiSearchlisteners.remove(key);
        }

        public void delAllPoiSearchlisteners() {
            if (onPoiSearchlisteners != null)
                onPoiSearchlisteners.clear();
        }

        public boolean hasPoiSearchChanged(int hashcode) {
            if (onPoiSearchlisteners != null)
                return onPoiSearchlisteners.containsKey(hashcode);
            return false;
        }
    }

    @Override
    public synchronized LocateType getLocateType() {
        return locateType;
    }

    @Override
    public synchronized void startLocate() {
        // Calling this while already locating restarts nothing, because activate keeps the
        // existing client and initTimeOut keeps the pending timer.
        locateType = LocateType.Locateing;
        activate(null);
        initTimeOut();
    }

    @Override
    public synchronized void startLocate(int hashInt,
                                         LocationChangedListener onLocationChangedListener) {
        locateType = LocateType.Locateing;
        // A null POI listener is skipped by addChangedListener, so only the location listener is
        // registered.
        addChangedListener(hashInt, onLocationChangedListener, null);
        activate(null);
        initTimeOut();
    }

    @Override
    public synchronized void startLocate(int hashInt,
                                         LocationChangedListener onLocationChangedListener,
                                         PoiSearchChanged poiSearchChanged) {
        locateType = LocateType.Locateing;
        addChangedListener(hashInt, onLocationChangedListener,
                poiSearchChanged);
        activate(null);
        initTimeOut();
    }

    @Override
    public synchronized void addChangedListener(int hashInt,
                                                LocationChangedListener onLocationChangedListener,
                                                PoiSearchChanged poiSearchChanged) {
        // Null listeners are skipped, and the same key is used in both maps.
        if (OnLocationlisteners != null && onLocationChangedListener != null)
            OnLocationlisteners.put(hashInt, onLocationChangedListener);
        if (myPoiSearchListener != null && poiSearchChanged != null)
            myPoiSearchListener.addPoiSearchlisteners(hashInt, poiSearchChanged);
    }

    @Override
    public synchronized void cancelChangedListener(final int hashInt) {
        if (OnLocationlisteners != null) {
            if (OnLocationlisteners.containsKey(hashInt))
                OnLocationlisteners.remove(hashInt);
        }
        if (myPoiSearchListener != null)
            myPoiSearchListener.delPoiSearchlisteners(hashInt);
    }

    /**
     * Called from the timer thread. Location listeners get onLocationCancel with TimeOut, POI
     * listeners are dropped without a callback, and the client is stopped.
     */
    public synchronized void timeOutLocate() {
        if (timer_timeOut != null) {
            timer_timeOut.cancel();
            timer_timeOut = null;
        }
        // The state stays TimeOut rather than Idle until the next start.
        locateType = LocateType.TimeOut;
        if (OnLocationlisteners != null) {
            if (!OnLocationlisteners.isEmpty()) {
                for (int key : OnLocationlisteners.keySet()) {
                    OnLocationlisteners.get(key).onLocationCancel(
                            LocateType.TimeOut);
                }
            }
            OnLocationlisteners.clear();
        }
        if (myPoiSearchListener != null)
            myPoiSearchListener.delAllPoiSearchlisteners();
        deactivate();
    }

    @Override
    public synchronized void cancelLocate() {
        // Unlike a timeout, no listener is called back. Listeners are simply dropped.
        locateType = LocateType.CancelLocate;
        if (timer_timeOut != null) {
            timer_timeOut.cancel();
            timer_timeOut = null;
        }
        if (OnLocationlisteners != null)
            OnLocationlisteners.clear();
        if (myPoiSearchListener != null)
            myPoiSearchListener.delAllPoiSearchlisteners();
        deactivate();
    }

    @Override
    public synchronized LocateManageImpl setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public boolean hasLocationChangedListener(int hashcode) {
        if (OnLocationlisteners == null)
            return false;
        return OnLocationlisteners.containsKey(hashcode);
    }

    @Override
    public boolean hasPoiSearchChanged(int hashcode) {
        if (myPoiSearchListener != null)
            return myPoiSearchListener.hasPoiSearchChanged(hashcode);
        return false;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getOriTimeOut() {
        return oriTimeOut;
    }

    @Override
    public void clearDate() {
        oldSessionID = null;
    }

    /**
     * Arms a one-shot Timer that fires after the current timeout.
     */
    private void initTimeOut() {
        if (timer_timeOut == null) {
            timer_timeOut = new Timer();
            timer_timeOut.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Times out only while still Locateing, so a run that already moved to POIing,
                    // Idle or CancelLocate is left alone.
                    if (locateType == LocateType.Locateing) {
                        timeOutLocate();
                    }
                }
            }, timeout);
            // A custom value therefore lasts for a single arming.
            timeout = oriTimeOut;//recovery
        }
    }
}
