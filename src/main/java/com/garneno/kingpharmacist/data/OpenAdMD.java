/*
 * Wraps a single MainAdMode under the openAd property; the field stays null until setOpenAd is
 * called, and the setter stores the given reference as is.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OpenAdMD extends Base {

    private static final long serialVersionUID = 1L;

    private MainAdMode openAd;

    public MainAdMode getOpenAd() {
        return openAd;
    }

    public void setOpenAd(MainAdMode openAd) {
        this.openAd = openAd;
    }

}
