/*
 * Wraps one StepRankBean for the rank list. setModel keeps the bean and copies its rank list into
 * a private list. The per-position getters read that copy, while getRankList and the pagination
 * getters read the bean itself. setModel must run before any getter, and setList replaces the copy
 * when rows are appended. The combined-text helpers give the adapter both the display string and
 * the span positions inside it.
 */
package com.ixretec.ui.stepranklist;

import com.garneno.kingpharmacist.Urls;

import java.util.ArrayList;

public class StepRankModelImpl implements StepRankContract.Model {
    private StepRankBean sb;
    /**
     * Separate from the bean's list; only setModel and setList rebuild it, so position reads see
     * the last list passed to one of them.
     */
    private ArrayList<StepRankBean.DataBean.RankListBean> list;


    public StepRankBean getSb() {
        return sb;
    }

    @Override
    public int getRankNum(int position) {
        return list.get(position).getNum();
    }

    @Override
    public String getRankHead(int position) {
        // Relative image paths are turned into full URLs by prefixing the image domain.
        return Urls.IMAGE_DOMAIN + list.get(position).getHeadImg();
    }

    @Override
    public String getRankName(int position) {
        return list.get(position).getUserName();
    }

    @Override
    public String getRankStep(int position) {
        return list.get(position).getStep() + "";
    }

    @Override
    public String getRankGold(int position) {
        return list.get(position).getCoin() + "";
    }

    @Override
    public int getTotalPage() {
        return sb.getPagination().getTotalPage();
    }

    @Override
    public int getNowPage() {
        return sb.getPagination().getPage();
    }

    @Override
    public int getRows() {
        return sb.getPagination().getRows();//用分页后的数据
    }
    @Override
    public int getTotalRows() {
        return sb.getPagination().getTotal();//用总数据的数量
    }

    public String getMemberId(int position) {
        return list.get(position).getMemberId() + "";
    }

    public String getRankNameAndStep2String(int position) {
        // For example, name "Li" with 1200 steps gives "Li\n1200步".
        return getRankName(position) + "\n" + getRankStep(position) + "步";
    }

    /**
     * The full length of the combined text; for "Li\n1200步" this is 8.
     */
    public int getRankNSLengh(int position) {
        return (getRankName(position) + "\n" + getRankStep(position) + "步").length();
    }

    /**
     * The name length, which is where the step part starts; 2 for "Li".
     */
    public int getRankNLengh(int position) {
        return getRankName(position).length();
    }

    public String getRankGold2String(int position) {
        // For example, 50 coins gives "50金币".
        return getRankGold(position) + "金币";
    }

    @Override
    public ArrayList<StepRankBean.DataBean.RankListBean> getRankList() {
        return sb.getData().getRankList();
    }

    @Override
    public void setModel(StepRankBean pCalendarBean) {
        this.sb = pCalendarBean;
        // A new list each time, so later changes to the bean's list do not show in position reads
        // until setList runs.
        list=new ArrayList<StepRankBean.DataBean.RankListBean>();
        list.addAll(getRankList());
    }

    /**
     * Copies the list passed in, so later changes to the caller's list are not seen here.
     */
    public void setList(ArrayList<StepRankBean.DataBean.RankListBean> add){
        list=new ArrayList<StepRankBean.DataBean.RankListBean>();
        list.addAll(add);
    }

}
