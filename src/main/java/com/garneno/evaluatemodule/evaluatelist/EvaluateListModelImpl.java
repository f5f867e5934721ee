/*
 * Holds the last tag response and the last page-one evaluation response, and serves per-row values
 * to the list by position. setModel starts a new row list from a response's data, addList appends
 * further rows, and the position getters read from that accumulated list, so a position must be
 * below its size.
 */
package com.garneno.evaluatemodule.evaluatelist;

import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListTagBean;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateBean;
import java.util.ArrayList;

public class EvaluateListModelImpl implements EvaluateListContract.Model {
    private EvaluateBean bean;
    private EvaluateListTagBean tagBean;
    private ArrayList<EvaluateBean.DataBean> list;
    @Override
    public void setModel(EvaluateBean evaluateBean){
        bean = evaluateBean;
        // A new list on each call discards rows from earlier pages, so a refresh starts again from
        // page one.
        list = new ArrayList<>();
        list.addAll(getList());
    }
    @Override
    public void setTagModel(EvaluateListTagBean evaluateListTagBean){
        tagBean = evaluateListTagBean;
    }
    @Override
    public EvaluateBean getBean(){
        return bean;
    }
    @Override
    public ArrayList<EvaluateBean.DataBean> getList(){
        return bean.getData();
    }
    @Override
    public void addList(ArrayList<EvaluateBean.DataBean> dataBeanList){
        list.addAll(dataBeanList);
    }
    @Override
    public ArrayList<EvaluateBean.DataBean.listCommentLabel> getCommentTagList(int position) {
        return list.get(position).getTags();
    }
    @Override
    public String getHeadImg(int position){
        return list.get(position).getHeadImg();
    }
    @Override
    public String getUserName(int position){
        // Prefers the nickname and falls back to the account name when the nickname is null.
        return list.get(position).getNickname()!=null?list.get(position).getNickname():list.get(position).getUname();
    }
    @Override
    public float getStarLevel(int position){
        return list.get(position).getCommentLevel();
    }
    @Override
    public String getEvaluateTime(int position){
        return list.get(position).getCreateTime();
    }
    @Override
    public String getEvaluateContent(int position){
        return list.get(position).getComment();
    }
    @Override
    public String getEvaluateResponse(int position){
        return list.get(position).getReply();
    }
    @Override
    public ArrayList<EvaluateListTagBean.DataBean> getTagList() {
        return (ArrayList<EvaluateListTagBean.DataBean>)tagBean.getData();
    }

}
