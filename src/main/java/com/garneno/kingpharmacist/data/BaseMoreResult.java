package com.garneno.kingpharmacist.data;

/**
 * A paged reply whose data is one object holding the page's list and its context:
 * {"status","msg","data":{...},"pagination":{...}}.
 */
public class BaseMoreResult<T> extends ObjectResult<T> {
    private static final long serialVersionUID = 1L;

    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }
}
