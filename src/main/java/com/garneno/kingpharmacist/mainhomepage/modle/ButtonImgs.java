/*
 * Holds four picture addresses for one button: a small and a large image, each in a before and an
 * after form, all plain strings with no defaults. BottomButton keeps one of these per slot, and
 * because this class is Serializable, BottomButton stays serializable too.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import java.io.Serializable;

/**
 * 各层次按钮的图片
 */

public class ButtonImgs implements Serializable {
    
    /**
     * 缩略图前*/
    private String minBefore;
    
    /**
     * 缩略图后*/
    private String minAfter;
    
    /**
     * 大图前*/
    private String maxBefore;
    
    /**
     * 大图后*/
    private String maxAfter;

    public String getMaxAfter() {
        return maxAfter;
    }

    public void setMaxAfter(String maxAfter) {
        this.maxAfter = maxAfter;
    }

    public String getMaxBefore() {
        return maxBefore;
    }

    public void setMaxBefore(String maxBefore) {
        this.maxBefore = maxBefore;
    }

    public String getMinAfter() {
        return minAfter;
    }

    public void setMinAfter(String minAfter) {
        this.minAfter = minAfter;
    }

    public String getMinBefore() {
        return minBefore;
    }

    public void setMinBefore(String minBefore) {
        this.minBefore = minBefore;
    }
}
