/*
 * Product row for a promotion list, combining goods, store, price and promotion fields. getBrief
 * picks the subtitle text by goods type, virtual flag and prescription type. getGoodsPic returns
 * the first non-empty picture. isRxType and isOtcType classify the item from prescriptionType and
 * medicalType.
 */
package com.teldanix.shopmodule.model;

import android.text.TextUtils;

import com.teldanix.shopmodule.http.server.SearchPrescriptionRes;
import com.teldanix.shopmodule.util.StringUtils;

import java.util.List;

public class PromotionListModel {

    public String frontPromotionType;
    public List<SearchPrescriptionRes.B2cPageRespBean.ItemsBean.CouponRespListBean> couponRespList;

    public long mpId;

    public int count;

    public int isVirtual;

    public String bigPic;
    public String smallPic;
    public String picUrl;
    public String thumbnailPic = "";

    public int canBuyNum;

    public String internalPrice;//内购价
    public boolean isInternalPurchase;//是否是内购

    //品名
    public String productName;
    //出售价
    public String price;
    //库存
    public int stockNum;
    public String subTitle;

    public String storeId;

    public String storeName;

    public int goodsType;//0 药品 1 疫苗

    public String prodDescribe = "";
    public String indication = "";

    private String prescriptionType;

    public String medicalType = "0";//是否是处方药

    public double promotionPrice;
    public String promotionId;

    public String itemId;

    public List<String> promotionIconTexts;
    public String promotionDesc;

    public String medicalSuitPopulation;

   public String manufacturer;//厂商

   public String serviceType;



    /**
     * Non-zero goodsType uses medicalSuitPopulation when isVirtual is 1, else prodDescribe;
     * goodsType 0 uses manufacturer for prescription items, else indication. E.g. goodsType 0 with
     * prescriptionType "1" returns the manufacturer text.
     */
    public String getBrief(){
        if(goodsType!=0){
           if(isVirtual==1){
               return StringUtils.getStrWithEmpty(medicalSuitPopulation);
           }else{
            return StringUtils.getStrWithEmpty(prodDescribe);
           }
        }else{
            if(isRxType()){
                return StringUtils.getStrWithEmpty(manufacturer);
            }else{
                return StringUtils.getStrWithEmpty(indication);
            }
        }


    }

    /**
     * Only a prescriptionType that parses to 1 counts; null or non-numeric text fails the parse
     * and gives false, as does "2".
     */
    public boolean isRxType(){
        boolean isT = false;
        try {
            if (Integer.parseInt(prescriptionType) == 1) {
                isT = true;
            }
        } catch (Exception e) {

        }
        return isT;
    }


    /**
     * Preference order is smallPic, thumbnailPic, bigPic, picUrl; returns "" when all are null or
     * empty.
     */
    public String getGoodsPic(){
        if (!TextUtils.isEmpty(smallPic)) {
            return smallPic;
        } else if (!TextUtils.isEmpty(thumbnailPic)) {
            return thumbnailPic;
        } else if (!TextUtils.isEmpty(bigPic)) {
            return  bigPic;
        }else if(!TextUtils.isEmpty(picUrl)){
            return picUrl;
        }else{
            return "";
        }
    }

    public boolean isOtcType(){
        return StringUtils.isOtcByMedicalType(medicalType);
    }

}
