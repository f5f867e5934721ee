/*
 * Holds one banner: its address, a link state, a link path and the keywords, goods id and pharmacy
 * id it may point at. Each field has a getter and setter that store and return values unchanged.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class Banner extends Base {

    private static final long serialVersionUID = 1L;

    private String address;
    /**
     * Kept as a String, not a number or enum, so any value is accepted as given.
     */
    private String linkState;
    /**
     * The ids are primitive longs and read 0 when unset.
     */
    private long goodsId;
    private long pharmacyId;
    private String keywords;
    private String linkPath;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkState() {
        return linkState;
    }

    public void setLinkState(String linkState) {
        this.linkState = linkState;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

}
