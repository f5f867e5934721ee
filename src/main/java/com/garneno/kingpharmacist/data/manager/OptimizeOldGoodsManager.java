/*
 * Supplies paging for goods lists. list posts the PagedRequest through WrappedHttpRequest and
 * decodes the JSON reply with Gson into a ListResult of Goods. It returns null when the reply is
 * null or empty. One instance, created on class load and passed to the application, serves all
 * callers.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class OptimizeOldGoodsManager implements ListPagerManager<Goods> {

	private static final long serialVersionUID = 8092076612853679282L;
	/**
	 * This is built before the static block runs, so addManager never receives null.
	 */
	private static final OptimizeOldGoodsManager instance = new OptimizeOldGoodsManager();
	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static OptimizeOldGoodsManager getInstance() {
		return instance;
	}

	@Override
	public ListResult<Goods> list(PagedRequest<Goods> request) throws Exception {
		String jsonContent = WrappedHttpRequest.post(request);

		if (!TextUtils.isEmpty(jsonContent)) {
			// The type token keeps Goods as the element type for Gson.
			Type type = new TypeToken<ListResult<Goods>>() {
			}.getType();
			return new Gson().fromJson(jsonContent, type);
		}

		return null;
	}
}
