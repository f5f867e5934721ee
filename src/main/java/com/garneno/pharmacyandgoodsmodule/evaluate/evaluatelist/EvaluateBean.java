package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * A page of a goods' comments (common/app/v1/getGoodsComments).
 */
public class EvaluateBean extends BaseModel<EvaluateBean.DataBean> {

    public static class DataBean implements Serializable {

        /** A tag a comment carries. */
        public static class listCommentLabel implements Serializable {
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
