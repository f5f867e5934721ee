/*
 * Turns a flash-sale round and its goods list into the values the flash-sale screen shows.
 * setFlashSaleNoModel must be called before setModel, because setModel logs the round's scene name
 * through flashSaleNo. setModel then copies the goods into a private list, which addList extends
 * for later pages. Per-row getters index that list by position, while getStatus, getFlashSaleTag
 * and getflashSaleTime compare the round's now, begin and end strings through getDateTimeDiff.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale.pages;

import android.text.TextUtils;

import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleNoBean;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：限时抢购model的实现
 */
public class FlashSaleModelImpl implements FlashSaleContract.Model {

    public static final int FLASH_SALE_UN_BEGIN = -1;//限时抢购 未开始
    public static final int FLASH_SALE_BEGIN = 0;//限时抢购 进行中
    public static final int FLASH_SALE_END = 1; //限时抢购 结束


    FlashSaleGoodBean bean;
    FlashSaleNoBean.DataBean flashSaleNo;
    private List<FlashSaleGoodBean.DataBean> list;

    @Override
    public void setModel(FlashSaleGoodBean bean) {
        this.bean = bean;
        // A fresh ArrayList, so addList appends to this model's copy and leaves the bean's own
        // data list as it was.
        list = new ArrayList<>();
        list.addAll(this.bean.getData());
        list.hashCode();
        PrintLog.e("hash", flashSaleNo.getSceneName() + list.hashCode());
    }

    @Override
    public void setFlashSaleNoModel(FlashSaleNoBean.DataBean flashSaleNo) {
        this.flashSaleNo = flashSaleNo;
    }

    @Override
    public void addList(List<FlashSaleGoodBean.DataBean> dataBeen) {
        list.addAll(dataBeen);
    }

    @Override
    public FlashSaleGoodBean getBean() {
        return bean;
    }

    @Override
    public FlashSaleNoBean.DataBean getNoBean() {
        return flashSaleNo;
    }

    /**
     * 获取两个时间的差值
     *
     * @param start 时间1
     * @param end   时间2
     * @return 时间2减时间1的毫秒数，解析失败时为0
     */
    public long getDateTimeDiff(String start, String end) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays 0 when either string is null or not in the pattern, so callers treat a bad time as
        // now. For example, 10:00:00 to 10:01:30 on the same day gives 90000.
        long l = 0;
        try {
            Date startTime = df.parse(start);
            Date endTime = df.parse(end);
            l = ((endTime.getTime() - startTime.getTime()));
        } catch (Exception e) {
        }
        return l;
    }

    @Override
    public List<FlashSaleGoodBean.DataBean> getList() {
        return list;
    }

    @Override
    public String getHeadImgUrl() {
        return flashSaleNo.getImgPath();
    }

    @Override
    public String getFlashSaleTag() {
        return getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseBeginTime()) > 0 ? "距开始" : "距结束";
    }

    @Override
    public long getflashSaleTime() {
        // A positive value means the round has not begun and is the milliseconds left to start.
        // When it is negative, the milliseconds to the end are returned instead. An exact 0 is
        // returned as 0.
        long time = getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseBeginTime());
        if (time < 0) {
            time = getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseEndTime());
        }
        return time;
    }

    @Override
    public String getSmallPic(int position) {
        return list.get(position).getSmallPic();
    }

    @Override
    public String getGoodsName(int position) {
        return list.get(position).getGoodsName();
    }

    @Override
    public String getGoodsId(int position) {
        return list.get(position).getGoodsId() + "";
    }

    @Override
    public String getPurchaseId(int position) {
        return list.get(position).getPurchaseId() + "";
    }

    @Override
    public String getPharmacyId(int position) {
        return list.get(position).getPharmacyId() + "";
    }

    @Override
    public String getSpec(int position) {
        // An empty or null spec gives an empty string rather than a bare label.
        return TextUtils.isEmpty(list.get(position).getSpec()) ? "" : ("规格:" + list.get(position).getSpec());
    }

    @Override
    public String getBuyingPrice(int position) {
        return StringUtils.formatFloat(list.get(position).getBuyingPrice());
    }

    @Override
    public String getLabelName(int position) {
        return list.get(position).getLabelName();
    }

    @Override
    public boolean hasLabel(int position) {
        return !TextUtils.isEmpty(getLabelName(position));
    }

    @Override
    public String getPrice(int position) {
        return StringUtils.formatFloat(list.get(position).getPrice());
    }

    @Override
    public int getSchedule(int position) {
        FlashSaleGoodBean.DataBean data = list.get(position);
        if (data != null && data.getVirStore() != 0 && data.getSumStore() != 0) {
            // virStore is a float, so the division is done in float: sumStore 80, freebies 20 and
            // virStore 100 give 1 - 0.6 = 0.4, returned as 40.
            double schedule = 1 - ((data.getSumStore() - data.getSumFreebieStore()) / data.getVirStore());
            // Above 1 only when freebies exceed sumStore; that case, a zero stock value and a null
            // row all give 100.
            if (schedule <= 1) {
                return (int) (100 * schedule);
            }
        }
        return 100;
    }

    @Override
    public boolean isCanBuy(int position) {
        // Only a running round whose row has reached 100 blocks buying; before the start or after
        // the end this is true.
        return getStatus() != FLASH_SALE_BEGIN || getSchedule(position) < 100;
    }

    @Override
    public boolean isRemind(int position) {
        return list.get(position).getIsWarn() == 1;
    }

    @Override
    public int getStatus() {
        // A begin time still ahead means not begun; otherwise an end time already passed means
        // ended. Unparseable times give 0 for both and so count as running.
        return getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseBeginTime()) > 0 ?
                FLASH_SALE_UN_BEGIN :
                getDateTimeDiff(flashSaleNo.getNowdate(), flashSaleNo.getPurchaseEndTime()) < 0 ?
                        FLASH_SALE_END : FLASH_SALE_BEGIN;
    }

    @Override
    public boolean isFlashSaleUnbegin() {
        return FLASH_SALE_UN_BEGIN == getStatus();
    }

    @Override
    public boolean isFlashSaleEnd() {
        return FLASH_SALE_END == getStatus();
    }

    @Override
    public boolean isFlashSaleBegin() {
        return FLASH_SALE_BEGIN == getStatus();
    }
}
