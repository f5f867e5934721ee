/*
 * Wraps one CategoryModel and answers lookups into its nested category lists, by first-level index
 * or by first plus second index. setModel must run before any getter, since each one reads the
 * stored model directly.
 */
package com.garneno.categorysmodule;

import com.garneno.support.http.api.category_api.CategoryModel;

import java.util.List;

public class CategoryModelImpl implements CategoryContract.Model {

    private CategoryModel model;

    @Override
    public void setModel(CategoryModel data) {
        this.model = data;
    }

    /**
     * True only when the first-level list exists and has at least one entry.
     */
    @Override
    public boolean hasData() {
        if (model.getData() != null && model.getData().size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public List<CategoryModel.DataBean> getFirstCategoryList() {
        return model.getData();
    }

    /**
     * Returns null when the first-level list is null or empty. Otherwise position must lie within
     * the list, or get throws IndexOutOfBoundsException; the other getters follow the same rule.
     */
    @Override
    public String getFirstCategoryName(int position) {
        return getFirstCategoryList() != null && getFirstCategoryList().size() > 0 ? getFirstCategoryList().get(position).getName() : null;
    }

    @Override
    public String getFirstCategoryImageUrl(int position) {
        return getFirstCategoryList() != null && getFirstCategoryList().size() > 0 ? getFirstCategoryList().get(position).getImageUrl() : null;
    }

    @Override
    public List<CategoryModel.DataBean.ListBeanX> getSecondCategoryList(int position) {
        return getFirstCategoryList() != null && getFirstCategoryList().size() > 0 ? getFirstCategoryList().get(position).getList() : null;
    }

    /**
     * Each call walks down from the first level again. getSecondCategoryList(first) runs up to
     * three times here, and the result is null if that list is null or empty.
     */
    @Override
    public String getSecondCategoryName(int first, int second) {
        return getSecondCategoryList(first) != null && getSecondCategoryList(first).size() > 0 ? getSecondCategoryList(first).get(second).getName() : null;
    }

    @Override
    public String getSecondCategoryImageUrl(int first, int second) {
        return getSecondCategoryList(first) != null && getSecondCategoryList(first).size() > 0 ? getSecondCategoryList(first).get(second).getImageUrl() : null;
    }

    @Override
    public List<CategoryModel.DataBean.ListBeanX.ListBean> getThirdCategoryList(int first, int second) {
        return getSecondCategoryList(first) != null && getSecondCategoryList(first).size() > 0 ? getSecondCategoryList(first).get(second).getList() : null;
    }

    @Override
    public String getFirstLinkUrl(int first) {
        return getFirstCategoryList() != null && getFirstCategoryList().size() > 0 ? getFirstCategoryList().get(first).getLinkUrl() : null;
    }


}
