package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The pharmacy the home page recommends nearby.
 */
public class NearPhamacyData extends BaseModel<NearPhamacyData.NearPhamacyBean> {

    public static class NearPhamacyBean implements Serializable {
    }
}
