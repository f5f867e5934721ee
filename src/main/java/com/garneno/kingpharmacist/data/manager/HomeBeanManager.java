/*
 * Loads the home page data in a single synchronous post and returns the parsed result, or throws
 * when the call fails.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.Banner;
import com.garneno.kingpharmacist.data.HomeBean;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class HomeBeanManager {
	private final static HomeBeanManager instance = new HomeBeanManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static HomeBeanManager getInstance() {
		return instance;
	}

	public ObjectResult<HomeBean> getHomeData() {
		QmyRequest request = new QmyRequest(Urls.MAIN_PAGE);
		String content = WrappedHttpRequest.post(request);
		// Failure is signalled by exceptions rather than null: an empty body throws a
		// RuntimeException without a message, and a non-ok status throws one carrying the server's
		// message, so any returned result is ok.
		if (TextUtils.isEmpty(content)) {
			throw new RuntimeException();
		}
		// A custom adapter is registered for Banner.BannerType so that field in the JSON is read
		// by that serializer instead of Gson's default handling.
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Banner.BannerType.class,
				new Banner.BinnerTypeSerializer());
		Gson gson = gsonBuilder.create();
		Type type = new TypeToken<ObjectResult<HomeBean>>() {
		}.getType();
		ObjectResult<HomeBean> homeBeanResult = gson.fromJson(content, type);
		if(!homeBeanResult.ok()) {
			throw new RuntimeException(homeBeanResult.getMsg());
		}
		return homeBeanResult;
	}
}
