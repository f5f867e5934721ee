package com.garneno.support.http.api.meassage_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The user's push messages of one type.
 */
public class MessageListBean extends BaseModel<List<MessageListBean.DataBean>> {

    public static class DataBean implements Serializable {
    }
}
