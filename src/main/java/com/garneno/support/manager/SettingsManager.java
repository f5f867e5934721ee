/*
 * Persists app settings, account fields, device identifiers, location and cached display data in
 * one SharedPreferences file through a process-wide singleton. Most public getters and setters
 * pass an R.string resource id to private typed helpers, which turn it into the real key through
 * the stored Context; the device-identifier fields use literal string keys instead. Each write
 * opens its own editor and commits synchronously, so a multi-field setter such as setLocation
 * makes several separate commits. init must run with a Context before any read or write, because
 * every helper goes through that Context. Most string setters store null as an empty string, and
 * string getters default to empty.
 */
package com.garneno.support.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garneno.support.R;
import com.garneno.support.http.api.profile_api.HigouActInfoModel;

import java.util.List;

/**
 * Describe:SharedPreferences manager.
 */
public class SettingsManager implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Created eagerly when the class loads, so getInstance normally returns this object without
	 * entering its locked block.
	 */
	private static SettingsManager instance = new SettingsManager();
	/**
	 * Every helper uses this to open the preferences file and to resolve resource ids into key
	 * strings. It stays null until init runs, and any access before that throws a
	 * NullPointerException.
	 */
	private static Context mContext;

	/**
	 * Must be called before the first read or write. A later call replaces the Context used for
	 * every access after it.
	 */
	public static void init(Context pContext) {
		mContext = pContext;
	}

	/**
	 * Double-checked creation: the field is tested again inside the lock so only one thread builds
	 * the instance and registers it as a preference-change listener. Because the field is already
	 * set at class load, callers normally get the eager instance from the first check.
	 */
	public static SettingsManager getInstance() {
		if (instance == null) {
			synchronized (SettingsManager.class) {
				if (instance == null) {
					instance = new SettingsManager();
					SharedPreferences sp = getSharedPreferences();
					sp.registerOnSharedPreferenceChangeListener(instance);
				}
			}
		}
		return instance;
	}

	/**
	 * Opens the named preferences file on each call rather than caching it. Every helper reads and
	 * writes this one file.
	 */
	private static SharedPreferences getSharedPreferences() {
		return mContext.getSharedPreferences("melralia",
				Context.MODE_APPEND);
	}

	/**
	 * Deletes the key resolved from the resource id, so later typed reads fall back to their
	 * defaults.
	 */
	private void removeKey(int key) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.remove(mContext.getString(key));
		editor.commit();
	}

	/**
	 * Every write helper follows one pattern: resolve the resource id to a key, put the value,
	 * then commit synchronously before returning.
	 */
	private void setLong(int key, long val) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putLong(mContext.getString(key), val);
		editor.commit();
	}

	/**
	 * Every read helper returns def when the key is absent.
	 */
	private long getLong(int key, long def) {
		return getSharedPreferences().getLong(mContext.getString(key), def);
	}

	private void setInt(int key, int val) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putInt(mContext.getString(key), val);
		editor.commit();
	}

	private int getInt(int key, int def) {
		return getSharedPreferences().getInt(mContext.getString(key), def);
	}

	private boolean getBoolean(int key, boolean def) {

		return getSharedPreferences().getBoolean(mContext.getString(key), def);
	}

	/**
	 * Here def is a boolean resource id, not a value. The resource is read and used as the
	 * fallback when the key is absent.
	 */
	private boolean getBoolean(int key, int def) {
		return getBoolean(key, mContext.getResources().getBoolean(def));
	}

	private void setBoolean(int key, boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(mContext.getString(key), value);
		editor.commit();
	}

	private String getString(int key, String def) {
		return getSharedPreferences().getString(mContext.getString(key), def);
	}

	private void setString(int key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(mContext.getString(key), value);
		editor.commit();
	}

	/**
	 * These overloads skip the resource lookup and use the literal key text; the device-identifier
	 * accessors below rely on them.
	 */
	private String getString(String key, String def) {
		return getSharedPreferences().getString(key, def);
	}

	private void setString(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Device identifiers are stored under literal keys. Each getter returns empty when unset, and
	 * each setter stores null as empty, so these getters never return null.
	 */
	public String getMac() {
		return getString("Mac", "");
	}

	public void setMac(String value) {
		if (value == null) {
			value = "";
		}
		setString("Mac", value);
	}

	public String getAndroidId() {
		return getString("AndroidId", "");
	}

	public void setAndroidId(String value) {
		if (value == null) {
			value = "";
		}
		setString("AndroidId", value);
	}

	public String getUUID() {
		return getString("UUID", "");
	}

	public void setUUID(String value) {
		if (value == null) {
			value = "";
		}
		setString("UUID", value);
	}

	public String getDeviceId() {
		return getString("DeviceId", "");
	}

	public void setDeviceId(String value) {
		if (value == null) {
			value = "";
		}
		setString("DeviceId", value);
	}

	public String getIMSI() {
		return getString("IMSI", "");
	}

	public void setIMSI(String value) {
		if (value == null) {
			value = "";
		}
		setString("IMSI", value);
	}

	public String getSimSerialNumber() {
		return getString("SimSerialNumber", "");
	}

	public void setSimSerialNumber(String value) {
		if (value == null) {
			value = "";
		}
		setString("SimSerialNumber", value);
	}

	/**
	 * Account fields are keyed by resource ids. Their getters username(), password(), sid() and
	 * name() appear further down and return empty when unset.
	 */
	public void setUserName(String username) {

		if (username == null) {
			username = "";
		}
		setString(R.string.account_username_key, username);
	}

	/**
	 * Unlike most getters this one has no get prefix. It returns the stored URL, or empty when
	 * unset.
	 */
	public String Url() {

		return getString(R.string.url, "");
	}

	public void setUrl(String url) {

		if (url == null) {
			url = "";
		}
		setString(R.string.url, url);
	}

	public String getBeijingUrl() {
		return getString(R.string.img_url_bj, "");
	}

	public void setBeijingUrl(String url) {
		if (url == null) {
			url = "";
		}
		setString(R.string.img_url_bj, url);
	}

	public void setPassword(String password) {

		if (password == null) {
			password = "";
		}
		setString(R.string.account_password_key, password);
	}

	public void setSid(String sid) {

		if (sid == null) {
			sid = "";
		}
		setString(R.string.account_sid_key, sid);
	}

	/**
	 * A null info is replaced by a default model before it is serialised, so this path always
	 * stores the JSON of some model.
	 */
	public void setHigouActInfo(HigouActInfoModel info) {

		if (info == null) {
			info = new HigouActInfoModel();
		}
		setString(R.string.higouActInfoJson, new Gson().toJson(info));
	}

	/**
	 * Starts from a default model and swaps in the parsed one only when parsing yields a non-null
	 * object. Any exception from Gson is swallowed, so callers always get a model.
	 */
	public HigouActInfoModel getHigouActInfo() {

		HigouActInfoModel model = new HigouActInfoModel();
		try {
			// When nothing was saved, the empty default string is parsed. Gson returns null for
			// empty input, so the default model is kept.
			HigouActInfoModel parsed = new Gson().fromJson(getString(R.string.higouActInfoJson, ""), HigouActInfoModel.class);
			if (parsed != null) {
				model = parsed;
			}
		} catch (Exception e) {
		}
		return model;

	}

	public void setName(String name) {
		if (name == null) {
			name = "";
		}
		setString(R.string.account_name_key, name);
	}

	/**
	 * Stores the mask ad data string as given. getMaskAd returns it unchanged, or empty when
	 * unset.
	 */
	public void setMaskAd(String maskAsData) {

		if (maskAsData == null) {
			maskAsData = "";
		}
		setString(R.string.mask_ad_datas, maskAsData);
	}

	public String getMaskAd() {
		return getString(R.string.mask_ad_datas, "");
	}

	/**
	 * There are three outcomes. If any argument is null, nothing is written. If any argument is
	 * empty, only the have-location flag is set to false and the old coordinates stay stored.
	 * Otherwise all four values are saved. Example: ("road", "", "116", "city") leaves the
	 * address, lat and lon as they were, and isHaveLocation then returns false.
	 */
	public void setLocation(String add, String lat, String lon, String city) {
		if (add == null || lat == null || lon == null || city == null) {

		} else if (TextUtils.isEmpty(add) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || TextUtils.isEmpty(city)) {
			setBoolean(R.string.account_location_ishave, false);
		} else {
			setString(R.string.account_location_address, add);
			setString(R.string.account_location_lat, lat);
			setString(R.string.account_location_lon, lon);
			setLocationCityName(city);
			// The flag is written last, after the four values have each been committed separately,
			// so a true flag is committed only once the address, lat, lon and city are stored.
			setBoolean(R.string.account_location_ishave, true);
		}

	}

	/**
	 * Stamps the current wall-clock time in milliseconds. getBeforeLocationTime returns 0 until
	 * this has run once.
	 */
	public void setLocationTime() {

		setLong(R.string.account_location_time, System.currentTimeMillis());
	}

	public long getBeforeLocationTime() {

		return getLong(R.string.account_location_time, 0);
	}

	/**
	 * Stores any millisecond value the caller chooses. getTimemills defaults to 0.
	 */
	public void setTimemills(long time_mills) {

		setLong(R.string.time_mills, time_mills);
	}

	public long getTimemills() {

		return getLong(R.string.time_mills, 0);
	}

	public String address() {

		return getString(R.string.account_location_address, "");
	}

	public String lat() {

		return getString(R.string.account_location_lat, "");
	}

	public String lon() {

		return getString(R.string.account_location_lon, "");
	}

	/**
	 * Reflects only the flag that setLocation maintains. The address, lat and lon may still hold
	 * older values when it is false.
	 */
	public boolean isHaveLocation() {

		return getBoolean(R.string.account_location_ishave, false);
	}

	public String username() {

		return getString(R.string.account_username_key, "");
	}

	public String password() {

		return getString(R.string.account_password_key, "");
	}

	public String sid() {

		return getString(R.string.account_sid_key, "");
	}

	public String name() {

		return getString(R.string.account_name_key, "");
	}

	public void setMobile(String mobile) {
		if (mobile == null) {
			mobile = "";
		}
		setString(R.string.account_mobile_key, mobile);
	}

	public String mobile() {
		return getString(R.string.account_mobile_key, "");
	}

	/**
	 * The cached display and content strings below follow the same rule: null is stored as empty
	 * and the getter defaults to empty.
	 */
	public void setTopBgColor(String topBgColor) {
		if (topBgColor == null)
			topBgColor = "";
		setString(R.string.topBgColor, topBgColor);
	}

	public String getTopBgColor() {
		return getString(R.string.topBgColor, "");
	}

	public void setTopHotBg(String topHotBg) {
		if (topHotBg == null)
			topHotBg = "";
		setString(R.string.topHotBg, topHotBg);
	}

	public String getTopHotBg() {
		return getString(R.string.topHotBg, "");
	}

	public void setTopLoopBg(String topLoopBg) {
		if (topLoopBg == null)
			topLoopBg = "";
		setString(R.string.topLoopBg, topLoopBg);
	}

	public String getTopLoopBg() {
		return getString(R.string.topLoopBg, "");
	}

	public void setPromotionActiveData(String promotionActiveData) {
		if (promotionActiveData == null)
			promotionActiveData = "";
		setString(R.string.promotionActiveData, promotionActiveData);
	}

	public String getPromotionActiveData() {
		return getString(R.string.promotionActiveData, "");
	}

	public void setContactsData(String contactsData) {
		if (contactsData == null)
			contactsData = "";
		setString(R.string.contactsData, contactsData);
	}

	public String getContactsData() {
		return getString(R.string.contactsData, "");
	}

	public void setHotSearchData(String hotSearchData) {
		if (hotSearchData == null)
			hotSearchData = "";
		setString(R.string.hotSearchData, hotSearchData);
	}

	public String getHotSearchData() {
		return getString(R.string.hotSearchData, "");
	}

	public void setMsgClickData(String data) {
		if (data == null)
			data = "";
		setString(R.string.msgClickData, data);
	}

	public String getMsgClickData() {
		return getString(R.string.msgClickData, "");
	}

	public void setAccountId(long accountId) {
		setLong(R.string.account_accountid_key, accountId);
	}

	/**
	 * -1 means no account id has been stored.
	 */
	public long accountId() {
		return getLong(R.string.account_accountid_key, -1);
	}

	public void setMemberId(long memberId) {
		setLong(R.string.account_memberid_key, memberId);
	}

	/**
	 * Removes the key entirely rather than writing a value, so memberId then returns its -1
	 * default.
	 */
	public void removeMemberId() {
		removeKey(R.string.account_memberid_key);
	}

	public long memberId() {
		return getLong(R.string.account_memberid_key, -1);
	}

	public void setLevel(int level) {
		setInt(R.string.account_level_key, level);
	}

	public int level() {
		return getInt(R.string.account_level_key, -1);
	}

	public void setCityId(long cityId) {
		// Logs each new city id at error level before storing it.
		Log.e("setCityId", cityId + "");
		setLong(R.string.city_id, cityId);
	}

	/**
	 * Falls back to a fixed city id when none has been stored, unlike most numeric getters here,
	 * which default to 0 or -1.
	 */
	public long cityId() {
		return getLong(R.string.city_id, 110100);
	}

	public void setCityName(String cityName) {
		setString(R.string.city_name, cityName);
	}

	public String cityName() {
		return getString(R.string.city_name, "");
	}

	/**
	 * setLocation calls this with a city it has already checked as non-empty. It can also be
	 * called directly.
	 */
	public void setLocationCityName(String city) {
		setString(R.string.location_city_name, city);
	}

	public String locationCityName() {
		return getString(R.string.location_city_name, "");
	}

	/**
	 * In this overload def is a string resource id, and the resolved text becomes the fallback.
	 */
	private String getString(int key, int def) {
		return getString(key, mContext.getString(def));
	}

	public void setMobileCode(String mobileCode) {
		if (mobileCode == null) {
			mobileCode = "";
		}
		setString(R.string.mobile_code, mobileCode);
	}

	public String getMoibleCode() {
		return getString(R.string.mobile_code, "");
	}

	public void setClickVoice(boolean clickVoice) {
		setBoolean(R.string.click_voice, clickVoice);
	}

	public boolean getClickVoice() {
		return getBoolean(R.string.click_voice, false);
	}

	public void setPhone(String phone) {
		if (phone == null) {
			phone = "";
		}
		setString(R.string.phone, phone);
	}

	public String getPhone() {
		return getString(R.string.phone, "");
	}

	public void setSearchContent(String searchContent) {
		if (searchContent == null) {
			searchContent = "";
		}
		setString(R.string.search_content, searchContent);
	}

	public void setSearchTip(String searchTip) {
		if (searchTip == null) {
			searchTip = "";
		}
		setString(R.string.search_tip, searchTip);
	}

	public String getSearchContent() {
		return getString(R.string.search_content, "");
	}

	public String getSearchTip() {
		return getString(R.string.search_tip, "");
	}

	public void setMobileCodeRetrieve(String mobileCode) {
		if (mobileCode == null) {
			mobileCode = "";
		}
		setString(R.string.mobile_code_retrieve, mobileCode);
	}

	public String getMoibleCodeRetrieve() {
		return getString(R.string.mobile_code_retrieve, "");
	}

	public void setPhoneRetrieve(String phone) {
		if (phone == null) {
			phone = "";
		}
		setString(R.string.phone_retrieve, phone);
	}

	public String getPhoneRetrieve() {
		return getString(R.string.phone_retrieve, "");
	}

	public void setUserId(String userId) {
		if (userId == null) {
			userId = "";
		}
		setString(R.string.userId, userId);
	}

	public String getUserId() {
		return getString(R.string.userId, "");
	}

	public void setUserKey(String userkey) {
		if (userkey == null) {
			userkey = "";
		}
		setString(R.string.account_user_key,userkey);
	}

	public String getUserKey() {
		return getString(R.string.account_user_key, "");
	}

	/**
	 * Returns the stored guide version number, or 0 when none is stored. setFirstStart records the
	 * version passed to it.
	 */
	public int firstStart() {

		return getInt(R.string.show_guide_version, 0);
	}

	public void setFirstStart(int newVersion) {

		setInt(R.string.show_guide_version, newVersion);
	}

	/**
	 * Like the other first-time flags below, this defaults to true, so a fresh install sees the
	 * item until the flag is set to false.
	 */
	public boolean isFirstMeetFunctionItme() {

		return getBoolean(R.string.show_main_function_item_flip, true);
	}

	public void setFirstMeetFunctionItme(boolean isShow) {

		setBoolean(R.string.show_main_function_item_flip, isShow);
	}

	/**
	 * Defaults to true until setIsAgreePrivacyShow stores false.
	 */
	public boolean isAgreePrivacyShow() {

		return getBoolean(R.string.show_privacy_dialog, true);
	}

	public void setIsAgreePrivacyShow(boolean isShow) {

		setBoolean(R.string.show_privacy_dialog, isShow);
	}

	/**
	 * Defaults to false, unlike the first-start flags, so a fresh install reports no earlier
	 * login.
	 */
	public boolean isOnceLogin() {

		return getBoolean(R.string.is_once_login, false);
	}

	public void setIsOnceLogin(boolean isLogined) {

		setBoolean(R.string.is_once_login, isLogined);
	}

	public boolean firstStartMain() {

		return getBoolean(R.string.first_start_main, true);
	}

	public void setFirstStartMain(boolean first) {

		setBoolean(R.string.first_start_main, first);
	}

	public boolean fisrstStartBody() {

		return getBoolean(R.string.first_start_body_ac, true);

	}

	public void setFirstStartBody(boolean first) {

		setBoolean(R.string.first_start_body_ac, first);
	}

	public boolean firstStartGuidePrepareOrder() {

		return getBoolean(R.string.first_start_guide_prepare_order, true);

	}

	public void setFirstStartGuidePrepareOrder(boolean first) {

		setBoolean(R.string.first_start_guide_prepare_order, first);
	}

	public boolean firstStartGuideGoodDetail() {

		return getBoolean(R.string.first_start_guide_good_detail, true);

	}

	public void setFirstStartGuideGoodDetail(boolean first) {

		setBoolean(R.string.first_start_guide_good_detail, first);
	}

	/**
	 * Both discovery flags default to true, so new content is reported until the caller clears
	 * them.
	 */
	public boolean hasNewItemInFind() {
		return getBoolean(R.string.find_new_item, true);
	}

	public void setHasNewItemInFind(boolean hasNewItem) {
		setBoolean(R.string.find_new_item, hasNewItem);
	}

	public boolean hasNewPromotionInFind() {
		return getBoolean(R.string.find_new_promotion, true);
	}

	public void setHasNewPromotionInFind(boolean hasNewPromotion) {
		setBoolean(R.string.find_new_promotion, hasNewPromotion);
	}

	public void setNewVersion(String newVersion) {
		if (newVersion == null) {
			newVersion = "";
		}
		setString(R.string.newVersionName, newVersion);
	}

	public String getNewVersion() {
		return getString(R.string.newVersionName, "");
	}

	/**
	 * TextUtils.isEmpty treats null and empty alike, so both are stored as empty, matching the
	 * null checks used elsewhere.
	 */
	public void setOpenId(String openId) {
		if (TextUtils.isEmpty(openId))
			openId = "";
		setString(R.string.quick_login_openid, openId);
	}

	public String getUnionId() {
		return getString(R.string.quick_login_unionId, "");
	}

	public void setUnionId(String unionId) {
		if (TextUtils.isEmpty(unionId))
			unionId = "";
		setString(R.string.quick_login_unionId, unionId);
	}

	public String getOpenId() {
		return getString(R.string.quick_login_openid, "");
	}

	public void setOrderId(String OrderId) {
		if (TextUtils.isEmpty(OrderId))
			OrderId = "";
		setString(R.string.orderId, OrderId);
	}

	public String getOrderId() {
		return getString(R.string.orderId, "");
	}

	public void setDoctorId(String dctorId) {
		if (TextUtils.isEmpty(dctorId))
			dctorId = "";
		setString(R.string.doctorId, dctorId);
	}

	public String getDoctorId() {
		return getString(R.string.doctorId, "");
	}

	public void setLoginType(int loginType) {
		setInt(R.string.quick_login_login_type, loginType);
	}

	/**
	 * -1 when no login type has been stored.
	 */
	public int getLoginType() {
		return getInt(R.string.quick_login_login_type, -1);
	}

	public void setMemberPoint(int memberPoint) {
		setInt(R.string.member_point, memberPoint);
	}

	public int getMemberPoint() {
		return getInt(R.string.member_point, 0);
	}

	public void setMemberCollectionCount(int memberPoint) {
		setInt(R.string.member_collect_count, memberPoint);
	}

	public int getMemberCollectionCount() {
		return getInt(R.string.member_collect_count, 0);
	}

	public void setMemberRankInfo(String memberRankInfo) {
		setString(R.string.member_rank_info, memberRankInfo);
	}

	public String getMemberRankInfo() {
		return getString(R.string.member_rank_info, "");
	}

	public void setMemberRank(int memberRank) {
		setInt(R.string.member_rank, memberRank);
	}

	public int getMemberRank() {
		return getInt(R.string.member_rank, -1);
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences
												  sharedPreferences, String key) {

	}

	/**
	 * Share state uses int and string slots that default to 0 and empty.
	 */
	public void setShareTo(int shareTo) {
		setInt(R.string.share_to, shareTo);
	}

	public int getShareTo() {
		return getInt(R.string.share_to, 0);
	}

	public void setShareUuid(String uuid) {
		setString(R.string.share_uuid, uuid);
	}

	public String getShareUuid() {
		return getString(R.string.share_uuid, "");
	}

	public void setShareKey(String key) {
		setString(R.string.share_key, key);
	}

	public String getShareKey() {
		return getString(R.string.share_key, "");
	}

	public void setShareFrom(int shareFrom) {
		setInt(R.string.share_from, shareFrom);
	}

	public int getShareFrom() {
		return getInt(R.string.share_from, 0);
	}

	public void setStepWeight(int weight) {
		setInt(R.string.step_weight, weight);
	}

	/**
	 * Maps both a missing key and a stored -1 to 60. Example: after setStepWeight(-1) the result
	 * is 60, and after setStepWeight(72) it is 72. The value is read twice, once for the test and
	 * once for the result.
	 */
	public int getStepWeight() {
		return (getInt(R.string.step_weight, 60) != -1) ? getInt(R.string.step_weight, 60) : 60;
	}

	public boolean isServiceReplyDel() {
		return getBoolean(R.string.service_reply_del, true);
	}

	/**
	 * Besides the flag, records the current time through setServiceReplyDelTime as a second,
	 * separate commit. The timestamp therefore reflects the last call, whatever value was passed.
	 */
	public void setServiceReplyDel(boolean isServiceReplyDel) {
		setBoolean(R.string.service_reply_del, isServiceReplyDel);
		setServiceReplyDelTime(System.currentTimeMillis());
	}

	public boolean isDoctorReplyDel() {
		return getBoolean(R.string.doctor_reply_del, true);
	}

	/**
	 * Mirrors setServiceReplyDel for the doctor reply flag and its own timestamp.
	 */
	public void setDoctorReplyDel(boolean isDoctorReplyDel) {
		setBoolean(R.string.doctor_reply_del, isDoctorReplyDel);
		setDoctorReplyDelTime(System.currentTimeMillis());
	}

	public void setGoodsId(long key) {
		setLong(R.string.goods_id, key);
	}

	public long getGoodsId() {
		return getLong(R.string.goods_id, 0);
	}

	public void setPharmacyId(long key) {
		setLong(R.string.pharmacy_id, key);
	}

	public long getPharmacyId() {
		return getLong(R.string.pharmacy_id, 0);
	}


	public void setServiceReplyDelTime(long key) {
		setLong(R.string.service_reply_del_time, key);
	}

	/**
	 * 0 until setServiceReplyDel or setServiceReplyDelTime has stored a time.
	 */
	public long getServiceReplyDelTime() {
		return getLong(R.string.service_reply_del_time, 0);
	}

	public void setDoctorReplyDelTime(long key) {
		setLong(R.string.doctor_reply_del_time, key);
	}

	public long getDoctorReplyDelTime() {
		return getLong(R.string.doctor_reply_del_time, 0);
	}

	/**
	 * Version number of the address data, or 0 when none has been stored.
	 */
	public void setAddressVersion(int version) {
		setInt(R.string.file_address_version, version);
	}

	public int getAddressVersion() {
		return getInt(R.string.file_address_version, 0);
	}


	public String getUcenterMemeberId() {
		return getString(R.string.account_ucenter_member_id, "");
	}
	public void setUcenterMemberId(String ucenter_member_id) {
		if (ucenter_member_id == null) {
			ucenter_member_id = "";
		}
		setString(R.string.account_ucenter_member_id, ucenter_member_id);
	}

	public String getUserHeadImgUrl() {
		return getString(R.string.account_user_head_img_url, "");
	}
	public void setUserHeadImgUrl(String userHeadImgUrl) {
		if (userHeadImgUrl == null) {
			userHeadImgUrl = "";
		}
		setString(R.string.account_user_head_img_url, userHeadImgUrl);
	}

	/**
	 * Returns the stored balance only while AccountManager reports a login. Otherwise, and when
	 * nothing is stored, the result is "0". An empty string stored by setBalance(null) comes back
	 * as empty, not "0".
	 */
	public String getBalance() {
		return AccountManager.getInstance().hasLogin() ? getString(R.string.balance, "0") : "0";
	}
	public void setBalance(String balance) {
		if (balance == null) {
			balance = "";
		}
		setString(R.string.balance, balance);
	}


	public String getDoctor(){
		return getString(R.string.avchat_doctor,"");
	}

	/**
	 * The video-chat queue id and doctor are stored as plain strings, with null saved as empty.
	 */
	public void setQueueId(String queueId){
		if (queueId == null){
			queueId = "";
		}
		setString(R.string.avchat_queue_id,queueId);
	}
	public String getQueueId(){
		return getString(R.string.avchat_queue_id,"");
	}
	public void setDoctor(String doctor){
		if (doctor == null){
			doctor = "";
		}
		setString(R.string.avchat_doctor,doctor);
	}

	/**
	 * Ids are kept in one string in which each entry is wrapped in commas, so the lookup for 2
	 * searches for ",2," and cannot match inside ",12,". Example: a stored ",5,,12," gives true
	 * for 5 and 12 and false for 2.
	 */
	public boolean hasGiveUpByNewsId(int newsId){
		String newsIds = getString(R.string.health_information_give_up_news,"");
		return !TextUtils.isEmpty(newsIds)&&newsIds.contains(","+newsId+",");
	}

	/**
	 * Appends the id wrapped in commas without checking for duplicates. Starting from empty,
	 * adding 5 then 12 stores ",5,,12,", and adding 5 again appends another ",5,".
	 */
	public void setGiveUpByNewsId(int newsId){
		String newsIds = getString(R.string.health_information_give_up_news,"");
		setString(R.string.health_information_give_up_news,newsIds+","+newsId+",");
	}
	/**
	 * Clears every entry by storing empty, which hasGiveUpByNewsId treats as containing nothing.
	 */
	public void removeAllGiveUp(){
		setString(R.string.health_information_give_up_news,"");
	}

	/**
	 * Removes every occurrence of each listed id, duplicates included, and commits once at the
	 * end. Example: ",5,,12,,5," with the list [5] becomes ",12,". Nothing happens for a null or
	 * empty list, or when no ids are stored.
	 */
	public void removeGiveUpByNews(List<Integer> newsList){
		if (newsList != null && newsList.size()>0 ){
			String newsIds = getString(R.string.health_information_give_up_news,"");
			if (!TextUtils.isEmpty(newsIds)){
				for (int newsId : newsList){
					// String.replace removes all matches of the wrapped id in one pass. Digits
					// inside other ids are untouched because the pattern includes both commas.
					newsIds = newsIds.replace(","+newsId+",","");
				}
				setString(R.string.health_information_give_up_news,newsIds);
			}
		}
	}


}
