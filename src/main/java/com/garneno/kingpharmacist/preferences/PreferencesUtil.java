/*
 * Static getters and setters over a single private SharedPreferences file named by PID, holding
 * the session (name, level, username, password, token, phone, login flag), location, push choice
 * and version markers. Each setter opens the file, writes one key and calls commit, which writes
 * synchronously before returning; each getter reads one key with a fixed default. Nothing is
 * cached in fields, so any call sees the last committed value. clearDate wipes every key in the
 * file at once, including the login flag and token.
 */
package com.garneno.kingpharmacist.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.utils.SystemUtil;

public class PreferencesUtil {
	/**
	 * Name of the preferences file itself, not a key; every method opens this same file.
	 */
	private static String PID = "pharmacist";
	private static String PMNAME = "pmname";
	private static String USERNAME = "username";
	private static String JZT_LOCATION = "jzt_location";
	private static String PMLEVEL = "pmlevel";
	private static String PMUSERNAME = "pmusername";
	private static String PMPSW = "pmpsw";
	/**
	 * Public, unlike the other keys, so callers can pass it to contain or getString directly.
	 */
	public static String PMTID = "PMTID";
	private static String PMPHONE = "pmphone";

	/**
	 * Stores both coordinates joined by a comma under one key, e.g. lat "1.5" and lng "2.5" give
	 * "1.5,2.5"; a reader must split on the comma.
	 */
	public static void setLocation(String lat,String lng, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(JZT_LOCATION, lat+","+lng);
		editor.commit();
	}
	/**
	 * Returns "" when no location has been saved.
	 */
	public static String getLocation(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sharedPreferences.getString(JZT_LOCATION, "");
	}
	
	//药房版本记录
	public static String getVersionPharmacy(Context context) {
		SharedPreferences p = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		// Defaults to "0" when no pharmacy version has been stored yet.
		return p.getString("pharmacy", "0");
	}

	public static void setVersionPharmacy(String str, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("pharmacy", str);
		editor.commit();
	}
	
	/**获取姓名**/
	public static String getName(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sharedPreferences.getString(PMNAME, "");
	}
	
	/**设置姓名**/
	public static void setName(String username, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(PMNAME, username);
		editor.commit();
	}
	
	/**获取级别***/
	public static String getLevel(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sharedPreferences.getString(PMLEVEL, "");
	}
	
	/**设置级别**/
	public static void setLevel(String username, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(PMLEVEL, username);
		editor.commit();
	}
	
	/**获取用户名***/
	public static String getUsername(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sharedPreferences.getString(PMUSERNAME, "");
	}
	
	/**设置用户名**/
	public static void setUsername(String username, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(PMUSERNAME, username);
		editor.commit();
	}
	
	/**获取密码***/
	public static String getPsw(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sharedPreferences.getString(PMPSW, "");
	}
	
	/**设置密码**/
	public static void setPsd(String psw, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(PMPSW, psw);
		editor.commit();
	}
	
	/***获取TOKENID**/
	public static String getTokenid(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sharedPreferences.getString(PMTID, "");
	}
	
	/*****设置TOKENID****/
	public static void setTokenId(String TokenId, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(PMTID, TokenId);
		editor.commit();
	}
	
	/***手机号码*******/
	/**获取手机号码***/
	public static String getPhoneNumber(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sharedPreferences.getString(PMPHONE, "");
	}
	
	/**设置手机号码**/
	public static void setPhoneNumber(String phoneNumber, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(PMPHONE, phoneNumber);
		editor.commit();
	}

	/*************************获得用户登录状态**********************************/
	public static boolean getLogin(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sp.getBoolean("login", false);
	}

	/*************************
	 * 记住登录状态
	 * 
	 * @param login
	 *            标识
	 * ************************* */
	public static void setLogin(boolean login, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean("login", login);
		editor.commit();
	}

	/*************************
	 * 是否 接收推送
	 * ************************* */
	public static void setIsPush(int tag, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putInt("isPush", tag);
		editor.commit();
	}

	/**
	 * Defaults to 1 when setIsPush has never been called.
	 */
	public static int isPush(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sp.getInt("isPush", 1);
	}
	

	/*************************
	 * 判断是否为第一次
	 * ************************* */
	public static String isFirst(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		return sp.getString("isFirst", "0");
	}

	/**
	 * Records the current version code from SystemUtil, so a later isFirst result can be compared
	 * against it.
	 */
	public static void setFirst(Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(PID, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("isFirst", String.valueOf(SystemUtil.getVerCode(context)));
		editor.commit();
	}
	
	/**
	 * Reports whether the key exists at all, which tells an empty stored value apart from a
	 * missing one.
	 */
	public static boolean contain(Context ctx,String key){
		SharedPreferences sp = ctx.getSharedPreferences(PID, Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	/**************************************************************
	 *********** 通用 获得任意字符串,如果不存在返回null  ****************
	 *************************************************************/
	public static String getString(Context ctx, String key) {
		// Unlike the typed getters above, this returns null for a missing key.
		return ctx.getSharedPreferences(PID, Context.MODE_PRIVATE).getString(key, null);
	}

	/**************************************************************
	 ****** 通用 获得任意字符串,如果不存在返回defaultValue ***********
	 *************************************************************/
	public static String getString(Context ctx, String key,
			String defautValue) {
		return ctx.getSharedPreferences(PID, Context.MODE_PRIVATE)
				.getString(key, defautValue);
	}
	
	
	/**
	 * Uses the application context from App, so it needs no Context argument, and removes every
	 * key in the PID file in one commit.
	 */
	public static void clearDate() {
		Editor editer = App.getInstance().getApplicationContext().getSharedPreferences(PID,Activity.MODE_PRIVATE).edit();
		editer.clear().commit();
	}
	
}
