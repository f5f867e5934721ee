package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderPaymentMode extends Base {

    private static final long serialVersionUID = 1L;

    private boolean offline;
    private String paymentCfgList;

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getPaymentCfgList() {
        return paymentCfgList;
    }

    public void setPaymentCfgList(String paymentCfgList) {
        this.paymentCfgList = paymentCfgList;
    }

}
