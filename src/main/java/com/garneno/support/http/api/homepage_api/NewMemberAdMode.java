package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.link.UniversalType;
import java.io.Serializable;

/**
 * The new-member pop-up ad: an image and where it leads.
 */
public class NewMemberAdMode extends BaseModel<NewMemberAdMode.DataBean> {

    public static class DataBean extends UniversalType implements Serializable {
        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }
    }
}
