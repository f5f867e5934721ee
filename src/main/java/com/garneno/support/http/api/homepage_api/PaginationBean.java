package com.garneno.support.http.api.homepage_api;

/**
 * Paging of a home-page module's list; also the page asked for next.
 */
public class PaginationBean extends com.garneno.support.constants.PaginationBean {

    /** The paging to ask for: page and rows per page. */
    public static PaginationBean creadPageBean4Req(int page, int rows) {
        PaginationBean bean = new PaginationBean();
        bean.setPage(page);
        bean.setRows(rows);
        return bean;
    }
}
