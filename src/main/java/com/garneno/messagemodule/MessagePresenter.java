/*
 * Drives the message-category screen: refreshData requests the category list, and onSuccess
 * removes categories 5 and 6, prepends a row built from the Unicorn SDK's last message, stores the
 * result in the model and gives the view a new MessageAdapter. Requests are told apart by flag, 1
 * for the list load and 2 for a deletion, and the same callbacks handle both. Row clicks and
 * deletions are routed by the item's type, and a successful deletion reloads the whole list
 * through startToloadData.
 */
package com.garneno.messagemodule;

import android.content.Context;
import android.content.Intent;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.constantresmodule.constants.Urls;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.messagemodule.msglist.MessageListActivity;
import com.garneno.utilsmodule.SettingsManager;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.msg.UnicornMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;

public class MessagePresenter extends MessageContract.Presenter implements JztNetExecute
{
    /**
     * Rebuilt on every successful load; delItem, clickListItem and qiyuMsgsRefresh read it, so
     * they need a finished load first.
     */
    private MessageAdapter mListAdapter;

    /**
     * Holds only the latest list request, which onRelease cancels; deletion requests stay local to
     * delMsgNet.
     */
    private Call<MessageTypeBean> call;

    private MessageHttpApi api;

    public MessagePresenter(MessageContract.View pBaseView)
    {
        super(pBaseView);
        setModelImpl(new MessageModelImpl());

        api = HttpUtils_2.getInstance().getRetrofit().create(MessageHttpApi.class);
    }

    @Override
    protected void executeDataToView(int flag)
    {

    }

    @Override
    public void startToloadData()
    {
        ((MessageActivity) (getPView().getViewSelf())).showDefaultLayout(DefaultLayout.LOADING, true);

        refreshData();
    }

    @Override
    public void refreshData()
    {
        Map<String, String> map = new HashMap<>();
        call = api.getMsgTypeList(map);

        // The query map is sent empty, and flag 1 routes the reply to the list branch of each
        // callback.
        call.enqueue(new JztNetCallback<MessageTypeBean>().setJztNetExecute(this).setFlag(1).build());
    }

    @Override
    public void onRelease()
    {
        call.cancel();
        super.onRelease();
    }

    private void initLayout()
    {
        mListAdapter = new MessageAdapter(getPView().getViewSelf(), getPModelImpl().getBean());

        getPView().setAdapter(mListAdapter);
    }

    @Override
    public void delItem(int position)
    {
        // Types 6 and 5 are only marked deleted in local settings, with no request; every other
        // type is deleted on the server, and the reload comes from flag 2 in onSuccess.
        int msgType = mListAdapter.getItem(position).getType();

        if (6 == msgType)
        {
            SettingsManager.getInstance().setServiceReplyDel(true);
        } else if (5 == msgType)
        {
            SettingsManager.getInstance().setDoctorReplyDel(true);
        } else
        {
            delMsgNet(msgType);
        }
    }

    @Override
    public void delAllItem()
    {
        // Delete-all sends type 0 and also sets both local reply flags, so the categories handled
        // only in settings count as deleted too.
        delMsgNet(0);
        SettingsManager.getInstance().setServiceReplyDel(true);
        SettingsManager.getInstance().setDoctorReplyDel(true);
    }

    @Override
    public void clickListItem(int position)
    {
        // Routes by type: 6, 5 and -99 open a QiyuChat session with tracker and chat codes 2, 1
        // and 3; 7 opens the global search web page; any other type opens MessageListActivity with
        // the type as fragMessageType.
        if (6 == mListAdapter.getItem(position).getType())
        {
            Context cxt = getPView().getViewSelf();
            if (TrackerUtils.getInstance() != null)
                TrackerUtils.getInstance().addChatTracker(2);
            QiyuChat.getInstance().startChat(cxt, QiyuParam.createKF(null, 2));
        } else if (5 == mListAdapter.getItem(position).getType())
        {
            Context cxt = getPView().getViewSelf();
            if (TrackerUtils.getInstance() != null)
                TrackerUtils.getInstance().addChatTracker(1);
            QiyuChat.getInstance().startChat(cxt, QiyuParam.createKF(null, 1));
        } else if (7 == mListAdapter.getItem(position).getType())
        {
            Intent intent = (Intent) Router.invoke(getPView().getViewSelf(), "melralia://toWeb");
            ((MessageActivity) (getPView().getViewSelf())).startActivityForResult(
                    intent.putExtra("PARAM_WEB_URL", Urls.getWebDomain() + "/globalSearch/listAPP.htm")
                            .putExtra("isShareShow", false), 0);
        } else if(-99 == mListAdapter.getItem(position).getType()){
            Context cxt = getPView().getViewSelf();
            if (TrackerUtils.getInstance() != null)
                TrackerUtils.getInstance().addChatTracker(3);
            QiyuChat.getInstance().startChat(cxt, QiyuParam.createKF(null, 3));
        }
        else
        {
            Intent intent = new Intent(getPView().getViewSelf(), MessageListActivity.class);
            intent.putExtra("fragMessageType", mListAdapter.getItem(position).getType());
            ((MessageActivity) (getPView().getViewSelf())).startActivityForResult(intent, 0);
        }
    }

