/*
 * Binds the category message list together: the activity implements View, a Presenter subclass
 * loads and refreshes through it, and Model wraps a MessageListBean with display rules for each
 * position that MessageListAdapter reads. Position arguments index the bean's data list.
 */
package com.garneno.messagemodule.msglist;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;

import java.util.List;

public interface MessageListContract
{
    interface View extends BaseView<MessageListActivity>
    {
        void setListAdapter(MessageListAdapter val);

        void showDefaultLayout(int type, boolean isShow);

        void showSwipeRefreshView();

        void cancalSwipeRefreshView();
    }

    abstract class Presenter extends BasePresenter<View, Model>
    {
        public Presenter(View pBaseView)
        {
            super(pBaseView);
        }

        /**
         * refreshData serves pull-to-refresh, while startToloadData is the initial and retry load.
         */
        public abstract void refreshData();

        public abstract void startToloadData();
    }

    interface Model extends BaseModelImpl<MessageListBean>
    {
        List<MessageListBean.DataBean> getList();

        MessageListBean getBean();

        String getMsgTime(int position);

        String getMsgImgUrl(int position);

        String getMsgTitle(int position);

        String getMsgContent(int position);

        int getMsgContentLines(int position);

        boolean hasMsgDitail(int position);

        boolean isPromotionFinished(int position);
    }
}
