/*
 * Gives access to the native zbar decoder and to the server lookup for scanned barcode text.
 * getInstance returns a new object on each call, so calls share no instance state; the native
 * library loads once, when the class initialises.
 */
package com.zbar.lib;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;

import java.lang.reflect.Type;

public class ZbarManager {
	static
	{
		System.loadLibrary("zbar");
	}

	public native String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight);

	public static ZbarManager getInstance()
	{
		return new ZbarManager();
	}

	public BaseResult scanHandle(String content)
	{
		QmyRequest request = new QmyRequest(Urls.SCAN_HANDLE);
		request.addParam("content", content);
		String resp = WrappedHttpRequest.post(request);
		BaseResult result;
		// A null or empty response gives a null result rather than an exception, and callers treat
		// null as a failed lookup.
		if (!TextUtils.isEmpty(resp))
		{
			Type type = new TypeToken<BaseResult>()
			{
			}.getType();
			result = new Gson().fromJson(resp, type);
		}
		else
			result = null;

		return result;
	}
}
