package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * A row of the city picker: a city of the full list, or (type 1) the row of hot cities.
 */
public class AllCityBean {
    private int type;
    private List<HotCityBean> hotCityBean;
    private String areaName;
    private String gdAreaCode;
    /** The city's index letter (its section in the list and on the side bar). */
    private String initial;

    public int getType() {
        return type;
    }

    public List<HotCityBean> getHotCityBean() {
        return hotCityBean;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getGdAreaCode() {
        return gdAreaCode;
    }

    public String getInitial() {
        return initial;
    }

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
        private String areaName;
        private String gdAreaCode;

        public String getAreaName() {
            return areaName;
        }

        public String getGdAreaCode() {
            return gdAreaCode;
        }
    }
}
