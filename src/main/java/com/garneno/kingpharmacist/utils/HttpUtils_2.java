/*
 * Builds the shared parameters that are added to outgoing request maps, along with some helper
 * values: a device IPv4 address, a JSON device summary and a member-tagged URL. addCommenParams
 * reads the account, location, city, settings and app singletons and writes into the caller's map.
 * It calls getLocalIpAddress for the ipv4 entry, while getDeviceInfo and getCutUrlForMemberInfo
 * stand alone. Most optional keys are added only when their source is positive or non-empty, so
 * the receiving side must accept their absence.
 */
package com.garneno.kingpharmacist.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.garneno.kingpharmacist.HttpRequest;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtils_2 {

	/**
	 * 组装请求的公共参数
	 * 
	 * @param params 请求参数
	 * @return 添加了公共参数后的params
	 */
	public static Map<String, Object> addCommenParams(Map<String, Object> params) {
		// A member id of 0 or less means no logged-in member; it is checked further down, and the
		// memberId key is then left out.
		long memeberId = AccountManager.getInstance().getMemberId();
		long cityId;
		// 有定位信息时取定位的cityId，否则取当前选择城市的cityId
		if(AddressLocationManager.getInstance().getLocationInfo()!=null){
			// Located info takes priority over the chosen city even if its cityId is 0. In that
			// case cityId is simply omitted below, with no fallback to CityManager.
			cityId = AddressLocationManager.getInstance().getLocationInfo().getCityId();
		}else{
			cityId = CityManager.getInstance().getCityId();
		}
		System.out.println("SettingsManager.getUserId()"+SettingsManager.getUserId());
		//当userId不为空时，才把userId pust进去
		if(!"".equalsIgnoreCase(SettingsManager.getUserId())){
			// Only an exact empty string is skipped here. A null userId is not equal to "", so it
			// passes the check and is put as a null value.
			params.put("userId", SettingsManager.getUserId());
		}		
		//获取imei，无论imei是否为空，都不为null，为null则统一指定-1
		String imei = AppManager.getInstance().getDeviceId();
		// imei always ends up a non-null string: the device id, or "-1" when the id is null or
		// empty.
		if (imei != null && !"".equals(imei)) {
			params.put("imei", imei);
		} else {
			params.put("imei", "-1");
		}

		//如果uniqueIdentifier为空，则存入null
		String uniqueIdentifier = null;
		// uniqueIdentifier takes the first non-empty value in the order device id, MAC address,
		// Android ID, SIM serial, IMSI. If all are null or empty, the key is still put, with a
		// null value.
		if (AppManager.getInstance().getDeviceId() != null
				&& !"".equals(AppManager.getInstance().getDeviceId())) {
			uniqueIdentifier = AppManager.getInstance().getDeviceId();
		} else if (AppManager.getInstance().getMacAddress() != null
				&& !"".equals(AppManager.getInstance().getMacAddress())) {
			uniqueIdentifier = AppManager.getInstance().getMacAddress();
		} else if (AppManager.getInstance().getAndroidId() != null
				&& !"".equals(AppManager.getInstance().getAndroidId())) {
			uniqueIdentifier = AppManager.getInstance().getAndroidId();
		} else if (AppManager.getInstance().getSimSerialNumber() != null
				&& !"".equals(AppManager.getInstance().getSimSerialNumber())) {
			uniqueIdentifier = AppManager.getInstance().getSimSerialNumber();
		} else if (AppManager.getInstance().getIMSI() != null
				&& !"".equals(AppManager.getInstance().getIMSI())) {
			uniqueIdentifier = AppManager.getInstance().getIMSI();
		}
		params.put("uniqueIdentifier", uniqueIdentifier);

		// 当memberid不为0时，才把memberid存进去
		if (memeberId > 0) {
			params.put("memberId", memeberId);
		}

		// 当cityId不为0时，才把cityId存进去
		if (cityId > 0) {
			params.put("cityId", cityId);
		}
		// The current location is sent as longitude and latitude plus whichever POI text fields
		// are non-empty. Without a fix, none of these keys are added.
		if (AddressLocationManager.getInstance().getCurrentLocation() != null
				&& AddressLocationManager.getInstance().getCurrentLocation()
						.hasLocation()) {
			params.put("longitude",AddressLocationManager.getInstance().getCurrentLocation().getLon());
			params.put("latitude",AddressLocationManager.getInstance().getCurrentLocation().getLat());
			if(AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo() != null){
				String locationCity = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getCity();
				String locationDistrict = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getDistrict();
				String locationAddress = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getAddress();
				String locationProvince = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getProvince();
				if(!TextUtils.isEmpty(locationCity)){
					params.put("locationCity", locationCity);
				}
				if(!TextUtils.isEmpty(locationDistrict)){
					params.put("locationDistrict", locationDistrict);
				}
				if(!TextUtils.isEmpty(locationAddress)){
					params.put("locationAddress", locationAddress);
				}
				if(!TextUtils.isEmpty(locationProvince)){
					params.put("locationProvince", locationProvince);
				}
			}
		}
		// The delivery location goes under the sel-prefixed keys, mirroring the current-location
		// block above.
		if (AddressLocationManager.getInstance().getDeliveryLocation() != null
				&& AddressLocationManager.getInstance().getDeliveryLocation()
						.hasLocation()) {
			params.put("selLongitude",AddressLocationManager.getInstance().getDeliveryLocation().getLon());
			params.put("selLatitude",AddressLocationManager.getInstance().getDeliveryLocation().getLat());
			if(AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress() != null){
				String selLocationCity = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getCity();
				String selLocationDistrict = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getDistrict();
				String selLocationAddress_detailed = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getDetailedAddress();
				String selLocationAddress = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getAddr();
				String selLocationProvince = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getProvince();
				if(!TextUtils.isEmpty(selLocationCity)){
					params.put("selLocationCity", selLocationCity);
				}
				if(!TextUtils.isEmpty(selLocationDistrict)){
					params.put("selLocationDistrict", selLocationDistrict);
				}
				if(!TextUtils.isEmpty(selLocationAddress)){
					// The detailed part is joined after a space only when the base address exists.
					// For example, "A Road" and "Room 3" give "A Road Room 3", while a detail
					// without a base is dropped.
					if(!TextUtils.isEmpty(selLocationAddress_detailed)){
						selLocationAddress = selLocationAddress +" "+ selLocationAddress_detailed;
					}
					params.put("selLocationAddress", selLocationAddress);
				}
				if(!TextUtils.isEmpty(selLocationProvince)){
					params.put("selLocationProvince", selLocationProvince);
				}
			}
		}
		// 判断是否为android客户端
		params.put("coonType", 1);
		// android版本号
		params.put("version", AppManager.getInstance().getVersionName());
		// 手机系统版本
		params.put("systemVersion", android.os.Build.VERSION.SDK_INT);
		// 手机分辨率
		params.put("screenResolution",
				AppManager.getInstance().getResolutionStr());
		// 获取本机IP地址
		params.put("ipv4", getLocalIpAddress());

		// The same map instance is returned after being filled, so the caller's map already holds
		// every added key.
		return params;
	}

	/** 获取本机IP地址 */
	public static String getLocalIpAddress() {
		// Returns the first IPv4 address that is neither loopback nor link-local, in the order the
		// interfaces and their addresses are listed.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			// If the interfaces cannot be listed, the error is logged and null is returned, so the
			// ipv4 parameter is put as null.
			Log.e("jzt", e.toString());
		}
		// Also reached when no interface has a qualifying IPv4 address.
		return null;
	}


	/**
	 * Returns JSON with the Wi-Fi MAC under "mac" and a device id under "device_id". The id falls
	 * back from the telephony id to the MAC to the Android ID, each time the earlier value is
	 * empty. Any other exception makes the method return null.
	 */
	public static String getDeviceInfo(Context context) {
		String result = null;
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String device_id = null;
			// A missing phone-state permission throws SecurityException; catching it here lets the
			// method continue with the fallbacks instead of returning null.
			try {
				device_id = tm.getDeviceId();
			} catch (SecurityException se) {
				se.printStackTrace();
			}

			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);

			result = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 将时间戳与memberId拼接后URLencode，再BASE64编码，生成带用户信息的url
	 * @return url
	 */
	public static String getCutUrlForMemberInfo(String url){
		// 时间戳（以秒为单位）乘以3
		long times = System.currentTimeMillis() / 1000 * 3;
		// 用户的memberid乘以97341
		double memberid = AccountManager.getInstance().getMemberId() * 97341L;
		// Joins the tripled seconds timestamp with the scaled member id, which is printed as a
		// double. For example, 1000 s and member 2 give "3000" + "194682.0" = "3000194682.0";
		// products of 10^7 or more print in exponent form such as "1.0E7".
		String md5Str = String.valueOf(String.valueOf(times) + memberid);
		StringBuffer sb = new StringBuffer();
		// 时间戳后面拼接处理后的memeberid
		sb.append(md5Str);
		String md5_2 = "";
		try { 
			// Digits, '.', 'E' and '-' pass through URLEncoder unchanged, so md5_2 normally equals
			// the joined text. If the encoding exception is thrown, md5_2 stays empty.
			md5_2 = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8"); 
			System.out.println("utf-8 编码："+md5_2) ; 
		} catch (UnsupportedEncodingException e) { 
			e.printStackTrace(); 
		}
		String md5_base = HttpRequest.Base64.encode(md5_2);
		// Base64 padding '=' is turned into %3D by hand so that it is not read as a separator
		// inside the query value.
		md5_base = md5_base.replace("=", "%3D");
		// The url must not already have a query string, because '?' is appended directly. verify
		// repeats the tripled timestamp that also begins the encoded text.
		return  new String(url+"?memberId="+md5_base+"&verify="+times);
	}
	
}
