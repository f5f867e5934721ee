/*
 * Request body that names a cart entry by cart id and cart type and ties it to an activity by
 * activity id and activity type.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

public class ReqBodyActivityCart extends ReqBodyBase{
    /**
     * The long and int fields are primitives, so any field never set stays 0 and cannot be told
     * apart from an explicit 0.
     */
    private long activityType;
    private long cartId;
    private long activityId;
    private int cartType;

    public long getActivityType() {
        return activityType;
    }

    public void setActivityType(long activityType) {
        this.activityType = activityType;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public int getCartType() {
        return cartType;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }
}
