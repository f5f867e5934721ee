/*
 * Hosts a MessageListFragment for promotion messages in ac_base. The message type comes from the
 * starting intent and is passed to the list.
 */
package com.garneno.kingpharmacist.ui.message;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * The promotion messages: the messages of the type the message centre passes ("messageType").
 */
public class PromoMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        setIsNeedLocate(false);
        // The list is added only on first creation, because a recreated activity gets its fragment
        // back from the saved state.
        if (savedInstanceState == null) {
            // When the intent has no "messageType" extra, type 1 is used.
            int type = getIntent().getIntExtra("messageType", 1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, MessageListFragment.newInstance(type)).commit();
        }
        setTitle("促销消息");
    }
}
