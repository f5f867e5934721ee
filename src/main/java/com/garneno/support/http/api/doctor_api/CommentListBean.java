/*
 * Holds a page of doctor comments as BasePageModel's data, with its own total count. Each Data row
 * gives name, comment and stars, all Strings, so stars must be parsed before any numeric use.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.constants.BasePageModel;
import java.io.Serializable;
import java.util.List;

/**
 * Comments on a doctor.
 */
public class CommentListBean extends BasePageModel<List<CommentListBean.Data>> {

    private int total;

    public int getTotal() {
        return total;
    }

    public static class Data implements Serializable {
        private String name;
        private String comment;
        private String stars;

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }

        public String getStars() {
            return stars;
        }
    }
}
