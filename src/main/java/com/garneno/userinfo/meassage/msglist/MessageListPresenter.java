/*
 * Loads the message list for one message type over the network, stores the response in
 * MessageListModelImpl and switches the view between the list and status layouts. startToloadData
 * shows layout code 50 and calls refreshData, which enqueues the request with this presenter as
 * callback under flag 1. onSuccess stores the body in the model, then builds an adapter over the
 * model's bean or shows code 42 when the list is empty. Failures and special responses show codes
 * 2 and 1. Each refresh replaces the call field, and onRelease cancels it.
 */
package com.garneno.userinfo.meassage.msglist;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.meassage_api.MessageHttpApi;
import com.garneno.support.http.api.meassage_api.MessageListBean;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息中心-列表界面-业务层实现类
 */

public class MessageListPresenter extends MessageListContract.Presenter implements JztNetExecute{

    private MessageHttpApi api;
    /**
     * Sent as the "type" request parameter, written as a decimal string.
     */
    private int fragMsgType;

    @Override
    public void startToloadData() {
        getPView().showDefaultLayout(50,true);
        this.refreshData();
    }

    @Override
    public void refreshData() {
        // Each refresh overwrites call, so onRelease can cancel only the latest list request.
        call = api.getMsgList(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type"),
                Arrays.asList(fragMsgType+"")));
        // Flag 1 routes the response into case 1 of onSuccess; other flags are ignored there.
        call.enqueue(new JztNetCallback<MessageListBean>()
                .setJztNetExecute(this)
                .setFlag(1)
                .build());
    }

    /**
     * The model must be set here, because onSuccess and initLayout cast getPModelImpl() to the
     * model types.
     */
    MessageListPresenter(MessageListContract.View pBaseView, int fragMsgType) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(MessageHttpApi.class);
        this.fragMsgType=fragMsgType;
        this.setModelImpl(new MessageListModelImpl());
    }

    private Call<MessageListBean> call;
    @Override
    public void onRelease() {
        // call is assigned only in refreshData, so refreshData must have run at least once before
        // onRelease.
        call.cancel();
        super.onRelease();
    }

    @Override
    public MessageListActivity getPView() {
        return (MessageListActivity) super.getPView();
    }

    @Override
    protected void reqClickMsg(String id) {
        // This local call shadows the field, so onRelease never cancels the click report, and its
        // empty callbacks drop every outcome.
        Call<EmptyDataModel> call = api.clickMsg(PublicHeaderParamsUtils.getPublicMap
                (Arrays.asList("id"),Arrays.asList(id)));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {

                    }

                    @Override
                    public void onFailure(Call call, Throwable throwable, int flag) {

                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int statuCode, int flag) {

                    }
                })
                .build());
    }

    /*****************************************************************************
     ************************************** private 方法 **************************************
     ****************************************************************************/
    /**
     * 初始化列表布局
     */
    private void initLayout() {
        // The adapter receives the model's bean itself and this presenter, and a new adapter is
        // built on every non-empty load.
        MessageListAdapter mListAdapter = new MessageListAdapter(getPView(),((MessageListModelImpl)
                getPModelImpl()).getBean(),this);
        getPView().setListAdapter(mListAdapter);
    }

    @Override
    protected void executeDataToView(int index) {
    }
    /*****************************************************************************
     ************************************* Override 方法 **************************************
     ****************************************************************************/

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag){
            case 1:
                getPView().delDialog();
                getPView().cancalSwipeRefreshView();
                // setModel runs before the size check, so a null body or null data list throws
                // inside setModel rather than reaching the empty branch.
                MessageListBean bean = (MessageListBean) response.body();
                ((MessageListContract.Model) getPModelImpl()).setModel(bean);
                if (bean.getData().size()>0) {
                    this.initLayout();
                    getPView().showDefaultLayout(-1,false);
                } else {
                    getPView().showDefaultLayout(42,true);
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // The same two cleanup calls run on every outcome, so the dialog and the swipe-refresh
        // state end whichever callback fires.
        getPView().delDialog();
        getPView().cancalSwipeRefreshView();
        getPView().showDefaultLayout(2,true);
    }

    @Override
    public void onSpecial(Response response, int code, int flag) {
        getPView().delDialog();
        getPView().cancalSwipeRefreshView();
        getPView().showDefaultLayout(1,true);
    }
}
