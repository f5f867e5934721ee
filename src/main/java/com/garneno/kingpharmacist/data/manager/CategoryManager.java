/*
 * Fetches the category list from the server and never returns null: an empty reply throws a bare
 * RuntimeException and a non-ok reply throws one carrying the server's message, so callers detect
 * failure by catching.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.SearchResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class CategoryManager{

	/**
	 * Registered with the application when the class loads, as the other managers are.
	 */
	private static final CategoryManager instance = new CategoryManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static CategoryManager getInstance() {
		return instance;
	}

	public CategoryManager() {
	}

	/**
	 * 查询分类列表
	 * 
	 * @return
	 */
	public ObjectResult<SearchResult> list() {

		QmyRequest request = new QmyRequest(Urls.CATEGORY_NEW);

		String resp = WrappedHttpRequest.post(request);
		if (TextUtils.isEmpty(resp)) {
			throw new RuntimeException();
		} else {
			Type type = new TypeToken<ObjectResult<SearchResult>>() {
			}.getType();
			ObjectResult<SearchResult> result = new Gson().fromJson(resp, type);
			if (!result.ok()) {
				throw new RuntimeException(result.getMsg());
			}
			return result;
		}
	}
}
