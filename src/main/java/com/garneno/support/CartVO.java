package com.garneno.support;

import java.io.Serializable;
import java.util.List;

/**
 * Cart lines of one pharmacy, as the cart and order requests carry them (listPharmacy): the pharmacy and
 * each goods with its quantity and price.
 */
public class CartVO implements Serializable {

    private long pharmacyId;
    private List<Goods> listCart;

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public List<Goods> getListCart() {
        return listCart;
    }

    public void setListCart(List<Goods> listCart) {
        this.listCart = listCart;
    }

    public static class Goods implements Serializable {
        private long cartId;
        private long channelSkuId;
        private int itemQuantity;
        private Double itemPrice;

        public long getCartId() {
            return cartId;
        }

        public void setCartId(long cartId) {
            this.cartId = cartId;
        }

        public long getProductId() {
            return channelSkuId;
        }

        public void setProductId(long productId) {
            this.channelSkuId = productId;
        }

        public int getProductNum() {
            return itemQuantity;
        }

        public void setProductNum(int productNum) {
            this.itemQuantity = productNum;
        }

        public Double getPrice() {
            return itemPrice;
        }

        public void setPrice(Double price) {
            this.itemPrice = price;
        }
    }
}
