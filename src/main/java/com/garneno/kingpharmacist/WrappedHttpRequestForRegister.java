/*
 * Sends form-encoded POST requests that carry a session cookie and returns the response body as a
 * string. Every public post overload passes its values to request. That method builds the
 * HttpRequest, sets the cookie, runs addHeaders and then setProperties, fills in the common
 * parameters, and then checks the status. Status 200 returns the body. A 302 to one fixed location
 * throws UnAuthenticatedException, and any other status throws StatusCodeException.
 */
package com.garneno.kingpharmacist;

import com.garneno.kingpharmacist.exceptions.StatusCodeException;
import com.garneno.kingpharmacist.exceptions.UnAuthenticatedException;
import com.garneno.kingpharmacist.utils.HttpUtils_2;

import java.util.HashMap;
import java.util.Map;

public class WrappedHttpRequestForRegister {
    public static final String HTTP_POST = "http_post";

    public WrappedHttpRequestForRegister() {
    }

    public static String post(String url, String sid) {
        // The null map is replaced by an empty one in request, so the common parameters are still
        // sent.
        return post(url, (Map)null, sid);
    }

    public static String post(QmyRequest request, String sid) {
        return post(request.getUri(), request.getParams(), sid);
    }

    public static String post(String url, Map<String, Object> params, String sid) {
        return request("http_post", url, params, sid);
    }

    private static String request(String method, String url, Map<String, Object> params, String sid) {

        HttpRequest request = HttpRequest.post(url, true);
        request.header("Cookie", "sid=" + sid);
        addHeaders(request);
        // This must run before code() is read, because the 302 branch below relies on redirects
        // not being followed.
        setProperties(request);
            // addCommenParams needs a map to fill, so a missing map is swapped for a new empty one
            // before the form is written.
            if(params == null) {
                params = new HashMap();
            }
            HttpUtils_2.addCommenParams((Map)params);
            request.form(params);
            PrintLog.print(WrappedHttpRequestForRegister.class, "http-request==>" + request.toString());
            PrintLog.print(WrappedHttpRequestForRegister.class, "request-params==>" + params.toString());

        int statusCode = request.code();
        if(statusCode == 200) {
            String body = request.body();
                PrintLog.print(WrappedHttpRequestForRegister.class, "ResponseBody==>" + body);
            return body;
        } else if(statusCode == 302 && "http://www.shop.example".equals(request.location())) {
            throw new UnAuthenticatedException(statusCode, request.location());
        } else {
            throw new StatusCodeException(statusCode);
        }
    }

    public static void addHeaders(HttpRequest request) {
    }

    public static void setProperties(HttpRequest request) {
        request.followRedirects(false);
        // 20000 ms gives a 20-second limit for both connecting and reading.
        request.connectTimeout(20000);
        request.readTimeout(20000);
    }
}
