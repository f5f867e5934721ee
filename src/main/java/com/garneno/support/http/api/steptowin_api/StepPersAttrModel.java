package com.garneno.support.http.api.steptowin_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The step game's user attributes.
 */
public class StepPersAttrModel extends BaseModel<StepPersAttrModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
