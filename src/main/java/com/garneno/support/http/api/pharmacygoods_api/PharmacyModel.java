package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * A pharmacy and its details.
 */
public class PharmacyModel extends BaseModel<PharmacyModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
