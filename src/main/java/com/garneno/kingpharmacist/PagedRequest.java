package com.garneno.kingpharmacist;

/**
 * A request for one page of a list: "page" (from 1) and "rows" go with the other parameters.
 */
public class PagedRequest<E> extends QmyRequest {
    public static final int PAGE_SIZE = 20;

    private int page = 1;

    public PagedRequest(String uri) {
        super(uri);
        setPage(1);
        addParam("rows", PAGE_SIZE);
    }

    public PagedRequest(String uri, int page, long sceneId) {
        this(uri);
        setPage(page);
        addParam("sceneId", sceneId);
    }

    public PagedRequest(String uri, int page, long sceneId, long goodsId) {
        this(uri, page, sceneId);
        addParam("goodsId", goodsId);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
        addParam("page", page);
    }
}
