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
        private String tagName;
        private int tagNum;

        public String getTagName() {
            return tagName;
        }

        public int getTagNum() {
            return tagNum;
        }
    }
}
