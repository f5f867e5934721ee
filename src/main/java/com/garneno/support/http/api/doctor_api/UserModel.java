/*
 * Wraps one DataBean as BaseModel's data. Its only field, familyId, is a String with a getter
 * alone and identifies the added family member.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply to adding a family member.
 */
public class UserModel extends BaseModel<UserModel.DataBean> {

    public static class DataBean implements Serializable {
        private String familyId;

        public String getFamilyId() {
            return familyId;
        }
    }
}
