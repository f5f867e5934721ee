/*
 * Holds a current or chosen position: coordinates, city, address text, optionally the delivery
 * address or map result it came from, and a self-pickup flag. The public fields are boxed, so each
 * can be null. hasLocation tests that latitude, longitude and city name are all present.
 */
package com.garneno.kingpharmacist.data;

import java.io.Serializable;

/**
 * 位置信息对象
 */
public class LocationInfo implements Serializable {
	
	public Double lat;// 当前纬度
	public Double lon;// 当前经度
	public Long cityId;// 当前城市id
	public String cityName;// 当前城市名称
	public String addressInfo;// 当前位置
	public DeliveryAddress deliveryAddress;
	public BDAddressVO poiInfo;//百度定位返回的实体
	public boolean isByself = false;//是否是自提地址
	
	public LocationInfo(double lat, double lon, long cityId, String cityName, String addressInfo) {
		super();
		this.lat = lat;
		this.lon = lon;
		this.cityId = cityId;
		this.cityName = cityName;
		this.addressInfo = addressInfo;
	}
	
	/**
	 * Leaves cityId null, which is its only difference from the five-argument constructor.
	 */
	public LocationInfo(double lat, double lon, String cityName, String addressInfo) {
		super();
		this.lat = lat;
		this.lon = lon;
		this.cityName = cityName;
		this.addressInfo = addressInfo;
	}
	
	/**
	 * Copies values from the address once, at construction: latitude from getGdYcoord and
	 * longitude from getGdXcoord. A null address throws NullPointerException here.
	 */
	public LocationInfo(DeliveryAddress deliveryAddress) {
		super();
		this.deliveryAddress = deliveryAddress;
		lat = deliveryAddress.getGdYcoord();
		lon = deliveryAddress.getGdXcoord();
		cityId = deliveryAddress.getCityId();
		cityName = deliveryAddress.getCity();
		addressInfo = deliveryAddress.getAddr();
		
	}
	
	/**
	 * Sets only the flag, so every location field stays null and hasLocation returns false.
	 */
	public LocationInfo(boolean isByself){
		this.isByself = isByself;
	}
	
	public boolean hasLocation() {
		// A blank or whitespace-only city name counts as missing, but a zero coordinate does not.
		// For example, lat 0.0 and lon 0.0 with a non-blank city name returns true.
		return !isEmpty(this.lat) && !isEmpty(this.lon) && !isEmpty(this.cityName);
	}
	
	private boolean isEmpty(Object data) {
		boolean result = true;
		if (data != null) {
			if (data instanceof String) {
				result = (((String) data).trim().length() == 0) ? true : false;
			} else {
				result = false;
			}
		}
		return result;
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
