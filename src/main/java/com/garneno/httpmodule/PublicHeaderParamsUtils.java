/*
 * Builds the common parameters that go with each request and offers helpers for device identity
 * and a member-tagged URL. addCommenParams fills the caller's map in place from the account,
 * settings, location and app singletons, then returns that same map. Its last step calls
 * getLocalIpAddress for the ipv4 entry. getDeviceInfo reports device identifiers as a JSON string,
 * and getCutUrlForMemberInfo appends an encoded member ID and a time-derived verify value to a
 * URL. The class keeps no state of its own; every value is read fresh from the singletons on each
 * call.
 */
package com.garneno.httpmodule;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.AddressLocationManager;
import com.garneno.utilsmodule.AppManager;
import com.garneno.utilsmodule.CityManager;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.SettingsManager;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Map;

import org.json.JSONObject;

/**
 * All members are static and keep no fields, so calls from any number of request builders do not
 * share state here.
 */
public class PublicHeaderParamsUtils {

    //添加通用的header参数
    public static Map<String, String> addCommenParams(Map<String, String> params) {
        //添加通用参数
        long memeberId = AccountManager.getInstance().getMemberId();
        // The city from the location info wins; CityManager is used only when there is no location
        // info at all. The chosen ID is applied to the map further down, in the cityId step.
        long cityId = 0;
        if (AddressLocationManager.getInstance().getLocationInfo() != null) {
            cityId = AddressLocationManager.getInstance().getLocationInfo().getCityId();
        } else {
            cityId = CityManager.getInstance().getCityId();
        }
        //通用参数prams
        System.out.println("SettingsManager.getUserId()"+SettingsManager.getInstance().getUserId());
        // A userId equal to "" (in any case) is skipped, but a null userId passes this check and
        // is put as a null value.
        if (!("").equalsIgnoreCase(SettingsManager.getInstance().getUserId()))
            params.put("userId", SettingsManager.getInstance().getUserId());
        //设备号
        String imei = AppManager.getInstance().getDeviceId();
        // A missing or empty device ID is sent as "-1" rather than omitted, so "imei" is always
        // present in the map.
        if (imei == null || "".equals(imei))
            params.put("imei", "-1");
        else
            params.put("imei", imei);

        //app用户唯一标识符，依次取设备号、MAC地址、ANDROID_ID、SIM卡序列号、IMSI
        String uniqueIdentifier = null;
        // The first non-empty value wins, in this order: device ID, MAC address, ANDROID_ID, SIM
        // serial, IMSI. If all five are null or empty, uniqueIdentifier stays null and is still
        // put under its key.
        if (AppManager.getInstance().getDeviceId() != null && !"".equals(AppManager.getInstance().getDeviceId())) {
            uniqueIdentifier = AppManager.getInstance().getDeviceId();
        } else if (AppManager.getInstance().getMacAddress() != null && !"".equals(AppManager.getInstance().getMacAddress())) {
            uniqueIdentifier = AppManager.getInstance().getMacAddress();
        } else if (AppManager.getInstance().getAndroidId() != null
                && !"".equals(AppManager.getInstance().getAndroidId())) {
            uniqueIdentifier = AppManager.getInstance().getAndroidId();
        } else if (AppManager.getInstance().getSimSerialNumber() != null
                && !"".equals(AppManager.getInstance().getSimSerialNumber())) {
            uniqueIdentifier = AppManager.getInstance().getSimSerialNumber();
        } else if (AppManager.getInstance().getIMSI() != null && !"".equals(AppManager.getInstance().getIMSI())) {
            uniqueIdentifier = AppManager.getInstance().getIMSI();
        }
        params.put("uniqueIdentifier", uniqueIdentifier);

        //会员ID
        if (memeberId > 0) {
            // A member ID of zero or below means no logged-in member, so any memberId the caller
            // already put in the map is removed rather than sent.
            params.put("memberId", memeberId + "");
        } else {
            if (params.containsKey("memberId")) {
                params.remove("memberId");
            }
        }

        //城市ID
        if (params.get("cityId") != null) {
            // A cityId supplied by the caller is kept unless it trims to "0". Example: " 0 " with
            // a resolved city 110 becomes "110"; "5" stays "5". If the resolved city is also 0,
            // the caller's " 0 " is left untouched.
            if (params.get("cityId").trim().equals("0")) {
                if (cityId > 0) {
                    params.put("cityId", cityId+"");
                }
            }
        } else {
            // With no caller value, the key is always filled, falling back to "0" when no city was
            // resolved.
            if (cityId > 0) {
                params.put("cityId", cityId+"");
            } else {
                params.put("cityId", "0");
            }
        }
        //当前定位信息
        if (AddressLocationManager.getInstance().getCurrentLocation() != null && AddressLocationManager.getInstance().getCurrentLocation().hasLocation()) {
            // These keys are written only when the current location reports hasLocation(). The
            // city, district, address and province entries are then added one by one, each only if
            // its text is non-empty.
            params.put("longitude", "" + AddressLocationManager.getInstance().getCurrentLocation().getLon());
            params.put("latitude", "" + AddressLocationManager.getInstance().getCurrentLocation().getLat());
            if (AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo() != null) {
                String locationCity = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getCity();//定位城市
                String locationDistrict = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getDistrict();//定位区
                String locationAddress = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getAddress();//定位详细地址
                String locationProvince = AddressLocationManager.getInstance().getCurrentLocation().getPoiInfo().getProvince();//定位省
                if (!TextUtils.isEmpty(locationCity))
                    params.put("locationCity", locationCity);
                if (!TextUtils.isEmpty(locationDistrict))
                    params.put("locationDistrict", locationDistrict);
                if (!TextUtils.isEmpty(locationAddress))
                    params.put("locationAddress", locationAddress);
                if (!TextUtils.isEmpty(locationProvince))
                    params.put("locationProvince", locationProvince);
            }
        }

        if (AddressLocationManager.getInstance().getCurrentLocation() != null && AddressLocationManager.getInstance().getCurrentLocation().hasLocation()) {
            // The guard tests the current location, but the values are read from
            // getLocationInfo(). As a result, lon and lat can differ from the longitude and
            // latitude entries above.
            params.put("lon", "" + AddressLocationManager.getInstance().getLocationInfo().getLon());      //经度
            params.put("lat", "" + AddressLocationManager.getInstance().getLocationInfo().getLat());      //纬度
        }


        //收货地址信息
        if (AddressLocationManager.getInstance().getDeliveryLocation() != null && AddressLocationManager.getInstance().getDeliveryLocation().hasLocation()) {
            // The delivery location uses its own "sel"-prefixed keys, so it never overwrites the
            // current-location values.
            params.put("selLongitude", "" + AddressLocationManager.getInstance().getDeliveryLocation().getLon());
            params.put("selLatitude", "" + AddressLocationManager.getInstance().getDeliveryLocation().getLat());

            if (AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress() != null) {
                String selLocationCity = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getCity();//定位城市
                String selLocationDistrict = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getDistrict();//定位区
                String selLocationAddress_detailed = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getDetailedAddress();//详细定位地址
                String selLocationAddress = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getAddr();//定位街道
                String selLocationProvince = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getProvince();//定位省
                if (!TextUtils.isEmpty(selLocationCity))
                    params.put("selLocationCity", selLocationCity);
                if (!TextUtils.isEmpty(selLocationDistrict))
                    params.put("selLocationDistrict", selLocationDistrict);
                // The street part must be non-empty. The detailed part is appended after a space
                // only when present, so a detailed address with no street is never sent. Example:
                // "Main St" plus "Unit 3" becomes "Main St Unit 3".
                if (!TextUtils.isEmpty(selLocationAddress)) {
                    if (!TextUtils.isEmpty(selLocationAddress_detailed)) {
                        selLocationAddress = selLocationAddress + " " + selLocationAddress_detailed;
                    }
                    params.put("selLocationAddress", selLocationAddress);
                    PrintLog.e("zc", "selLocationAddress => " + selLocationAddress);
                }
                if (!TextUtils.isEmpty(selLocationProvince))
                    params.put("selLocationProvince", selLocationProvince);
            }
        }

        params.put("coonType", "1");

        //封装业务参数
        //版本号
        params.put("version", AppManager.getInstance().getVersionName());
        //系统号段
        params.put("systemVersion", Build.VERSION.SDK_INT + "");
        //分辨率
        params.put("screenResolution", AppManager.getInstance().getResolutionStr());
        // Sent as "" when no usable IPv4 address is found.
        params.put("ipv4", getLocalIpAddress());//ip
        return params;
    }

