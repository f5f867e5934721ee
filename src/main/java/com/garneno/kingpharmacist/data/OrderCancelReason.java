/*
 * One selectable cancellation reason, holding its text, an id and a checked flag for the user's
 * choice.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderCancelReason extends Base {

    private static final long serialVersionUID = 1L;

    private String reasonText;
    private boolean checked;
    private long rid;

    /**
     * Sets only the text and the id, so checked starts false; rid has no setter, which fixes it
     * after construction, while text and checked stay mutable.
     */
    public OrderCancelReason(String reasonText, long rid) {
        this.reasonText = reasonText;
        this.rid = rid;
    }

    public long getRid() {
        return rid;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
