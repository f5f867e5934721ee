/*
 * Serializable holder that bundles one homepage data bean with one list, both kept as the homepage
 * cache. The list is typed ArrayList<? extends Serializable>, so the setter accepts a list of any
 * serializable element type. Code that reads it back gets elements only as Serializable and must
 * cast them.
 */
package com.garneno.support.http.api.homepage_api;

import java.io.Serializable;
import java.util.ArrayList;

public class ToMainCacheData implements Serializable {

    /**
     * 首页缓存数据
     */
    private MainHomeData.MainHomeDataBean mainHomeDataBean;

    /**
     * Because of the wildcard, nothing but null can be added through the list that getArrayList
     * returns.
     */
    private ArrayList<? extends Serializable> arrayList;

    public MainHomeData.MainHomeDataBean getMainHomeDataBean() {
        return mainHomeDataBean;
    }

    public void setMainHomeDataBean(MainHomeData.MainHomeDataBean mainHomeDataBean) {
        this.mainHomeDataBean = mainHomeDataBean;
    }

    public ArrayList<? extends Serializable> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<? extends Serializable> arrayList) {
        this.arrayList = arrayList;
    }
}
