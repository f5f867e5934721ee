package com.garneno.support.http.api.collection_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Collected health information articles.
 */
public class Information extends BaseModel<Information.DataBean> {

    public static class DataBean implements Serializable {
    }
}
