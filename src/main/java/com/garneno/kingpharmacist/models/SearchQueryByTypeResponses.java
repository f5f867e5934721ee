package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * What a search of one kind found, with a tip to show over the results.
 */
public class SearchQueryByTypeResponses {
    private String tip;
    private List<PageDataBean> pageData;

    public String getTip() {
        return tip;
    }

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    /**
     * One page of results: the diseases found.
     */
    public static class PageDataBean {
        private List<SearchGlobalResponses.SearchInfosBean.DiseaseInfosBean> diseaseInfos;

        public List<SearchGlobalResponses.SearchInfosBean.DiseaseInfosBean> getDiseaseInfos() {
            return diseaseInfos;
        }
    }
}
