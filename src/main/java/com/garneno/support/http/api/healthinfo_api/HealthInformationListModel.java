/*
 * Models a paged article-list response. The payload is a List of DataBean wrappers, each holding a
 * list of ResultBean items, so an article sits two levels deep: first a payload element, then its
 * result list. Paging data comes both as a top-level total and as a nested Pagination object. The
 * top level has setters so callers can adjust these values, while Pagination and the item classes
 * can only be read through getters.
 */
package com.garneno.support.http.api.healthinfo_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The generic argument fixes the BaseModel payload as List<DataBean>, not as a list of articles
 * directly.
 */
public class HealthInformationListModel extends BaseModel<List<HealthInformationListModel.DataBean>> {

    /**
     * Because total is a primitive int it reads 0 when absent, and nothing here ties it to
     * pagination.total.
     */
    private int total;
    /**
     * Stays null until it is deserialized or set, so check it before reading totalPage or page.
     */
    private Pagination pagination;

    public int getTotal() {
        return total;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Holds the page state as delivered: totalPage is taken as supplied and is never recomputed
     * here from total and rows.
     */
    public static class Pagination implements Serializable {

        private int totalPage;
        private int rows;
        private int page;
        private int total;

        public int getPage() {
            return page;
        }

        public int getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * Wraps one result list; getResult returns null if the list was never filled, so iterate only
     * after a null check.
     */
    public static class DataBean implements Serializable {


        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One article item; its field names and types differ from
         * HealthInformationDetailModel.DataBean, so the two cannot be mapped field for field by
         * name.
         */
        public static class ResultBean implements Serializable {

            private int id;
            private long createTime;
            private Object createUser;
            /**
             * modifyTime is a long here, so an absent value reads as 0, while content and
             * commentNum below are typed Object and need a runtime type check before use.
             */
            private long modifyTime;
            private Object modifyUser;
            private String code;
            private String title;
            private String titleImg;
            private Object content;
            private String abstracts;
            private String label;
            private int publishMan;
            private int setTop;
            private int browsingNum;
            private int state;
            private String publishManName;
            private String createMan;
            private String createManMame;
            private long publishTime;
            private String sources;
            private int createUserType;
            private long setTopTime;
            private Object seoTitle;
            private Object seoKeywords;
            private Object seoDescription;
            private int likeNum;
            /**
             * previewUrl and absoluteUrl are separate strings, and this class derives neither from
             * the other.
             */
            private String previewUrl;
            private Object commentNum;
            private Object categoryIds;
            /**
             * publishTimeString is text held alongside the numeric publishTime, and this class
             * computes neither from the other.
             */
            private String publishTimeString;
            private String absoluteUrl;

            public int getId() {
                return id;
            }

            public long getCreateTime() {
                return createTime;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public Object getModifyUser() {
                return modifyUser;
            }

            public String getCode() {
                return code;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleImg() {
                return titleImg;
            }

            public Object getContent() {
                return content;
            }

            public String getAbstracts() {
                return abstracts;
            }

            public String getLabel() {
                return label;
            }

            public int getPublishMan() {
                return publishMan;
            }

            public int getSetTop() {
                return setTop;
            }

            public int getBrowsingNum() {
                return browsingNum;
            }

            public int getState() {
                return state;
            }

            public String getPublishManName() {
                return publishManName;
            }

            public String getCreateMan() {
                return createMan;
            }

            public String getCreateManMame() {
                return createManMame;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public String getSources() {
                return sources;
            }

            public int getCreateUserType() {
                return createUserType;
            }

            public long getSetTopTime() {
                return setTopTime;
            }

            public Object getSeoTitle() {
                return seoTitle;
            }

            public Object getSeoKeywords() {
                return seoKeywords;
            }

            public Object getSeoDescription() {
                return seoDescription;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public String getPreviewUrl() {
                return previewUrl;
            }

            public Object getCommentNum() {
                return commentNum;
            }

            public Object getCategoryIds() {
                return categoryIds;
            }

            public String getPublishTimeString() {
                return publishTimeString;
            }

            public String getAbsoluteUrl() {
                return absoluteUrl;
            }
        }
    }
}
