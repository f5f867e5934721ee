package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Comments on a doctor.
 */
public class CommentListBean extends BaseModel<CommentListBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
