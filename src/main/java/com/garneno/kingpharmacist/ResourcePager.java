package com.garneno.kingpharmacist;

import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.Pagination;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages through a list: each next() asks the manager for the following page and adds its items.
 */
public abstract class ResourcePager<E> {

    /** Items of every page loaded so far. */
    protected final List<E> resources = new ArrayList<E>();
    /** The next page to ask for, from 1. */
    protected int page = 1;
    protected boolean hasMore = true;
    private HashMap<String, Object> otherProperty;
    private int total;

    protected abstract PagedRequest<E> createPagedRequest();

    protected abstract ListPagerManager<E> getPagedItemManager();

    /** Forgets every page: the next next() loads page 1 again. */
    public ResourcePager<E> reset() {
        page = 1;
        hasMore = true;
        resources.clear();
        return this;
    }

    public List<E> getResources() {
        return resources;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /** How many items the whole list has (as the server counts them). */
    public int getTotal() {
        return total;
    }

    public HashMap<String, Object> getOtherProperty() {
        return otherProperty;
    }

    /**
     * Loads the next page. A failed reply throws, so the list keeps what it had.
     */
    public boolean next() throws Exception {
        PagedRequest<E> request = createPagedRequest();
        request.setPage(page);
        ListResult<E> result = getPagedItemManager().list(request);
        if (result == null) {
            throw new IllegalStateException("no reply");
        }
        if (!result.ok()) {
            throw new IllegalStateException(result.getMsg());
        }
        List<E> data = result.getData();
        if (result.getOtherProperty() != null) {
            otherProperty = result.getOtherProperty();
        }
        if (data != null) {
            resources.addAll(data);
        }
        page++;
        total = result.getPagination() != null && result.getPagination().getTotal() > 0
                ? result.getPagination().getTotal() : resources.size();
        hasMore = hasMorePages(result, data);
        return hasMore;
    }

    protected boolean hasMorePages(ListResult<E> result, List<E> data) {
        Pagination pagination = result.getPagination();
        if (pagination != null && pagination.getTotalPage() > 0) {
            return page <= pagination.getTotalPage();
        }
        return data != null && data.size() >= PagedRequest.PAGE_SIZE;
    }
}
