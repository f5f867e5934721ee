/*
 * Models the home page's health-news reply as a BaseModel typed with a list of ResultHealthData,
 * one per news category. Each category holds its id, its name, its paging and a list of
 * ArticlesBean. A caller reads the category list first, then each category's articles.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Health news of the home page.
 */
public class ResultHealthNews extends BaseModel<List<ResultHealthNews.ResultHealthData>> {

    /** One news category and its articles. */
    public static class ResultHealthData implements Serializable {
        private int id;
        private String name;
        private Pagination pagination;
        private List<ArticlesBean> articles;

        /**
         * Category id, separate from the ids of the ArticlesBean entries nested under it.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        /**
         * Only totalPage is kept from the category's paging; no current page is held here.
         */
        public static class Pagination implements Serializable {
            private int totalPage;

            public int getTotalPage() {
                return totalPage;
            }
        }

        /**
         * An article as listed: title, cover image, view count, a full URL and a publishing time.
         * The time is kept as a String, so any date handling needs parsing by the caller.
         */
        public static class ArticlesBean implements Serializable {
            private int id;
            private String title;
            private String titleImg;
            private int browsingNum;
            private String absoluteUrl;
            private String publishTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleImg() {
                return titleImg;
            }

            public int getBrowsingNum() {
                return browsingNum;
            }

            public String getAbsoluteUrl() {
                return absoluteUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }
        }
    }
}
