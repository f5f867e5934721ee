/*
 * Lists message categories fetched from MessageManager.getMessageType and routes a click to the
 * matching message screen. A click on type 1 or 2 clears that row's unread count at once, redraws
 * the list, reports the type as read through MessageReadTask and opens the activity. When that
 * task returns status 0, loader 0 restarts so the counts come from the server again. Every resume
 * after the first also restarts the loader, while the first resume only clears isFirst.
 */
package com.garneno.kingpharmacist.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.MessageTypeAdapter;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.MessageType;
import com.garneno.kingpharmacist.data.manager.MessageManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.util.List;

/**
 * 消息通知中心
 */

public class MessageFragment extends ItemListFragment<MessageType> {

    /**
     * True until the first onResume, so that resume does not restart the loader; every later
     * resume, such as coming back from a message screen, reloads the categories.
     */
    public boolean isFirst = true;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    protected SingleTypeAdapter<MessageType> createAdapter(List<MessageType> items) {
        // Sets the list background to white each time an adapter is created.
        getListView().setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        return new MessageTypeAdapter(getActivity().getLayoutInflater());
    }

    @Override
    public Loader<List<MessageType>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<MessageType>>(getActivity(), items) {
            @Override
            public List<MessageType> loadData() throws Exception {

                ListResult<MessageType> res = MessageManager.getInstance().getMessageType();
                // A null response, a result that is not ok or null data all yield null instead of
                // a list.
                return res != null && res.ok() && res.getData() != null ? res.getData() : null;
            }
        };
    }

    @Override
    public void onListItemClick(AbsListView listView, View v, int position, long id) {
        super.onListItemClick(listView, v, position, id);
        MessageType messageType = (MessageType) listView.getItemAtPosition(position);
        Intent intent = null;

        // Only types 1 and 2 open a screen and zero the unread count; any other type leaves intent
        // null, yet still runs the redraw and the read task below.
        switch (messageType.getType()) {
            case 1:
                intent = new Intent(getActivity(), PromoMessageActivity.class);
                intent.putExtra("messageType", messageType.getType());
                messageType.setNoread(0);
                break;
            case 2:
                intent = new Intent(getActivity(), SystemMessageActivity.class);
                intent.putExtra("messageType", messageType.getType());
                messageType.setNoread(0);
                break;
        }

        notifyDataSetChanged();
        //更新数据：
        getMessageReadTask(messageType.getType());

        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * Uses the application context; on status 0 the override restarts loader 0 with this fragment
     * as callbacks, so the unread counts cleared locally are replaced by the server's.
     */
    private void getMessageReadTask(int msgType) {
        new MessageReadTask(getActivity().getApplicationContext(), msgType) {


            @Override
            protected void onSuccess(BaseResult result) throws Exception {
                super.onSuccess(result);
                if (result != null && result.getStatus() == 0) {
                    getLoaderManager().restartLoader(0, null, MessageFragment.this);
                }
            }
        }.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            //更新数据
            getLoaderManager().restartLoader(0, null, this);
        } else {
            isFirst = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
