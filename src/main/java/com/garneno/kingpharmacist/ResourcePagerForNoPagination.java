package com.garneno.kingpharmacist;

import com.garneno.kingpharmacist.data.ListResult;

import java.util.List;

/**
 * A pager for lists the server sends whole: one request, no further pages.
 */
public abstract class ResourcePagerForNoPagination<E> extends ResourcePager<E> {

    @Override
    protected boolean hasMorePages(ListResult<E> result, List<E> data) {
        return false;
    }
}
