package com.garneno.support.constants;

import java.io.Serializable;

/**
 * Paging of a list reply: page asked for, rows per page, total rows and pages.
 */
public class PageModel implements Serializable {

    private int page;
    private int rows;
    private int total;
    private int totalPage;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
