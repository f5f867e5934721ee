/*
 * Holds one coupon return condition as free text in a single string field, which is null until
 * setCondition is called.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ReturnCouponCondition extends Base {

    private static final long serialVersionUID = 1L;

    private String condition;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

}
