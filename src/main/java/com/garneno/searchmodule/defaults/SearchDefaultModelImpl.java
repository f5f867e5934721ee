/*
 * Keeps the latest hot-word response; setModel must be called before getHotWords, which otherwise
 * dereferences a null field.
 */
package com.garneno.searchmodule.defaults;

import com.garneno.support.http.api.search_api.SearchDefaultModel;

import java.util.List;

public class SearchDefaultModelImpl implements SearchDefaultContract.Model {


    private SearchDefaultModel data;


    @Override
    public List<SearchDefaultModel.DataBean> getHotWords() {
        return data.getData();
    }

    @Override
    public void setModel(SearchDefaultModel pDate) {
        data = pDate;

    }
}
