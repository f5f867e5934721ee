package com.garneno.pharmacyandgoodsmodule.flashsale;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：限时抢购场次tab model的实现. One tab per scene of the bean: its name, its start time (HH:mm)
 * and its state ("即将开始" before the start, "已结束" after the end, else "抢购中"), read against the
 * server's nowdate.
 */
public class FlashSaleTabModelImpl implements FlashSaleTabContract.Model {

    private FlashSaleNoBean bean;

    @Override
    public void setModel(FlashSaleNoBean bean) {
        this.bean = bean;
    }

    @Override
    public FlashSaleNoBean getBean() {
        return bean;
    }

    @Override
    public int getTabSize() {
        return bean == null || bean.getData() == null ? 0 : bean.getData().size();
    }

    @Override
    public String getSceneName(int position) {
        return bean.getData().get(position).getSceneName();
    }

    @Override
    public String getTabTime(int position) {
        try {
            Date begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.getData().get(position).getPurchaseBeginTime());
            return new SimpleDateFormat("HH:mm").format(begin);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getTabDesc(int position) {
        FlashSaleNoBean.DataBean scene = bean.getData().get(position);
        if (getDateTimeDiff(scene.getNowdate(), scene.getPurchaseBeginTime()) > 0) {
            return "即将开始";
        }
        return getDateTimeDiff(scene.getNowdate(), scene.getPurchaseEndTime()) < 0 ? "已结束" : "抢购中";
    }

    /** end - start in ms, 0 when either time does not parse. */
    private long getDateTimeDiff(String start, String end) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return df.parse(end).getTime() - df.parse(start).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
