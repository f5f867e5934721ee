/*
 * Models the flash-sale goods list reply, where BaseModel wraps one DataBean. That DataBean holds
 * the zone image, type id, type name and display mode, plus a list of PurchaseInfo activities, and
 * each activity holds its ItemInfo goods. ItemInfo is also the element type of the zone goods list
 * model, so its fields and its progress figure serve both replies. All three nested classes are
 * Serializable and consist of plain accessors. The one exception is the sold progress, which
 * combines real stock, freebie stock and a stock rate into a 0 to 100 percentage.
 */
package com.garneno.support.http.api.promotion_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀model类
 */

public class PurchaseLGoodsListModel extends BaseModel<PurchaseLGoodsListModel.DataBean> {


    /**
     * One entry of DataBean's activity list: its name, type, and start, end and current times as
     * strings, plus flags, images, display mode and goods.
     */
    public static class PurchaseInfo implements Serializable {
        /**
         * Primitive ints here stay 0 when never set, so 0 cannot be told apart from an absent id
         * or flag.
         */
        private int seckillActivityId;

        private String seckillTypeName;

        public String getSeckillTypeName() {
            return seckillTypeName;
        }


        public int getSeckillActivityId() {
            return seckillActivityId;
        }

        public void setSeckillActivityId(int seckillActivityId) {
            this.seckillActivityId = seckillActivityId;
        }

        private String seckillActivityName;
        private int seckillTypeId;
        private String activityStartTime;
        private String activityEndTime;
        /**
         * Like the start and end times, nowdate is an unparsed string, so any comparison between
         * them needs parsing first.
         */
        private String nowdate;
        private String mobileActivitySmallImage;
        private String mobileActivityBigImage;
        /**
         * isAppointment and isStart are int flags whose values this class doesn't interpret; each
         * ItemInfo also carries its own isAppointment.
         */
        private int isAppointment;
        private int isStart;
        /**
         * DataBean has its own displayMode too; the two are separate fields and nothing here keeps
         * them equal.
         */
        private int displayMode;
        /**
         * The goods of this activity; null if the list was never set.
         */
        private List<ItemInfo> itemInfo;

        public String getSeckillActivityName() {
            return seckillActivityName;
        }

        public void setSeckillActivityName(String seckillActivityName) {
            this.seckillActivityName = seckillActivityName;
        }

        public int getSeckillTypeId() {
            return seckillTypeId;
        }

