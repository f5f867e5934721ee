/*
 * Request body that names cart entries by integer id together with a cart type.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

import java.util.ArrayList;
import java.util.List;

public class ReqBodyDelCart extends ReqBodyBase {
    private List<Integer> cartIdList;
    private int cartType;

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public List<Integer> getCartIdList() {
        return cartIdList;
    }

    /**
     * Takes ids as strings but stores them as Integers, so the getter and setter types differ.
     * Each call replaces the whole list: ["12", "7"] becomes [12, 7]. A null list throws
     * NullPointerException, and a non-numeric id throws NumberFormatException.
     */
    public void setCartIdList(List<String> cartIdList) {
        this.cartIdList = new ArrayList<>();
        for (String id : cartIdList) {
            this.cartIdList.add(Integer.valueOf(id));
        }
    }
}
