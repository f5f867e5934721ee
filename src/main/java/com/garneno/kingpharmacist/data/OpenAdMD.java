package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OpenAdMD extends Base {

    private static final long serialVersionUID = 1L;

    private String openAd;

    public String getOpenAd() {
        return openAd;
    }

    public void setOpenAd(String openAd) {
        this.openAd = openAd;
    }

}
