/*
 * Holds a located position: coordinates, district and city ids, city name, address text, and an
 * optional delivery address or POI. The constructor starts the city id from the saved setting. For
 * district codes longer than five characters it also asks LocationUtils to resolve the city and
 * stores that result both here and in SettingsManager. getAddrVo turns the current state into a
 * BDAddressVO, so its city id depends on whether that callback has already run.
 */
package com.garneno.support.http.api.address_api;

import com.garneno.support.location.LocationUtils;
import com.garneno.support.manager.SettingsManager;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    public Double lat;
    public Double lon;
    public Long districtId;
    public Long cityId;
    public String cityName;
    public String addressInfo;
    public DeliveryAddress deliveryAddress;
    public BDAddressVO poiInfo;
    /**
     * False by default and changed only through setIsByself.
     */
    public boolean isByself = false;//是否到店自提

    public LocationInfo(double lat, double lon, String adId,long mcityId,String cityName, String addressInfo) {
        this.lat = lat;
        this.lon = lon;
        // adId must be a decimal number, or Long.valueOf throws NumberFormatException before any
        // other field is set.
        this.districtId = Long.valueOf(adId);
        this.cityId = SettingsManager.getInstance().cityId();
                this.cityName = cityName;
        this.addressInfo = addressInfo;
        // Codes of up to five characters skip the lookup and keep the city id from settings.
        if(adId.length()>5){
            // The district id is turned back into text, so leading zeros in adId are dropped, for
            // example "0500101" is sent as "500101".
            LocationUtils.getCityId(districtId + "", new LocationUtils.GetCityId() {
                @Override
                public void getCityIdSuccess(long cityCode) {
                    // Overwrites this object's city id and saves it globally, so later
                    // LocationInfo objects start from this city.
                    cityId=cityCode;
                    SettingsManager.getInstance().setCityId(cityCode);
                }
            });
        }
    }

    /**
     * Builds a new VO on each call, with an empty district string and the city id as it stands
     * now.
     */
    public BDAddressVO getAddrVo(){
        BDAddressVO vo = new BDAddressVO();
        vo.setLatLon(new LatLon(this.lat,this.lon));
        vo.setAddress(addressInfo);
        vo.setDistrict("");
        vo.setCityId(cityId);
        return vo;
    }

    /**
     * True only when latitude and longitude are non-null and the city name is non-null and not
     * blank; the district and address are not checked.
     */
    public boolean hasLocation(){
        return !isEmpty(lat) && !isEmpty(lon) && !isEmpty(cityName);
    }

    /**
     * Null counts as empty, and so does a String that trims to length zero; any other non-null
     * value, a Double of 0.0 included, counts as present.
     */
    private boolean isEmpty(Object data){
        boolean isEmpty=data==null;
        if(data!=null){
            if (data instanceof String) {
                       if(((String) data).trim().length()==0) {
                           isEmpty=true;
                       }
            }
        }
        return isEmpty;
    }
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }
    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public BDAddressVO getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(BDAddressVO poiInfo) {
        this.poiInfo = poiInfo;
    }

    public boolean isByself() {
        return isByself;
    }

    public void setIsByself(boolean isByself) {
        this.isByself = isByself;
    }
}
