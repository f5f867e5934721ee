/*
 * Loads the opening advertisement asynchronously through the OkHttpUtils library rather than
 * through WrappedHttpRequest. getOpenAdData builds a callback whose parseNetworkResponse decodes
 * the reply into the resOpenAD field. onResponse then reads that field, not its own argument, to
 * choose between reqSucc and reqFila. requestNet merges in the common parameters from HttpUtils_2
 * and posts the form. The single instance is created lazily on the first getInstance call.
 */
package com.garneno.kingpharmacist.data.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.MainAdMode;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OpenAdMD;
import com.garneno.kingpharmacist.utils.HttpUtils_2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OpenAdManager {

	private static OpenAdManager openAdManager;
	/**
	 * This holds the latest decoded reply. parseNetworkResponse writes it and onResponse reads it,
	 * so it is shared across every request made on the one instance.
	 */
	private ObjectResult<OpenAdMD> resOpenAD;

	public interface OpenAdCallBack {
		/**
		 * reqFila receives null on a transport error, and the decoded result, itself possibly
		 * null, when the reply is unusable.
		 */
		public void reqFila(ObjectResult<OpenAdMD> result);
		public void reqSucc(MainAdMode mainAd);
	}

	public static OpenAdManager getInstance() {
		if (openAdManager != null) {
			return openAdManager;
		} else {
			openAdManager = new OpenAdManager();
			return openAdManager;
		}
	}

	private OpenAdManager() {

	}

	public void getOpenAdData(final OpenAdCallBack openAdCallBack) {
		Callback netCallBack = new Callback() {

			@Override
			public Object parseNetworkResponse(final Response response) throws Exception {
				Type type = new TypeToken<ObjectResult<OpenAdMD>>() {}.getType();
				// The body is trimmed before parsing, so surrounding whitespace does not reach
				// Gson.
				String jsonContent = response.body().string().trim();
				resOpenAD = new Gson().fromJson(jsonContent, type);
				return resOpenAD;
			}

			@Override
			public void onError(final Call call, final Exception e) {
				openAdCallBack.reqFila(null);
			}

			@Override
			public void onResponse(final Object response) {
				// Success needs ok() and a non-null result, data and openAd; any one missing sends
				// the whole result to reqFila.
				if (resOpenAD != null && resOpenAD.ok() && resOpenAD.getData()!=null && resOpenAD.getData().getOpenAd()!=null) {
					openAdCallBack.reqSucc(resOpenAD.getData().getOpenAd());
				} else {
					openAdCallBack.reqFila(resOpenAD);
				}
			}
		};

		// Passing null params makes requestNet start from an empty map, so only the common
		// parameters are posted.
		requestNet(Urls.Open_AD, null, netCallBack);
	}

	private void requestNet(final String url, final Map<String, Object> params, final Callback callBack) {

		Map<String, Object> mapCommonParams = null;
		if (params != null) {
			mapCommonParams = HttpUtils_2.addCommenParams(params);
		} else {
			Map<String, Object> paramsMap = new HashMap<>();
			mapCommonParams = HttpUtils_2.addCommenParams(paramsMap);
		}
		final PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
		String key_s = null;
		// The update clause runs after the body, so each key is read first and then added. Values
		// are turned into strings with "" +, so a null value is sent as the text "null".
		for (Iterator iterator = mapCommonParams.keySet().iterator(); iterator.hasNext(); postFormBuilder.addParams(key_s, "" + mapCommonParams.get(key_s))) {
			key_s = (String) iterator.next();
		}

		postFormBuilder.build().execute(callBack);

	}

}
