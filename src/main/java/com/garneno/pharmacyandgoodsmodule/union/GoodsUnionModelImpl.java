/*
 * Model for the combined-medication contract that stores the category model given through setModel
 * and a category id string. getgModel is the only contract method that returns stored data; the
 * label, appraise, side-effect, price, image and per-amount accessors all return null whatever
 * page is asked for.
 */
package com.garneno.pharmacyandgoodsmodule.union;

import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;

public class GoodsUnionModelImpl implements GoodsUnionContract.ModelImpl {

    private GoodsUnionCategoryInfoModel gModel;
    /**
     * Held only through setCid and getCid; none of the contract methods read it.
     */
    private String cid;

    @Override
    public GoodsUnionCategoryInfoModel getgModel() {
        return gModel;
    }

    @Override
    public void setModel(GoodsUnionCategoryInfoModel model) {
        this.gModel = model;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    @Override
    public String getLable() {
        return null;
    }

    @Override
    public String getAppraise() {
        return null;
    }

    @Override
    public String getSideEffect() {
        return null;
    }

    @Override
    public String getTotalPrice(int page) {
        return null;
    }

    @Override
    public String getPrice(int page) {
        return null;
    }

    @Override
    public String getImage(int page) {
        return null;
    }

    @Override
    public String getPerAmount(int page) {
        return null;
    }
}