        public void setSeckillTypeId(int seckillTypeId) {
            this.seckillTypeId = seckillTypeId;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getNowdate() {
            return nowdate;
        }

        public void setNowdate(String nowdate) {
            this.nowdate = nowdate;
        }

        public String getMobileActivitySmallImage() {
            return mobileActivitySmallImage;
        }

        public void setMobileActivitySmallImage(String mobileActivitySmallImage) {
            this.mobileActivitySmallImage = mobileActivitySmallImage;
        }

        public String getMobileActivityBigImage() {
            return mobileActivityBigImage;
        }

        public void setMobileActivityBigImage(String mobileActivityBigImage) {
            this.mobileActivityBigImage = mobileActivityBigImage;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
        }

        public int getIsStart() {
            return isStart;
        }

        public void setIsStart(int isStart) {
            this.isStart = isStart;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public List<ItemInfo> getItemInfo() {
            return itemInfo;
        }

        public void setItemInfo(List<ItemInfo> itemInfo) {
            this.itemInfo = itemInfo;
        }
    }

    /**
     * Top-level payload of the flash-sale reply: the zone image, type id, type name and display
     * mode, plus its activities.
     */
    public static class DataBean implements Serializable {

        private String mobileImage;
        /**
         * Activities of this zone in the order received, each with its own goods list.
         */
        private List<PurchaseInfo> purchaseInfo;

        public String getMobileImage() {
            return mobileImage;
        }

        public void setMobileImage(String mobileImage) {
            this.mobileImage = mobileImage;
        }

        public List<PurchaseInfo> getPurchaseInfo() {
            return purchaseInfo;
        }

        public void setPurchaseInfo(List<PurchaseInfo> purchaseInfo) {
            this.purchaseInfo = purchaseInfo;
        }

        /**
         * seckillTypeId and displayMode are primitives, so they read 0 when never set.
         */
        private int seckillTypeId;


        private int displayMode;

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public int getSeckillTypeId() {
            return seckillTypeId;
        }

        public void setSeckillTypeId(int seckillTypeId) {
            this.seckillTypeId = seckillTypeId;
        }

        public String getSeckillTypeName() {
            return seckillTypeName;
        }

        public void setSeckillTypeName(String seckillTypeName) {
            this.seckillTypeName = seckillTypeName;
        }

        private String seckillTypeName;


    }

    /**
     * One good with prices, names, brand, images, stock figures and appointment data; both
     * PurchaseInfo and the zone goods list model hold lists of it.
     */
    public static class ItemInfo implements Serializable {
        /**
         * The single id field of a good: getItemId/setItemId and getGoodsId/setGoodsId all read
         * and write it, so setting it through either name overwrites the other.
         */
        private int channelSkuId;
        private String itemName;
        private String mobileImage;
        /**
         * Both prices are doubles carried as received; nothing here compares them or computes a
         * discount.
         */
        private double itemPrice;
        private double itemOriginalPrice;
        private String frontOneName;
        private String frontTwoName;
        private String frontThridName;
        private String lableName;
        private String brandName;
        private String itemImage;
        /**
         * stock and freebieStore are summed as the base total in getStockProgress, where stock
         * alone is the part counted as not yet sold.
         */
        private int stock;
        private int freebieStore;
        private String specification;
        private String pharmacySource;
        private String pharmacyOuterSku;
        /**
         * A percentage applied to that sum in getStockProgress: 100 keeps the total as is, 200
         * doubles it and 50 halves it.
         */
        private int fictitiousStockRate;
        private int isAppointment;
        private int appointmentCount;
        private int pharmacyId;

        public String getPharmacyOuterSku() {
            return pharmacyOuterSku;
        }

        public void setPharmacyOuterSku(String pharmacyOuterSku) {
            this.pharmacyOuterSku = pharmacyOuterSku;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getFrontOneName() {
            return frontOneName;
        }

        public void setFrontOneName(String frontOneName) {
            this.frontOneName = frontOneName;
        }

        public String getFrontTwoName() {
            return frontTwoName;
        }

        public void setFrontTwoName(String frontTwoName) {
            this.frontTwoName = frontTwoName;
        }

        public String getFrontThridName() {
            return frontThridName;
        }

        public void setFrontThridName(String frontThridName) {
            this.frontThridName = frontThridName;
        }

        public String getItemImage() {
            return itemImage;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        /**
         * Returns the same value as getGoodsId, since both are backed by channelSkuId.
         */
        public int getItemId() {
            return channelSkuId;
        }

        public void setItemId(int itemId) {
            this.channelSkuId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getMobileImage() {
            return mobileImage;
        }

        public void setMobileImage(String mobileImage) {
            this.mobileImage = mobileImage;
        }

        public double getItemOriginalPrice() {
            return itemOriginalPrice;
        }

        public void setItemOriginalPrice(double itemOriginalPrice) {
            this.itemOriginalPrice = itemOriginalPrice;
        }

        public double getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(double itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getLableName() {
            return lableName;
        }

        public void setLableName(String lableName) {
            this.lableName = lableName;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getFreebieStore() {
            return freebieStore;
        }

        public void setFreebieStore(int freebieStore) {
            this.freebieStore = freebieStore;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
        }

        public int getAppointmentCount() {
            return appointmentCount;
        }

        public void setAppointmentCount(int appointmentCount) {
            this.appointmentCount = appointmentCount;
        }

        /**
         * 已售比例（百分比），总量按虚拟库存比例折算
         */
        public int getStockProgress() {
            // Floats make the division below fractional; with the int fields, the ratio would
            // truncate to 0 or 1 before scaling.
            float stock = getStock();
            float freeStock = getFreebieStore();
            // Scales the summed stock by the rate; for example, stock 20, freebie 20 and rate 150
            // give 40 * 150 / 100 = 60.
            float total = (stock + freeStock) * getFictitiousStockRate() / 100f;
            // Sold share as a percentage, truncated toward zero: a total of 60 with stock 20 gives
            // (1 - 20/60) * 100 = 66.67, so 66. When stock exceeds the total, as with stock 30,
            // freebie 10 and rate 50 giving a total of 20, the value is -50 and the clamp below
            // returns 0.
            int pro = (int) ((1 - stock / total) * 100);
            // A rate of 0 makes the total 0. Stock 0 then gives NaN, which casts to 0. Any
            // positive stock gives negative infinity, which casts to Integer.MIN_VALUE. The result
            // is clamped to 0..100 here.
            return Math.max(0, Math.min(100, pro));
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getFictitiousStockRate() {
            return fictitiousStockRate;
        }

        public void setFictitiousStockRate(int fictitiousStockRate) {
            this.fictitiousStockRate = fictitiousStockRate;
        }

        /**
         * Alias of getItemId; both read channelSkuId.
         */
        public int getGoodsId() {
            return channelSkuId;
        }

        public void setGoodsId(int goodsId) {
            this.channelSkuId = goodsId;
        }

        public int getPharmacyId() {
            return pharmacyId;
        }

        public void setPharmacyId(int pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public String getPharmacySource() {
            return pharmacySource;
        }

        public void setPharmacySource(String pharmacySource) {
            this.pharmacySource = pharmacySource;
        }
    }
}
