/*
 * Bean pairing a condition text with a list of gift goods.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GiftInfo extends Base {

    private static final long serialVersionUID = 1L;

    private String condition;
    /**
     * Null until set; the getter returns the same list reference.
     */
    private List<GiftGoods> gift;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public List<GiftGoods> getGift() {
        return gift;
    }

    public void setGift(List<GiftGoods> gift) {
        this.gift = gift;
    }

}
