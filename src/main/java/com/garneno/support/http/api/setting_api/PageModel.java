package com.garneno.support.http.api.setting_api;


/**
 * Paging of the promotion-code lists: the page asked for and rows per page.
 */
public class PageModel extends com.garneno.support.constants.PageModel {

    public PageModel(int page, int rows) {
        setPage(page);
        setRows(rows);
    }
}
