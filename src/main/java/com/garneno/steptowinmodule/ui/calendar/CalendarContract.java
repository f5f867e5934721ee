/*
 * Defines the MVP contract for the step calendar screen. The View receives ready-made text and
 * state, and the Presenter is tied to a View and a ModelImpl through BasePresenter. The ModelImpl
 * exposes values read from a CalendarModel.
 */
package com.garneno.steptowinmodule.ui.calendar;

import android.text.SpannableString;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.steptowin_api.CalendarModel;

import java.util.ArrayList;

public interface CalendarContract {

    /**
     * Display callbacks that the presenter drives; initCalendar hands over a CalendarAdapter built
     * from the model.
     */
    interface View extends BaseView {

        void delDialog();

        void showDialog();

        void getGoldSuccess(float todayGoldNumber, String hint);

        void setInviteBtn(SpannableString inviteHint);

        void setTotalStepCount(CharSequence stepCount, SpannableString totalStepCount);

        void setSteps(int steps, boolean vergImg);

        void setUserName(String userName);

        void setGoldToday(SpannableString s);

        void setTotalGold(CharSequence totalGold, SpannableString gold);

        void setUserRank(String userRank);

        void hasData(boolean hasData);

        void initCalendar(CalendarAdapter calendarAdapter);

        void setGetGoldViewState(boolean todayViewStatus);

        void setDistance(SpannableString distance);

        void setCalorie(SpannableString calorie);

        void setAdipose(SpannableString adipose);

        void setHeadImg(String headImg);

        void setGoldOverage(String goldOverage);

        void setGoldOverageHint(SpannableString spannableString);

        void setGoldByYesterday(SpannableString yesterdayGoldText);
        void setPraiseHint(CharSequence record,String colorText);
        void setPraiseHint(int resId);
        void setGoldByYesterday(String msg);

        void toDuiba(boolean needLogin, String redirect);
    }

    abstract class Presenter extends BasePresenter<View, ModelImpl> {
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Left abstract, so each presenter implementation defines these three actions.
         */
        public abstract void startToLoadData();

        public abstract void getYesterdayGold();

        public abstract void setShop();
    }


    /**
     * CalendarAdapter casts this to CalendarModelImpl and reads getNetTime, getLastGold and
     * getBean from it.
     */
    interface ModelImpl extends BaseModelImpl<CalendarModel> {

        String getUsername();

        String getTotalSteps();

        String getTotalGold();

        String getLastGoldAmount();

        String getRank();

        String getHintText();

        String getHeadImg();

        /**
         * CalendarAdapter uses this as milliseconds since the epoch when it formats the day and
         * month.
         */
        long getNetTime();

        String getOverageHint();

        float getOverage();

        int getStepInt();

        /**
         * The amount shown on the calendar's waiting-to-claim cell.
         */
        float getLastGold();

        boolean getLastViewStatus();

        ArrayList<CalendarModel.DataBean.CalendarHistoryBean> getDailyDetails();
    }
}
