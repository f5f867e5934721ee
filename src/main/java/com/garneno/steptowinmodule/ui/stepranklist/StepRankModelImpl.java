/*
 * Holds one ranking response plus a separate copy of its rank list. The row getters read the copy,
 * while getRankList and the pagination getters read the bean. setModel fills the copy from the
 * bean and setList replaces it, so setModel must run before any getter.
 */
package com.garneno.steptowinmodule.ui.stepranklist;

import com.garneno.support.http.api.steptowin_api.StepRankBean;
import com.garneno.support.utils.GlideHelper;

import java.util.ArrayList;

public class StepRankModelImpl implements StepRankContract.ModelImpl {
    private StepRankBean sb;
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
        return GlideHelper.getImageUrl(list.get(position).getHeadImg());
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
        return sb.getPagination().getRows();
    }

    @Override
    public int getTotalRows() {
        return sb.getPagination().getTotal();
    }

    public String getMemberId(int position) {
        // Turned into a string to match the adapter's member id string.
        return list.get(position).getMemberId() + "";
    }

    public String getRankNameAndStep2String(int position) {
        return getRankName(position) + "\n" + getRankStep(position) + "步";
    }

    /**
     * Equals the length of getRankNameAndStep2String: with the name "Ann" and 1200 steps the text
     * is "Ann\n1200步", of length 9, while getRankNLengh gives 3, so the two values bound the part
     * after the name.
     */
    public int getRankNSLengh(int position) {
        return (getRankName(position) + "\n" + getRankStep(position) + "步").length();
    }

    public int getRankNLengh(int position) {
        return getRankName(position).length();
    }

    public String getRankGold2String(int position) {
        return getRankGold(position) + "金币";
    }

    @Override
    public ArrayList<StepRankBean.DataBean.RankListBean> getRankList() {
        return sb.getData().getRankList();
    }

    @Override
    public void setModel(StepRankBean pCalendarBean) {
        sb = pCalendarBean;
        list = new ArrayList<>();
        list.addAll(getRankList());
    }

    public void setList(ArrayList<StepRankBean.DataBean.RankListBean> add) {
        // Copies the given list rather than keeping it, so later additions to the source stay
        // invisible here until setList runs again.
        list = new ArrayList<>();
        list.addAll(add);
    }
}
