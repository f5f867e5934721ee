package com.garneno.support.http.api.healthinfo_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Whether the user has collected an article.
 */
public class IsCollectBean extends BaseModel<IsCollectBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
