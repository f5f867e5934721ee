/*
 * Product card data for a home tab list, holding name, picture, price, promotion and stock fields.
 * Some getters derive values: getStock parses the text stock count, getMpName prefers customName,
 * isSecKill and getPromotionId read promotionTypeList, and getPromotionIconTexts filters the icon
 * list. getPromotionId writes back into the public promotionId field, so that field can read
 * differently before and after the call.
 */
package com.teldanix.shopmodule.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTabProductBean implements Serializable {

    //promotionId :Long--- > 活动id

    public String stockNum;

    private String mpName;
    private String picUrl;
    private String mpId;
    private String mpType;
    private EsSearchGoodsMarketResp productMainPicture;
    private String isPrescriptionMedical;
    private float price;
    private String medicalType;
    public float promotionPrice;
    public long promotionId;
    private List<Integer> promotionTypeList;
    private List<PromotionIconBean> promotionIcon;
    public String innerPurchasePrice; //内部购价格
    public boolean innerPurchasePriceFlag; //是否是内部购
    public String customPic;
    public String customName; //千店名称
    public long storeCount;


    /**
     * The default is set before parsing so the catch leaves it in place: a null stockNum makes
     * parseInt throw and yields 999, text such as "abc" yields 0, and "12" yields 12.
     */
    public int getStock() {
        int stock = stockNum == null ? 999 : 0;
        try {
            stock = Integer.parseInt(stockNum);
        } catch (Exception e) {
        }
        return stock;
    }


    /**
     * Non-static inner class, so each instance has to be created through an enclosing
     * HomeTabProductBean.
     */
    public class PromotionIconBean implements Serializable {
        public String iconText;
    }


    /**
     * Name to show: customName when non-empty, else mpName, else an empty string, so callers never
     * get null.
     */
    public String getMpName() {
        if (!TextUtils.isEmpty(customName)) {
            return customName;
        } else {
            return TextUtils.isEmpty(mpName) ? "" : mpName;
        }
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public String getMpType() {
        return mpType;
    }

    public void setMpType(String mpType) {
        this.mpType = mpType;
    }

    public EsSearchGoodsMarketResp getProductMainPicture() {
        return productMainPicture;
    }

    public void setProductMainPicture(EsSearchGoodsMarketResp productMainPicture) {
        this.productMainPicture = productMainPicture;
    }

    public String getIsPrescriptionMedical() {
        return isPrescriptionMedical;
    }

    public void setIsPrescriptionMedical(String isPrescriptionMedical) {
        this.isPrescriptionMedical = isPrescriptionMedical;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(String medicalType) {
        this.medicalType = medicalType;
    }

    public long getPromotionId() {
        // A zero or negative id becomes 1 when the type list holds 7 or 1, and the change is
        // stored in the field; e.g. promotionId 0 with types [1] returns 1 now and on every later
        // read.
        if (promotionId <= 0 && CollectionUtils.isNotEmpty(promotionTypeList) && (promotionTypeList.contains(7)||promotionTypeList.contains(1))) {
            promotionId = 1;
        }
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public float getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(float promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public List<Integer> getPromotionTypeList() {
        return promotionTypeList;
    }

    public void setPromotionTypeList(List<Integer> promotionTypeList) {
        this.promotionTypeList = promotionTypeList;
    }

    public List<PromotionIconBean> getPromotionIcon() {
        return promotionIcon;
    }

    public void setPromotionIcon(List<PromotionIconBean> promotionIcon) {
        this.promotionIcon = promotionIcon;
    }

    public boolean isInnerPurchasePriceFlag() {
        return innerPurchasePriceFlag;
    }

    public void setInnerPurchasePriceFlag(boolean innerPurchasePriceFlag) {
        this.innerPurchasePriceFlag = innerPurchasePriceFlag;
    }

    public String getInnerPurchasePrice() {
        return innerPurchasePrice;
    }

    public void setInnerPurchasePrice(String innerPurchasePrice) {
        this.innerPurchasePrice = innerPurchasePrice;
    }

    /**
     * Returns null when promotionIcon is null or empty, otherwise a new list that may be empty.
     * Null beans, empty texts and any text containing "秒杀" are skipped, so texts ["满减", "秒杀价"]
     * give ["满减"].
     */
    public List<String> getPromotionIconTexts(){
            if (CollectionUtils.isNotEmpty(promotionIcon)){
                List<String> list= new ArrayList<>();
                for (PromotionIconBean bean:promotionIcon){
                    if (bean!=null&&!TextUtils.isEmpty(bean.iconText)&&!bean.iconText.contains("秒杀")){
                        list.add(bean.iconText);
                    }
                }
                return list;
               }

         return null;
        }

    /**
     * Returns 1 only when promotionTypeList contains 7, and 0 for a null, empty or other list.
     */
    public int isSecKill(){
        if (CollectionUtils.isNotEmpty(promotionTypeList)){
           return promotionTypeList.contains(7)?1:0;
        }
        return 0;
    }

    public int isGroup(){
        return 0;
    }
}
