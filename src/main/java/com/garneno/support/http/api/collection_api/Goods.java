/*
 * Holds a paged goods list response, used as the result of the collection and track-history list
 * calls: BaseModel is parameterized with a list of DataBean items, and a PageModel is kept beside
 * it. Each DataBean carries one goods row together with list-display state (viewType, isLoading,
 * isSelected) on the same object. A list can therefore mix real rows with loading or end markers
 * built through the ViewType constructor. ViewType.valueOf(int) maps a stored ordinal back to its
 * constant.
 */
package com.garneno.support.http.api.collection_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class Goods extends BaseModel<List<Goods.DataBean>> {
    /**
     * Paging info kept beside the item list; it has no initializer, so it stays null until set.
     */
    private PageModel pagination;
    public PageModel getPagination() {
        return pagination;
    }
    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }

    /**
     * Declaration order fixes the ordinals NormalView=0, LoadIngView=1, EndView=2, so reordering
     * or inserting constants changes which int valueOf(int) returns for each view.
     */
    public enum ViewType {
        NormalView,LoadIngView,EndView;

        /**
         * Overloads the generated valueOf(String). The range check rejects anything outside 0..2,
         * so valueOf(1) returns LoadIngView, while valueOf(3) or valueOf(-1) throws with "Invalid
         * ordinal".
         */
        public static ViewType valueOf(int value) {
            if ((value < 0) || (value >= values().length)) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            } else {
                return values()[value];
            }
        }
    }

    public static class DataBean implements Serializable {
        /**
         * With a fixed serialVersionUID, serialized instances stay readable after recompiling;
         * changing it makes previously serialized DataBeans fail with InvalidClassException.
         */
        private static final long serialVersionUID = -4728127796985498495L;

        /**
         * Defaults to NormalView, so items built with the no-arg constructor count as ordinary
         * rows.
         */
        private ViewType viewType = ViewType.NormalView;
        /**
         * isLoading defaults to false and isSelected to 0; both are display state rather than
         * goods data.
         */
        private boolean isLoading;
        private int isSelected;
        /**
         * Exposed only through getGoodsId and setGoodsId, not under its own name.
         */
        private long channelSkuId;
        //是否处方药
        private int isPrescription;
        //是否医保
        private int isPrescribed;
        //是否麻黄碱
        private int isEphedrine;
        /**
         * Like the flags above, this is an int, so callers compare it against numbers rather than
         * booleans.
         */
        private int isPurchase;
        private long store;
        private String goodsName;
        private String activeTitle;
        private List<String> activeTag;
        private String pharmShortName;
        /**
         * price and oldPrice are floats, so sums and equality checks carry binary rounding; for
         * example, 0.1f + 0.2f is not exactly 0.3f.
         */
        private float price;
        private float oldPrice;
        private String spec;
        private int marketable;
        private int isNewDrugs;
        private long pharmacyId;
        private int pharmacyType;
        /**
         * Holds null until set; each element is a ShippingData for this item.
         */
        private List<ShippingData> listShipping;

        private String goodsPic;

        public DataBean(){}
        /**
         * Builds placeholder rows: new DataBean(ViewType.EndView) has zero ids and prices, null
         * strings and lists, and only its viewType set.
         */
        public DataBean(ViewType viewType){
            this.viewType = viewType;
        }

        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        /**
         * Returns channelSkuId, so the goods id and the channel SKU id are the same value.
         */
        public long getGoodsId() {
            return channelSkuId;
        }

        public void setGoodsId(long goodsId) {
            this.channelSkuId = goodsId;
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

        /**
         * Pairs with the isLoading() getter; both read and write the same isLoading field.
         */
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
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this item.
         */
        public List<ShippingData> getListShipping() {
            return listShipping;
        }

        public void setListShipping(List<ShippingData> listShipping) {
            this.listShipping = listShipping;
        }

        /**
         * activeTitle and activeTag have getters only in this class; no setter here writes them.
         */
        public String getActiveTitle() {
            return activeTitle;
        }

        public List<String> getActiveTag() {
            return activeTag;
        }
    }
}
