package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Users invited to the step game.
 */
public class StepInviteBean extends BaseModel<StepInviteBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
