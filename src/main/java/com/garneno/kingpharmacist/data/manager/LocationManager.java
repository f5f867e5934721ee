/*
 * Holds the single shared store for the last device position and when it was taken, and builds the
 * Baidu location request options. The instance is created before the static block registers it
 * with the application. Callers write longitude, latitude and time through the setters, then ask
 * validCacheLocation whether that fix is still usable.
 */
package com.garneno.kingpharmacist.data.manager;

import com.baidu.location.LocationClientOption;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.util.Date;

public class LocationManager {
	private static final LocationManager instance = new LocationManager();
	private double cachedLon;
	private double cachedLat;
	private Date lastUpdateTime;

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static LocationManager getInstance() {
		return instance;
	}

	private LocationManager() {
	}

	public double getCachedLon() {
		return cachedLon;
	}

	public void setCachedLon(double cachedLon) {
		this.cachedLon = cachedLon;
	}

	public double getCachedLat() {
		return cachedLat;
	}

	public void setCachedLat(double cachedLat) {
		this.cachedLat = cachedLat;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * Returns a new option object on each call, asking for battery-saving positioning with
	 * coordinates reported as bd09ll.
	 */
	public LocationClientOption getLocationOption() {

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
		option.setCoorType("bd09ll");
		return option;
	}

	/**
	 * A fix recorded 20 s ago gives 20000 < 30000 and passes; at 30 s or later, or with a
	 * coordinate still at its default 0, it fails.
	 */
	public boolean validCacheLocation() {
		Date now = new Date();
		return cachedLat > 0 && cachedLon > 0 && (now.getTime() - lastUpdateTime.getTime()) < 30 * 1000;
	}
}
