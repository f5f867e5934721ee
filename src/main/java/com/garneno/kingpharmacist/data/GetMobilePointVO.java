/*
 * Bean with three string values: a deduction score, a surplus score and a verify code.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GetMobilePointVO extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * The scores are strings, so callers must parse them before any arithmetic.
     */
    private String deductionScore;
    private String surplusScore;
    private String verifyCode;

    public String getDeductionScore() {
        return deductionScore;
    }

    public void setDeductionScore(String deductionScore) {
        this.deductionScore = deductionScore;
    }

    public String getSurplusScore() {
        return surplusScore;
    }

    public void setSurplusScore(String surplusScore) {
        this.surplusScore = surplusScore;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
