/*
 * Request body that names one cart entry by id and cart type and carries an item quantity for it.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

public class ReqBodyNumCart extends ReqBodyBase {
    private long cartId;
    private int cartType;
    /**
     * No range check is made here, so zero or negative quantities are passed on as given.
     */
    private int itemQuantity;

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }
}
