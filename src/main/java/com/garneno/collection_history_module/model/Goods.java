/*
 * Response model for the history and collection goods lists: BaseModel carries a list of DataBean
 * rows, and a PageModel sits beside it for paging. ViewType marks a row as a real item, a loading
 * row or an end row, so one list can mix placeholders with goods. The DataBean(ViewType)
 * constructor builds those placeholders, and every other row defaults to NormalView.
 */
package com.garneno.collection_history_module.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The generic argument makes the BaseModel payload a list of DataBean; pagination stays null until
 * it is set.
 */
public class Goods extends BaseModel<List<Goods.DataBean>> {

    private PageModel pagination;

    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }

    /**
     * The order of the constants matters, because valueOf(int) maps numbers back to constants;
     * inserting or reordering constants changes which number means which kind.
     */
    public enum ViewType {
        NormalView,
        LoadIngView,
        EndView;

        /**
         * Adds an ordinal lookup next to the String-based valueOf: valueOf(2) returns EndView,
         * while -1 or 3 throw IndexOutOfBoundsException rather than returning null. values()
         * copies the array on every call, and this method calls it twice.
         */
        public static ViewType valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= ViewType.values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return ViewType.values()[ordinal];
        }
    }

    public static class DataBean implements Serializable {

        /**
         * With this fixed, adding fields keeps earlier serialized DataBean instances readable;
         * changing a field's type still breaks that.
         */
        private static final long serialVersionUID = -4728127796985498495L;

        private long goodsId;
        private String goodsName;
        private String goodsPic;
        /**
         * Prices are float, which holds most decimal amounts only approximately, so sums and
         * equality checks can be off by small fractions.
         */
        private float price;
        private float oldPrice;
        /**
         * These flags are raw ints; this class gives no value a meaning and checks no range.
         */
        private int isNewDrugs;
        private long store;
        private int marketable;
        private String spec;
        private long pharmacyId;
        private String pharmShortName;
        private int isPurchase;
        private int isPrescription;
        private int isPrescribed;
        private int isEphedrine;
        private int isSelected;
        /**
         * isLoading is independent of viewType; nothing here keeps this flag and a LoadIngView row
         * in step.
         */
        private boolean isLoading;
        /**
         * Defaults to NormalView, so rows built with the no-arg constructor or filled field by
         * field count as goods rows.
         */
        private ViewType viewType = ViewType.NormalView;

        private int pharmacyType;

        private List<ShippingData> listShipping; //店铺包邮

        private String activeTitle;//活动tag
        private List<String> activeTag;//活动tag集合

        /**
         * Static accessor for the class constant, so it returns the same value regardless of any
         * instance.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        /**
         * Leaves viewType at NormalView and every other field at its default.
         */
        public DataBean() {
        }

        /**
         * Builds a placeholder row of the given kind with every data field at its default: zero
         * ids, prices and flags, and null strings and lists.
         */
        public DataBean(ViewType viewType) {
            this.viewType = viewType;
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

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public long getStore() {
            return store;
        }

        public void setStore(long store) {
            this.store = store;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPharmShortName() {
            return pharmShortName;
        }

        public void setPharmShortName(String pharmShortName) {
            this.pharmShortName = pharmShortName;
        }

        public int getIsPrescription() {
            return isPrescription;
        }

        public void setIsPrescription(int isPrescription) {
            this.isPrescription = isPrescription;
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

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public float getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(float oldPrice) {
            this.oldPrice = oldPrice;
        }

        public int getMarketable() {
            return marketable;
        }

        public void setMarketable(int marketable) {
            this.marketable = marketable;
        }

        public int getIsNewDrugs() {
            return isNewDrugs;
        }

        public void setIsNewDrugs(int isNewDrugs) {
            this.isNewDrugs = isNewDrugs;
        }

        public int getPharmacyType() {
            return pharmacyType;
        }

        public void setPharmacyType(int pharmacyType) {
            this.pharmacyType = pharmacyType;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it reach this row.
         */
        public List<ShippingData> getListShipping() {
            return listShipping;
        }

        public void setListShipping(List<ShippingData> listShipping) {
            this.listShipping = listShipping;
        }

        /**
         * Only getters exist for activeTitle and activeTag; nothing in this class assigns them, so
         * they stay null until something writes the fields directly, such as reflective
         * deserialization.
         */
        public String getActiveTitle() {
            return activeTitle;
        }

        public List<String> getActiveTag() {
            return activeTag;
        }
    }
}
