/*
 * Holds the response of the article-list request, HealthInformationApi.getInformationList. The
 * BaseModel data is a list of DataBean, and each DataBean wraps its own list of ResultBean
 * articles, so reading articles means going two levels down. Paging figures arrive in a Pagination
 * object, while a separate top-level total can be read and set. Only total and pagination have
 * setters; every other field is read-only and keeps its Java default when not assigned.
 */
package com.garneno.healthinformationmodule.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HealthInformationListModel extends BaseModel<List<HealthInformationListModel.DataBean>> {

    /**
     * Null until assigned, so callers must check it before reading page figures.
     */
    private Pagination pagination;

    public int getTotal() {
        return total;
    }

    public Pagination getPagination() {
        return pagination;
    }

    /**
     * Changes only this outer total; Pagination.total is a distinct field and is left untouched.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Declared after the accessors but an ordinary instance field, independent of the total inside
     * pagination.
     */
    private int total;

    /**
     * In the sample, totalPage is 0 next to total 519 and rows 10, so totalPage need not agree
     * with total divided by rows; those sample figures would span 52 pages, 51 full ones and one
     * holding 9 rows.
     */
    public static class Pagination implements Serializable {
        /**
         * page : 0
         * rows : 10
         * total : 519
         * totalPage : 0
         */

        private int page;
        private int rows;
        private int total;
        private int totalPage;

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

    public static class DataBean implements Serializable {
        /**
         * Null until assigned; callers must tell a null list apart from an empty one.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Serializable like its enclosing DataBean, so a chosen article can travel in an Intent or
         * Bundle, provided its Object fields hold serializable values.
         */
        public static class ResultBean implements Serializable{

            private int id;
            private String code;
            private String title;
            private String titleImg;
            /**
             * Object here while the detail model's news_content is a String, so an article body
             * cannot move between the two models without conversion.
             */
            private Object content;
            private String abstracts;
            private String previewUrl;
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
            private long createTime;
            /**
             * long here but Object in the detail model, and commentNum below is Object here but
             * int there; code mapping a list item onto a detail item must convert these fields.
             */
            private long modifyTime;
            private long setTopTime;
            private Object seoTitle;
            private Object seoKeywords;
            private Object seoDescription;
            private int likeNum;
            private Object createUser;
            private Object modifyUser;
            private Object commentNum;
            private String publishTimeString;
            private Object categoryIds;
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
