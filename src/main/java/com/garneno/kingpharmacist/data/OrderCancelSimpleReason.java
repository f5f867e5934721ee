/*
 * Holds the same id and text pair as OrderCancelReason, but has no checked flag, and both fields
 * can be set after default construction.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderCancelSimpleReason extends Base {

    private static final long serialVersionUID = 1L;

    private long rid;
    private String reasonText;

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

}
