/*
 * Holds four notification switches, for broadcast, system, order and coupon messages, each stored
 * as an int and set independently.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class NotificationSettingVO extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * These are ints rather than booleans, so this class does not limit them to two states; an
     * unset switch reads 0.
     */
    private int isBroad;
    private int isSystem;
    private int isOrder;
    private int isCoupon;

    public int getIsBroad() {
        return isBroad;
    }

    public void setIsBroad(int isBroad) {
        this.isBroad = isBroad;
    }

    public int getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

}
