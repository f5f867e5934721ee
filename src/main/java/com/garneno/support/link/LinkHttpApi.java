package com.garneno.support.link;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls made while following a link.
 */
public interface LinkHttpApi {
    /**
     * Logs in to the points mall (the boolean goes as the form field "justforpost").
     */
    @FormUrlEncoded
    @POST("mobile/memPoint/duiba/autoLoginMemPoint")
    Call<DuibaModel> duibaLoder(@Field("justforpost") boolean hasLogin);
}
