/*
 * Turns a downloaded calendar response and an optional personal-attribute response into display
 * strings, text lengths and visibility flags for the presenter. setModel must be called before
 * nearly every getter, because most of them read mBean.getData() directly. The personal bean is
 * optional and is guarded by hasPersonInfo. Today's step count comes from shared preferences
 * rather than from either response.
 */
package com.garneno.steptowinmodule.ui.calendar;

import android.view.View;

import com.garneno.support.http.api.steptowin_api.CalendarModel;
import com.garneno.support.http.api.steptowin_api.StepPersAttrModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.MLSPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class CalendarModelImpl implements CalendarContract.ModelImpl{

    private CalendarModel mBean;
    private StepPersAttrModel bean;
    /**
     * Becomes true only when a non-null personal bean arrives and is never reset, so a later null
     * keeps the previous bean.
     */
    private boolean hasPersonInfo;

    CalendarModel getBean(){
        return mBean;
    }

    void setBean(StepPersAttrModel pBean){
        if(pBean != null){
            bean = pBean;
            hasPersonInfo = true;
        }
    }

    @Override
    public void setModel(CalendarModel pCalendarModel) {
        this.mBean = pCalendarModel;
    }

    @Override
    public int getStepInt() {
        return (int)MLSPUtil.get("step_get_gold","sp_step_count",0);
    }

    @Override
    public String getLastGoldAmount() {
        // Already signed takes priority, then a zero reward gives the insufficient-steps text;
        // otherwise the two-line claim text has the float appended, e.g. 12 gives "...\n12.0金币".
        return 1 == mBean.getData().getIsSign() ? "已领取成功" : getLastGold() == 0 ? "昨日步数不足" : "领取昨日奖励\n" + getLastGold() + "金币";
    }

    int getLGoldLength(){
        // The presenter restyles characters from index 7 onward only when this length exceeds 7.
        return getLastGoldAmount().length();
    }

    @Override
    public float getLastGold() {
        // Returns 0 when the response has no data object, otherwise the stored last-gold amount.
        return mBean.getData() == null ? 0 :
            (mBean.getData().getLastGoldAmount() == 0 ? 0 : mBean.getData().getLastGoldAmount());
    }

    @Override
    public boolean getLastViewStatus() {
        // True means the claim button should be active: not yet signed today and a nonzero reward
        // waiting.
        return mBean.getData().getIsSign() != 1 && getLastGold() != 0;
    }

    @Override
    public ArrayList<CalendarModel.DataBean.CalendarHistoryBean> getDailyDetails() {
        return mBean.getData().getCalendarHistory();
    }

    @Override
    public long getNetTime() {
        return mBean.getData().getNowTime();
    }

    public int getDayNum(){
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        // Day of month of the server timestamp in the device's default time zone, e.g. a timestamp
        // on the 15th gives 15; the presenter subtracts one to index the history list.
        return Integer.valueOf(sdf.format(new Date(getNetTime())));
    }

    @Override
    public float getOverage() {
        return mBean.getData().getOverage();
    }

    @Override
    public String getOverageHint() {
        // Floor truncates the balance, so an overage of 12.7 is offered as 12.
        return "*仅支持整数倍的金币兑换,您目前可兑换" + (int)Math.floor(getOverage()) + "金币";
    }

    @Override
    public String getUsername() {
        return mBean.getData().getUserName();
    }

    @Override
    public String getHeadImg() {
        return GlideHelper.getImageUrl(mBean.getData().getHeadImg().toString());
    }

    public String getSimpleHeadImg(){
        // Raw head image value cast to String, without the GlideHelper URL conversion that
        // getHeadImg applies.
        return (String) mBean.getData().getHeadImg();
    }

    @Override
    public String getRank() {
        // Any rank containing the placeholder text is replaced by the placeholder alone; otherwise
        // e.g. "5" becomes "第5名".
        return mBean.getData().getRank().contains("暂无排名")
            ? "暂无排名"
            : "第" + mBean.getData().getRank() + "名";
    }

    @Override
    public String getTotalSteps() {
        return mBean.getData().getTotalStepAmount() + "步";
    }

    public int getTotalStLength(){
        // The presenter uses these lengths to shrink the trailing unit: the last character of the
        // steps text, the last two of the gold text.
        return getTotalSteps().length();
    }

    @Override
    public String getTotalGold() {
        return mBean.getData().getTotalGoldAmount() + "金币";
    }

    public int getTotalGLength(){
        return getTotalGold().length();
    }

    // Falls back to 60 when no person info or weight below 25
    public int getWeight(){
        // Any exception while reading the personal data, such as a missing data object, also
        // yields 60.
        try {
            return hasPersonInfo ? (bean.getData().getWeight() < 25 ? 60 : bean.getData().getWeight()): 60;
        }catch (Exception e){
            return 60;
        }
    }

    // Negative gender values fall back to 1
    public int getGender(){
        // Gender is converted through a string, so a non-numeric value throws
        // NumberFormatException and falls back to 1.
        try {
            return hasPersonInfo ? (Integer.valueOf(bean.getData().getGender() + "") < 0 ? 1: Integer.valueOf(bean.getData().getGender() + "")): 1;
        }catch (Exception e){
            return 1;
        }
    }

    /**
     * Requires every history entry before index yeastday-1 to be signed, then shows the hint only
     * if that entry's gold is nonzero; 0 means the whole list. Example: yeastday 3 needs entries 0
     * and 1 signed, then entry 2's gold decides. A negative value skips the loop and returns GONE,
     * and an index past the list size throws.
     */
    public int getHintVisiStatus(int yeastday) {
        ArrayList<CalendarModel.DataBean.CalendarHistoryBean> lDataBeen = new ArrayList<>();
        lDataBeen.addAll(mBean.getData().getCalendarHistory());
        int visible = View.GONE;
        if(yeastday == 0){
            yeastday = mBean.getData().getCalendarHistory().size();
        }
        for(int index = 0; index < yeastday; index++){
            if(index >= yeastday - 1){
                visible = lDataBeen.get(index).getGoldAmount() == 0 ? View.GONE: View.VISIBLE;
                break;
            }
            if(lDataBeen.get(index).getIsSign() == 0){
                visible = View.GONE;
                break;
            }
        }
        return visible;
    }

    @Override
    public String getHintText() {
        // dayLeft counts unsigned entries, e.g. 30 entries with 27 signed gives "再坚持3天...". Zero
        // returns the empty string, which hasHint treats as no hint, and one gives the eligibility
        // message.
        int totalDay = mBean.getData().getCalendarHistory().size();
        int dayLeft = totalDay;
        for(int i = 0; i < totalDay; i++){
            if(mBean.getData().getCalendarHistory().get(i).getIsSign() == 1){
                dayLeft--;
            }
        }
        return dayLeft == 0 ? "" : (dayLeft == 1 ? "恭喜您获得领取满勤奖励资格!"
            : "再坚持" + dayLeft + "天即可领取月度奖励!");
    }

    public boolean hasHint(){
        return !getHintText().equals("");
    }
}
