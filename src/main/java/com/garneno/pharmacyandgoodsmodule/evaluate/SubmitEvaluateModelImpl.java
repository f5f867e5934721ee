/*
 * Holds the evaluation-info response passed to setModel and serves it back, including the tag list
 * whose level equals a given rating. getList and getTags both read the stored response, so
 * setModel must first be called with a non-null bean.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate;

import java.util.ArrayList;

public class SubmitEvaluateModelImpl implements SubmitEvaluateContract.Model {
    private ArrayList<SubmitEvaluateBean.DataBean> list;
    private SubmitEvaluateBean seb;


    @Override
    public void setModel(SubmitEvaluateBean submitEvaluateBean) {
        this.seb = submitEvaluateBean;
    }


    @Override
    public ArrayList<SubmitEvaluateBean.DataBean> getList() {
        return seb.getData();
    }

    @Override
    public ArrayList<SubmitEvaluateBean.DataBean.TagBean> getTags(int currRatingCount) {
        ArrayList<SubmitEvaluateBean.DataBean.TagBean> tags;
        // Linear scan where the first matching level wins, so a duplicated level always yields the
        // first entry's tags. For example, rating 4 returns the tags of the first entry with level
        // 4.
        for (SubmitEvaluateBean.DataBean levelBean : getList()) {
            if (currRatingCount == levelBean.getLevel()) {
                tags = levelBean.getTags();
                return tags;
            }
        }
        // When no level matches, such as rating 0 with no level-0 entry, the caller gets a new
        // empty list rather than null.
        return new ArrayList<>();
    }

    public void setList(ArrayList<SubmitEvaluateBean.DataBean> add) {
        list = new ArrayList<>();
        list.addAll(add);
    }

    public SubmitEvaluateBean getSeb() {
        return seb;
    }
}
