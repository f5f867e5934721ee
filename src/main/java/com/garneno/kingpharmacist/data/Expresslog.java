/*
 * Bean for one tracking log entry, a memo and its time, with the time kept as an unparsed string.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class Expresslog extends Base {

    private static final long serialVersionUID = 1L;

    private String memo;
    private String expressTime;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

}
