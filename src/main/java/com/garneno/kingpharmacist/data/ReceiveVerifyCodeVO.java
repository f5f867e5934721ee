/*
 * Holds the single sid string carried by a verification-code reply; it is null until setSid is
 * called.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ReceiveVerifyCodeVO extends Base {

    private static final long serialVersionUID = 1L;

    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

}
