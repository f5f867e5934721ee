/*
 * Keeps the user, session, location and flag values in one named SharedPreferences file through
 * SPUtils, behind a lazily created singleton. The string getters and setters go through get and
 * put, which turn null into "", so a value that was never set reads as "". The Boolean setters
 * store null as false. getUserBiddenState decodes a stored JSON string on each call, and
 * saveHeaders keeps its value in memory only.
 */
package com.jk.libbase.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Headers;

/**
 * The live app's user, session and location settings, kept in SharedPreferences. Getters of
 * strings never return null: the request headers are built from them.
 */
public class AppConfig {

    /** The user id at process start; cleared on logout. */
    public static String LAST_USER_ID = "";

    private static final String SP_NAME = "jk_app_config";
    /**
     * volatile together with the two null checks in getInstance makes sure only one instance is
     * created and that other threads see it fully built.
     */
    private static volatile AppConfig instance;

    private Headers headers;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    private AppConfig() {
    }

    /**
     * The SPUtils instance is looked up by file name on each call instead of being kept in a
     * field.
     */
    private SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    private String get(String key) {
        // The null check makes sure no getter returns null, even if SPUtils does.
        String value = sp().getString(key, "");
        return value != null ? value : "";
    }

    private void put(String key, String value) {
        // A null value is written as "", so reading it back gives the same thing as a key that was
        // never set.
        sp().put(key, value != null ? value : "");
    }

    // ---- first run

    public Boolean getEnterFlag() {
        return sp().getBoolean("enterFlag", false);
    }

    public void setEnterFlag(Boolean flag) {
        // A null flag is stored as false.
        sp().put("enterFlag", flag != null && flag);
    }

    public Boolean getEnterFlagAgree() {
        return sp().getBoolean("enterFlagAgree", false);
    }

    public void setEnterFlagAgree(Boolean flag) {
        sp().put("enterFlagAgree", flag != null && flag);
    }

    // ---- user

    public String getUserId() {
        return get("userId");
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getUserName() {
        return get("userName");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getUserPhone() {
        return get("userPhone");
    }

    public void setUserPhone(String userPhone) {
        put("userPhone", userPhone);
    }

    /** The phone with its middle four digits hidden: 138****1234. */
    public String getDesensitizePhone() {
        String phone = getUserPhone();
        // Only an 11-character value is masked: "13812345678" becomes "138****5678". Any other
        // length, including "", is returned unchanged.
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    public String getServerPhone() {
        return get("serverPhone");
    }

    public void setServerPhone(String phone) {
        put("serverPhone", phone);
    }

    public void setUserType(String userType) {
        put("userType", userType);
    }

    // ---- shop (Ody/Hys) session

    public String getOdyUt() {
        return get("odyUt");
    }

    public void setOdyUt(String ut) {
        put("odyUt", ut);
    }

    public String getOdyUserId() {
        return get("odyUserId");
    }

    public void setOdyUserId(String id) {
        put("odyUserId", id);
    }

    public String getHysSid() {
        return get("hysSid");
    }

    public void setHysSid(String sid) {
        put("hysSid", sid);
    }

    public String getHysUid() {
        return get("hysUid");
    }

    public void setHysUid(String uid) {
        put("hysUid", uid);
    }

    // ---- location

    public String getLocationLongitude() {
        return get("locationLongitude");
    }

    public void saveLocationLongitude(String longitude) {
        put("locationLongitude", longitude);
    }

    public String getLocationLatitude() {
        return get("locationLatitude");
    }

    public void saveLocationLatitude(String latitude) {
        put("locationLatitude", latitude);
    }

    public String getLocationCityId() {
        return get("locationCityId");
    }

    public void saveLocationCityId(String cityId) {
        put("locationCityId", cityId);
    }

    public String getLocationAreaId() {
        return get("locationAreaId");
    }

    public void saveLocationAreaId(String areaId) {
        put("locationAreaId", areaId);
    }

    public String getCityParseCode() {
        return get("cityParseCode");
    }

    public void setCityParseCode(String code) {
        put("cityParseCode", code);
    }

    // ---- IM

    public String getImAccount() {
        return get("imAccount");
    }

    public void setImAccount(String account) {
        put("imAccount", account);
    }

    public String getImToken() {
        return get("imToken");
    }

    public void setImToken(String token) {
        put("imToken", token);
    }

    public String getEczlUserId() {
        return get("eczlUserId");
    }

    public void setEczlUserId(String id) {
        put("eczlUserId", id);
    }

    // ---- counters and state

    public void putMsgNum(int num) {
        // These counters are stored as ints in the same file under their own keys.
        sp().put("msgNum", num);
    }

    public void putImMsgNum(int num) {
        sp().put("imMsgNum", num);
    }

    public void putStockLowestNum(int num) {
        sp().put("stockLowestNum", num);
    }

    /** The community mute status (JSON of the server's status) of the signed-in user. */
    public void setUserBiddenState(String statusJson) {
        put("userBiddenState", statusJson);
    }

    /**
     * True, with a toast, when the stored mute status says the user may not post (its "status"
     * is 1 or true); type names the action checked (1 = posting).
     */
    public boolean getUserBiddenState(Context context, int type) {
        // An empty or missing status returns false without parsing, and shows no toast.
        String json = get("userBiddenState");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Bad JSON throws JsonSyntaxException, and a non-object throws IllegalStateException.
            // Both are RuntimeExceptions, so the catch below returns false for them.
            JsonObject status = JsonParser.parseString(json).getAsJsonObject();
            JsonElement flag = status.get("status");
            // The JSON number 1 and the boolean true turn into the strings "1" and "true". So
            // {"status":1} and {"status":true} count as muted, while {"status":0} does not.
            boolean bidden = flag != null && !flag.isJsonNull()
                    && ("1".equals(flag.getAsString()) || "true".equals(flag.getAsString()));
            // The toast needs a context; with null, the result is still returned but nothing is
            // shown.
            if (bidden && context != null) {
                Toast.makeText(context, "您已被禁言，暂时无法操作", Toast.LENGTH_SHORT).show();
            }
            return bidden;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- link opened from outside, dispatched by MainActivity

    public String getScheme() {
        return get("scheme");
    }

    public void clearScheme() {
        // Removes the key entirely, so getScheme then returns "".
        sp().remove("scheme");
    }

    // ---- headers of the last request

    public void saveHeaders(Headers headers) {
        // Kept only in this instance's memory and never written to the preferences file.
        this.headers = headers;
    }
}
