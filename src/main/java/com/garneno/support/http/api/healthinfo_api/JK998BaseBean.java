package com.garneno.support.http.api.healthinfo_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply of an article action (collect, like, comment).
 */
public class JK998BaseBean extends BaseModel<JK998BaseBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
