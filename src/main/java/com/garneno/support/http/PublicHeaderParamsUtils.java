/*
 * Builds the common parameters and headers for HTTP requests: device identifiers, account, city,
 * current and delivery location, and app and OS versions. Each set also gets a new timestamp,
 * session id and ehyCode. addCommenParams fills a String map, and setPublicParams fills a
 * ReqBodyBase with largely the same data; getPublicParams4Map turns that body into a map through
 * Gson. Values are read from the AccountManager, SettingsManager, AppManager, CityManager and
 * AddressLocationManager singletons on every call and nothing is cached here.
 * getCutUrlForMemberInfo separately appends an encoded member id and a time check to a URL.
 */
package com.garneno.support.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.manager.AppManager;
import com.garneno.support.manager.CityManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.PrintLog;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Http公共参数工具类
 */
public class PublicHeaderParamsUtils {
	
	/**
	 * okHttp 方式，新增一个GET请求公共参数
	 */
	public static Map<String, String> getPublicMap() {
		// Starts from an empty map, so the result holds only the common parameters: cityId falls
		// back to "0", and memberId and userId appear only for a positive member id.
		return addCommenParams(new HashMap<String, String>());
	}

	/**
	 * okHttp 方式，新增一个GET请求公共参数
	 */
	public static Map<String, String> getPublicMap(List<String> keys,
			List<String> values) {
		// Common parameters go in first and the caller's pairs afterwards, so a caller key
		// overwrites a common one of the same name; getGetParams does the opposite.
		HashMap<String, String> getParams = addCommenParams(new HashMap<String, String>());
		// Pairs are matched by index: values needs at least keys.size() entries or get throws
		// IndexOutOfBoundsException, and extra values are ignored.
		for (int i = 0; i < keys.size(); i++) {
			getParams.put(keys.get(i), values.get(i));
		}
		return getParams;
	}
	

