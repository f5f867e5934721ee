package com.garneno.kingpharmacist.models;

import java.util.List;

public class PageInfoX<T> {

    /**
     * pageData : []
     * pageInfo : {"totalPage":287,"totalNumber":859,"page":0,"size":3}
     */

    public List<T> pageData;
    /**
     * This is the shop module's PageInfo type, not the one in this package.
     */
    public com.teldanix.shopmodule.model.PageInfo pageInfo;
}
