package com.garneno.httpmodule;

import com.garneno.support.http.HttpUtils;

import okhttp3.ResponseBody;

/**
 * The HTTP client of the older modules: the app's one client (support HttpUtils), on the same server address.
 */
public class HttpUtils_2 {

    public static HttpUtils getInstance() {
        return HttpUtils.getInstance();
    }

    public static String getCutUrlForMemberInfo(String cutUrl, long memberId) {
        return HttpUtils.getCutUrlForMemberInfo(cutUrl, memberId);
    }

    public static boolean writeResponseBodyToDisk(ResponseBody body) {
        return HttpUtils.writeResponseBodyToDisk(body);
    }
}
