/*
 * Fetches the home page and turns the JSON into an ObjectResult<HomeData> through Gson, using one
 * shared instance that registers itself with the application object when the class loads.
 */
package com.garneno.kingpharmacist.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class HomeDataManager {

	private static final HomeDataManager instance = new HomeDataManager();

	static {
		// Runs once at class load, so QmyApplication.getInstance() must already work before
		// getInstance() is first called.
		QmyApplication.getInstance().addManager(instance);
	}

	public static HomeDataManager getInstance() {
		return instance;
	}

	/**
	 * 获取首页数据
	 */
	public ObjectResult<HomeData> getHomeData() {
		QmyRequest request = new QmyRequest(Urls.MAIN_PAGE);
		String content = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(content)) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			// Each LinkType in the response is read from a JSON integer through getLinkType, not
			// from an enum name.
			gsonBuilder.registerTypeAdapter(LinkType.class, new LinkType.LinkTypeSerializer());
			Gson gson = gsonBuilder.create();
			Type type = new TypeToken<ObjectResult<HomeData>>() {
			}.getType();
			return gson.fromJson(content, type);
		} else {
			// An empty or null response becomes an unchecked exception with no message, so callers
			// must catch it rather than test for null.
			throw new RuntimeException();
		}

	}
}
