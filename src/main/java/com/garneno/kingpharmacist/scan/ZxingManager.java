/*
 * Posts scanned or typed content to the scan-handle endpoint and parses the JSON reply into a
 * BaseResult; getInstance builds a new stateless object on every call.
 */
package com.garneno.kingpharmacist.scan;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;

import java.lang.reflect.Type;

public class ZxingManager {
	
	public static ZxingManager getInstance() {
		return new ZxingManager();
	}
	//扫描结果查询
		public BaseResult scanHandle(String content) {
			QmyRequest request = new QmyRequest(Urls.SCAN_HANDLE);
			request.addParam("content",content);
			String resp = WrappedHttpRequest.post(request);
			BaseResult result = null;
			// An empty or null response skips parsing and yields null, which callers report as a
			// failed query.
			if (!TextUtils.isEmpty(resp)) {
				Type type = new TypeToken<BaseResult>() {
				}.getType();
				Gson gson = new Gson();
				result = gson.fromJson(resp, type);
			}
			return result;
		}
}
