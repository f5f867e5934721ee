package com.garneno.pharmacyandgoodsmodule.evaluate;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the evaluate form of an order (common/app/v1/getEvaluate).
 */
public class SubmitEvaluateBean extends BaseModel<ArrayList<SubmitEvaluateBean.DataBean>> {

    /** The tags offered for one star level. */
    public static class DataBean implements Serializable {
        private int level;
        private ArrayList<TagBean> tags;

        public int getLevel() {
            return level;
        }

        public ArrayList<TagBean> getTags() {
            return tags;
        }

        public static class TagBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
