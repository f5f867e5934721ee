package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's family members (who may use a prescription).
 */
public class UserListBean extends BaseModel<List<UserListBean.Databean>> {

    public static class Databean implements Serializable {
    }
}
