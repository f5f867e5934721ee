/*
 * Describes one price range choice: memo text, a checked flag, and minimum and maximum prices held
 * as strings.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsPriceInterval extends Base {

    private static final long serialVersionUID = 1L;

    private String memo;
    private boolean checked;
    /**
     * Both bounds are text and never parsed or compared here, so nothing enforces that either is a
     * number or that min is not above max.
     */
    private String minPrice;
    private String maxPrice;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

}
