/*
 * Hosts the message centre's MessageFragment in the shared ac_base frame, with locating turned off
 * and the title set.
 */
package com.garneno.kingpharmacist.ui.message;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * The message centre: the list of message kinds (MessageFragment).
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        setIsNeedLocate(false);
        // The fragment is added only on first creation; after recreation the restored fragment
        // stays, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, MessageFragment.newInstance()).commit();
        }
        setTitle("消息中心");
    }
}
