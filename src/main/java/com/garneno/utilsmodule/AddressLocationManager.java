/*
 * Holds the app's two known positions in one shared instance: the device's located position and a
 * chosen delivery address. Readers ask for a single position, and the delivery address wins over
 * the located one when it has coordinates. Each setter also pushes the winning city and
 * coordinates to CityManager and SettingsManager, so those stay in step with whatever is stored
 * here. A delivery address that is not the user's own gets written to a cache file, and
 * getLocalDeliveryLocation can restore it on a later run.
 */
package com.garneno.utilsmodule;

import com.garneno.utilsmodule.utilModel.LocationInfo;

import java.io.IOException;

public class AddressLocationManager {
    /**
     * Built eagerly when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AddressLocationManager instance = new AddressLocationManager();
    private AddressLocationManager() {}
    public static AddressLocationManager getInstance() {
        return instance;
    }

    /**
     * Both positions are volatile because different threads may write and read them.
     */
    private volatile LocationInfo currentLocation;//定位的位置
    private volatile LocationInfo deliveryLocation;//配送地址的位置
    private static final String deliveryCacheFileName = "select_deliverLocation";

    private volatile boolean isFirstinMainFragment=true;

    /**
     * Returns the delivery address when it has coordinates, else the located position when it has
     * them, else null.
     */
    public LocationInfo getLocationInfo() {
        if (hasDeliveryLocation()) {
            return deliveryLocation;
        } else if (hasCurrentLocation()) {
            return currentLocation;
        }
        return null;//没有可用的位置数据
    }

    public boolean hasDeliveryLocation() {//已经有配送地址经纬度
        return deliveryLocation != null && deliveryLocation.hasLocation();
    }

    public boolean hasByself() {//是自己所选择的
        return deliveryLocation != null && deliveryLocation.isByself();
    }

    /**
     * Reads the cache file twice, once as a null check and once to load it; a wrong object type or
     * a read failure lands in the catch and is only printed.
     */
    public void getLocalDeliveryLocation() {//从本地的缓存文件中获取配送地址的信息
        try {
            if (FileIOUtils.readObject(deliveryCacheFileName)!=null){
                deliveryLocation = (LocationInfo) FileIOUtils.readObject(deliveryCacheFileName);
                // A restored address is marked as not self-chosen, then pushed on as the active
                // city and location.
                if (deliveryLocation.hasLocation()) {
                    deliveryLocation.setIsByself(false);
                    CityManager.getInstance().setCityId(deliveryLocation.getCityId());
                    CityManager.getInstance().setCityName(deliveryLocation.getCityName());
                    SettingsManager.getInstance().setLocation(deliveryLocation.getAddressInfo(), String.valueOf(deliveryLocation.getLat()), String.valueOf(deliveryLocation.getLon()), deliveryLocation.getCityName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasCurrentLocation() {//已经有经纬度了
        return currentLocation != null && currentLocation.hasLocation();
    }

    public LocationInfo getCurrentLocation() {//获取当前自己位置的经纬度
        return currentLocation;
    }

    /**
     * A null argument throws NullPointerException on hasLocation. The values pushed come from
     * getLocationInfo, so if a delivery address with coordinates is already set, that address is
     * pushed instead of the new position; only the location time reflects the new fix.
     */
    public void setCurrentLocation(LocationInfo currentLocation) {//写入自己位置的经纬度
        this.currentLocation = currentLocation;
        if (currentLocation.hasLocation()) {
            CityManager.getInstance().setCityId(getLocationInfo().getCityId());
            CityManager.getInstance().setCityName(getLocationInfo().getCityName());
            SettingsManager.getInstance().setLocation(getLocationInfo().getAddressInfo(), String.valueOf(getLocationInfo().getLat()), String.valueOf(getLocationInfo().getLon()), getLocationInfo().getCityName());
            SettingsManager.getInstance().setLocationTime();
        }
    }

    public LocationInfo getDeliveryLocation() {//获取配送地址经纬度
        return deliveryLocation;
    }

    /**
     * Null or self-chosen input means there is no stored address: it pushes whatever
     * getLocationInfo now returns and deletes the cache file. An address that is not self-chosen
     * and has coordinates is pushed and cached. One without coordinates is only kept in memory.
     */
    public void setDeliveryLocation(LocationInfo deliveryLocation) {//写入配送地址经纬度
        this.deliveryLocation = deliveryLocation;
        if (deliveryLocation == null || deliveryLocation.isByself()) {
            // If a self-chosen address has coordinates, getLocationInfo returns that same object,
            // so its values are still pushed even though the cache is cleared.
            LocationInfo locationInfo = getLocationInfo();
            if (locationInfo != null) {
                CityManager.getInstance().setCityId(locationInfo.getCityId());
                CityManager.getInstance().setCityName(locationInfo.getCityName());
                SettingsManager.getInstance().setLocation(locationInfo.getAddressInfo(), String.valueOf(locationInfo.getLat()), String.valueOf(locationInfo.getLon()), locationInfo.getCityName());
            }
            FileIOUtils.deleteObject(deliveryCacheFileName);
        } else {
            if (deliveryLocation.hasLocation()) {
                deliveryLocation.setIsByself(false);
                CityManager.getInstance().setCityId(deliveryLocation.getCityId());
                CityManager.getInstance().setCityName(deliveryLocation.getCityName());
                SettingsManager.getInstance().setLocation(deliveryLocation.getAddressInfo(), String.valueOf(deliveryLocation.getLat()), String.valueOf(deliveryLocation.getLon()), deliveryLocation.getCityName());

                try {
                    // A failed save is only printed; the in-memory address and pushed values stay.
                    FileIOUtils.saveObject(deliveryLocation, deliveryCacheFileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isFirstinMainFragment() {//当前是否在首页
        return isFirstinMainFragment;
    }

    public void setIsFirstinMainFragment(boolean isFirstinMainFragment) {//设置在不在首页
        this.isFirstinMainFragment = isFirstinMainFragment;
    }

    public void clearFlag(){
        this.isFirstinMainFragment = true;/*表示一开始就在首页里面*/
    }

    /**
     * Clears only the in-memory positions; the delivery cache file is left in place.
     */
    public void clearDate(){
        this.currentLocation = null;/*清除定位的经纬度数据*/
        this.deliveryLocation = null;/*清除配送所在的经纬度数据*/
    }

    /**
     * Returns the page flag to its starting value and drops both positions.
     */
    public void clearCaching(){
        clearFlag();
        clearDate();
    }



}
