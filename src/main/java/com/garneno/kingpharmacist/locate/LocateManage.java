/*
 * Runs a one-shot device location fix through the AMap location client, stores a successful fix in
 * the app-wide location, city and settings managers, then searches nearby POIs and reports both
 * outcomes to listeners registered under integer keys. A start call sets the state to Locateing,
 * registers listeners, starts the client and arms a timeout timer. onLocationChanged cancels that
 * timer, saves the fix, starts the POI search, notifies and clears the location listeners and
 * stops the client. The inner POI listener attaches the first POI to the stored location, notifies
 * and clears its listeners and returns the state to Idle. Timeout and cancel clear both listener
 * maps and stop the client.
 */
package com.garneno.kingpharmacist.locate;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.garneno.kingpharmacist.data.BDAddressVO;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.locate.impl.LocateManageImpl;
import com.garneno.kingpharmacist.locate.impl.LocationChangedListener;
import com.garneno.kingpharmacist.locate.impl.PoiSearchChanged;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class LocateManage implements LocateManageImpl,
        LocationSource, AMapLocationListener {
    /**
     * Lazily created singleton returned by both static getters, so the location source and the
     * locate manager are the same object.
     */
    private static LocateManage mLocateManage;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Current phase of the locate cycle; volatile because the timeout TimerTask reads it on the
     * timer's own thread.
     */
    private volatile LocateType locateType = LocateType.Idle;

    /**
     * Location listeners keyed by a caller-chosen int; registering again with the same key
     * replaces the earlier listener.
     */
    private Map<Integer, LocationChangedListener> OnLocationlisteners;
    private MyPoiSearchListener myPoiSearchListener;
    /**
     * Session ID captured when a POI is attached to the current location; clearDate resets it to
     * null.
     */
    private Long oldSessionID;
    private Timer timer_timeOut;
    private final long oriTimeOut = 10000;
    /**
     * Timeout in milliseconds for the next armed timer only; initTimeOut restores it to oriTimeOut
     * (10000) right after scheduling.
     */
    private long timeout = oriTimeOut;

    private LocateManage() {
        OnLocationlisteners = new ConcurrentHashMap<Integer, LocationChangedListener>();
        myPoiSearchListener = new MyPoiSearchListener();
    }

    public static LocateManageImpl getLocateManage() {
        if (mLocateManage != null) {
            return mLocateManage;
        } else {
            mLocateManage = new LocateManage();
            return mLocateManage;
        }
    }

    public static LocationSource getLocationSource() {
        if (mLocateManage != null) {
            return mLocateManage;
        } else {
            mLocateManage = new LocateManage();
            return mLocateManage;
        }
    }

    @Override
    public Long getOldSessionID() {
        return oldSessionID;
    }

    /**
     * 定位监听事件
     */
    @Override
    synchronized public void onLocationChanged(AMapLocation aMapLocation) {
        // Cancelling first keeps the pending timeout from firing after this result has been
        // delivered.
        if (timer_timeOut != null) {
            timer_timeOut.cancel();
            timer_timeOut = null;
        }
        if (aMapLocation != null) {
            // A fix counts as usable only with error code 0 and a non-empty city code, since
            // saveLocateInfo parses that code as a number.
            if (aMapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(aMapLocation.getCityCode())) {
                saveLocateInfo(aMapLocation);
                // toPoiSearch switches the state to POIing, and the inner listener sets it back to
                // Idle when the search answers.
                toPoiSearch(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            }
        }
        // Every registered listener gets the raw result, including null or failed fixes, and the
        // map is then cleared so each registration serves one fix.
        if (!OnLocationlisteners.isEmpty()) {
            for (int key : OnLocationlisteners.keySet()) {
                OnLocationlisteners.get(key).onLocationChanged(aMapLocation);
            }
        }
        OnLocationlisteners.clear();
        // Only a failed fix returns to Idle here; a usable one leaves the POIing state set by
        // toPoiSearch.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0 || TextUtils.isEmpty(aMapLocation.getCityCode())) {
            locateType = LocateType.Idle;
        }
        // The client is stopped and destroyed after every fix, so the next start call builds a
        // fresh client in activate.
        deactivate();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The passed listener is not used; a client is created and started only when none exists,
        // so a start during a running fix just adds listeners and re-arms nothing new.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(QmyApplication.getInstance().getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }


    /**
     * deactive the location
     */
    @Override
    public void deactivate() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the field is what lets activate create a new client on the next start.
        mlocationClient = null;
    }

    private void toPoiSearch(double locLat, double locLon) {
        locateType = LocateType.POIing;
        myPoiSearchListener
                .init(QmyApplication.getInstance()
                                .getApplicationContext(),
                        locLat, locLon);
    }


    /**
     * 保存当前定位信息
     */
    private void saveLocateInfo(AMapLocation amapLocation) {
        double locLat = amapLocation.getLatitude();
        double locLon = amapLocation.getLongitude();
        String province;
        // Falls back to the province name when the city name is empty; the chosen name is stored
        // as both city name and location name.
        if (TextUtils.isEmpty(amapLocation.getCity())) {
            province = amapLocation.getProvince();
        } else {
            province = amapLocation.getCity();
        }
        String locAddress = amapLocation.getAddress();
        // Leading zeros are lost in the numeric ID, e.g. a code "010" is stored as 10.
        long cityID = Long.valueOf(amapLocation.getCityCode());
        LocationInfo currentLocation = new LocationInfo(locLat, locLon,
                cityID, province, locAddress);
        // The location must be stored before the POI search answers, because onPoiSearched
        // attaches the POI only when a current location exists.
        AddressLocationManager.getInstance().setCurrentLocation(currentLocation);
        CityManager.getInstance().setCityId(cityID);
        CityManager.getInstance().setCityName(province);
        SettingsManager.setLocation(locAddress, String.valueOf(locLat), String.valueOf(locLon), province);
    }

    /**
     * 获取当前定位运行方式
     */
    @Override
    synchronized public LocateType getLocateType() {
        return locateType;
    }


    /**
     * 初始化定位数据
     */
    @Override
    synchronized public void startLocate() {
        // Starts locating without registering any listener; the result still updates the managers
        // and the POI data.
        locateType = LocateType.Locateing;
        activate(null);
        initTimeOut();
    }

    /**
     * 初始化定位数据
     */
    @Override
    synchronized public void startLocate(int hashInt,
                                         LocationChangedListener onLocationChangedListener) {
        locateType = LocateType.Locateing;
        // No POI listener is registered by this overload, so only the location result is reported.
        addChangedListener(hashInt, onLocationChangedListener, null);
        activate(null);
        initTimeOut();
    }

    /**
     * 初始化定位数据
     */
    @Override
    synchronized public void startLocate(int hashInt,
                                         LocationChangedListener onLocationChangedListener,
                                         PoiSearchChanged poiSearchChanged) {
        locateType = LocateType.Locateing;
        addChangedListener(hashInt, onLocationChangedListener, poiSearchChanged);
        activate(null);
        initTimeOut();
    }

    /**
     * 增加
     */
    @Override
    synchronized public void addChangedListener(int hashInt,
                                                LocationChangedListener onLocationChangedListener,
                                                PoiSearchChanged poiSearchChanged) {
        // Null listeners are skipped; both maps share the same key so cancelChangedListener can
        // remove both at once.
        if (OnLocationlisteners != null && onLocationChangedListener != null) {
            OnLocationlisteners.put(hashInt, onLocationChangedListener);
        }
        if (myPoiSearchListener != null && poiSearchChanged != null) {
            myPoiSearchListener.addPoiSearchlisteners(hashInt, poiSearchChanged);
        }
    }

    /**
     * 删除
     */
    @Override
    synchronized public void cancelChangedListener(int hashInt) {
        if (OnLocationlisteners != null
                && OnLocationlisteners.containsKey(hashInt)) {
            OnLocationlisteners.remove(hashInt);
        }
        if (myPoiSearchListener != null) {
            myPoiSearchListener.delPoiSearchlisteners(hashInt);
        }
    }

    /**
     * 定位超时
     */
    synchronized public void timeOutLocate() {
        if (timer_timeOut != null) {
            timer_timeOut.cancel();
            timer_timeOut = null;
        }
        locateType = LocateType.TimeOut;
        if (OnLocationlisteners != null) {
            if (!OnLocationlisteners.isEmpty()) {
                for (int key : OnLocationlisteners.keySet()) {
                    OnLocationlisteners.get(key).onLocationCancel(LocateType.TimeOut);
                }
            }
            OnLocationlisteners.clear();
        }
        if (myPoiSearchListener != null) {
            myPoiSearchListener.delAllPoiSearchlisteners();
        }
        deactivate();
    }

    /**
     * 取消定位
     */
    @Override
    synchronized public void cancelLocate() {
        // Unlike a timeout, cancelling drops all listeners without notifying any of them.
        locateType = LocateType.CancelLocate;
        if (timer_timeOut != null) {
            timer_timeOut.cancel();
            timer_timeOut = null;
        }
        if (OnLocationlisteners != null) {
            OnLocationlisteners.clear();
        }
        if (myPoiSearchListener != null) {
            myPoiSearchListener.delAllPoiSearchlisteners();
        }
        deactivate();
    }

    @Override
    synchronized public LocateManageImpl setTimeout(long timeout) {
        this.timeout = timeout;
        // Returns the singleton so a caller can chain it before a start call.
        return mLocateManage;
    }

    @Override
    public boolean hasLocationChangedListener(int hashcode) {
        return OnLocationlisteners != null && OnLocationlisteners.containsKey(hashcode);
    }

    @Override
    public boolean hasPoiSearchChanged(int hashcode) {
        return myPoiSearchListener != null ? myPoiSearchListener.hasPoiSearchChanged(hashcode) : false;
    }

    @Override
    public void clearDate() {
        oldSessionID = null;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getOriTimeOut() {
        return oriTimeOut;
    }

    private void initTimeOut() {
        // A timer is armed only when none is pending, so a repeated start keeps the first deadline
        // and does not consume the custom timeout. Example: setTimeout(5000) then startLocate
        // schedules the check at 5000 ms and resets timeout to 10000; if the fix has already moved
        // the state to POIing or Idle by then, the task does nothing.
        if (timer_timeOut == null) {
            timer_timeOut = new Timer();
            timer_timeOut.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (locateType == LocateType.Locateing) {
                        timeOutLocate();
                    }
                }
            }, timeout);
            timeout = oriTimeOut;
        }
    }


    /**
     * Receives the reverse POI search started by toPoiSearch and fans its result out to POI
     * listeners keyed like the location listeners.
     */
    class MyPoiSearchListener extends QmyPoiSearchListener {
        private Map<Integer, PoiSearchChanged> onPoiSearchlisteners;

        public MyPoiSearchListener() {
            onPoiSearchlisteners = new ConcurrentHashMap<Integer, PoiSearchChanged>();
        }

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            boolean isSetSucc = false;
            if (rCode == 0 && result != null && result.getQuery() != null) {// 搜索poi的结果
                // Compares with the query of the most recent init call, so only the latest search
                // can attach a POI; an older result still reaches the listeners.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        // Only the first POI of the first page is used, and only when it has a
                        // non-blank title and a coordinate.
                        PoiItem poiInfo = poiItems.get(0);
                        if (!TextUtils.isEmpty(poiInfo.getTitle().trim()) &&
                                poiInfo.getLatLonPoint() != null) {
                            if (AddressLocationManager.getInstance().hasCurrentLocation()) {
                                AddressLocationManager.getInstance()
                                        .getCurrentLocation()
                                        .setPoiInfo(new BDAddressVO(poiInfo));
                                // isSetSucc stays false unless the POI was actually attached,
                                // which listeners receive as their third argument.
                                isSetSucc = true;
                                oldSessionID = QmyApplication.getInstance().getSessionID();
                            }
                        }
                    }
                }
            }

            if (onPoiSearchlisteners != null && !onPoiSearchlisteners.isEmpty()) {
                for (int key : onPoiSearchlisteners.keySet()) {
                    onPoiSearchlisteners.get(key).onPoiSearchChangedListener(result, rCode, isSetSucc);
                }
                // Clearing makes POI registrations one-shot, matching the location listeners.
                onPoiSearchlisteners.clear();
            }
            // Returns to Idle whether or not the search succeeded, ending the cycle begun in
            // startLocate.
            locateType = LocateType.Idle;
        }

        public void addPoiSearchlisteners(Integer key, PoiSearchChanged poiSearchChanged) {
            if (onPoiSearchlisteners != null) {
                onPoiSearchlisteners.put(key, poiSearchChanged);
            }
        }

        public void delPoiSearchlisteners(Integer key) {
            if (onPoiSearchlisteners != null
                    && onPoiSearchlisteners.containsKey(key)) {
                onPoiSearchlisteners.remove(key);
            }
        }

        public void delAllPoiSearchlisteners() {
            if (onPoiSearchlisteners != null) {
                onPoiSearchlisteners.clear();
            }
        }

        public boolean hasPoiSearchChanged(int hashcode) {
            return onPoiSearchlisteners != null && onPoiSearchlisteners.containsKey(hashcode);
        }
    }
}
