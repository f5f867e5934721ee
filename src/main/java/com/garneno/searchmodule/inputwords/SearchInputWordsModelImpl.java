/*
 * Wraps the latest suggestion response and exposes its word list to the adapter by count and by
 * position.
 */
package com.garneno.searchmodule.inputwords;

import com.garneno.support.http.api.search_api.SearchInputWordsModel;

import java.util.List;

/**
 * Purpose: M层实现
 */
public class SearchInputWordsModelImpl implements SearchInputWordsContract.ModelImpl {

    private SearchInputWordsModel model;

    @Override
    public void setModel(SearchInputWordsModel dataBean) {
        model = dataBean;
    }

    @Override
    public List<String> getList() {
        return model.getData().getList();
    }

    @Override
    public int getSize() {
        // A null list and an empty list both yield 0, so callers can count rows without checking
        // for null.
        if (getList() != null && getList().size() > 0) {
            return getList().size();
        }
        return 0;
    }

    @Override
    public String getName(int pPosition) {
        return getList().get(pPosition);
    }
}
