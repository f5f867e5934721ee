/*
 * Holds one page of flash-sale goods. The BaseModel parent carries the list of DataBean items as
 * its data, and pagination holds the PageModel for that page. FlashSaleModelImpl copies the list
 * out through getData and reads each DataBean through its getters to build row text, sale progress
 * and remind state. DataBean is a plain value holder with getters and setters, plus a hashCode and
 * toString that cover almost all of its fields.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale.pages;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.PageModel;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：限时抢购 关联商品的model
 */
public class FlashSaleGoodBean extends BaseModel<List<FlashSaleGoodBean.DataBean>> {

    /**
     * Paging object kept beside the goods list held as this model's data; it is only stored and
     * returned here.
     */
    private PageModel pagination;

    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }

    /**
     * One flash-sale item; the model reads it by list position to fill each row.
     */
    public static class DataBean implements Serializable {

        /**
         * purchaseId is the only field that neither hashCode nor toString uses; the model hands it
         * out per row as a string.
         */
        private long purchaseId;
        private long goodsId;
        private long pharmacyId;
        private String goodsName;
        private String smallPic;
        private String spec;
        private String brief;
        private String manufacturer;
        private String identification;
        /**
         * price and buyingPrice are kept as strings; FlashSaleModelImpl passes them through
         * StringUtils.formatFloat before display.
         */
        private String price;
        private String buyingPrice;
        /**
         * store, buyCount, startLevel, recommend, top and topTime have no getters or setters, so
         * in this class only hashCode and toString read them.
         */
        private int store;
        private int buyCount;
        private int startLevel;
        private int recommend;
        private int top;
        private String topTime;//置顶时间
        /**
         * Capitalised field name, unlike its neighbours; getDistance and setDistance still use the
         * usual accessor names.
         */
        private String Distance;
        private String pharmName;
        private String pharmShortName;
        private String labelName;
        /**
         * sumStore, sumFreebieStore and virStore feed the sale progress: the model computes 1 -
         * (sumStore - sumFreebieStore) / virStore and shows it as a percent.
         */
        private int sumStore;
        private int sumFreebieStore;
        private float virStore;
        private int isWarn;//是否提醒 0:未提醒 1:已提醒

        public long getPurchaseId() {
            return purchaseId;
        }

        public void setPurchaseId(long purchaseId) {
            this.purchaseId = purchaseId;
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

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDistance() {
            return Distance;
        }

        /**
         * Assigns the capitalised field directly; no this. is needed because the parameter name
         * differs in case.
         */
        public void setDistance(String distance) {
            Distance = distance;
        }

        public String getPharmName() {
            return pharmName;
        }

        public void setPharmName(String pharmName) {
            this.pharmName = pharmName;
        }

        public String getPharmShortName() {
            return pharmShortName;
        }

        public void setPharmShortName(String pharmShortName) {
            this.pharmShortName = pharmShortName;
        }

        public String getBuyingPrice() {
            return buyingPrice;
        }

        public void setBuyingPrice(String buyingPrice) {
            this.buyingPrice = buyingPrice;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getSumStore() {
            return sumStore;
        }

        public void setSumStore(int sumStore) {
            this.sumStore = sumStore;
        }

        public int getSumFreebieStore() {
            return sumFreebieStore;
        }

        public void setSumFreebieStore(int sumFreebieStore) {
            this.sumFreebieStore = sumFreebieStore;
        }

        public float getVirStore() {
            return virStore;
        }

        public void setVirStore(float virStore) {
            this.virStore = virStore;
        }

        public int getIsWarn() {
            return isWarn;
        }

        public void setIsWarn(int isWarn) {
            this.isWarn = isWarn;
        }

        /**
         * Folds every field except purchaseId with the usual 31 multiplier, so two items that
         * differ only in purchaseId hash alike. Any other field change alters the hash, so an item
         * edited after going into a HashSet or HashMap key is no longer found under its old
         * bucket.
         */
        @Override
        public int hashCode() {
            // XOR of the high and low 32 bits folds the long into an int; for goodsId 5 the high
            // half is 0 and the seed is 5.
            int result = (int) (goodsId ^ (goodsId >>> 32));
            // Null strings add 0 instead of throwing, so any string field may be unset.
            result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
            result = 31 * result + (smallPic != null ? smallPic.hashCode() : 0);
            result = 31 * result + (spec != null ? spec.hashCode() : 0);
            result = 31 * result + (brief != null ? brief.hashCode() : 0);
            result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
            result = 31 * result + (identification != null ? identification.hashCode() : 0);
            result = 31 * result + (price != null ? price.hashCode() : 0);
            result = 31 * result + (buyingPrice != null ? buyingPrice.hashCode() : 0);
            result = 31 * result + store;
            result = 31 * result + buyCount;
            result = 31 * result + startLevel;
            result = 31 * result + recommend;
            result = 31 * result + top;
            result = 31 * result + (topTime != null ? topTime.hashCode() : 0);
            result = 31 * result + (Distance != null ? Distance.hashCode() : 0);
            // pharmacyId is folded the same way as goodsId.
            result = 31 * result + (int) (pharmacyId ^ (pharmacyId >>> 32));
            result = 31 * result + (pharmName != null ? pharmName.hashCode() : 0);
            result = 31 * result + (pharmShortName != null ? pharmShortName.hashCode() : 0);
            result = 31 * result + (labelName != null ? labelName.hashCode() : 0);
            result = 31 * result + sumStore;
            result = 31 * result + sumFreebieStore;
            // The != test is true for NaN and false for both +0.0f and -0.0f, so both zeros add 0
            // and NaN adds its canonical floatToIntBits value.
            result = 31 * result + (virStore != +0.0f ? Float.floatToIntBits(virStore) : 0);
            result = 31 * result + isWarn;
            return result;
        }

        /**
         * Prints the same fields as hashCode, in that order and without purchaseId; null strings
         * appear as null inside the quotes.
         */
        @Override
        public String toString() {
            return "FlashSaleGoodBean{" +
                    "goodsId=" + goodsId +
                    ", goodsName='" + goodsName + '\'' +
                    ", smallPic='" + smallPic + '\'' +
                    ", spec='" + spec + '\'' +
                    ", brief='" + brief + '\'' +
                    ", manufacturer='" + manufacturer + '\'' +
                    ", identification='" + identification + '\'' +
                    ", price='" + price + '\'' +
                    ", buyingPrice='" + buyingPrice + '\'' +
                    ", store=" + store +
                    ", buyCount=" + buyCount +
                    ", startLevel=" + startLevel +
                    ", recommend=" + recommend +
                    ", top=" + top +
                    ", topTime='" + topTime + '\'' +
                    ", Distance='" + Distance + '\'' +
                    ", pharmacyId=" + pharmacyId +
                    ", pharmName='" + pharmName + '\'' +
                    ", pharmShortName='" + pharmShortName + '\'' +
                    ", labelName='" + labelName + '\'' +
                    ", sumStore=" + sumStore +
                    ", sumFreebieStore=" + sumFreebieStore +
                    ", virStore=" + virStore +
                    ", isWarn=" + isWarn +
                    '}';
        }
    }
}
