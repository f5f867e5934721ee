package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * A row of the city picker: a city of the full list, or (type 1) the row of hot cities.
 */
public class AllCityBean {
    private int type;
    private List<HotCityBean> hotCityBean;

    public void setType(int type) {
        this.type = type;
    }

    public void setHotCityBean(List<HotCityBean> hotCityBean) {
        this.hotCityBean = hotCityBean;
    }

    /**
     * A hot city (GET standardArea hot list).
     */
    public static class HotCityBean {
    }
}
