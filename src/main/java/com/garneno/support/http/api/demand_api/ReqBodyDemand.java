/*
 * Carries a pharmacy id and cart lines, set through setters with no getters, on top of
 * ReqBodyBase's shared params. If they are never set, pharmacyId stays 0 and listCart stays null.
 */
package com.garneno.support.http.api.demand_api;

import com.garneno.support.CartVO;
import com.garneno.support.http.ReqBodyBase;

import java.util.List;

/**
 * Request body: a prescription need.
 */
public class ReqBodyDemand extends ReqBodyBase {

    private long pharmacyId;
    private List<CartVO.Goods> listCart;

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setListCart(List<CartVO.Goods> listCart) {
        this.listCart = listCart;
    }
}
