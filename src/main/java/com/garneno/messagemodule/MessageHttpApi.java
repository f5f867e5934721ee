/*
 * Declares three Retrofit form-encoded POST calls for messages. They fetch message types with
 * arbitrary form fields, fetch one type's message list, and delete a message type, the last
 * answering with EmptyDataModel.
 */
package com.garneno.messagemodule;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.messagemodule.msglist.MessageListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageHttpApi {
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getMessageType.json")
    Call<MessageTypeBean> getMsgTypeList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getMessageList_version.json")
    Call<MessageListBean> getMsgList(@Field("type") Integer type);


    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/deleteMessageType.json")
    Call<EmptyDataModel> delMsgType(@Field("type") Integer type);


}
