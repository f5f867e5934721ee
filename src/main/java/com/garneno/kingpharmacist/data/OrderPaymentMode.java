/*
 * Pairs an offline flag with the list of PaymentCfg entries for paying an order.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderPaymentMode extends Base {

    private static final long serialVersionUID = 1L;

    private boolean offline;
    /**
     * Stored and returned as the same reference, so changes made through the getter's result show
     * up here; the field is null until set.
     */
    private List<PaymentCfg> paymentCfgList;

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public List<PaymentCfg> getPaymentCfgList() {
        return paymentCfgList;
    }

    public void setPaymentCfgList(List<PaymentCfg> paymentCfgList) {
        this.paymentCfgList = paymentCfgList;
    }

}
