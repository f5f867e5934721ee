/*
 * Carries one orderInfo string, stored and returned as given, null until set.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class AliPayVO extends Base {

    private static final long serialVersionUID = 1L;

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

}
