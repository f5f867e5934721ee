package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The tool buttons of the "mine" page.
 */
public class MyBtnsModel extends BaseModel<List<MyBtnsModel.DataBean>> {

    public static class DataBean implements Serializable {
    }
}
