/*
 * Chat screen whose title names customer service, or a doctor from the dcName extra, falling back
 * to the saved dcName and then 在线客服. Sent text is only appended to an in-memory list shown through
 * an ArrayAdapter. That list starts empty again whenever the activity is recreated.
 */
package com.garneno.kingpharmacist.ui.chat.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

import java.util.ArrayList;

/**
 * 咨询聊天：与医生（dcName，头像 DC_IMAGE）或在线客服（isCustomerService）对话。
 * 未带医生信息时取上次保存的 dcName。发出的消息依次列在会话里。
 */
public class ChatActivity extends Activity {

    private final ArrayList<String> messages = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chat);
        String name;
        // The customer service flag takes priority over any doctor name in the extras.
        if (getIntent().getBooleanExtra("isCustomerService", false)) {
            name = "在线客服";
        } else {
            name = getIntent().getStringExtra("dcName");
            if (TextUtils.isEmpty(name)) {
                name = (String) MLSPUtil.get(this, "dcName", "在线客服");
            }
        }
        ((TextView) findViewById(R.id.tv_chat_title)).setText(name);
        findViewById(R.id.iv_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.lv_chat_messages)).setAdapter(adapter);
        final EditText input = (EditText) findViewById(R.id.et_chat_input);
        findViewById(R.id.tv_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces sends nothing.
                String text = input.getText().toString().trim();
                if (text.length() == 0) {
                    return;
                }
                // The ArrayAdapter is backed by messages, so adding to the list and notifying
                // shows the new line. The input is then cleared for the next message.
                messages.add("我：" + text);
                adapter.notifyDataSetChanged();
                input.setText("");
            }
        });
    }
}
