/*
 * Defines the three roles of the default search view. The model holds the hot-word response, the
 * presenter starts loading it, and the view receives hot words and history and passes on search
 * and clear actions.
 */
package com.garneno.searchmodule.defaults;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.search_api.SearchDefaultModel;

import java.util.List;

public interface SearchDefaultContract {

    interface Model extends BaseModelImpl<SearchDefaultModel> {
        //提出数据
        List<SearchDefaultModel.DataBean> getHotWords();

    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToLoad();//用于启动加载
    }

    interface View extends BaseView<SearchDefaultFragment> {
        //设置数据
        void setHotWords(List<SearchDefaultModel.DataBean> hotWordsList);

        void setHistories(List<String> hotWordsList);

        void toClearHistories();

        void toSearch(String keywords);

    }

}
