/*
 * Caches a pharmacy response and a goods response, and exposes parts of them by walking each
 * response's data down to the needed list or pharmacy field. Every pharmacy getter reads
 * pharmacyModel, so setModel must be called first. getGoodsList needs setGoodsModel called first,
 * while getGoodsModel just returns the field and may be null.
 */
package com.melralia.onehourdelivery.model;

import com.melralia.onehourdelivery.contract.OneHourDeliveryContract;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

public class OneHourDeliveryModelImpl implements OneHourDeliveryContract.ModelImpl {

    private PharmacyModel pharmacyModel;
    private GoodModel goodModel;

    @Override
    public void setModel(PharmacyModel model) {
        this.pharmacyModel = model;
    }

    @Override
    public PharmacyModel.DataBean.PharmacyInfoBean getPharmacyInfo() {
        return pharmacyModel.getData().getPharmacyInfo();
    }

    @Override
    public List<PharmacyModel.DataBean.CategoryBean> getCategoryList() {
        return pharmacyModel.getData().getCategoryList();
    }

    @Override
    public List<PharmacyModel.DataBean.ListShippingBean> getShippingList() {
        return pharmacyModel.getData().getListShipping();
    }

    @Override
    public List<PharmacyModel.DataBean.ListCouponBean> getCouponList() {
        return pharmacyModel.getData().getListCoupon();
    }

    @Override
    public GoodModel getGoodsModel() {
        return goodModel;
    }

    @Override
    public void setGoodsModel(GoodModel goodsModel) {
        this.goodModel = goodsModel;
    }

    @Override
    public List<GoodModel.DataBean.GoodBean> getGoodsList() {
        return goodModel.getData().getGoodsList();
    }

    @Override
    public String getPharmName() {
        // Each pharmacy-info getter repeats the full chain from the response, so its result always
        // reflects the latest model passed to setModel.
        return pharmacyModel.getData().getPharmacyInfo().getPharmName();
    }

    @Override
    public String getPharmacyLat() {
        return pharmacyModel.getData().getPharmacyInfo().getPharmacyLat();
    }

    @Override
    public String getPharmacyLon() {
        return pharmacyModel.getData().getPharmacyInfo().getPharmacyLon();
    }

    @Override
    public String getPharmacyAddress() {
        return pharmacyModel.getData().getPharmacyInfo().getPharmacyAddress();
    }

    @Override
    public String getPharmacyBusinessTime() {
        // Joins the opening and closing hours with a spaced dash; for example, a begin of 08:00
        // and an end of 22:00 gives "08:00 - 22:00". Because this is string concatenation, a null
        // part is written as the text null.
        return pharmacyModel.getData().getPharmacyInfo().getBusinessHoursBegin() + " - "
                + pharmacyModel.getData().getPharmacyInfo().getBusinessHoursEnd();
    }

    @Override
    public String getPharmacyContactNum() {
        return pharmacyModel.getData().getPharmacyInfo().getPharmacyTel();
    }

    @Override
    public String getPharmacyMobile() {
        // Reads getContactMobie as named on the info bean, which is separate from getPharmacyTel
        // used by getPharmacyContactNum.
        return pharmacyModel.getData().getPharmacyInfo().getContactMobie();
    }

    @Override
    public int getPharmacyPillCount() {
        return pharmacyModel.getData().getPharmacyInfo().getPharmacyGoodsCount();
    }

}
