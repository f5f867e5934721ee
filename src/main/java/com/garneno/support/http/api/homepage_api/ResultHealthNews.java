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
        private String name;
        private List<ArticlesBean> articles;

        public String getName() {
            return name;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public static class ArticlesBean implements Serializable {
            private String title;
            private String titleImg;
            private int browsingNum;
            private String absoluteUrl;
            private String publishTime;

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
