/*
 * Stamps every outgoing OkHttp request with a fixed set of device, app, user, location, channel
 * and signing headers, then passes the rebuilt request on down the chain. Values come from three
 * places: static device getters, the AppConfig singleton read on each call, and a HeaderSignUtil
 * built for each request. The first request through an instance also has its full header set
 * stored in AppConfig.
 */
package com.teldanix.shopmodule.http.interceptor;

import com.teldanix.lib.utils.AndroidManagerUtil;
import com.teldanix.lib.utils.DateUtil;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.HeaderSignUtil;
import com.jk.libbase.utils.SignHeaderContent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {
    private AppConfig appConfig;
    private boolean isFirst = true;
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        // Created on every call, so the _tms, _tik and _sn headers are read from a HeaderSignUtil
        // that belongs to this request alone.
        HeaderSignUtil headerSignUtil = new HeaderSignUtil();
        SignHeaderContent signContent = headerSignUtil.getSignContent();
        appConfig = AppConfig.getInstance();
        // newBuilder copies the URL, method, body and headers; each header() call below then
        // replaces any earlier value of the same name, so a channelCode already on the request
        // ends up as 1001210003.
        Request.Builder builder = originRequest.newBuilder();
        // OkHttp throws if a header value is null, so each getter used below must return a string
        // or the request is never sent.
        builder.header("jk-device-model", AndroidManagerUtil.getSystemModel());
        builder.header("jk-device-os-version", AndroidManagerUtil.getSystemVersion());
        builder.header("jk-app-id", "152");
        builder.header("jk-app-version", AndroidManagerUtil.getAppVersionName());
        builder.header("jk-app-chanel", "android-client");
        builder.header("jk-user-timezone", AndroidManagerUtil.getTimeZone());
        builder.header("jk-user-lon", appConfig.getLocationLongitude());
        builder.header("jk-user-lat", appConfig.getLocationLatitude());
        builder.header("jk-user-id", appConfig.getUserId());
        builder.header("current_user_id", appConfig.getUserId());
        builder.header("jk-timestamp", String.valueOf(DateUtil.getTimeMillis()));
        builder.header("jk-sign", "application/vnd.yourapi.v1.full+json");
        builder.header("jk-request-id", "application/vnd.yourapi.v1.full+json");
        builder.header("channelSearchCode", "1001210003,1001210001,0");
        builder.header("channelCodes", "1001210003,1001210001,0");
        builder.header("businessChannelCode", "100121");
        builder.header("channelCode", "1001210003");
        builder.header("cityId", appConfig.getLocationCityId());
        builder.header("uid", appConfig.getOdyUserId());
        builder.header("sid", appConfig.getHysSid());
        builder.header("ut", appConfig.getOdyUt());
        builder.header("coonType", "11");
        builder.header("_tms", signContent.get_tms());
        builder.header("_tik", signContent.get_tik());
        builder.header("_sn", signContent.get_sn());

        Request request = builder.method(originRequest.method(), originRequest.body()).build();
        // Only the headers of the first request are saved
        if (isFirst) {
            // The stored set keeps this request's timestamp and sign values; later requests never
            // refresh it, even after the user id or location in AppConfig changes.
            appConfig.saveHeaders(request.headers());
            isFirst = false;
        }
        return chain.proceed(request);
    }
}
