/*
 * A paged reply of comments on one goods, each DataBean holding the author's names and avatar, the
 * star level, the time, the text, the shop's reply and the tags it was marked with. Every type
 * here is read-only and Serializable, so a page of comments can be passed between screens.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import com.garneno.support.constants.BasePageModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a goods' comments (common/app/v1/getGoodsComments): each with its author, level, text,
 * the shop's reply and its tags.
 */
public class EvaluateBean extends BasePageModel<ArrayList<EvaluateBean.DataBean>> {

    public static class DataBean implements Serializable {
        private String comment;
        /**
         * The level as sent; this class checks no range.
         */
        private int commentLevel;
        /**
         * Kept as the raw string; nothing here parses it as a date.
         */
        private String createTime;
        private String headImg;
        /**
         * nickname and uname are two separate fields, and this class does not choose between them.
         */
        private String nickname;
        private String reply;
        private ArrayList<listCommentLabel> tags;
        private String uname;

        public String getComment() {
            return comment;
        }

        public int getCommentLevel() {
            return commentLevel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReply() {
            return reply;
        }

        public ArrayList<listCommentLabel> getTags() {
            return tags;
        }

        public String getUname() {
            return uname;
        }

        /** A tag a comment carries. */
        public static class listCommentLabel implements Serializable {
            /**
             * A long here, while EvaluateListTagBean keeps its tagId as an int.
             */
            private long tagId;
            private String tagName;

            public long getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
