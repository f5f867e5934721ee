/*
 * Bean for a shipment's tracking: its number, type and a list of log entries.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ExpressLogDetailInfo extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; the getter returns the same list, and no order of entries is enforced here.
     */
    private List<Expresslog> expressLog;
    private String expressNo;
    private String expressType;

    public List<Expresslog> getExpressLog() {
        return expressLog;
    }

    public void setExpressLog(List<Expresslog> expressLog) {
        this.expressLog = expressLog;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

}
