package com.teldanix.shopmodule.model;

import java.util.List;

/**
 * One page of a list: the rows and the page counts.
 */
public class BaseModel<T> {
    public List<T> pageData;
    public PageInfo pageInfo;

    public static class PageInfo {
        public int totalPage;
        public int totalNumber;
    }
}
