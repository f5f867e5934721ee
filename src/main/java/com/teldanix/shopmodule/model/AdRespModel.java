package com.teldanix.shopmodule.model;

import java.util.List;

/**
 * One ad slot (adCode) of a page and its ads.
 */
public class AdRespModel {
    public String code;
    public List<AdModel> adSourceVOList;

    public String getCode() {
        return code;
    }

    public List<AdModel> getAdSourceVOList() {
        return adSourceVOList;
    }
}
