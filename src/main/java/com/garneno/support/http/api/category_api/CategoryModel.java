/*
 * Models a three-level category tree as a list of DataBean. Each first-level entry holds a name,
 * an image, a link and a list of ListBeanX, and each of those holds ListBean leaves identified by
 * an int cid. Every member is a getter, with no setters, so the tree cannot be changed through
 * this class.
 */
package com.garneno.support.http.api.category_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The goods categories: first level (with its banner image and link), second level (with its
 * image), third level (cid).
 */
public class CategoryModel extends BaseModel<List<CategoryModel.DataBean>> {

    public static class DataBean implements Serializable {
        private String name;
        private String imageUrl;
        private String linkUrl;
        /**
         * Nothing here initializes the child lists, so each stays null unless it is filled; code
         * walking the tree must check each level before iterating.
         */
        private List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX implements Serializable {
            private String name;
            private String imageUrl;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                /**
                 * cid is the only id in the tree. The upper two levels carry none and are known
                 * only by name and position.
                 */
                private int cid;
                private String name;
                private String imageUrl;

                public int getCid() {
                    return cid;
                }

                public String getName() {
                    return name;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
