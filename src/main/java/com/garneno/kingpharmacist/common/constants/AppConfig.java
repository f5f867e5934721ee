/*
 * Keeps the IM account, IM token and an ignore-status string in one preferences helper taken from
 * the application instance, each under a fixed key; logout clears the library token and blanks
 * both IM values.
 */
package com.garneno.kingpharmacist.common.constants;

import com.jk.libbase.utils.AppTokenKt;
import com.garneno.kingpharmacist.ClientHealthApplication;
import com.garneno.kingpharmacist.common.util.AppSharedPreferences;

/**
 *
 * @Description 保存在 SharedPreferences 中的配置信息
 */
public class AppConfig {
	public static final String IM_ACCOUNT = "com.garneno.kingpharmacist.account";
	public static final String IM_TOKEN = "com.garneno.kingpharmacist.imtoken";

	private static AppConfig instance;
	private final AppSharedPreferences spUtil;

	/**
	 * Locks on every call. The first call builds the helper from
	 * ClientHealthApplication.getInstance(), so it must come after the application instance
	 * exists.
	 */
	public static AppConfig getInstance() {
		synchronized(AppConfig.class) {
			if (instance == null)
				instance = new AppConfig();
			return instance;
		}
	}

	private AppConfig() {
		spUtil = AppSharedPreferences.getInstance(ClientHealthApplication.getInstance());
	}

	public void setImAccount(String account) {
		spUtil.putValue(IM_ACCOUNT, account);
	}

	public String getImAccount() {
		return spUtil.getStringValue(IM_ACCOUNT);
	}


	public void setImToken(String token) {
		spUtil.putValue(IM_TOKEN, token);
	}

	public String getImToken() {
		return spUtil.getStringValue(IM_TOKEN);
	}

	/**
	 * Writes empty strings instead of removing the keys, so the entries remain stored with empty
	 * values.
	 */
	public void logout(){
		AppTokenKt.cleanToken();
		setImAccount("");
		setImToken("");
	}

	public void setIgnoreStatus(String status) {
		// The key is an inline literal, not a named constant like the IM keys, so readers and
		// writers must spell it identically.
		spUtil.putValue("ignoreStatus", status);
	}

	public String getIgnoreStatus() {
		return spUtil.getStringValue("ignoreStatus");
	}

}
