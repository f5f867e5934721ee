/*
 * Holds the pharmacy response and the goods response handed in by setModel and setGoodsModel, and
 * turns their nested fields into display strings, flags and lists. Most getters walk
 * pharmacyModel.getData().getPharmacyInfo() without null checks, so they need a response whose
 * data and pharmacy info are present, which hasPharmacyInfo tests. getIsBusiness, isHaiwaigou and
 * isYaojishong return null or false instead of failing. Only the first shipping entry is read,
 * both for the delivery text and for the two shipping flags.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.garneno.utilsmodule.NumberUtils;

import java.util.List;

public class PharmacyGoodModelImpl implements PharmacyGoodsContract.Model{

    private PharmacyModel pharmacyModel;
    private GoodModel goodModel;
    @Override
    public void setModel(PharmacyModel data) {
        pharmacyModel = data;
    }

    @Override
    public void setGoodsModel(GoodModel goodModel) {
        this.goodModel = goodModel;
    }

    @Override
    public GoodModel getGoodsModel() {
        return goodModel;
    }

    @Override
    public boolean hasPharmacyInfo() {
        // True only when both data and its pharmacy info are non-null; pharmacyModel itself must
        // already be set, since it is dereferenced here.
        return pharmacyModel.getData() != null && pharmacyModel.getData().getPharmacyInfo() != null;
    }

    @Override
    public String getPharmacyName() {
        return pharmacyModel.getData().getPharmacyInfo().getPharmShortName();
    }

    @Override
    public String getDelivery() {
        // Builds text from the first shipping entry only, and an absent or empty shipping list
        // yields the empty string. After the memo and fee, a requirement of 30 appends the
        // threshold segment with 30, a requirement of 0 appends the store-wide free-shipping text,
        // and a negative requirement appends nothing.
        String delivery = "";
        if (pharmacyModel.getData().getListShipping() != null && pharmacyModel.getData().getListShipping().size() > 0) {
            if (pharmacyModel.getData().getListShipping() != null && pharmacyModel.getData().getListShipping().size() > 0) {
                delivery += pharmacyModel.getData().getListShipping().get(0).getMemo() + "/配送费" + NumberUtils.subZeroAndDot(pharmacyModel.getData().getListShipping().get(0).getShippingPrice()) + "元";
                if (pharmacyModel.getData().getListShipping().get(0).getRequirement() > 0) {
                    delivery += "/满" + pharmacyModel.getData().getListShipping().get(0).getRequirement() + "元包邮";
                } else if (pharmacyModel.getData().getListShipping().get(0).getRequirement() == 0) {
                    delivery += "/本店全场包邮";
                }
            }
        }
        return delivery;
    }

    @Override
    public boolean isHaiwaigou() {
        boolean is = false;
        // Any exception in the chain, such as missing data, an empty shipping list or a null memo,
        // is swallowed and leaves the result false.
        try {
            if (pharmacyModel.getData().getListShipping().get(0).getMemo().contains("海外购")){
                is = true;
            }
        }catch (Exception e){}
        return is;
    }

    @Override
    public boolean isYaojishong() {
        boolean is = false;
        // Same fallback as isHaiwaigou: any failure yields false, and only the first entry's memo
        // is searched for the substring.
        try {
            if (pharmacyModel.getData().getListShipping().get(0).getMemo().contains("1小时送达")){
                is = true;
            }
        }catch (Exception e){}
        return is;
    }

    @Override
    public List<PharmacyModel.DataBean.ActivityBean> getActivityList() {
        return pharmacyModel.getData().getActivityList();
    }
    @Override
    public List<PharmacyModel.DataBean.ListCouponBean> getCouponList() {
        return pharmacyModel.getData().getListCoupon();
    }

    @Override
    public String getBusinessTime() {
        // The fixed label and spaces come first and the raw values are joined by concatenation, so
        // a null hour shows as the text null.
        return "营业时间    " + pharmacyModel.getData().getPharmacyInfo().getBusinessHoursBegin() + " - " + pharmacyModel.getData().getPharmacyInfo().getBusinessHoursEnd();
    }

    @Override
    public String getGoodsCounts() {
        return "药品种类    " + pharmacyModel.getData().getPharmacyInfo().getPharmacyGoodsCount();
    }

    @Override
    public long getPharmacyId() {
        return pharmacyModel.getData().getPharmacyInfo().getPharmacyId();
    }

    @Override
    public String getPharmacyMobile() {
        return pharmacyModel.getData().getPharmacyInfo().getContactMobie();
    }

    @Override
    public String getPharmacyTel() {
        return "联系电话    " + pharmacyModel.getData().getPharmacyInfo().getPharmacyTel();
    }

    @Override
    public String getPharmacyAddress() {
        return "药店地址    " + pharmacyModel.getData().getPharmacyInfo().getPharmacyAddress();
    }
    @Override
    public double getPharmacyLat() {
        return Double.valueOf(pharmacyModel.getData().getPharmacyInfo().getPharmacyLat());
    }
    @Override
    public double getPharmacyLon() {
        return Double.valueOf(pharmacyModel.getData().getPharmacyInfo().getPharmacyLon());
    }

    @Override
    public List<PharmacyModel.DataBean.CategoryBean> getCategoryList() {
        return pharmacyModel.getData().getCategoryList();
    }

    @Override
    public List<GoodModel.DataBean.GoodBean> getGoodsList() {
        // Reads the goods response, so setGoodsModel must have been called first.
        return goodModel.getData().getGoodsList();
    }

    @Override
    public Integer getIsBusiness() {
        // Returns null instead of throwing when the model, its data or its pharmacy info is
        // missing.
        return  (pharmacyModel==null||pharmacyModel.getData()==null || pharmacyModel.getData().getPharmacyInfo() == null ) ? null : pharmacyModel.getData().getPharmacyInfo().getIsBusiness();
    }
}
