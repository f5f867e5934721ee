/*
 * Keeps two locations, the one found by the system and the delivery address the user picked, and
 * answers queries with the picked address when it has coordinates, falling back to the system one.
 * Whenever either is set, or the picked one is restored from disk, the chosen place's city id and
 * name go to CityManager and its address, latitude, longitude and city go to SettingsManager, so
 * other code reads the active place from there. A picked address that is not self-pickup is saved
 * under a fixed cache name through QmyApplication, and getLocalDeliveryLocation loads it back.
 * Clearing drops both locations in memory only.
 */
package com.garneno.kingpharmacist.data.manager;

import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.io.IOException;

public class AddressLocationManager {

    /**
     * The instance is created before the static block below runs, so the application registers a
     * built object, not null.
     */
    private final static AddressLocationManager instance = new AddressLocationManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    private AddressLocationManager() {
    }

    public static AddressLocationManager getInstance() {
        return instance;
    }

    private volatile LocationInfo currentLocation;// 系统定位

    private volatile LocationInfo deliveryLocation;// 选择的配送地址

    /**
     * Starts true and goes back to true on clearFlag or clearCaching.
     */
    private volatile boolean isFirstinMainFragment = true;

    /**
     * Returns null when neither location has coordinates.
     */
    public LocationInfo getLocationInfo(){
        if(hasDeliveryLocation()){
            return deliveryLocation;
        }else if(hasCurrentLocation()){
            return currentLocation;
        }
        return null;
    }

    public boolean hasDeliveryLocation() {
        return deliveryLocation != null && deliveryLocation.hasLocation();
    }

    // 是否是自提
    public boolean hasByself() {
        return deliveryLocation != null && deliveryLocation.isByself();
    }

    // 获取本地保存的选择地址
    private static final String deliveryCacheFileName = "select_deliverLocation";

    /**
     * Loads the saved address and, if it has coordinates, marks it as not self-pickup and pushes
     * its city and position to CityManager and SettingsManager. Any error is printed, not thrown.
     */
    public void getLocalDeliveryLocation() {
        try {
            if (QmyApplication.getInstance().readObject(deliveryCacheFileName) != null) {
                deliveryLocation = (LocationInfo) QmyApplication
                        .getInstance().readObject(deliveryCacheFileName);
                if (deliveryLocation.hasLocation()) {
                    deliveryLocation.setIsByself(false);
                    CityManager.getInstance().setCityId(
                            deliveryLocation.getCityId());
                    CityManager.getInstance().setCityName(
                            deliveryLocation.getCityName());
                    SettingsManager.setLocation(deliveryLocation.getAddressInfo(),
                            String.valueOf(deliveryLocation.getLat()),
                            String.valueOf(deliveryLocation.getLon()),deliveryLocation.getCityName());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasCurrentLocation() {
        return currentLocation != null && currentLocation.hasLocation();
    }

    public LocationInfo getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Syncs from getLocationInfo rather than from the new value. While a picked delivery address
     * with coordinates exists, its city and position stay in force and the new system location is
     * only stored.
     */
    public void setCurrentLocation(LocationInfo currentLocation) {
        this.currentLocation = currentLocation;
        if (currentLocation.hasLocation()) {
            CityManager.getInstance().setCityId(getLocationInfo().getCityId());
            CityManager.getInstance().setCityName(
                    getLocationInfo().getCityName());
            SettingsManager.setLocation(getLocationInfo().getAddressInfo(), String.valueOf(getLocationInfo().getLat()),
                    String.valueOf(getLocationInfo().getLon()),getLocationInfo().getCityName());
        }
    }

    public LocationInfo getDeliveryLocation() {
        return deliveryLocation;
    }

    /**
     * A non-null, non-self-pickup address with coordinates becomes the active place and is saved
     * to disk. One without coordinates is stored but changes nothing else.
     */
    public void setDeliveryLocation(LocationInfo deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
        if (deliveryLocation != null && !deliveryLocation.isByself()) {
            if (deliveryLocation.hasLocation()) {
                deliveryLocation.setIsByself(false);
                CityManager.getInstance().setCityId(
                        deliveryLocation.getCityId());
                CityManager.getInstance().setCityName(
                        deliveryLocation.getCityName());
                SettingsManager.setLocation(deliveryLocation.getAddressInfo(),
                        String.valueOf(deliveryLocation.getLat()),
                        String.valueOf(deliveryLocation.getLon()),
                        deliveryLocation.getCityName());
                try {
                    QmyApplication.getInstance().saveObject(deliveryLocation,
                            deliveryCacheFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Null or self-pickup: the shared city and position fall back to whatever
            // getLocationInfo now returns. That is the system location unless the new value itself
            // has coordinates, and the saved address is removed either way.
            LocationInfo get = getLocationInfo();
            if (get != null) {
                CityManager.getInstance().setCityId(get.getCityId());
                CityManager.getInstance().setCityName(get.getCityName());
                SettingsManager.setLocation(get.getAddressInfo(),
                        String.valueOf(get.getLat()), String.valueOf(get.getLon()),
                        get.getCityName());
            }
            // 清除本地缓存
            QmyApplication.getInstance().deleteObject(deliveryCacheFileName);
        }
    }

    public boolean isFirstinMainFragment() {
        return isFirstinMainFragment;
    }

    public void setIsFirstinMainFragment(boolean isFirstinMainFragment) {
        this.isFirstinMainFragment = isFirstinMainFragment;
    }

    /**
     * 清除标识
     */
    public void clearFlag() {
        isFirstinMainFragment = true;
    }

    /**
     * 清除缓存数据
     */
    public void clearDate() {
        // Only memory is cleared; the address saved on disk stays and can be reloaded by
        // getLocalDeliveryLocation.
        currentLocation = null;
        deliveryLocation = null;
    }

    public void clearCaching() {
        clearFlag();
        clearDate();
    }

}