    /**
     * 返回本地IP地址
     *
     * @return 本地IP地址
     */
    public static String getLocalIpAddress() {
        // Interfaces and their addresses are scanned in enumeration order, and the first match
        // ends the search.
        try {

            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {

                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {

                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // Loopback and link-local addresses are skipped, and so are IPv6 addresses.
                    // The first remaining IPv4 address in dotted form is the result.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }

        } catch (SocketException ex) {
            PrintLog.e("jzt", ex.toString());
        }

        // Reached both when no address matches and when listing the interfaces throws
        // SocketException.
        return "";

    }

    //设备MAC地址与DeviceId
    public static String getDeviceInfo(Context context) {
        // Any failure other than the SecurityException caught below drops through to the final
        // return, which gives null.
        try {

            org.json.JSONObject json = new org.json.JSONObject();

            TelephonyManager tm = (TelephonyManager) context

                    .getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            try {
                // The SecurityException is caught here so that a missing phone-state permission
                // leaves device_id null and the MAC and ANDROID_ID fallbacks still run.
                device_id = tm.getDeviceId();// 取出DeviceId
            } catch (SecurityException se) {
                se.printStackTrace();
            }

            WifiManager wifi = (WifiManager) context

                    .getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();// 取出mac地址

            json.put("mac", mac);// 储存mac地址

            // The fallback order is device ID, then MAC, then ANDROID_ID. The JSON always carries
            // the raw "mac" value, even when it was not chosen as device_id.
            if (TextUtils.isEmpty(device_id)) {

                device_id = mac;

            }

            if (TextUtils.isEmpty(device_id)) {

                device_id = android.provider.Settings.Secure.getString(

                        context.getContentResolver(),

                        android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {

            e.printStackTrace();

        }

        // Reached only when an exception escaped the block above.
        return null;
    }

    public static String getCutUrlForMemberInfo(String url) {
        // Current time in whole seconds, times 3. The same l is used in the encoded value and as
        // the plain verify parameter, so the two stay consistent.
        long l = System.currentTimeMillis() / 1000 * 3;
        // The product is computed as a long and widened to double, so it prints with a decimal
        // point. Example: member ID 2 gives 194682.0.
        double id = AccountManager.getInstance().getMemberId() * 97341;
        // Plain concatenation, not addition. Example: l = 3000 and id = 194682.0 give
        // "3000194682.0".
        String memberID = String.valueOf(l) + id;
        StringBuffer sb = new StringBuffer();
        sb.append(memberID);
        String result = "";
        try {
            // If encoding fails, result stays "" and an empty value is Base64-encoded below.
            result = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
            System.out.println("utf-8 编码：" + result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The Base64 output has "=" padding replaced by %3D by hand, because the value is placed
        // straight into the query string.
        final String encode = HttpRequest.Base64.encode(result).replace("=","%3D");
        return  new String(url + "?memberId="+encode+"&verify=" +l);
    }

}
