package com.garneno.support.http.api.homepage_api;

import java.util.List;
import com.garneno.support.constants.BaseModel;

/**
 * The goods of a brand module of the home page, with paging.
 */
public class ResultBrandsGoodsBean extends BaseModel<List<BrandsGoodsBean>> {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }
}
