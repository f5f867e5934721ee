/*
 * Retrofit interface with one form-encoded POST that sends the login flag as field "justforpost"
 * and parses the reply into DuibaModel.
 */
package com.garneno.basemodule.api;

import com.garneno.basemodule.model.DuibaModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LinkHttpApi {

    /**
     * 对吧
     */
    @FormUrlEncoded
    @POST("mobile/memPoint/duiba/autoLoginMemPoint")
    Call<DuibaModel> duibaLoder(@Field("justforpost") boolean hasLogin);
}
