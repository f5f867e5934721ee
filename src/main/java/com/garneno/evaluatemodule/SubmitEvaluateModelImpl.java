/*
 * Keeps the evaluation bean given to setModel and answers queries on it. getList returns the
 * bean's data as an ArrayList of levels, and getTags searches that list for the level matching a
 * rating. setModel must be called before either getter, because both read the stored bean.
 */
package com.garneno.evaluatemodule;

import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateBean;
import java.util.ArrayList;

public class SubmitEvaluateModelImpl implements SubmitEvaluateContract.Model {
    /**
     * Set only by setModel; getList, getTags and getSeb all read it.
     */
    private SubmitEvaluateBean seb;
    private ArrayList<SubmitEvaluateBean.DataBean> list;


    @Override
    public void setModel(SubmitEvaluateBean submitEvaluateBean) {
        seb = submitEvaluateBean;
    }

    @Override
    public ArrayList<SubmitEvaluateBean.DataBean> getList() {
        // Throws NullPointerException when setModel has not run, and ClassCastException when the
        // bean's data is not an ArrayList.
        return (ArrayList) seb.getData();
    }


    @Override
    public ArrayList<SubmitEvaluateBean.DataBean.TagBean> getTags(int currRatingCount) {
        ArrayList<SubmitEvaluateBean.DataBean.TagBean> tags;
        for (SubmitEvaluateBean.DataBean levelBean : this.getList()) {
            if (currRatingCount == levelBean.getLevel()) {
                tags = levelBean.getTags();
                return tags;
            }
        }
        tags = new ArrayList<>();
        return tags;
    }

    public void setList(ArrayList<SubmitEvaluateBean.DataBean> add) {
        // Makes a new list each time, so entries from an earlier call are dropped and later
        // changes to add are not reflected.
        list = new ArrayList<>();
        list.addAll(add);
    }

    public SubmitEvaluateBean getSeb() {
        return seb;
    }
}
