/*
 * Persists the app's account, location, first-launch, sharing and other small settings in one
 * private SharedPreferences file, with one static getter and setter per value. Every public
 * accessor goes through a few private typed helpers. Each helper resolves the preference key from
 * a string resource id, then reads one value or commits one value synchronously. Getters return a
 * fixed default when a key has never been written, usually "" for strings and -1 for ids. Loading
 * the class builds the singleton, whose constructor registers it as a change listener on the same
 * file.
 */
package com.garneno.kingpharmacist.data.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;

/**
 * Keys are the text of the string resources passed as keyId, so editing a resource's text moves
 * the value to a new key and the old value is no longer read.
 */
public class SettingsManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Built during class initialization, which happens on the first call to any static method
     * here, so QmyApplication.getInstance() must already return the running application by then.
     */
    private static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    /**
     * Private so the static field holds the only instance; constructing it subscribes that
     * instance to changes in the preferences file.
     */
    private SettingsManager() {
        getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    private static SharedPreferences getSharedPreferences() {
        // Looked up again on every read and write rather than cached; the file is opened private
        // to the app, with MODE_MULTI_PROCESS OR-ed into the mode flags.
        return QmyApplication.getInstance().getSharedPreferences("melralia", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    /**
     * Each setter helper opens its own editor and commits at once, so writing several values means
     * several separate commits; commit() writes synchronously on the calling thread and its
     * boolean result is discarded here.
     */
    private static void setLong(int keyId, long val) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(QmyApplication.getInstance().getString(keyId), val);
        editor.commit();
    }

    /**
     * Returns def when the key is absent; a key stored under a different type makes
     * SharedPreferences throw ClassCastException, and the same holds for the other typed getters.
     */
    private static long getLong(int keyId, long def) {
        return getSharedPreferences().getLong(QmyApplication.getInstance().getString(keyId), def);
    }

    private static void setInt(int keyId, int val) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(QmyApplication.getInstance().getString(keyId), val);
        editor.commit();
    }

    private static int getInt(int keyId, int def) {
        return getSharedPreferences().getInt(QmyApplication.getInstance().getString(keyId), def);
    }

    private static boolean getBoolean(int keyId, boolean def) {
        return getSharedPreferences().getBoolean(QmyApplication.getInstance().getString(keyId), def);
    }

    /**
     * Overload whose def is a boolean resource id rather than a literal; the resource is resolved
     * first and then passed to the literal-default version.
     */
    private static boolean getBoolean(int keyId, int def) {
        return getBoolean(keyId, QmyApplication.getInstance().getResources().getBoolean(def));
    }

    private static void setBoolean(int keyId, boolean t) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(QmyApplication.getInstance().getString(keyId), t);
        editor.commit();
    }

    private static String getString(int keyId, String def) {
        return getSharedPreferences().getString(QmyApplication.getInstance().getString(keyId), def);
    }

    private static void setString(int keyId, String val) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(QmyApplication.getInstance().getString(keyId), val);
        editor.commit();
    }

    /**
     * Like most string setters here, null is stored as "", so the matching getter never returns
     * null for this key.
     */
    public static void setUserName(String username) {
        setString(R.string.account_username_key, null != username ? username : "");
    }

    public static String Url() {
        return getString(R.string.url, "");
    }

    public static void setUrl(String url) {
        setString(R.string.url, null != url ? url : "");
    }

    public static String ChatUrl() {
        return getString(R.string.chat_url, "");
    }

    public static void setChatUrl(String url) {
        setString(R.string.chat_url, null != url ? url : "");
    }
    public static void setPassword(String password) {
        setString(R.string.account_password_key, null != password ? password : "");
    }

    public static void setSid(String sid) {
        setString(R.string.account_sid_key, null != sid ? sid : "");
    }

    public static void setName(String name) {
        setString(R.string.account_name_key, null != name ? name : "");
    }
    public static void setMaskAd(String mAsData) {
        setString(R.string.mask_ad_datas, null != mAsData ? mAsData : "");
    }
    public static String getMaskAd() {
        return getString(R.string.mask_ad_datas, "");
    }
    /**
     * Writes address, coordinates and city only when all four are non-null and non-empty, then
     * sets the have-location flag to true. Any null argument clears the flag but leaves the
     * previously stored strings in place. If all four are non-null but one is empty, e.g.
     * setLocation("A", "", "1", "C"), nothing is written and the flag keeps its old value.
     */
    public static void setLocation(String add, String lat1, String lon1, String cityname) {
        if (add==null||lat1==null||lon1==null||cityname==null){
            SettingsManager.setBoolean(R.string.account_location_ishave, false);
            return;
        }
        if (!TextUtils.isEmpty(add)&&!TextUtils.isEmpty(lat1)&&!TextUtils.isEmpty(lon1)&&!TextUtils.isEmpty(cityname)){
            setString(R.string.account_location_address, add);
            setString(R.string.account_location_lat, lat1);
            setString(R.string.account_location_lon, lon1);
            // Goes through the public setter, so locationCityName() returns the city saved here.
            setLocationCityName(cityname);
            // Set last, after the four strings are committed, so any reader that sees
            // isHaveLocation() true finds those values already stored.
            SettingsManager.setBoolean(R.string.account_location_ishave, true);
        }

    }

    public static void setTimemills(long time_mills) {
        setLong(R.string.time_mills, time_mills);
    }
    public static long getTimemills() {
        // 0 means no time has been recorded yet.
        return getLong(R.string.time_mills, 0);
    }
    public static String address(){
        return getString(R.string.account_location_address, "");
    }
    public static String lat(){
        return getString(R.string.account_location_lat, "");
    }
    public static String lon(){
        return getString(R.string.account_location_lon, "");
    }


    /**
     * Stays false until setLocation has saved a complete location; address(), lat() and lon()
     * return "" when nothing has been stored.
     */
    public static boolean isHaveLocation(){
        return getBoolean(R.string.account_location_ishave, false);
    }





    public static String username() {
        return getString(R.string.account_username_key, "");
    }

    public static String password() {
        return getString(R.string.account_password_key, "");
    }

    public static String sid() {
        return getString(R.string.account_sid_key, "");
    }

    public static String name() {
        return getString(R.string.account_name_key, "");
    }

    public static void setMobile(String mobile) {
        setString(R.string.account_mobile_key, null != mobile ? mobile : "");
    }

    public static String mobile() {
        return getString(R.string.account_mobile_key, "");
    }

    public static void setAccountId(long id) {
        setLong(R.string.account_accountid_key, id);
    }

    /**
     * -1 is the not-set value for this id and for the other numeric ids below: member id, level,
     * city id, login type and member rank.
     */
    public static long accountId() {
        return getLong(R.string.account_accountid_key, -1);
    }
    public static void setMemberId(long id) {
        setLong(R.string.account_memberid_key, id);
    }

    public static long memberId() {
        return getLong(R.string.account_memberid_key, -1);
    }

    public static void setLevel(int level) {
        setInt(R.string.account_level_key, level);
    }

    public static int level() {
        return getInt(R.string.account_level_key, -1);
    }

    public static void setCityId(long id) {
        setLong(R.string.city_id, id);
    }

    public static long cityId() {
        return getLong(R.string.city_id, -1);
    }

    /**
     * Unlike most string setters, this passes null straight to putString, which removes the key,
     * so cityName() then returns "". The location city name, member rank info, share uuid and
     * share key setters behave the same way.
     */
    public static void setCityName(String cityName) {
        setString(R.string.city_name, cityName);
    }

    public static String cityName() {
        return getString(R.string.city_name, "");
    }

    public static void setLocationCityName(String cityName) {
        setString(R.string.location_city_name, cityName);
    }

    public static String locationCityName() {
        return getString(R.string.location_city_name, "");
    }

    /**
     * Overload whose default is a string resource id, resolved to its text before the lookup.
     */
    private static String getString(int keyId, int def) {
        return getString(keyId, QmyApplication.getInstance().getString(def));
    }

    public static void setMobileCode(String mobileCode) {
        setString(R.string.mobile_code, null != mobileCode ? mobileCode : "");
    }

    public static String getMoibleCode() {
        return getString(R.string.mobile_code, "");
    }

    public static void setClickVoice(boolean clickVoice) {
        setBoolean(R.string.click_voice, clickVoice);
    }

    public static boolean getClickVoice() {
        return getBoolean(R.string.click_voice, false);
    }

    public static void setPhone(String phone) {
        setString(R.string.phone, null != phone ? phone : "");
    }

    public static String getPhone() {
        return getString(R.string.phone, "");
    }

    public static void setMobileCodeRetrieve(String mobileCode) {
        setString(R.string.mobile_code_retrieve, null != mobileCode ? mobileCode : "");
    }

    public static String getMoibleCodeRetrieve() {
        return getString(R.string.mobile_code_retrieve, "");
    }

    public static void setPhoneRetrieve(String phone) {
        setString(R.string.phone_retrieve, null != phone ? phone : "");
    }

    public static String getPhoneRetrieve() {
        return getString(R.string.phone_retrieve, "");
    }

    public static void setUserId(String uid) {
        setString(R.string.userId, null != uid ? uid : "");
    }

    public static String getUserId() {
        return getString(R.string.userId, "");
    }

    /**
     * Returns the guide version last recorded with setFirstStart, or 0 if none. Because it is an
     * int, a caller can compare it with the current version instead of relying on a one-time flag.
     */
    public static int firstStart() {
        return getInt(R.string.show_guide_version, 0);
    }

    public static void setFirstStart(int newVersion) {
        setInt(R.string.show_guide_version, newVersion);
    }

    /**
     * Defaults to true, so a fresh install reports a first start until setFirstStartMain(false) is
     * called; the other first-start and has-new flags below use the same default.
     */
    public static boolean firstStartMain() {
        return getBoolean(R.string.first_start_main, true);
    }

    public static void setFirstStartMain(boolean isFirst) {
        setBoolean(R.string.first_start_main, isFirst);
    }

    public static boolean fisrstStartBody() {
        return getBoolean(R.string.first_start_body_ac, true);
    }

    public static void setFirstStartBody(boolean isFirst) {
        setBoolean(R.string.first_start_body_ac, isFirst);
    }

    public static boolean firstStartGuidePrepareOrder() {
        return getBoolean(R.string.first_start_guide_prepare_order, true);
    }

    public static void setFirstStartGuidePrepareOrder(boolean flag) {
        setBoolean(R.string.first_start_guide_prepare_order, flag);
    }

    public static boolean firstStartGuideGoodDetail() {
        return getBoolean(R.string.first_start_guide_good_detail, true);
    }

    public static void setFirstStartGuideGoodDetail(boolean flag) {
        setBoolean(R.string.first_start_guide_good_detail, flag);
    }

    public static void setFirstStartGuideAddress(boolean flag) {
        setBoolean(R.string.first_start_guide_address, flag);
    }

    public static boolean hasNewItemInFind() {
        return getBoolean(R.string.find_new_item, true);
    }

    public static void setHasNewItemInFind(boolean flag) {
        setBoolean(R.string.find_new_item, flag);
    }

    public static boolean hasNewPromotionInFind() {
        return getBoolean(R.string.find_new_promotion, true);
    }

    public static void setHasNewPromotionInFind(boolean flag) {
        setBoolean(R.string.find_new_promotion, flag);
    }

    public static void setNewVersion(String versionName) {
        setString(R.string.newVersionName, null != versionName ? versionName : "");
    }

    public static String getNewVersion() {
        return getString(R.string.newVersionName, "");
    }


    public static void setOpenId(String openid) {
        // TextUtils.isEmpty treats null and "" alike, so both are stored as "".
        setString(R.string.quick_login_openid, TextUtils.isEmpty(openid)?"":openid);
    }

    public static String getUnionId(){
        return getString(R.string.quick_login_unionId,"");
    }

    public static void setUnionId(String unionId) {
        setString(R.string.quick_login_unionId, TextUtils.isEmpty(unionId)?"":unionId);
    }

    public static String getOpenId(){
        return getString(R.string.quick_login_openid,"");
    }

    public static void setOrderId(String orderId) {
        setString(R.string.orderId, TextUtils.isEmpty(orderId)?"":orderId);
    }

    public static String getOrderId(){
        return getString(R.string.orderId,"");
    }

    public static void setLoginType(int loginType) {
        setInt(R.string.quick_login_login_type, loginType);
    }

    public static int getLoginType(){
        return getInt(R.string.quick_login_login_type,-1);
    }

    public static void setMemberPoint(int memberPoint) {
        setInt(R.string.member_point, memberPoint);
    }

    public static int getMemberPoint(){
        return getInt(R.string.member_point,0);
    }

    public static void setMemberRankInfo(String memberRankInfo) {
        setString(R.string.member_rank_info, memberRankInfo);
    }

    public static String getMemberRankInfo(){
        return getString(R.string.member_rank_info,"");
    }

    public static void setMemberRank(int memberRank) {
        setInt(R.string.member_rank, memberRank);
    }

    public static int getMemberRank(){
        return getInt(R.string.member_rank,-1);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    public static void setShareTo(int shareTo) {
        setInt(R.string.share_to,shareTo);
    }

    public static int getShareTo() {
        return getInt(R.string.share_to,0);
    }

    public static void setShareUuid(String shareUuid){
        setString(R.string.share_uuid,shareUuid);
    }

    public static String getShareUuid(){
        return getString(R.string.share_uuid,"");
    }

    public static void setShareKey(String shareKey){
        setString(R.string.share_key,shareKey);
    }



    public static String getShareKey(){
        return getString(R.string.share_key,"");
    }

    public static void setShareFrom(int shareFrom) {
        setInt(R.string.share_from,shareFrom);
    }

    public static int getShareFrom() {
        return getInt(R.string.share_from,0);
    }

    public static void setStepWeight(int stepWeight) {
        setInt(R.string.step_weight,stepWeight);
    }

    public static int getStepWeight() {
        // Returns 60 when no weight has been saved.
        return getInt(R.string.step_weight,60);
    }
}