	/**
	 * okHttp 方式，获取一个头参数
	 */
	public static Map<String, String> getHeaderMap() {
		Map<String, String> headerParams = new HashMap<String, String>();
		// The Cookie header adds uid only when the member id is not -1: member 42 gives
		// "userKey=K;sid=S;uid=42;", and -1 gives "userKey=K;sid=S;", while 0 is still sent as
		// uid=0.
		headerParams.put("Content-Type", "application/json");
		//Cookie需要添加userKey
		headerParams.put("Cookie", "userKey=" + SettingsManager.getInstance().getUserKey() +
				";sid=" + AccountManager.getInstance().getSid() +
				(AccountManager.getInstance().getMemberId() == -1 ? "" : (";uid=" + AccountManager.getInstance().getMemberId())) +
				";");
		return headerParams;
	}
    /**
     * GET请求添加一些公共的参数
     */
    public static Map<String, String> getGetParams(List<String> keys,
                                                   List<String> values) {
        HashMap<String, String> getParams = new HashMap<String, String>();
        for (int i = 0; i < keys.size(); i++) {
            getParams.put(keys.get(i), values.get(i));
        }
        // Caller pairs go in before the common parameters, so keys such as imei or platformId
        // overwrite caller values; a caller cityId survives unless it is "0", and a caller
        // memberId is removed when no member is logged in.
        return addCommenParams(getParams);
    }
    /**
     * 设置公共参数
     *
     * @param params
     */
    public static void setPublicParams(ReqBodyBase params) {
        long cityId = 0;
        // Prefers the city id of the located position and falls back to the city held by
        // CityManager only when there is no location info; addCommenParams uses the same rule.
        if (AddressLocationManager.getInstance().getLocationInfo() != null) {
            cityId = AddressLocationManager.getInstance().getLocationInfo().getCityId();
        } else {
            cityId = CityManager.getInstance().getCityId();
        }
        params.setPlatformId("1");          //平台ID android 为 1
        params.setCityId("" + cityId);
        params.setCoonType("1");
        params.setOsInfo(android.os.Build.VERSION.RELEASE);
        // getUUID returns the first non-empty device identifier, so the value stays the same
        // across calls unless every identifier is empty.
        params.setUniqueIdentifier(getUUID());
        params.setMac(AppManager.getInstance().getMacAddress());
        params.setAndroidId(AppManager.getInstance().getAndroidId());

        //当前位置及其详细地址
        if (AddressLocationManager.getInstance().getCurrentLocation() != null && AddressLocationManager.getInstance().getCurrentLocation().hasLocation()) {
            // Coordinates are set only when a current location exists and reports hasLocation();
            // each POI field below is set on its own and skipped when empty, so a body may carry
            // some of them and not others.
            params.setLatitude(AddressLocationManager.getInstance().getCurrentLocation().getLat() + "");  //纬度
            params.setLongitude(AddressLocationManager.getInstance().getCurrentLocation().getLon() + ""); //经度

            if (AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo() != null) {
                String locationCity = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getCity();          //城市
                String locationDistrict = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getDistrict();  //区
                String locationAddress = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getAddress();    //详细地址
                String locationProvince = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getProvince();  //省
                if (!TextUtils.isEmpty(locationCity)) {
                    params.setLocationCity(locationCity);
                }
                if (!TextUtils.isEmpty(locationDistrict)) {
                    params.setLocationDistrict(locationDistrict);
                }
                if (!TextUtils.isEmpty(locationAddress)) {
                    params.setLocationAddress(locationAddress);
                }
                if (!TextUtils.isEmpty(locationProvince)) {
                    params.setLocationProvince(locationProvince);
                }
            }
        }

        //如果存在收货地址的话 传递收货地址经纬度

        if (AddressLocationManager.getInstance().getDeliveryLocation() != null && AddressLocationManager.getInstance().getDeliveryLocation().hasLocation()) {
            // Only the delivery coordinates go into this body; unlike addCommenParams, the
            // delivery address text is not sent.
            params.setSelLongitude("" + AddressLocationManager.getInstance().getDeliveryLocation().getLon());    //经度
            params.setSelLatitude("" + AddressLocationManager.getInstance().getDeliveryLocation().getLat());       //纬度
        }
        if (AddressLocationManager.getInstance().getCurrentLocation() != null && AddressLocationManager.getInstance().getCurrentLocation().hasLocation()) {
            // The guard checks the current location, but the values come from getLocationInfo(),
            // so lon/lat come from a different object than latitude/longitude above.
            params.setLon("" + AddressLocationManager.getInstance().getLocationInfo().getLon());       //当前GPS经度
            params.setLat("" + AddressLocationManager.getInstance().getLocationInfo().getLat());       //当前GPS纬度
        }
        String imei = AppManager.getInstance().getDeviceId();
        if (imei == null || "".equals(imei)) {
            params.setImei("-1");
        } else {
            params.setImei(imei);
        }

        //已登录时传递memberId
        long memeberId = AccountManager.getInstance().getMemberId();
        // Only a positive id is sent, so both 0 and -1 leave memberId unset.
        if (memeberId > 0) {
            params.setMemberId(memeberId + "");
        }
        params.setVersion(AppManager.getInstance().getVersionName());
        params.setSystemVersion(android.os.Build.VERSION.SDK_INT + "");
        params.setScreenResolution(AppManager.getInstance().getResolutionStr());
        // reqDate (epoch milliseconds as text) and sessionId come from the same date and uuid
        // passed to HUtils.encodeVerifyCode, so these three fields must be set from these locals
        // together.
        String uuid = UUID.randomUUID().toString();
        String date = System.currentTimeMillis() + "";
        params.setReqDate("" + date);
        params.setSessionId(uuid);
        // Any id other than -1 is passed as its decimal text, 0 included, and -1 becomes an empty
        // string; member 42 passes (date, uuid, "42").
        if (memeberId != -1) {
            params.setEhyCode(HUtils.encodeVerifyCode(date, uuid, memeberId + ""));
        } else {
            params.setEhyCode(HUtils.encodeVerifyCode(date, uuid, ""));
        }
        //设置IP
        params.setIpv4(getLocalIpAddress());


    }

    /**
     * 设置公共参数
     * [okHttp3请求使用，转换成Map类型]
     */
    public static Map<String, String> getPublicParams4Map() {
        //Gson将 类转换成Map 将类中的参数转换成Map
        ReqBodyBase reqBodyBase = new ReqBodyBase();
        setPublicParams(reqBodyBase);
        // The round trip through JSON turns each ReqBodyBase field into a map entry under its
        // serialized name; Gson drops null fields by default, so fields left null are absent from
        // the map.
        String json = new Gson().toJson(reqBodyBase);
        // The body is parsed as a raw Map, so the Map<String, String> return is unchecked, and
        // each entry holds whatever type Gson produces for its JSON value.
        return new Gson().fromJson(json, Map.class);
    }


    /**
     * 添加公共参数
     *
     * @param getParams
     */

