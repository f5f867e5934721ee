/*
 * Rewrites each outgoing OkHttp request before it is sent. Order-query URLs are moved onto the
 * MB2C base URL's scheme, host and port. Every request then gets device, app, location, user,
 * channel and session headers, read from the AppConfig singleton on each call. The headers of the
 * first request through this instance are also saved into AppConfig.
 */
package com.teldanix.shopmodule.http.interceptor;

import com.teldanix.lib.utils.AndroidManagerUtil;
import com.teldanix.lib.utils.DateUtil;
import com.jk.libbase.http.UrlConstantsKt;
import com.jk.libbase.utils.AppConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OdyHttpHeaderInterceptor implements Interceptor {
    private boolean isFirst = true;
    private AppConfig appConfig;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        appConfig = AppConfig.getInstance();
        String url;
        url = chain.request().url().toString();
        if (!url.contains("/auth/login/register/")) {
            chain.request().url().toString().contains("ddjk-market/promotion/secondkill/timeList");
        }

        HttpUrl originalHttpUrl = request.url();
        // Only the order-query endpoint is redirected. Path and query stay as sent, and
        // getMB2CBaseUrl must return a parseable URL, since otherwise newBaseUrl is null.
        if (originalHttpUrl.url().toString().contains("/oms-api/order/query/get")) {
            HttpUrl newBaseUrl = HttpUrl.parse(UrlConstantsKt.getMB2CBaseUrl());
            originalHttpUrl = originalHttpUrl.newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
        }
        //获得Request实例
        Request.Builder requestBuilder = request.newBuilder()
                .header("jk-device-model", AndroidManagerUtil.getSystemModel())//手机型号
                .header("jk-device-os-version", AndroidManagerUtil.getSystemVersion())//系统版本
                .header("jk-app-id", "152")//应用ID
                .header("jk-app-version", AndroidManagerUtil.getAppVersionName())//应用版本
                .header("jk-app-chanel", "application/vnd.yourapi.v1.full+json")//应用渠道
                .header("jk-user-timezone", AndroidManagerUtil.getTimeZone())//用户所在的时区 东八区为北京时间
                .header("jk-user-lon", appConfig.getLocationLongitude())//用户经度:
                .header("jk-user-lat", appConfig.getLocationLatitude())//用户纬度
                .header("jk-user-id", appConfig.getUserId())//用户ID
                .header("current_user_id", appConfig.getUserId());//用户ID
        new DateUtil();
        // header() replaces any value the caller already set under the same name. The original
        // method, body and the possibly rewritten URL are carried over, so only the headers and
        // the host change.
        Request tokenRequest = requestBuilder
                .header("jk-timestamp", String.valueOf(DateUtil.getTimeMillis()))//毫秒级时间戳
                .header("jk-sign", "application/vnd.yourapi.v1.full+json")//应用签名
                .header("jk-request-id", "application/vnd.yourapi.v1.full+json")//请求ID
                .header("channelSearchCode", "1001210003,1001210001,0")
                .header("channelCode", "1001210003")
                .header("channelCodes", "1001210003,1001210001,0")
                .header("businessChannelCode", "100121")
                .header("cityId", appConfig.getLocationCityId())
                .header("uid", appConfig.getOdyUserId())
                .header("sid", appConfig.getHysSid())
                .header("ut", appConfig.getOdyUt())
                .header("coonType", "11")
                .method(request.method(), request.body())
                .url(originalHttpUrl)
                .build();
        // Only the first request's headers are stored. Later calls still get fresh values, but the
        // saved copy keeps the first jk-timestamp and location.
        if (isFirst) {
            appConfig.saveHeaders(tokenRequest.headers());
            isFirst = false;
        }

        return chain.proceed(tokenRequest);
    }
}
