/*
 * Paged goods list: the outer model keeps pagination beside the BaseModel payload, and DataBean
 * holds the list of GoodBean entries. Each GoodBean describes one item of a pharmacy: name,
 * picture, spec, prices, stock, tags, marketing info and several 1/0 drug flags. The only derived
 * value is isThreeDrugs, computed from isSelf and isAudit; every other member just stores and
 * returns. Unlike RefundModel, DataBean and GoodBean are static nested classes, so they can be
 * created without an outer instance.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.PageModel;
import com.garneno.support.http.api.search_api.SearchResultModel;

import java.io.Serializable;
import java.util.List;

public class GoodModel extends BaseModel<GoodModel.DataBean> {
    /**
     * Sits on the outer model, not inside DataBean, so paging needs the GoodModel itself, not just
     * its data.
     */
    private PageModel pagination;

    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }

    public static class DataBean implements Serializable {

        private List<GoodBean> goodsList;

        public List<GoodBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodBean> goodsList) {
            this.goodsList = goodsList;
        }


        /**
         * Static nested and Serializable; one entry per goods item in goodsList.
         */
        public static class GoodBean implements Serializable {
            private long pharmacyId;
            /**
             * Exposed only through getGoodsId and setGoodsId; there is no getGroupId, so field and
             * accessor names differ.
             */
            private long groupId;
            private String smallPic;
            private String goodsName;
            private String spec;
            private float price;
            /**
             * Stored apart from isPrescribed; nothing here keeps the two flags consistent.
             */
            private int isPrescription;//是否处方药
            private int isEphedrine;//是否是麻黄碱制剂,1是 0不是    麻黄碱制剂
            private int isPrescribed;//药品类型,1是 0不是   处方药
            private int isSelf;//处方类型,1是 0不是    自选药
            private int isNewDrugs;//是否是新药,1是 0不是
            /**
             * One of the two inputs to isThreeDrugs.
             */
            private int isAudit;//返回是否需要在线处方审核
            private List<String> activeTag;//活动标签
            private String activeTitle;//标题
            /**
             * Count in stock; an int, so 0 when not sent.
             */
            private int store;//有库存的数量
            private String brief;
            /**
             * Uses SearchResultModel's MarketInfosBean type, so that class defines each entry.
             */
            private List<SearchResultModel.DataBean.MarketInfosBean> marketInfos;

            /**
             * A boxed Double, so it stays null until set, unlike price and internalPrice, which
             * default to 0.
             */
            private Double buyingPrice;
            private float internalPrice;    //内购价

            public List<SearchResultModel.DataBean.MarketInfosBean> getMarketInfos() {
                return marketInfos;
            }

            public void setMarketInfos(List<SearchResultModel.DataBean.MarketInfosBean> marketInfos) {
                this.marketInfos = marketInfos;
            }

            public int getStore() {
                return store;
            }

            public void setStore(int store) {
                this.store = store;
            }

            public float getInternalPrice() {
                return internalPrice;
            }

            public void setInternalPrice(float internalPrice) {
                this.internalPrice = internalPrice;
            }

            public String getActiveTitle() {
                return activeTitle;
            }

            public List<String> getActiveTag() {
                return activeTag;
            }

            public void setActiveTitle(String activeTitle) {
                this.activeTitle = activeTitle;
            }

            public void setActiveTag(List<String> activeTag) {
                this.activeTag = activeTag;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            /**
             * True only when isSelf is not 1 and isAudit is 1. Example: isSelf 0 with isAudit 1
             * gives true; isSelf 1 with isAudit 1 gives false; isAudit 0 gives false whatever
             * isSelf holds. Any isSelf other than 1, such as 2, counts as not self-chosen, and a
             * bean with nothing set returns false.
             */
            public boolean isThreeDrugs() {
                if (isSelf != 1 && isAudit == 1) {
                    return true;
                } else {
                    return false;
                }
            }

            public int getIsPrescribed() {
                return isPrescribed;
            }

            public void setIsPrescribed(int isPrescribed) {
                this.isPrescribed = isPrescribed;
            }

            public int getIsEphedrine() {
                return isEphedrine;
            }

            public void setIsEphedrine(int isEphedrine) {
                this.isEphedrine = isEphedrine;
            }

            public int getIsNewDrugs() {
                return isNewDrugs;
            }

            public void setIsNewDrugs(int isNewDrugs) {
                this.isNewDrugs = isNewDrugs;
            }

            public long getPharmacyId() {
                return pharmacyId;
            }

            public void setPharmacyId(long pharmacyId) {
                this.pharmacyId = pharmacyId;
            }

            /**
             * Returns groupId, the field behind the goods id.
             */
            public long getGoodsId() {
                return groupId;
            }

            public void setGoodsId(long goodsId) {
                this.groupId = goodsId;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public void setSmallPic(String smallPic) {
                this.smallPic = smallPic;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public Double getBuyingPrice() {
                return buyingPrice;
            }

            public void setBuyingPrice(Double buyingPrice) {
                this.buyingPrice = buyingPrice;
            }

            public int getIsPrescription() {
                return isPrescription;
            }

            public void setIsPrescription(int isPrescription) {
                this.isPrescription = isPrescription;
            }
        }
    }
}