    public static HashMap<String, String> addCommenParams(
            HashMap<String, String> getParams) {
        // Changes and returns the same map it is given. This member id drives memberId, userId and
        // ehyCode below.
        long memeberId = AccountManager.getInstance().getMemberId();
        long cityId = 0;
        if (AddressLocationManager.getInstance().getLocationInfo() != null) {
            cityId = AddressLocationManager.getInstance().getLocationInfo().getCityId();
        } else {
            cityId = CityManager.getInstance().getCityId();
        }
        if (!"".equalsIgnoreCase(SettingsManager.getInstance().getUserId())) {
            getParams.put("jpushUserId", SettingsManager.getInstance().getUserId());
        }
        String imei = AppManager.getInstance().getDeviceId();
        if (imei == null || "".equals(imei)) {
            getParams.put("imei", "-1");
        } else {
            getParams.put("imei", imei);
        }
        getParams.put("mac", AppManager.getInstance().getMacAddress());

        getParams.put("androidId", AppManager.getInstance().getAndroidId());
        getParams.put("uniqueIdentifier", getUUID());


        //memberId 与 userId 传递同一值
        if (memeberId > 0) {
            // memberId and userId get the same value and overwrite caller entries; when nobody is
            // logged in only memberId is removed, so a userId supplied by the caller is kept.
            getParams.put("memberId", memeberId + "");
            getParams.put("userId", memeberId + "");
        } else {
            if (getParams.containsKey("memberId")) {
                getParams.remove("memberId");
            }
        }

        // A caller cityId is kept unless it trims to "0". Caller "0" with a resolved id of 310
        // becomes "310", caller "12" stays "12", and "0" stays when nothing better is known. With
        // no caller entry, the resolved id is used, or "0" when it is not positive, so cityId is
        // always present afterwards.
        if (getParams.get("cityId") != null) {
            if (getParams.get("cityId").trim().equals("0")) {
                if (cityId > 0) {
                    getParams.put("cityId", cityId + "");
                }
            }
        } else {
            if (cityId > 0) {
                getParams.put("cityId", cityId + "");
            } else {
                getParams.put("cityId", 0 + "");
            }
        }

        //当前位置及其详细地址
        if (AddressLocationManager.getInstance().getCurrentLocation() != null && AddressLocationManager.getInstance().getCurrentLocation().hasLocation()) {
            getParams.put("longitude", AddressLocationManager.getInstance().getCurrentLocation().getLon() + ""); //经度
            getParams.put("latitude", AddressLocationManager.getInstance().getCurrentLocation().getLat() + "");  //纬度

            if (AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo() != null) {
                String locationCity = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getCity();          //城市
                String locationDistrict = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getDistrict();  //区
                String locationAddress = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getAddress();    //详细地址
                String locationProvince = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getProvince();  //省
                if (!TextUtils.isEmpty(locationCity)) {
                    getParams.put("locationCity", locationCity);
                }
                if (!TextUtils.isEmpty(locationDistrict)) {
                    getParams.put("locationDistrict", locationDistrict);
                }
                if (!TextUtils.isEmpty(locationAddress)) {
                    getParams.put("locationAddress", locationAddress);
                }
                if (!TextUtils.isEmpty(locationProvince)) {
                    getParams.put("locationProvince", locationProvince);
                }
            }
        }


        if (AddressLocationManager.getInstance().getCurrentLocation() != null && AddressLocationManager.getInstance().getCurrentLocation().hasLocation()) {
            getParams.put("lon", AddressLocationManager.getInstance().getLocationInfo().getLon() + "");       //当前GPS经度
            getParams.put("lat", AddressLocationManager.getInstance().getLocationInfo().getLat() + "");       //当前GPS纬度
        }




        if (AddressLocationManager.getInstance().getDeliveryLocation() != null && AddressLocationManager.getInstance().getDeliveryLocation().hasLocation()) {
            // Unlike setPublicParams, this also sends the delivery address text, whenever the
            // delivery location has a delivery address.
            getParams.put("selLongitude", AddressLocationManager.getInstance().getDeliveryLocation().getLon() + "");    //经度
            getParams.put("selLatitude", AddressLocationManager.getInstance().getDeliveryLocation().getLat() + "");       //纬度



            if(AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress() != null){

                String selLocationCity = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getCity();          //城市
                String selLocationDistrict = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getDistrict();  //区
                String selLocationAddress_detailed = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getDetailedAddress();  //详细
                String selLocationAddress = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getAddr();

                String selLocationProvince = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getProvince();  //省
                if (!TextUtils.isEmpty(selLocationCity)) {
                    getParams.put("selLocationCity", selLocationCity);
                }
                if (!TextUtils.isEmpty(selLocationDistrict)) {
                    getParams.put("selLocationDistrict", selLocationDistrict);
                }
                if (!TextUtils.isEmpty(selLocationAddress)) {
                    if(!TextUtils.isEmpty(selLocationAddress_detailed)){
                        // The detailed part is appended only to a non-empty base address, after a
                        // space: "Road 5" plus "Room 301" gives "Road 5 Room 301". A detailed part
                        // on its own is not sent.
                        selLocationAddress += " " + selLocationAddress_detailed;
                    }
                    getParams.put("selLocationAddress", selLocationAddress);
                    PrintLog.e("zc" , "selLocationAddress => " +  selLocationAddress);
                }
                if (!TextUtils.isEmpty(selLocationProvince)) {
                    getParams.put("selLocationProvince", selLocationProvince);
                }



            }
    }

        getParams.put("ipv4", getLocalIpAddress());  //请求ip地址
        getParams.put("platformId", "1"); //android 为 1
        getParams.put("coonType", "1");
        getParams.put("version", AppManager.getInstance().getVersionName());
        getParams.put("systemVersion", android.os.Build.VERSION.SDK_INT + "");
        getParams.put("screenResolution", AppManager.getInstance().getResolutionStr());
        String uuid = UUID.randomUUID().toString();

        String date = System.currentTimeMillis() + "";
        // reqDate and sessionId reuse the date and uuid locals that feed encodeVerifyCode, so the
        // three fields match within one request.
        getParams.put("reqDate", date);
        getParams.put("sessionId", uuid);
        if (memeberId != -1) {
            getParams.put("ehyCode", HUtils.encodeVerifyCode(date, uuid, memeberId + ""));
        } else {
            getParams.put("ehyCode", HUtils.encodeVerifyCode(date, uuid, ""));
        }


        //输出时不含 userKey
        System.out.println("publichead：" + getParams.toString());

        // Keep this put after the println; moved above it, userKey would be written to standard
        // output along with the rest of the map.
        getParams.put("userKey", SettingsManager.getInstance().getUserKey());

        return getParams;
    }

