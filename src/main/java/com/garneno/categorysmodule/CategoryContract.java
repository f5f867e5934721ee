/*
 * Defines the model, view and presenter roles of the category screen. The model holds one
 * CategoryModel and answers lookups into its nested lists: by first-level index, or by first plus
 * second index, for names, image URLs, child lists and a link URL. The presenter loads data
 * through startToLoad and drives the view through hasData, initAdapter and toTop.
 */
package com.garneno.categorysmodule;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.category_api.CategoryModel;

import java.util.List;

public interface CategoryContract {

    interface Model extends BaseModelImpl<CategoryModel> {
        boolean hasData();

        List<CategoryModel.DataBean> getFirstCategoryList();

        String getFirstCategoryName(int first);

        List<CategoryModel.DataBean.ListBeanX> getSecondCategoryList(int first);

        String getFirstCategoryImageUrl(int first);

        String getSecondCategoryName(int first, int second);

        List<CategoryModel.DataBean.ListBeanX.ListBean> getThirdCategoryList(int first, int second);

        String getSecondCategoryImageUrl(int first, int second);

        String getFirstLinkUrl(int first);
    }

    interface View extends BaseView<CategoryFragment> {

        void hasData(boolean has, int type);

        void initAdapter(Model impl);

        void toTop();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void startToLoad();

    }
}
