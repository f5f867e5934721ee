/*
 * Holds four strings for one bottom-bar button, named as a two-by-two grid of max/min and
 * before/after; BottomButton keeps five of these. It is Serializable so that a BottomButton
 * holding it can be serialized as well.
 */
package com.garneno.support.http.api.homepage_api;

import java.io.Serializable;

public class ButtonImgs implements Serializable {
    private String maxAfter;
    private String maxBefore;
    private String minAfter;
    private String minBefore;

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
