/*
 * Holds the single code string carried by a verification-code reply; it is null until setCode is
 * called.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ReceiveVerifyCodeCmccVO extends Base {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
