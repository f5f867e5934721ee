package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The step game ranking.
 */
public class StepRankBean extends BaseModel<StepRankBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
