/*
 * Adds device, app, location, user, timestamp, channel and signing headers to each request passing
 * through this OkHttp interceptor, then forwards it. An instance also saves the full header set of
 * the first request it handles to AppConfig.
 */
package com.garneno.kingpharmacist.common.http.interceptor;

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

    /**
     * Starts true and is cleared after the first save, so each new interceptor instance saves
     * headers once more.
     */
    private boolean isFirst = true;
    private AppConfig appConfig;

    public HttpHeaderInterceptor() {

    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A new HeaderSignUtil is made for every request, so the _tms, _tik and _sn values are
        // read anew each time.
        HeaderSignUtil headerSignUtil = new HeaderSignUtil();
        SignHeaderContent content = headerSignUtil.getSignContent();
        appConfig = AppConfig.getInstance();
        // header() replaces any value already set under the same name, so these values override
        // the caller's.
        Request.Builder newBuilder = request.newBuilder().
                header("jk-device-model", AndroidManagerUtil.getSystemModel()).
                header("jk-device-os-version", AndroidManagerUtil.getSystemVersion()).
                header("jk-app-id", "152").
                header("jk-app-version", AndroidManagerUtil.getAppVersionName()).
                header("jk-app-chanel", "android-client").
                header("jk-user-timezone", AndroidManagerUtil.getTimeZone()).
                header("jk-user-lon", appConfig.getLocationLongitude()).
                header("jk-user-lat", appConfig.getLocationLatitude()).
                header("current_user_id", appConfig.getUserId()).
                header("jk-timestamp", String.valueOf(DateUtil.getTimeMillis())).
                header("jk-sign", "application/vnd.yourapi.v1.full+json").
                header("jk-request-id", "application/vnd.yourapi.v1.full+json").
                header("channelSearchCode", "1001210001,1001210003,11010").//多渠道查询列表
                header("channelCodes", "1001210003,1001210001,0").//路由渠道来源码
                header("businessChannelCode", "100121").//业务渠道码
                header("channelCode", "1001210003").//业务渠道码
                header("_tms", content.get_tms()).
                header("_tik", content.get_tik()).
                header("_sn", content.get_sn());

        // Re-applies the original method and body, so only the headers differ from the incoming
        // request.
        Request build = newBuilder.method(request.method(), request.body()).build();
        // 仅首次请求时保存请求头
        if (isFirst) {
            // Only the first request's headers are stored; later changes to user id, location or
            // timestamp are not saved again.
            appConfig.saveHeaders(build.headers());
            isFirst = false;
        }
        return chain.proceed(build);
    }

}
