package com.garneno.support.http.api.category_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * The goods categories.
 */
public class CategoryModel extends BaseModel<CategoryModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
