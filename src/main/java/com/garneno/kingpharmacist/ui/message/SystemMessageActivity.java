/*
 * Hosts a MessageListFragment for system messages in ac_base. The message type comes from the
 * starting intent and is passed to the list.
 */
package com.garneno.kingpharmacist.ui.message;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * The system messages: the messages of the type the message centre passes ("messageType").
 */
public class SystemMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        setIsNeedLocate(false);
        // The list is added only on first creation, so recreation does not add a duplicate
        // fragment.
        if (savedInstanceState == null) {
            // When the intent has no "messageType" extra, type 2 is used.
            int type = getIntent().getIntExtra("messageType", 2);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, MessageListFragment.newInstance(type)).commit();
        }
        setTitle("系统消息");
    }
}
