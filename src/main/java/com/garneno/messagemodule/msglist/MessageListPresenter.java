/*
 * Drives a message list screen: the constructor builds a Retrofit MessageHttpApi and installs a
 * MessageListModelImpl, startToloadData shows the loading layout and calls refreshData, and
 * refreshData enqueues a getMsgList request tagged with flag 1. The JztNetCallback routes the
 * outcome back to onSuccess, onFailure or onSpecial, and each of them closes the dialog and the
 * swipe refresh before choosing a default layout. On success the response body is stored in the
 * model, and initLayout then builds the adapter from that stored bean. Every view call casts
 * getViewSelf() to MessageListActivity, so the view must be one.
 */
package com.garneno.messagemodule.msglist;

import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.messagemodule.MessageHttpApi;
import com.garneno.widgetmodule.widget.DefaultLayout;

import retrofit2.Call;
import retrofit2.Response;

public class MessageListPresenter extends MessageListContract.Presenter implements JztNetExecute {
    private MessageHttpApi api;
    /**
     * Message type passed unchanged to getMsgList on every refresh.
     */
    private int fragMsgType;
    /**
     * Holds the most recent request so onRelease can cancel it; each refresh overwrites it.
     */
    private Call<MessageListBean> call;
    private MessageListAdapter mListAdapter;

    public MessageListPresenter(MessageListContract.View pBaseView, int fragMsgType) {
        super(pBaseView);
        api = HttpUtils_2.getInstance().getRetrofit().create(MessageHttpApi.class);

        this.fragMsgType = fragMsgType;
        setModelImpl(new MessageListModelImpl());
    }

    @Override
    protected void executeDataToView(int action_mode) {
    }

    @Override
    public void startToloadData() {
        ((MessageListActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.LOADING, true);
        // startToloadData shows the loading layout first and then uses the same request path as a
        // pull-to-refresh.
        refreshData();
    }

    @Override
    public void refreshData() {
        call = api.getMsgList(fragMsgType);
        // Flag 1 is the only case onSuccess handles, so a different flag here would drop the
        // response silently.
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void onRelease() {
        // Cancelling stops the callbacks from reaching a view that is being released.
        call.cancel();
        super.onRelease();
    }

    private void initLayout() {
        // A new adapter is built on each successful load from the bean just stored in the model,
        // so the list always reflects the latest response.
        mListAdapter = new MessageListAdapter(getPView().getViewSelf(), getPModelImpl().getBean());
        getPView().setListAdapter(mListAdapter);
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1:

                ((MessageListActivity) getPView().getViewSelf()).delDialog();
                ((MessageListActivity) getPView().getViewSelf()).cancalSwipeRefreshView();

                MessageListBean bean = (MessageListBean) response.body();
                // The bean is stored before initLayout runs because the adapter reads it back
                // through getPModelImpl().getBean().
                getPModelImpl().setModel(bean);
                // Passing -1 with false hides the default layout when there is data; an empty list
                // shows MSG_EMPTY instead.
                if (bean.getData().size() > 0) {
                    initLayout();
                    ((MessageListActivity) getPView().getViewSelf()).showDefaultLayout(-1, false);
                } else {
                    ((MessageListActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.MSG_EMPTY, true);
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {

        ((MessageListActivity) getPView().getViewSelf()).delDialog();
        ((MessageListActivity) getPView().getViewSelf()).cancalSwipeRefreshView();
        ((MessageListActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.NET_ERROR, true);
    }

    @Override
    public void onSpecial(Response response, int status, int flag) {
        ((MessageListActivity) getPView().getViewSelf()).delDialog();
        ((MessageListActivity) getPView().getViewSelf()).cancalSwipeRefreshView();
        ((MessageListActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.SERVICE_ERROR, true);
    }
}
