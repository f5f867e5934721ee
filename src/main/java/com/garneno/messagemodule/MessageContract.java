/*
 * Ties together the message screen's pieces. The View shows placeholders and receives the built
 * adapter. The Presenter handles loading, taps, deletions and Qiyu refreshes, and the Model
 * exposes the item list and per-row display values.
 */
package com.garneno.messagemodule;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;

import java.util.List;

public interface MessageContract {
    interface View extends BaseView<MessageActivity> {
        void showDefaultLayout(int type, boolean isShow);
        void setAdapter(MessageAdapter val);
    }
    /**
     * Concrete presenters take the view in their constructor and pass it up to BasePresenter.
     */
    abstract class Presenter extends BasePresenter<MessageContract.View, MessageContract.Model> {
        public Presenter(MessageContract.View pBaseView) {
            super(pBaseView);
        }
        public abstract void startToloadData();
        public abstract void refreshData();
        public abstract void clickListItem(final int position);
        public abstract void delItem(final int position);
        public abstract void delAllItem();
        public abstract void qiyuMsgsRefresh();


    }
    interface Model extends BaseModelImpl<MessageTypeBean> {

        List<MessageTypeBean.DataBean>  getList();
        MessageTypeBean getBean();
        String getImgUrl(int position);
        int getIsReadDotVisibility(int position);
        String getTitle(int position);
        String getContent(int position);
        String getTime(int position);

    }

}
