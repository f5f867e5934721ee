/*
 * Holds one cart tab as the server sends it: stores made of product groups, stopped and invalid
 * products, a summary of the checked items, and for the cart tab a nested CartDataModel holding
 * the demand list. ProductGroup nests in itself, so a store lists its groups in productGroups and
 * each group lists its products in productList. getStoreList, getFailureProducts, getProductGroups
 * and getProductList create an empty list when the field is null, so callers can loop over them
 * without a check. getStopStoreProducts, getGiftProductList and getCheckData may return null.
 */
package com.teldanix.shopmodule.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart of one tab: the stores with their product groups, the stopped and the invalid
 * products, the summary of the checked items and, for the cart tab, the demand list (checkData).
 */
public class CartDataModel implements Serializable {
    private List<ProductGroup> storeList;
    private List<ProductGroup> stopStoreProducts;
    private List<ProductGroup> failureProducts;
    /**
     * Same type as this model and holds the demand list; it stays null unless set, so check it
     * before use.
     */
    private CartDataModel checkData;
    private boolean allChecked;
    private Summary summary;

    public List<ProductGroup> getStoreList() {
        // The empty list is stored back in the field, so items added to the returned list stay in
        // the model.
        if (storeList == null) storeList = new ArrayList<>();
        return storeList;
    }

    public List<ProductGroup> getStopStoreProducts() {
        // Unlike the other list getters, this one returns null when the field is unset.
        return stopStoreProducts;
    }

    public List<ProductGroup> getFailureProducts() {
        if (failureProducts == null) failureProducts = new ArrayList<>();
        return failureProducts;
    }

    public CartDataModel getCheckData() {
        return checkData;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public Summary getSummary() {
        return summary;
    }

    public static class Summary implements Serializable {
        private String amount;
        private String totalNum;
        /**
         * Kept as a number, while amount and totalNum are kept as the strings received.
         */
        private double promotionAndCouponDiscount;

        public String getAmount() {
            return amount;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public double getPromotionAndCouponDiscount() {
            return promotionAndCouponDiscount;
        }
    }

    /**
     * A store (with its product groups) or one product group of a store (with its products).
     */
    public static class ProductGroup implements Serializable {
        private String storeId;
        private String storeName;
        private String storeChannelModel;
        private int checked;
        private int businessState;
        private List<ProductGroup> productGroups;
        private List<Product> productList;
        /**
         * The group's promotion, using the PromotionsBean type nested in Product.
         */
        private Product.PromotionsBean promotion;
        private List<PromotionGiftModel> giftProductList;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreChannelModel() {
            return storeChannelModel;
        }

        public int getChecked() {
            return checked;
        }

        /**
         * Changes only this group's flag; the stores and products under it are not updated.
         */
        public void setChecked(int checked) {
            this.checked = checked;
        }

        public int getBusinessState() {
            return businessState;
        }

        public void setBusinessState(int businessState) {
            this.businessState = businessState;
        }

        public List<ProductGroup> getProductGroups() {
            if (productGroups == null) productGroups = new ArrayList<>();
            return productGroups;
        }

        public void setProductGroups(List<ProductGroup> productGroups) {
            this.productGroups = productGroups;
        }

        public List<Product> getProductList() {
            if (productList == null) productList = new ArrayList<>();
            return productList;
        }

        public Product.PromotionsBean getPromotion() {
            return promotion;
        }

        public List<PromotionGiftModel> getGiftProductList() {
            return giftProductList;
        }
    }

    public static class GiftProducts implements Serializable {
        public String picUrl;
        public String name;
        public double price;
        public int num;
    }
}
