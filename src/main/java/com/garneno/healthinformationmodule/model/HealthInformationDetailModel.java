/*
 * Holds the response of the article-detail request declared as
 * HealthInformationApi.getInformationDetail, typed as BaseModel over a list of DataBean entries,
 * and adds its own success flag, status code and message. DataBean carries one article's fields,
 * keeping the mix of snake_case and camelCase names as they stand, each exposed through a
 * read-only getter. There are no setters, so values reach the fields only by direct assignment,
 * and an unassigned field keeps the Java default: 0 for int and long, false for boolean, null for
 * objects.
 */
package com.garneno.healthinformationmodule.model;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HealthInformationDetailModel extends BaseModel<List<HealthInformationDetailModel.DataBean>> {

    /**
     * Read through isSuccess and stays false unless something assigns it.
     */
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Serializable, so a DataBean can be put into an Intent or Bundle as is; its fields are
     * Strings, primitives or Objects, and the Object fields must hold serializable values at
     * runtime for that to succeed.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String news_code;
        private String title;
        private String title_img;
        private String news_content;
        private String abstracts;
        private String news_label;
        private int publish_man;
        private int sort_id;
        private int set_top;
        private int browsing_num;
        private int state;
        /**
         * Typed Object, so whatever lands here has no declared type and callers must check its
         * runtime class before use; the same holds for every other Object field below.
         */
        private Object publish_man_name;
        private String create_man;
        private String create_man_name;
        /**
         * Timestamps are long because values such as the category sample's 1493007796000 exceed
         * int's maximum of 2147483647.
         */
        private long publish_time;
        private String sources;
        private Object create_user_type;
        private long createTime;
        private Object createUser;
        private Object modifyTime;
        private Object modifyUser;
        private long set_top_time;
        private Object seoTitle;
        private Object seoKeywords;
        private Object seoDescription;
        private int likeNum;
        private Object preview_url;
        private int commentNum;
        /**
         * Preformatted text kept beside the numeric publish_time; the two are separate fields and
         * nothing here keeps them in step.
         */
        private String publishTimeString;

        public int getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getCreateUser() {
            return createUser;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public Object getModifyUser() {
            return modifyUser;
        }

        public String getNews_code() {
            return news_code;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_img() {
            return title_img;
        }

        public String getNews_content() {
            return news_content;
        }

        public String getAbstracts() {
            return abstracts;
        }

        public String getNews_label() {
            return news_label;
        }

        public int getPublish_man() {
            return publish_man;
        }

        public int getSort_id() {
            return sort_id;
        }

        public int getSet_top() {
            return set_top;
        }

        public int getBrowsing_num() {
            return browsing_num;
        }

        public int getState() {
            return state;
        }

        public Object getPublish_man_name() {
            return publish_man_name;
        }

        public String getCreate_man() {
            return create_man;
        }

        public String getCreate_man_name() {
            return create_man_name;
        }

        public long getPublish_time() {
            return publish_time;
        }

        public String getSources() {
            return sources;
        }

        public Object getCreate_user_type() {
            return create_user_type;
        }

        public long getSet_top_time() {
            return set_top_time;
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

        public Object getPreview_url() {
            return preview_url;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getPublishTimeString() {
            return publishTimeString;
        }
    }
}
