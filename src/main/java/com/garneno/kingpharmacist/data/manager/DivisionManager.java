/*
 * Loads the administrative divisions under a given parent id from the server. A single shared
 * instance is registered with the application object when the class loads.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.Division;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 行政区域数据管理器
 */
public class DivisionManager {
	private static final DivisionManager instance = new DivisionManager();

	public static DivisionManager getInstance() {
		return instance;
	}

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	/**
	 * The private constructor stops other classes from creating further instances.
	 */
	private DivisionManager() {

	}

	/**
	 * Sends type 3 together with the parent id. An empty reply returns null, while a reply whose
	 * ok() is false throws a RuntimeException carrying the server's message.
	 */
	public List<Division> list(long pid) {
		List<Division> ret = null;
		QmyRequest request = new QmyRequest(Urls.DIVISION_LIST);
		request.addParam("type", 3);
		request.addParam("id", pid);
		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ListResult<Division>>() {
			}.getType();
			com.garneno.kingpharmacist.data.ListResult<Division> result = new Gson().fromJson(response, dataType);
			if (!result.ok()) {
				throw new RuntimeException(result.getMsg());
			}
			ret = result.getData();
		}
		return ret;
	}
}