    /**
     * 获取设备唯一标识，依次取 deviceId、mac、androidId、SIM 序列号、IMSI，均无时用随机 UUID
     */
    public static String getUUID() {
        // A random UUID is made on every call but kept only when all five identifiers are null or
        // empty, so in that case the result changes on each call. Otherwise, an empty device id
        // and a mac of "m" give "m".
        String uuid = UUID.randomUUID().toString();
        if (AppManager.getInstance().getDeviceId() != null && !"".equals(AppManager.getInstance().getDeviceId())) {
            uuid = AppManager.getInstance().getDeviceId();
        } else if (AppManager.getInstance().getMacAddress() != null && !"".equals(AppManager.getInstance().getMacAddress())) {
            uuid = AppManager.getInstance().getMacAddress();
        } else if (AppManager.getInstance().getAndroidId() != null && !"".equals(AppManager.getInstance().getAndroidId())) {
            uuid = AppManager.getInstance().getAndroidId();
        } else if (AppManager.getInstance().getSimSerialNumber() != null && !"".equals(AppManager.getInstance().getSimSerialNumber())) {
            uuid = AppManager.getInstance().getSimSerialNumber();
        } else if (AppManager.getInstance().getIMSI() != null && !"".equals(AppManager.getInstance().getIMSI())) {
            uuid = AppManager.getInstance().getIMSI();
        }
        return uuid;
    }

    /**
     * Walks the interfaces in enumeration order and returns the first address that is IPv4, not
     * loopback and not link-local, so 127.x and 169.254.x are skipped. Returns "" when none is
     * found or the interface list cannot be read.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            PrintLog.e("jzt", ex.toString());
        }
        return "";
    }


    /**
     * 根据memberId 字段生产Url
     */
    public static String  getCutUrlForMemberInfo( String url){
        //时间（秒）* 3 与 uid * 97341 拼接
        long time = (System.currentTimeMillis()/1000)* 3 ;
        // The product is computed as a long and widened to double, so its text ends in ".0":
        // member 10 gives "973410.0" and -1 gives "-97341.0", while products of 10^7 or more print
        // in E notation, e.g. member 1000 gives "9.7341E7".
        double  uid =  AccountManager.getInstance().getMemberId() * 97341;
        // Seconds times 3 followed by that text: at 1000 s and member 10 this gives
        // "3000973410.0".
        String str =  String.valueOf(time) + String.valueOf(uid);
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append(str);
        String urlEncoded = "";
        try {
            // The string holds only digits, '.', '-' and 'E', which URLEncoder leaves unchanged;
            // UTF-8 is always supported, and if the catch ever ran, urlEncoded would stay empty.
            urlEncoded = URLEncoder.encode(new String(strBuffer.toString().getBytes("UTF-8")),"UTF-8");
            System.out.println("utf-8 编码：" + urlEncoded);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //使用base64 编码
        String base64Encoded = HttpRequest.Base64.encode(urlEncoded);
        //等号转义为 %3D
        base64Encoded =  base64Encoded.replace("=","%3D");

        StringBuffer sb =  new StringBuffer();
        // Produces url?memberId=<encoded>&verify=<time>, where verify is the same seconds-times-3
        // value embedded in the encoded text; '?' is always appended, so the url passed in should
        // have no query of its own.
        sb.append(url).append("?").append("memberId=").append(base64Encoded).append("&").append("verify=").append(time);
        return  new String(sb.toString());
    }


}
