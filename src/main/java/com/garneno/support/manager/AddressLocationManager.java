/*
 * Holds two volatile locations in a singleton: the device's current position and a user-chosen
 * delivery address, with the delivery address preferred whenever it has coordinates. Setting the
 * current location, or loading the cached delivery address from the file select_deliverLocation,
 * pushes district, city name, address and coordinates into CityManager and SettingsManager.
 * clearCaching resets the in-memory state and the main-fragment flag but leaves the file
 * untouched.
 */
package com.garneno.support.manager;

import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.utils.FileIOUtils;

public class AddressLocationManager {


    private final static AddressLocationManager instance = new AddressLocationManager();
    private final static String deliveryCacheFileName = "select_deliverLocation";
    private volatile boolean isFirstinMainFragment = true;
    private volatile LocationInfo currentLocation;//当前定位位置
    private volatile LocationInfo deliveryLocation;//选择的配送地址

    private AddressLocationManager() {

    }

    public static AddressLocationManager getInstance() {
        return instance;
    }

    /**
     * Falls back to the current location only when no usable delivery address exists, and returns
     * null if neither one has a location.
     */
    public LocationInfo getLocationInfo() {
        if (hasDeliveryLocation()) {
            return deliveryLocation;
        } else if (AddressLocationManager.getInstance().hasCurrentLocation()) {
            return AddressLocationManager.getInstance().getCurrentLocation();
        }
        return null;
    }

    public boolean hasDeliveryLocation() {
        return deliveryLocation != null && deliveryLocation.hasLocation();
    }

    public boolean hasByself() {

        return deliveryLocation != null && deliveryLocation.isByself();
    }

    /**
     * Read failures are printed and swallowed. The district ID goes to setAdCode before setCityId
     * because CityManager only looks up a city ID when the value matches the stored AdCode. A
     * loaded address without coordinates is still kept in memory, but it is neither marked as not
     * by-self nor pushed anywhere.
     */
    public void getLocalDeliveryLocation() {
        try {
            if (FileIOUtils.readObject(deliveryCacheFileName) != null)
                {
                deliveryLocation = (LocationInfo) FileIOUtils.readObject(deliveryCacheFileName);
                if (deliveryLocation.hasLocation()) {
                    deliveryLocation.setIsByself(false);
                    CityManager.getInstance().setAdCode(deliveryLocation.getDistrictId());
                    CityManager.getInstance().setCityId(deliveryLocation.getDistrictId());
                    CityManager.getInstance().setCityName(deliveryLocation.getCityName());
                    SettingsManager.getInstance().setLocation(deliveryLocation.getAddressInfo(), String.valueOf(deliveryLocation.getLat()), String.valueOf(deliveryLocation.getLon()), deliveryLocation.getCityName());


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasCurrentLocation()
    {

        return (currentLocation!=null&&currentLocation.hasLocation()) ;
    }

    public LocationInfo getCurrentLocation()
    {

        return currentLocation;
    }

    /**
     * The argument must be non-null. The pushed values come from getLocationInfo, so while a
     * delivery address exists, its data rather than the new current location is written to
     * CityManager and SettingsManager, along with a fresh location time.
     */
    public void setCurrentLocation(LocationInfo currentLocation) {
        this.currentLocation = currentLocation;
        if (currentLocation.hasLocation()){
            //保存到缓存==
            CityManager.getInstance().setAdCode(getLocationInfo().getDistrictId());
            CityManager.getInstance().setCityId(getLocationInfo().getDistrictId());
            CityManager.getInstance().setCityName(getLocationInfo().getCityName());
            SettingsManager.getInstance().setLocation(
                    getLocationInfo().getAddressInfo(),
                    String.valueOf(getLocationInfo().getLat()),
                    String.valueOf(getLocationInfo().getLon()),
                    getLocationInfo().getCityName());

            SettingsManager.getInstance().setLocationTime();
        }

    }

    public LocationInfo getDeliveryLocation() {
        return deliveryLocation;
    }



    public boolean isFirstinMainFragment() {
        return isFirstinMainFragment;
    }

    public void setIsFirstinMainFragment(boolean isFirstinMainFragment) {
        this.isFirstinMainFragment = isFirstinMainFragment;
    }


    public void clearFlag() {
        isFirstinMainFragment = true;
     }

    public void clearDate() {
        currentLocation = null;
        deliveryLocation = null;

    }

    //清理缓存信息
    public void clearCaching() {
        clearFlag();
        clearDate();
    }
}
