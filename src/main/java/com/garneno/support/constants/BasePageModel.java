/*
 * Extends the BaseModel wrapper with pagination data for paged responses.
 */
package com.garneno.support.constants;

public class BasePageModel<T> extends BaseModel<T> {

    PaginationBean pagination;
    public PaginationBean getPagination() {
        return pagination;
    }
}
