/*
 * The model for the review list. setModel stores the response bean and copies its data list into a
 * private list. Every per-position getter and addList use that copy, while getList returns the
 * bean's own list. The tag response is stored separately, and getTagList casts its data to an
 * ArrayList.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import java.util.ArrayList;

/**
 * @file EvaluateListModelImpl
 * @package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist
 */

public class EvaluateListModelImpl implements EvaluateListContract.Model {
    private EvaluateBean bean;
    private EvaluateListTagBean tagBean;
    private ArrayList<EvaluateBean.DataBean> list;


    @Override
    public void setModel(EvaluateBean pClass) {
        bean = pClass;
        list = new ArrayList<>();
        // bean is assigned before getList() is called, so the copy reads the new bean's data.
        // setModel must therefore precede every other call.
        list.addAll(getList());
    }

    @Override
    public void setTagModel(EvaluateListTagBean pResponse) {
        tagBean = pResponse;
    }


    @Override
    public EvaluateBean getBean() {
        return bean;
    }

    @Override
    public ArrayList<EvaluateBean.DataBean> getList() {
        return bean.getData();
    }

    @Override
    public void addList(ArrayList<EvaluateBean.DataBean> dataBeanList) {
        list.addAll(dataBeanList);
    }

    @Override
    public ArrayList<EvaluateBean.DataBean.listCommentLabel> getCommentTagList(int position) {
        return list.get(position).getTags();
    }


    @Override
    public String getHeadImg(int position) {
        return list.get(position).getHeadImg();
    }


    @Override
    public String getUserName(int position) {
        // Falls back to uname only when nickname is null. An empty nickname is still returned.
        return list.get(position).getNickname() != null ? list.get(position).getNickname() : list.get(position).getUname();
    }

    @Override
    public float getStarLevel(int position) {
        return list.get(position).getCommentLevel();
    }

    @Override
    public String getEvaluateTime(int position) {
        return list.get(position).getCreateTime();
    }

    @Override
    public String getEvaluateContent(int position) {
        return list.get(position).getComment();
    }

    @Override
    public String getEvaluateResponse(int position) {
        return list.get(position).getReply();
    }

    @Override
    public ArrayList<EvaluateListTagBean.DataBean> getTagList() {
        // setTagModel must run first. The cast succeeds only if the tag bean's data is an
        // ArrayList.
        return (ArrayList<EvaluateListTagBean.DataBean>) tagBean.getData();
    }


}
