/*
 * Wraps one DataBean as BaseModel's data with inquiry and rows. Both are Strings read through
 * getters only, so callers must parse them before comparing or counting.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The user's place in the doctor queue.
 */
public class QueueNumBean extends BaseModel<QueueNumBean.DataBean> {

    public static class DataBean implements Serializable {
        private String inquiry;
        private String rows;

        public String getInquiry() {
            return inquiry;
        }

        public String getRows() {
            return rows;
        }
    }
}
