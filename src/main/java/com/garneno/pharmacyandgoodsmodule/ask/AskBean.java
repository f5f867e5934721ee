/*
 * A paged reply whose data is a list of DataBean, each holding one question and its answer as
 * plain strings, with paging inherited from BasePageModel.
 */
package com.garneno.pharmacyandgoodsmodule.ask;

import com.garneno.support.constants.BasePageModel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the questions and answers about a goods.
 */
public class AskBean extends BasePageModel<List<AskBean.DataBean>> {

    /**
     * Serializable, so a row can travel in an Intent or a Bundle.
     */
    public static class DataBean implements Serializable {
        private String goodsQuestion;
        private String goodsAnswer;

        public String getGoodsQuestion() {
            return goodsQuestion;
        }

        public String getGoodsAnswer() {
            return goodsAnswer;
        }
    }
}
