/*
 * Shows the messages of one category, chosen by the type stored in the fragment arguments, and
 * acts on a tapped message. The loader asks MessageManager.list for that type. A click on an
 * unread message starts MessageBindTask, and on success the row's dot is hidden and the item is
 * marked read. The message type then decides whether to follow a link, open the order detail
 * screen or open the coupon screen.
 */
package com.garneno.kingpharmacist.ui.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.MessageListAdapter;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.MessageVO;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.data.manager.MessageManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponActivity;
import com.garneno.kingpharmacist.ui.order.OrderDetailActivity;

import java.util.List;

@SuppressLint("ValidFragment")
public class MessageListFragment extends ItemListFragment<MessageVO> {


    /**
     * Category number read from ARG_TYPE in onCreate; stays 0 if no arguments were set.
     */
    private int type;
    private MessageVO messageVO;
    public static final String ARG_TYPE = "ARG_TYPE";

    /**
     * Stores the type in the arguments bundle, so onCreate reads it back each time the fragment is
     * created.
     */
    public static MessageListFragment newInstance(int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so type is already set when the base class's onCreate runs.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(ARG_TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setFooterDividersEnabled(false);
        getListView().setDivider(getActivity().getResources().getDrawable(R.drawable.list_divider_h));
    }

    @Override
    public Loader<List<MessageVO>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<MessageVO>>(getActivity(), items) {
            @Override
            public List<MessageVO> loadData() throws Exception {
                ListResult<MessageVO> res = MessageManager.getInstance().list(type);
                // A null response, a result that is not ok or null data all give null instead of a
                // list.
                return res != null && res.ok() && res.getData() != null ? res.getData() : null;
            }
        };
    }

    @Override
    protected SingleTypeAdapter<MessageVO> createAdapter(List<MessageVO> items) {
        return new MessageListAdapter(getActivity().getLayoutInflater());
    }

    @Override
    public void onLoadFinished(Loader<List<MessageVO>> loader, List<MessageVO> items) {
        super.onLoadFinished(loader, items);

    }

    @Override
    public void onListItemClick(AbsListView listView, final View v, final int position, long id) {
        messageVO = (MessageVO) listView.getItemAtPosition(position);
        // Only items with isRead 0 start the mark-read task; items already read go straight to the
        // type handling below.
        if (messageVO.getIsRead().intValue() == 0) {
            //未读状态
            getMessageBindTask(v, messageVO);
        }
        switch (messageVO.getType()) {

            case 1:
            case 2:
            case 5:
                // Types 1, 2 and 5 follow the item's link only when linkType is nonzero; with
                // linkType 0 the tap does nothing more.
                if (messageVO.getLinkType() != 0) {
                    LinkManager.linkProcess(getContext(), LinkType.getLinkType(messageVO.getLinkType()), messageVO, getActivity());
                }
                break;
            case 3:

                Intent i = new Intent(getActivity(), OrderDetailActivity.class);
                String newContent = messageVO.getContent();
                // The order id is the text between the first 【 and the last 】, e.g. "x【A123】y"
                // gives "A123". The content must hold a 】 after the 【, or substring throws; if 【
                // is missing, indexOf gives -1 and the id starts at index 0.
                String orderId = newContent.substring(newContent.indexOf("【") + 1, newContent.lastIndexOf("】"));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("ORDER_ID", orderId);
                startActivity(i);

                break;
            case 4:
                startActivity(new Intent(getActivity(), MemberCouponActivity.class));
                break;
        }

    }

    private void getMessageBindTask(final View v, final MessageVO msgVo) {
        new MessageBindTask(getActivity().getApplicationContext(), msgVo.getMsgId()) {

            @Override
            protected void onSuccess(BaseResult result) throws Exception {
                super.onSuccess(result);
                if (result != null && result.getStatus() == 0) {
                    // v is the row view captured at click time and loses its round_dot; the item
                    // is set read before notifyDataSetChanged so the redraw sees the new state.
                    View view = v.findViewById(R.id.round_dot);
                    ViewUtils.setGone(view, true);
                    msgVo.setIsRead(1);
                    notifyDataSetChanged();
                }
            }
        }.start();
    }

}
