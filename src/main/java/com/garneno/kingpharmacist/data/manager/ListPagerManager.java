/*
 * Contract for managers that fetch one page of items of type E from a PagedRequest.
 */
package com.garneno.kingpharmacist.data.manager;

import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.data.ListResult;

import java.io.Serializable;

public interface ListPagerManager<E> extends Serializable {
	ListResult<E> list(PagedRequest<E> detail) throws Exception;
}
