package com.teldanix.shopmodule.model;

/**
 * A hot search word; recommend "1" marks it hot, "2" recommended.
 */
public class HomeHotWordEntity {
    public String hotsWord;
    public String recommend;

    public String getHotsWord() {
        return hotsWord;
    }

    public String getRecommend() {
        return recommend;
    }
}
