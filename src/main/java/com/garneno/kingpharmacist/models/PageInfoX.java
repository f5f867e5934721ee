/*
 * One page of T items with its paging counters; both fields are public and null until set.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;

public class PageInfoX<T> {

    /**
     * pageData : []
     * pageInfo : {"totalPage":287,"totalNumber":859,"page":0,"size":3}
     */

    public List<T> pageData;
    public PageInfo pageInfo;
}
