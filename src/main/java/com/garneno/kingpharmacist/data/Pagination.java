package com.garneno.kingpharmacist.data;

/**
 * The "pagination" of a paged reply: the page asked for, its size, the item and page counts.
 */
public class Pagination extends Base {
    private static final long serialVersionUID = 1L;

    private int page;
    private int rows;
    private int total;
    private int totalPage;

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
