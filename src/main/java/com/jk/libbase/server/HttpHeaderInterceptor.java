/*
 * Adds a fixed set of device, app, location, session, channel and signature headers to every
 * outgoing OkHttp request. Signature values come from a new HeaderSignUtil, and location and
 * session values come from AppConfig, both read on each request. It stores the final headers in
 * AppConfig and then passes the request on down the chain.
 */
package com.jk.libbase.server;

import com.teldanix.lib.utils.AndroidManagerUtil;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.DateUtil;
import com.jk.libbase.utils.HeaderSignUtil;
import com.jk.libbase.utils.SignHeaderContent;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {

    /**
     * This field is reassigned on every intercept call, so it carries no state between requests.
     */
    private AppConfig appConfig;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        SignHeaderContent headerSign = new HeaderSignUtil().getSignContent();
        appConfig = AppConfig.getInstance();
        Request.Builder builder = request.newBuilder();
        // header() replaces any header with the same name, so these values override whatever the
        // caller set.
        builder.header("jk-device-model",AndroidManagerUtil.getSystemModel())
                .header("jk-device-os-version",AndroidManagerUtil.getSystemVersion())
                .header("jk-app-id","152")
                .header("jk-app-version",AndroidManagerUtil.getAppVersionName())
                .header("jk-app-chanel","android-client")
                .header("jk-user-timezone",AndroidManagerUtil.getTimeZone())
                .header("jk-user-lon",appConfig.getLocationLongitude())
                .header("jk-user-lat",appConfig.getLocationLatitude())
                .header("jk-timestamp",String.valueOf(new DateUtil().getTimeMillis()))
                .header("jk-sign","333")
                .header("jk-request-id","444")
                .header("channelSearchCode","1001210003,1001210001,0")
                .header("channelCodes","1001210003,1001210001,0")
                .header("channelCode","1001210003")
                .header("cityId",appConfig.getLocationCityId())
                .header("uid",appConfig.getHysUid())
                .header("sid",appConfig.getHysSid())
                .header("ut",appConfig.getOdyUt())
                .header("coonType","11")
                .header("_tms", Objects.requireNonNull(headerSign.get_tms()))
                .header("_tik", Objects.requireNonNull(headerSign.get_tik()))
                .header("_sn", Objects.requireNonNull(headerSign.get_sn()));
        Request newRequest = builder.method(request.method(), request.body())
                .build();
        // The headers are saved after build, so AppConfig holds exactly the set that is sent.
        appConfig.saveHeaders(newRequest.headers());
        return chain.proceed(newRequest);
    }
}
