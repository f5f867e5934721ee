/*
 * Shows MessageVO rows through MessageListAdapter. Its ThrowableLoader returns the messageVOs list
 * held by this fragment rather than calling a server. newInstance builds it without arguments, and
 * the adapter and loader hooks plug into ItemListFragment's list flow. Item clicks go to the base
 * class first, and then the tapped item is read from the list view.
 */
package com.garneno.kingpharmacist.ui.message;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.MessageListAdapter;
import com.garneno.kingpharmacist.data.MessageVO;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.util.List;

public class ExpressMessageFragment extends ItemListFragment<MessageVO> {

    /**
     * The loader gets this list at construction and returns it again each time loadData runs, so
     * the rows shown are whatever this field holds at that moment.
     */
    private List<MessageVO> messageVOs;

    public static ExpressMessageFragment newInstance() {
        ExpressMessageFragment instance = new ExpressMessageFragment();
        return instance;
    }

    @Override
    protected SingleTypeAdapter<MessageVO> createAdapter(List<MessageVO> items) {
        return new MessageListAdapter(getActivity().getLayoutInflater());
    }

    @Override
    public Loader<List<MessageVO>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<MessageVO>>(getActivity(), messageVOs) {
            @Override
            public List<MessageVO> loadData() throws Exception {
                return messageVOs;
            }
        };
    }

    @Override
    public void onListItemClick(AbsListView listView, View v, int position, long id) {
        super.onListItemClick(listView, v, position, id);
        MessageVO itemAtPosition = (MessageVO) listView.getItemAtPosition(position);

    }
}
