/*
 * Holds one distance-interval option: a memo text and a checked flag that starts false and changes
 * only through setChecked.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class PharmacyDistanceInterval extends Base {

    private static final long serialVersionUID = 1L;

    private boolean checked;
    private String memo;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

}
