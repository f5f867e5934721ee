/*
 * Holds a page of article rows as BaseModel's data, plus a pagination field read through
 * getPagination. Each row carries a ViewType: ordinary rows keep the NormalView default, and
 * footer rows are built with the ViewType constructor. One list can therefore feed an adapter that
 * maps view type numbers back by ordinal.
 */
package com.garneno.support.http.api.collection_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Collected health information articles: a page of rows and its paging; the list also carries the
 * loading and ending footers as rows of their own view type.
 */
public class Information extends BaseModel<List<Information.DataBean>> {
    private PageModel pagination;

    public PageModel getPagination() {
        return pagination;
    }

    public enum ViewType {
        NormalView, LoadIngView, EndView;

        /** The view type of an adapter's view type number (its ordinal). */
        public static ViewType valueOf(int value) {
            // values() returns the constants in declaration order, so 0 gives NormalView, 1 gives
            // LoadIngView and 2 gives EndView. Any number below 0 or above 2 throws
            // ArrayIndexOutOfBoundsException, and reordering the constants changes every mapping.
            return values()[value];
        }
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String titleImg;
        /**
         * Boxed Long, so it can be null; unboxing it into a long throws NullPointerException.
         */
        private Long publishTime;
        private int browsingNum;
        private String absoluteUrl;
        private int isSelected;
        private boolean isLoading;
        private ViewType viewType = ViewType.NormalView;

        public DataBean() {
        }

        public DataBean(ViewType viewType) {
            this.viewType = viewType;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public Long getPublishTime() {
            return publishTime;
        }

        public int getBrowsingNum() {
            return browsingNum;
        }

        public String getAbsoluteUrl() {
            return absoluteUrl;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        public ViewType getViewType() {
            return viewType;
        }
    }
}
