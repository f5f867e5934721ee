/*
 * Retrofit interface whose one GET call returns a raw body from a relative or absolute URL.
 */
package com.garneno.webviewjsmodule.raltemex;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface WebHttpApi {
    @GET
    Call<ResponseBody> getUserAgreement(@Url String url);

}
