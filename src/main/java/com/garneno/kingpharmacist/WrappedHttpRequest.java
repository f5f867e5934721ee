/*
 * Sends form-encoded POST requests and returns the response body as a string. Each public post
 * overload funnels into request. request adds the session id as a cookie when one is stored,
 * applies setProperties and merges in the common parameters from HttpUtils_2. It then maps the
 * status code to a body or an exception.
 */
package com.garneno.kingpharmacist;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.exceptions.StatusCodeException;
import com.garneno.kingpharmacist.exceptions.UnAuthenticatedException;
import com.garneno.kingpharmacist.utils.HttpUtils_2;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class WrappedHttpRequest {
	
	public final static String HTTP_POST = "http_post";
	
	public static String post(String url) {
		return post(url, null);
	}
	
	public static String post(QmyRequest request) {
		return post(request.getUri(), request.getParams());
	}
	
	public static String post(String url, Map<String, Object> params) {
		return request(HTTP_POST, url, params);
	}
	
	private static String request(String method, String url, Map<String, Object> params) {
		HttpRequest request = HttpRequest.post(url, true);
        // A null or empty session id skips the cookie, so the request goes out without a session.
        String token = AccountManager.getInstance().getSid();
        if (!TextUtils.isEmpty(token)) {
            request.header("Cookie", "sid=" + token);
            PrintLog.print(WrappedHttpRequest.class, "http-request token ==> set");

        }
		addHeaders(request);
		// Turns off redirect following before sending, so the 302 check below sees the login
		// redirect instead of following it.
		setProperties(request);
        // A null map is replaced so the common parameters can still be added and form() receives a
        // map.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        HttpUtils_2.addCommenParams(params);
		request.form(params);

		PrintLog.print(WrappedHttpRequest.class, "http-request==>" + request.toString());
		PrintLog.print(WrappedHttpRequest.class, "request-params==>" + params.toString());
        int statusCode = request.code();
		PrintLog.print(WrappedHttpRequest.class, "request-statusCode==>" + statusCode);
        // Only 200 returns a body. Any other code, including other 2xx, raises an exception, and a
        // 302 counts as unauthenticated only when it points exactly at the site home.
        if (statusCode == 200) {
            String body = request.body();
            System.out.println("ResponseBody==>" + body);
            return body;
        } else if (statusCode == 302 && "http://www.pharmacy.example".equals(request.location())) {
            // 重定向到站点首页表示未登录
            throw new UnAuthenticatedException(statusCode, request.location());
        } else {
            throw new StatusCodeException(statusCode);
        }
	}
	
	public static void addHeaders(HttpRequest request) {
	}
	
	public static void setProperties(HttpRequest request) {
		request.followRedirects(false);
		// Both timeouts are 20000 ms: 20 seconds to connect and 20 seconds to read.
		request.connectTimeout(20000);
		request.readTimeout(20000);
	}
	

}
