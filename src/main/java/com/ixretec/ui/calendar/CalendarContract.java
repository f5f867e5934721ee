/*
 * Declares the model, view and presenter roles for the step-calendar screen. The model turns a
 * CalendarBean into display values and the server time, the view receives formatted spans and the
 * CalendarAdapter, and the presenter binds a StepActivity view to a model and drives loading and
 * reward collection.
 */
package com.ixretec.ui.calendar;

import android.text.SpannableString;

import com.ixretec.mvpbase.BaseModel;
import com.ixretec.mvpbase.BasePresenter;
import com.ixretec.mvpbase.BaseView;

import java.util.ArrayList;

public interface CalendarContract {

    /**
     * CalendarAdapter casts the model it is given to CalendarModelImpl, so other implementations
     * cannot be passed to it.
     */
    interface Model extends BaseModel<CalendarBean> {

        String getTotalSteps();
        String getStepString();
        int getStepInt();
        String getTotalGold();
        String getLastGoldAmount();
        String getHeadImg();
        String getUsername();
        String getRank();
        String getOverageHint();
        /**
         * 昨日奖励是否可领取
         */
        boolean getLastViewStatus();

        ArrayList<CalendarBean.DataBean.CalendarHistoryBean> getDailyDetails();
        /**
         * Server time in milliseconds. The adapter derives today's day number and month from it.
         */
        long getNetTime();
        float getOverage();
    }

    interface View extends BaseView {
        void setUserName(String userName);
        void setHeadImg(String fullPath);
        void setUserRank(String rank);
        void setTotalGold(CharSequence startTxt, SpannableString totalGold);
        void setTotalStepCount(CharSequence startTxt, SpannableString totalStep);
        void setSteps(SpannableString steps);
        void setGoldToday(SpannableString s);
        void setGoldByYesterday(SpannableString s);
        void setGetGoldViewState(boolean state);
        void toShop();
        void toRule();
        void toRank();
        void toSetting();
        /**
         * Receives the adapter already built from the model, with its grid derived from the
         * model's history.
         */
        void initCalendar(CalendarAdapter adapter);
        void hasData(boolean hasData);
        void setCalorie(SpannableString s);
        void setDistance(SpannableString s);
        void setAdipose(SpannableString s);
        void setInviteBtn(SpannableString s);
        void setPraiseHint(CharSequence startTxt, String s);
        void setPraiseHint(int praiseFlag);

        void toInviteFriends();
        void setGoldOverange(String str);
        void setGoldOverangeHint(CharSequence startTxt, String goldOverange);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The presenter is constructed with StepActivity, the same type the adapter's click
         * handler casts its context to.
         */
        public Presenter(StepActivity pBaseView) {
            super(pBaseView);
        }
        public abstract void setDuiba();
        public abstract void getYesterdayGold();
        public abstract void startToloadData();
    }

}