    @Override
    public void qiyuMsgsRefresh() {
        mListAdapter.refreshQiyu();
    }

    private void delMsgNet(int type)
    {
        Call<EmptyDataModel> call = api.delMsgType(type);
        // Flag 2 reaches only the deletion branch of onSuccess; a failed deletion just dismisses
        // the dialog.
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(2).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag)
    {
        switch (flag)
        {
            case 1:

                ((MessageActivity) getPView().getViewSelf()).delDialog();

                MessageTypeBean bean = (MessageTypeBean) response.body();

                List<MessageTypeBean.DataBean> newList = new ArrayList<>();

                // Matches are collected first and removed in a second loop, because removing from
                // the list during the for-each would throw ConcurrentModificationException.
                for(MessageTypeBean.DataBean tmp : bean.getData())
                    if(5 == tmp.getType() || 6 == tmp.getType())
                        newList.add(tmp);

                for(MessageTypeBean.DataBean tmp : newList)
                    bean.getData().remove(tmp);

                List<MessageTypeBean.DataBean> msgs = bean.getData();
                checkQiyuUnreadMsg(msgs);
                getPModelImpl().setModel(bean);

                // The size includes the prepended unread row, so a reply holding only types 5 and
                // 6 still shows the list when Unicorn has a last message.
                if (bean.getData().size() > 0)
                {
                    initLayout();

                    ((MessageActivity) getPView().getViewSelf()).showDefaultLayout(-1, false);
                } else
                {
                    ((MessageActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.MSG_EMPTY, true);
                }

                break;

            case 2:

                ToastUtil.showToast("消息删除成功");

                startToloadData();
                break;

        }
    }

    /**
     * Inserts a type -99 row at index 0 of the bean's own list whenever Unicorn has a last
     * message, even with zero unread; a count of 3 puts 3 in place of %d, and the time is the last
     * message's timestamp as yyyy-MM-dd HH:mm:ss.
     */
    private void checkQiyuUnreadMsg(List<MessageTypeBean.DataBean> msgs) {
        UnicornMessage message = Unicorn.queryLastMessage();
        if(null != message){
            MessageTypeBean.DataBean qiyuUnreadMsg = new MessageTypeBean.DataBean();
            qiyuUnreadMsg.setType(-99);
            int count = Unicorn.getUnreadCount();
            qiyuUnreadMsg.setNoread(count);
            String content = String.format("您有%d条未读消息", count);
            qiyuUnreadMsg.setDes(content);
            DateTime dateTime = new DateTime(message.getTime());
            qiyuUnreadMsg.setMessageTime(dateTime.toString("yyyy-MM-dd HH:mm:ss"));
            msgs.add(0, qiyuUnreadMsg);
        }
    }

    /**
     * The dialog is dismissed for every flag, but only a failed list load switches to the network
     * error layout; a failed deletion leaves the current list shown.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag)
    {
        ((MessageActivity) getPView().getViewSelf()).delDialog();

        switch (flag)
        {
            case 1:

                ((MessageActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.NET_ERROR, true);
                break;
        }
    }

    /**
     * Same split as onFailure, with the service error layout for a list load.
     */
    @Override
    public void onSpecial(Response response, int code, int flag)
    {
        ((MessageActivity) getPView().getViewSelf()).delDialog();

        switch (flag)
        {
            case 1:
                ((MessageActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.SERVICE_ERROR, true);
                break;
        }
    }

}
