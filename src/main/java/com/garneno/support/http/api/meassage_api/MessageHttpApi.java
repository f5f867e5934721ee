package com.garneno.support.http.api.meassage_api;

import com.garneno.support.constants.Urls;
import com.garneno.support.http.api.EmptyDataModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The user's push messages: the list of one type, and marking one as read by opening it (the paths are
 * the ones Urls names for them).
 */
public interface MessageHttpApi {

    @GET(Urls.GET_MSG_LIST)
    Call<MessageListBean> getMsgList(@QueryMap Map<String, String> params);

    @GET(Urls.MESSAGE_CLICK)
    Call<EmptyDataModel> clickMsg(@QueryMap Map<String, String> params);
}
