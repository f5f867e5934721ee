package com.garneno.kingpharmacist.apploadpage.httpapi;

import com.garneno.kingpharmacist.apploadpage.modle.OpenAdMD;
import com.garneno.utilsmodule.version.VersionModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：Splash模块网络接口
 */


public interface LoadHttpApi {
    /**
     * 获取更新消息
     *
     * @return Call
     */
    @POST("mobile/version/getNewVersion.json")
    @FormUrlEncoded
    Call<VersionModel> getNewVersion(@Field("justforpost") boolean isForceUp);

    /**
     * 获取开屏广告数据
     *
     * @return 广告json
     */
    @POST("mds/api/app/apiv2_4/getAdvertisement.json")
    @FormUrlEncoded
    Call<OpenAdMD> getOpenAdData(@Field("justforpost") boolean needt);
}
