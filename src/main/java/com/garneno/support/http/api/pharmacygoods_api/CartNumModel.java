/*
 * Cart count response as a BaseModel payload, carrying a user key and three counts: all goods, Rx
 * goods and OTC goods. Values are stored as received.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * 获取购物车的数量
 */
public class CartNumModel extends BaseModel<CartNumModel.DataBean> {

    public class DataBean implements Serializable {

        /**
         * Returned with the counts as a plain string; no format is enforced here.
         */
        private String userKey;
        /**
         * Not computed from the Rx and OTC counts below; each count is an int that defaults to 0
         * when absent.
         */
        private int itemCatalogTotal;//分类下的商品总数量
        private int itemCatalogRxCart;//分类Rx下的商品总数量
        private int itemCatalogOTCCart;//分类OTC下的商品总数量

        public String getUserKey() {
            return userKey;
        }

        public void setUserKey(String userKey) {
            this.userKey = userKey;
        }

        public int getItemCatalogTotal() {
            return itemCatalogTotal;
        }

        public void setItemCatalogTotal(int itemCatalogTotal) {
            this.itemCatalogTotal = itemCatalogTotal;
        }

        public int getItemCatalogRxCart() {
            return itemCatalogRxCart;
        }

        public void setItemCatalogRxCart(int itemCatalogRxCart) {
            this.itemCatalogRxCart = itemCatalogRxCart;
        }

        public int getItemCatalogOTCCart() {
            return itemCatalogOTCCart;
        }

        public void setItemCatalogOTCCart(int itemCatalogOTCCart) {
            this.itemCatalogOTCCart = itemCatalogOTCCart;
        }
    }
}
