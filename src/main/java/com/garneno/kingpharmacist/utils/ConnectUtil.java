/*
 * Wraps the HTTP library so every request carries the same headers and cookies: user name and
 * token when stored, IMEI, a fixed city id, connection type and app version. It then turns JSON
 * responses into beans, collections or maps. A caller builds one instance around its owner object
 * and sends requests with a connect overload. In its response handler it calls a parse or validate
 * method, which first checks the entity's status and hides the progress indicator that post may
 * have shown through the OnPDManagementListener. The owner object is also what showToast uses to
 * find a Context.
 */
package com.garneno.kingpharmacist.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.internet.FastHttpHander;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.util.Handler_Json;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.interfaces.OnPDManagementListener;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectUtil {
	private static final String RESULT_OK = "0";
	/**
	 * Owner handed to FastHttpHander with each request and used to resolve a Context for toasts;
	 * it may be an Activity, either kind of Fragment, or any other object.
	 */
	private Object context;
	private OnPDManagementListener PDManagementListeners;
	/**
	 * One config shared by every keyed overload; each call overwrites its key and headers, so
	 * requests from one instance reuse the same object.
	 */
	private InternetConfig config;

	public ConnectUtil(Object context) {
		this.context = context;
		this.config = new InternetConfig();
	}

	/**
	 * Overloads without a key pass a null config, so post builds a fresh one with the library's
	 * default key.
	 */
	public void connect(String url, boolean... isShow) {
		post(url, null, null, null, isShow);
	}

	public void connect(String url, int key, boolean... isShow) {
		config.setKey(key);
		post(url, config, null, null, isShow);
	}

	public void connect(boolean back, String url, int key,
			LinkedHashMap<String, String> params, boolean... isShow) {
		config.setKey(key);
		post(url, config, params, null, isShow);
	}

	public void connect(boolean key, boolean isPost, String url, int code,
			LinkedHashMap<String, String> params, boolean... isShow) {
		config.setKey(code);
		post(url, config, params, null, isShow);
	}

	public void connect(String url, int key,
			LinkedHashMap<String, String> params, boolean... isShow) {
		config.setKey(key);
		post(url, config, params, null, isShow);
	}

	public void connect(String url, LinkedHashMap<String, String> params,
			boolean... isShow) {
		post(url, null, params, null, isShow);
	}

	/**
	 * A non-null photos map makes post send a multipart form; the key goes on the shared config
	 * like the other keyed overloads.
	 */
	public void connectFile(String url, HashMap<String, File> photos, int key,
			boolean back, boolean... isShow) {
		config.setKey(key);
		post(url, config, null, photos, isShow);
	}

	@SuppressWarnings("static-access")
	private void post(String url, InternetConfig config,
			LinkedHashMap<String, String> params, HashMap<String, File> photos,
			boolean... isShow) {
		// A null params becomes an empty map so the library always receives one.
		if (params == null) {
			params = new LinkedHashMap<String, String>();
		}
		if (config == null) {
			config = new InternetConfig();
		}
		// The progress indicator shows only when no isShow flag is passed: connect(url) shows it,
		// while connect(url, false) and connect(url, true) both skip it.
		if (isShow != null && isShow.length == 0) {
			if (PDManagementListeners != null) {
				PDManagementListeners.OnShowPD();
			}
		}

		// 增加头
		HashMap<String, Object> value = new LinkedHashMap<String, Object>();
		// Headers are rebuilt on each call from current preferences, so a new login or token
		// applies to the next request; username and sid are left out when empty.
		if (!Utils.isNull(PreferencesUtil.getUsername(App.getInstance()))) {
			value.put("username",
					PreferencesUtil.getUsername(App.getInstance()));
		}
		if (!Utils.isNull(PreferencesUtil.getTokenid(App.getInstance()))) {
			value.put("sid", PreferencesUtil.getTokenid(App.getInstance()));
		}
		value.put("imei", SystemUtil.getIMEI(App.getInstance()));
		value.put("cityId", "420100");
		value.put("coonType", "1");
		value.put("version", App.version);
		config.setHead(value);
		config.setCookies(true);
		if (photos == null) {
			FastHttpHander.ajax(url, params, config, context);
		} else {
			FastHttpHander.ajaxForm(url, params, photos, config, context);
		}
	}

	/**
	 * Returns the "data" object mapped onto clazz, or null when the status check fails, data is
	 * missing or not an object, or parsing throws; the progress indicator is hidden on every path.
	 */
	public Object parseObject(ResponseEntity resEntity, Class<?> clazz) {
		Object result = null;
		if (checkRequestStatus(resEntity)) {
			printResponseContent(resEntity);

			JSONObject responseObj;
			try {
				responseObj = new JSONObject(resEntity.getContentAsString());
				JSONObject dataObject = responseObj.optJSONObject("data");
				if (dataObject != null) {
					result = Handler_Json.JsonToBean(clazz,
							dataObject.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (PDManagementListeners != null) {
			PDManagementListeners.OnHidePD();
		}

		return result;
	}

	public Object parseArray(ResponseEntity resEntity, Class<?> clazz) {
		Object result = null;
		if (checkRequestStatus(resEntity)) {
			printResponseContent(resEntity);
			try {
				JSONObject responseObj = new JSONObject(
						resEntity.getContentAsString());
				JSONArray dataObject = responseObj.optJSONArray("data");
				// An empty "data" array is replaced by a new empty ArrayList, so callers get an
				// empty list; data that is not an array yields null.
				if (dataObject != null) {
					result = Handler_Json.JsonToBean(clazz,
							dataObject.toString());
					// 如果返回的为空数组，则new 一个空的ArrayList
					if (result.toString().equals("[]")) {
						result = new ArrayList<Object>();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (PDManagementListeners != null) {
			PDManagementListeners.OnHidePD();
		}

		return result;
	}

	/**
	 * Accepts any "data" value, object or array, and passes its JSON text to JsonToCollection
	 * without a target class.
	 */
	public Object parseObject(ResponseEntity resEntity) {
		Object result = null;
		if (checkRequestStatus(resEntity)) {
			printResponseContent(resEntity);

			JSONObject responseObj;
			try {
				responseObj = new JSONObject(resEntity.getContentAsString());
				Object dataObject = responseObj.opt("data");
				if (dataObject != null) {
					result = Handler_Json.JsonToCollection(dataObject
							.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (PDManagementListeners != null) {
			PDManagementListeners.OnHidePD();
		}
		return result;
	}

	/**
	 * @Desc: 手动把json转化成HashMap
	 * @param data
	 * @return
	 */
	@SuppressWarnings({ "unchecked" })
	public HashMap<String, Object> parseJsonFinal(String data) {
		// Strings, numbers and booleans become strings, arrays become lists, objects become nested
		// maps, and other values such as JSON null become an empty string. Example:
		// {"a":1,"b":[{"c":true},2]} gives a="1" and b=[{c="true"}, "2"].
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(data);
			Iterator<String> it = json.keys();
			while (it.hasNext()) {
				String key = it.next();
				Object value = json.get(key);
				if (value instanceof String || value instanceof Number
						|| value instanceof Boolean) {
					String valueStr = value.toString();
					map.put(key, valueStr);
				} else if (value instanceof JSONArray) {
					JSONArray ja = (JSONArray) value;
					// 创建一个List对象
					ArrayList<Object> list = new ArrayList<Object>();
					int count = ja.length();
					if (count > 0) {
						for (int i = 0; i < count; i++) {
							Object item = ja.get(i);
							list.add(item instanceof JSONObject ? getMapFromJsonObject((JSONObject) item) : item + "");

						}
					}
					map.put(key, list);
				} else if (value instanceof JSONObject) {
					map.put(key, getMapFromJsonObject((JSONObject) value));

				} else if (value instanceof Object[]) {

				} else {
					map.put(key, "");
				}
			}
		} catch (JSONException e) {
			// Malformed text is only logged; the map filled so far is returned, which is empty
			// when the text is not a JSON object.
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * @Desc:嵌套json转换成对象
	 * @param jo
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getMapFromJsonObject(JSONObject jo) {
		// Recurses into nested objects and arrays; a JSONException on one key is logged and that
		// key skipped, so the remaining keys still convert.
		HashMap<String, Object> mapJo = new HashMap<String, Object>();
		Iterator<String> it = jo.keys();

		while (it.hasNext()) {
			String key = it.next();
			try {
				Object value = jo.get(key);
				if (value instanceof String || value instanceof Number
						|| value instanceof Boolean) {
					String valueStr = value.toString();
					mapJo.put(key, valueStr);
				} else if (value instanceof JSONObject) {
					mapJo.put(key, getMapFromJsonObject((JSONObject) value));
				} else if (value instanceof JSONArray) {
					JSONArray ja = (JSONArray) value;
					ArrayList<String> listS = new ArrayList<String>();
					ArrayList<Object> listO = new ArrayList<Object>();
					// An array becomes a string list when no element is an object and a mixed list
					// otherwise: [1,2] gives ["1","2"], [{"x":1},3] gives [{x="1"}, "3"], and an
					// empty array gives an empty string list.
					boolean isContentObject = true;
					int count = ja.length();
					if (count > 0) {
						for (int i = 0; i < count; i++) {
							if (ja.get(i) instanceof JSONObject) {
								isContentObject = false;
								listO.add(getMapFromJsonObject(ja
										.getJSONObject(i)));
							} else {
								listS.add(ja.get(i) + "");
								listO.add(ja.get(i) + "");
							}
						}
					}
					if (isContentObject)
						mapJo.put(key, listS);
					else
						mapJo.put(key, listO);
				} else {
					mapJo.put(key, "");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return mapJo;
	}

	/**
	 * Hides the progress indicator first, then returns true only when the transport status is 0
	 * and the body's "status" string equals "0". A non-empty "msg" is toasted whether or not the
	 * call succeeded; for {"status":1,"msg":"x"}, optString gives "1", so the result is false
	 * after the toast.
	 */
	public boolean validateResponseContent(ResponseEntity resEntity) {
		boolean result = false;
		if (PDManagementListeners != null) {
			PDManagementListeners.OnHidePD();
		}

		if (checkRequestStatus(resEntity)) {
			try {
				JSONObject responseObj = new JSONObject(
						resEntity.getContentAsString());
				String resultCode = responseObj.optString("status");
				String resultContent = responseObj.optString("msg");
				if (TextUtils.isEmpty(resultCode)) {
					result = false;
				} else {
					if (!TextUtils.isEmpty(resultContent)) {
						showToast(resultContent);
					}
					if (resultCode.equals(RESULT_OK)) {
						result = true;
					} else {
						result = false;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;

	}

	/**
	 * Same check, but the message is toasted only when getInfoShowTost is true.
	 */
	public boolean validateResponseContent(ResponseEntity resEntity,
			boolean getInfoShowTost) {
		boolean result = false;
		if (PDManagementListeners != null) {
			PDManagementListeners.OnHidePD();
		}

		if (checkRequestStatus(resEntity)) {
			try {
				JSONObject responseObj = new JSONObject(
						resEntity.getContentAsString());
				String resultCode = responseObj.optString("status");
				String resultContent = responseObj.optString("msg");
				if (TextUtils.isEmpty(resultCode)) {
					result = false;
				} else {
					if (!TextUtils.isEmpty(resultContent) && getInfoShowTost) {
						showToast(resultContent);
					}
					if (resultCode.equals(RESULT_OK)) {
						result = true;
					} else {
						result = false;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;

	}

	/**
	 * Delegates to the toasting variant, so server messages are shown as in
	 * validateResponseContent.
	 */
	public boolean isGetDataSuccess(ResponseEntity resEntity) {
		return validateResponseContent(resEntity);
	}

	/**
	 * Logs the raw body at error level through the Ioc logger; within this class it runs only
	 * after a passed status check.
	 */
	public void printResponseContent(ResponseEntity resEntity) {
		Ioc.getIoc()
				.getLogger()
				.e("printResponseContent:" + resEntity.getContentAsString());
	}

	@SuppressLint("NewApi")
	private void showToast(String text) {
		// A Context comes only from an Activity or from a support or platform Fragment via
		// getActivity; any other owner, such as a Service, or a fragment whose getActivity returns
		// null, gets no toast.
		Context ctx = null;
		if (Activity.class.isAssignableFrom(context.getClass())) {
			ctx = (Context) context;
		} else if (Fragment.class.isAssignableFrom(context.getClass())) {
			ctx = ((Fragment) context).getActivity();
		} else if (android.app.Fragment.class.isAssignableFrom(context
				.getClass())) {
			ctx = ((android.app.Fragment) context).getActivity();
		}
		if (ctx != null) {
			Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
		}
	}

	public void setOnPDManagementListener(OnPDManagementListener listener) {
		PDManagementListeners = listener;
	}

	/**
	 * Status 0 passes, status 1 fails and toasts a failure message, and any other status fails
	 * silently; callers then return null or false.
	 */
	private boolean checkRequestStatus(ResponseEntity resEntity) {
		boolean result = true;
		if (resEntity.getStatus() == 0) {
			return result;
		} else if (resEntity.getStatus() == 1) {
			showToast("网络请求失败，请稍后再试");
			result = false;
		} else {
			result = false;
		}

		return result;
	}
}
