/*
 * The comment tags of one goods as the data of a BaseModel reply. Each entry holds an id, a name
 * and a count of the comments that carry the tag.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The comment tags of a goods (common/app/v1/getGoodsEvaluateTags): name and how many comments
 * carry it.
 */
public class EvaluateListTagBean extends BaseModel<List<EvaluateListTagBean.DataBean>> {

    public static class DataBean implements Serializable {
        /**
         * An int here, while tags inside a comment carry their ids as long.
         */
        private int tagId;
        private String tagName;
        private int tagNum;

        public int getTagId() {
            return tagId;
        }

        /**
         * Only the id and the name have setters, so code can build or rename an entry locally
         * while the count stays as sent.
         */
        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTagNum() {
            return tagNum;
        }
    }
}
