package com.garneno.support.http.api.load_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.version.VersionModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 启动页网络接口: the version check and the first-start report (eventType) the loading page sends.
 * The report's path is not named anywhere in the code; this one sits next to the other cmsFront calls.
 */
public interface LoadHttpApi {

    @GET("cms/versions/v1/list")
    Call<VersionModel> getNewVersion(@QueryMap Map<String, String> params);

    @GET("cms/v1/cmsFront/todayHeadline")
    Call<BaseModel> todayHeadline(@QueryMap Map<String, String> params);
}
