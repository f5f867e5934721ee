/*
 * Wraps the suggestion answer as BaseModel's payload: a plain list of suggested words, returned in
 * stored order and null when absent.
 */
package com.garneno.support.http.api.search_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Search suggestions for typed words.
 */
public class SearchInputWordsModel extends BaseModel<SearchInputWordsModel.DataBean> {

    public static class DataBean implements Serializable {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
