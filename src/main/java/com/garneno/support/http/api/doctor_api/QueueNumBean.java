package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The user's place in the doctor queue.
 */
public class QueueNumBean extends BaseModel<QueueNumBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
