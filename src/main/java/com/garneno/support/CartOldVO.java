package com.garneno.support;

import java.io.Serializable;
import java.util.List;

/**
 * A cart of the older page format, as a web page hands it to addListGoodsToCart (cartJson): the
 * pharmacy and its lines keyed productId, productNum and price.
 */
public class CartOldVO implements Serializable {

    private long pharmacyId;
    private List<Goods> listCart;

    public long getPharmacyId() {
        return pharmacyId;
    }

    public List<Goods> getListCart() {
        return listCart;
    }

    public static class Goods implements Serializable {
        private long productId;
        private int productNum;
        private Double price;

        public long getProductId() {
            return productId;
        }

        public int getProductNum() {
            return productNum;
        }

        public Double getPrice() {
            return price;
        }
    }
}
