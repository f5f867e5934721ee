/*
 * Defines the MVP roles for the pharmacist choice screen. The Presenter ties a View to a Model,
 * the Model exposes per-position display strings from ChatChooseModel, and the View receives the
 * results and navigation requests.
 */
package com.garneno.kingpharmacist.ui.chat.chatchoose;

import com.garneno.kingpharmacist.mvpbase.BaseModel;
import com.garneno.kingpharmacist.mvpbase.BasePresenter;
import com.garneno.kingpharmacist.mvpbase.BaseView;

public interface ChatChooseContract {
    abstract class Presenter extends BasePresenter<View,Model>{
        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        /**
         * Called with the row position when a row's chat button is tapped.
         */
        abstract void refreshAnswerTimes(int pos);
        abstract void startToLoadData();

        abstract ChatChooseModel getChooseModel();
    }
    interface Model extends BaseModel{
        /**
         * Replaces the wrapped data. The position getters read from whatever model was set last.
         */
        void setData(ChatChooseModel pLChatChooseModel);

        //只返回次数
        String answerTimes(int pos, boolean aq);

        ChatChooseModel getModel();

        int getStatus();
        String getMsg();
        int getDataSize();
        String getId(int pos);
        String getHeadPic(int pos);
        String getDcNum(int pos);
        String getDcName(int pos);
        String getDcType(int pos);
        /**
         * Gives one string per label for the row, and the adapter makes one label view for each.
         */
        String[] getDcLabel(int pos);
        //接口只返回数值，此方法在次数前加上“解答”两个字
        String answerTimes(int pos);
        //好评率
        String appraisal(int pos);
    }
    /**
     * The screen side, which the presenter drives with list updates, the promise text and
     * navigation.
     */
    interface View extends BaseView{
        void setAdapterData(boolean hasData, boolean init);

        void toChatting(int pos, String img, String name);

        void toLogin();

        void setDcPromise(String promise);
    }
}
