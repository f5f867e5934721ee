/*
 * Groups the three roles of the input-suggestion screen: the View builds and installs an adapter,
 * the ModelImpl wraps a SearchInputWordsModel and exposes its words by position, and the Presenter
 * loads those words for a keyword.
 */
package com.garneno.searchmodule.inputwords;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.search_api.SearchInputWordsModel;

import java.util.List;

/**
 * Purpose: 搜索 contract
 */
public interface SearchInputWordsContract {

    interface View extends BaseView<SearchInputWordsFragment> {

        void initAdapter(SearchInputWordsModelImpl pModelImpl);

        void setAdapter(SearchInputWordsAdapter pAdapter);
    }

    interface ModelImpl extends BaseModelImpl<SearchInputWordsModel> {

        List<String> getList();

        int getSize();

        /**
         * Position is expected to be between 0 and getSize() minus 1.
         */
        String getName(int pPosition);
    }

    abstract static class Presenter extends BasePresenter<View, ModelImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * 关键词搜索
         */
        public abstract void startToLoad(String pKeyWord);
    }
}
