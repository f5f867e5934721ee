/*
 * Adapts the server's CalendarBean, and optionally a personal-attribute bean, into the strings and
 * numbers the step-calendar screen shows. Getters read mBean directly, so setModel must be called
 * first. Today's step count comes from MLSPUtil storage under sp_step_count rather than from the
 * bean. Weight and gender fall back to defaults when no personal bean was set.
 */
package com.ixretec.ui.calendar;

import android.content.Context;
import android.view.View;

import com.ixretec.pojo.StepPersAttrBean;
import com.ixretec.utils.MLSPUtil;
import com.garneno.kingpharmacist.Urls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalendarModelImpl implements CalendarContract.Model{

    private StepPersAttrBean bean;
    private boolean hasPersonInfo;
    private Context mContext;
    private CalendarBean mBean;

    public CalendarBean getBean() {
        return mBean;
    }

    /**
     * A null bean is ignored, which leaves hasPersonInfo false, so getWeight and getGender keep
     * their defaults.
     */
    public void setBean(StepPersAttrBean pBean) {
        if (pBean != null) {
            bean = pBean;
            hasPersonInfo = true;
        }
    }

    public CalendarModelImpl(Context pContext) {
        this.mContext = pContext;
    }

    @Override
    public void setModel(CalendarBean pCalendarBean) {
        this.mBean = pCalendarBean;
    }

    /**
     * 字符串的步数
     * @return String
     */
    @Override
    public String getStepString() {
        return "步数\n" + getStepInt();
    }

    /**
     * 获取int的步数
     * @return int
     */
    @Override
    public int getStepInt() {
        return (Integer) MLSPUtil.get(mContext, "sp_step_count", 0);
    }

    public int getStepLength() {
        return getStepString().length();
    }

    /**
     * 昨日金币文案
     */
    @Override
    public String getLastGoldAmount() {
        // A signed yesterday gives the success text. Otherwise zero gold gives the
        // insufficient-steps text and nonzero gold gives the claim text, both ending in the float
        // amount; e.g. 15 shows as 15.0金币.
        return 1 == mBean.getData().getIsSign() ? "已领取成功"+"" : getLastGoldInt() == 0 ? "昨日步数不足\n" + getLastGoldInt() + "金币" : "领取昨日奖励\n" + getLastGoldInt() + "金币";
    }

    public int getLGoldLength() {
        return getLastGoldAmount().length();
    }

    /**
     * 只获得昨日金币数
     * @return float
     */
    public float getLastGoldInt() {
        // Returns 0 when the bean has no data section.
        return mBean.getData() != null && mBean.getData().getLastGoldAmount() != 0 ? mBean.getData().getLastGoldAmount() : 0;
    }

    @Override
    public boolean getLastViewStatus() {
        // Yesterday is claimable only when unsigned and worth nonzero gold; e.g. isSign 0 with 12
        // gold gives true, while isSign 1 gives false whatever the gold.
        return (mBean.getData().getIsSign() != 1 && getLastGoldInt() != 0);
    }

    /**
     * 日历数据集合
     * @return ArrayList<DataBean.CalendarHistoryBean>
     */
    @Override
    public ArrayList<CalendarBean.DataBean.CalendarHistoryBean> getDailyDetails() {
        return mBean.getData().getCalendarHistory();
    }

    /**
     * 获取网络时间
     * @return long
     */
    @Override
    public long getNetTime() {
        return mBean.getData().getNowTime();
    }

    /**
     * 网络时间对应的日
     * @return int
     */
    public int getDayNum() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return Integer.valueOf(sdf.format(new Date(getNetTime())));
    }

    /**
     * 获取金币余额
     * @return float
     */
    @Override
    public float getOverage() {
        return mBean.getData().getOverage();
    }

    /**
     * 获得可兑换金币的提示字符串
     * @return String
     */
    @Override
    public String getOverageHint() {
        // Rounds the balance down, so 12.7 becomes 12.
        return "仅支持整数兑换,目前可兑换" + (int)Math.floor(getOverage()) + "金币";
    }

    /**
     * 获取用户名
     * @return String
     */
    @Override
    public String getUsername() {
        return mBean.getData().getUserName();
    }

    /**
     * 获取头像
     * @return String
     */
    @Override
    public String getHeadImg() {
        return Urls.IMAGE_DOMAIN + mBean.getData().getHeadImg();
    }

    public String getSimpleHeadImg() {
        return mBean.getData().getHeadImg();
    }

    /**
     * 获取排名
     * @return String
     */
    @Override
    public String getRank() {
        // Any rank text containing 暂无排名 is replaced by exactly that phrase, and anything else is
        // wrapped as 第N名.
        return mBean.getData().getRank().contains("暂无排名") ? "暂无排名" : "第" + mBean.getData().getRank() + "名";
    }

    /**
     * 总步数字符串
     * @return String
     */
    @Override
    public String getTotalSteps() {
        return mBean.getData().getTotalStepAmount() + "步";
    }

    public int getTotalStLength() {
        return getTotalSteps().length();
    }

    /**
     * 总金币数
     * @return String
     */
    @Override
    public String getTotalGold() {
        return mBean.getData().getTotalGoldAmount() + "金币";
    }

    public int getTotalGLength() {
        return getTotalGold().length();
    }

    public int getWeight() {
        int weight = 60;
        try {
            // Uses the profile weight only when personal info was set and the weight is at least
            // 25, and 60 otherwise; e.g. a weight of 20 gives 60. Any exception while reading the
            // weight also yields 60.
            weight = hasPersonInfo && bean.getData().getMemberDetails().getWeight() >= 25 ?
                    bean.getData().getMemberDetails().getWeight() : 60;
        } catch (Exception e) {
            return weight;
        }
        return weight;
    }

    public int getGender() {
        int gender = 1;
        try {
            // Gender is turned into a string and parsed with Integer.valueOf, so a non-numeric
            // value throws and the catch returns 1. Negative values also give 1.
            gender = hasPersonInfo && Integer.valueOf(bean.getData().getMemberDetails().getGender() + "") >= 0 ?
                    Integer.valueOf(bean.getData().getMemberDetails().getGender() + "") :1;
        } catch (Exception e) {
            return gender;
        }
        return gender;
    }

    public int getHintVisiStatus(int yeastday) {
        // Works on a copy of the history. A yeastday of 0 means the whole list; otherwise yeastday
        // must not exceed the list size.
        ArrayList<CalendarBean.DataBean.CalendarHistoryBean> lDataBeen = new ArrayList<>();
        lDataBeen.addAll(mBean.getData().getCalendarHistory());
        if (yeastday == 0) {
            yeastday = mBean.getData().getCalendarHistory().size();
        }
        // Every index before yeastday - 1 must be signed, or the hint is hidden. The entry at
        // yeastday - 1 then decides, giving VISIBLE if its gold is nonzero. E.g. yeastday 3 with
        // entries 0 and 1 signed and entry 2 holding 30 gold gives VISIBLE. A negative yeastday
        // skips the loop and gives GONE.
        for (int index = 0; index < yeastday; index ++) {
            if (index >= yeastday - 1) {
                return lDataBeen.get(index).getGoldAmount() == 0 ? View.GONE : View.VISIBLE;
            } else if (lDataBeen.get(index).getIsSign() == 0) {
                return View.GONE;
            }
        }
        return View.GONE;
    }

    public String getHintText() {
        int totalDay  = mBean.getData().getCalendarHistory().size();
        // Counts unsigned entries: 0 gives an empty text, 1 gives the full-attendance message, and
        // more gives the keep-going message; e.g. 27 of 30 signed gives 3.
        int dayLeft = totalDay;
        for (int i = 0;i < totalDay;i ++) {
            //先算需要再坚持几天
            if (mBean.getData().getCalendarHistory().get(i).getIsSign() == 1)
                dayLeft --;
        }
        return dayLeft == 0 ? "" : dayLeft == 1 ? "恭喜您获得领取满勤奖励资格!" : "再坚持" + dayLeft + "天即可领取月度奖励!";
    }

    public boolean hasHint() {
        // True whenever at least one history entry is unsigned.
        return !getHintText().equals("");
    }
}
