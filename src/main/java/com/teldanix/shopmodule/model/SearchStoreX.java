package com.teldanix.shopmodule.model;

import java.util.List;

/**
 * A page of the one-hour shop search: the pharmacies and the page info.
 */
public class SearchStoreX {
    public List<SearchStore> pageData;
    public BaseModel.PageInfo pageInfo;
}
