/*
 * Builds the body that selects or unselects several cart lines by id in one request, with the cart
 * type alongside.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

import java.util.List;

/**
 * Request body: select or unselect cart lines.
 */
public class ReqBodySelectCart extends ReqBodyBase {

    private List<String> cartIdList;
    /**
     * An int flag rather than a boolean; it stays 0 when unset.
     */
    private int isSelected;
    private int cartType;

    public void setCartIdList(List<String> cartIdList) {
        this.cartIdList = cartIdList;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }
}
