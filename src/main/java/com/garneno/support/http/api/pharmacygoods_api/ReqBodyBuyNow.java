/*
 * Builds the buy-now request body: the pharmacy id and the goods lines to buy, each with a setter
 * and a getter.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.CartVO;
import com.garneno.support.http.ReqBodyBase;

import java.util.List;

/**
 * Body of "buy now" (trade/shopcart/v1/shopcarts/buy).
 */
public class ReqBodyBuyNow extends ReqBodyBase {

    private long pharmacyId;
    /**
     * The setter stores the list reference as passed, so later changes to the caller's list also
     * show up in this body.
     */
    private List<CartVO.Goods> cartList;

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public List<CartVO.Goods> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartVO.Goods> cartList) {
        this.cartList = cartList;
    }
}
