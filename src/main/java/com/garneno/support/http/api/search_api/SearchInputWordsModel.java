package com.garneno.support.http.api.search_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Search suggestions for typed words.
 */
public class SearchInputWordsModel extends BaseModel<SearchInputWordsModel.DataBean> {

    public static class DataBean implements Serializable {
    }
}
