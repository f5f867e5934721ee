package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.link.UniversalType;
import java.io.Serializable;
import java.util.List;

/**
 * The tool buttons of the "mine" page.
 */
public class MyBtnsModel extends BaseModel<List<MyBtnsModel.DataBean>> {

    /** One button: its name and icon, and where it leads. */
    public static class DataBean extends UniversalType implements Serializable {
        private String name;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
