/*
 * List adapter for chat messages that uses the platform two-line row: the first line holds the
 * sender's name and date, the second the text. Both lines align to the start for message type 0
 * and to the end for every other type.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.kingpharmacist.bean.Msg;

import java.util.List;

/**
 * A consultation's messages: who and when above the text; the pharmacist's (type 0) on the left,
 * the user's on the right.
 */
public class ChatRecordsAdapter extends BaseAdapter {

    private final Context context;
    private List<Msg> messageList;

    public ChatRecordsAdapter(Context context, List<Msg> messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    /**
     * This only swaps the list; the caller must call notifyDataSetChanged for the view to show the
     * new messages.
     */
    public void setMessageList(List<Msg> messageList) {
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Msg msg = messageList.get(position);
        TextView head = (TextView) convertView.findViewById(android.R.id.text1);
        TextView text = (TextView) convertView.findViewById(android.R.id.text2);
        // A null name or date becomes empty, so a message with no date shows its name followed by
        // two spaces.
        head.setText((msg.getName() == null ? "" : msg.getName()) + "  " + (msg.getDate() == null ? "" : msg.getDate()));
        text.setText(msg.getMessage());
        int gravity = msg.getMsgType() == 0 ? Gravity.START : Gravity.END;
        head.setGravity(gravity);
        text.setGravity(gravity);
        return convertView;
    }
}
