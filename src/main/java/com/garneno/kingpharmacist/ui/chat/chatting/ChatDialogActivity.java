/*
 * Shows chat_hint_dialog as a short-lived Activity. Tapping close just finishes it. Tapping the
 * jump area stores "dialogInstance" as true, opens ChatActivity and finishes. If neither is
 * tapped, it records the same flag and finishes after 3.5 seconds.
 */
package com.garneno.kingpharmacist.ui.chat.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garneno.kingpharmacist.R;

public class ChatDialogActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.chat_hint_dialog);
        Intent intent = getIntent();
        String dialogText = intent.getStringExtra("chatDialogTxt");
        String dcName = "";
        // Keeps the text after the first colon. For example "a:b" gives "b", and text with no
        // colon leaves dcName empty. A null extra would throw here.
        if (dialogText.contains(":")){
            dcName = dialogText.split(":")[1];
        }
        LinearLayout llOnClick = (LinearLayout) findViewById(R.id.ll_chatDialog_close);
        LinearLayout jump = (LinearLayout) findViewById(R.id.chat_dialog_click);
        llOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLSPUtil.put(ChatDialogActivity.this,"dialogInstance",true);
                startActivity(new Intent(ChatDialogActivity.this, ChatActivity.class));
                finish();
            }
        });
        // The Handler is bound to the main looper, so the timeout runs on the UI thread 3500 ms
        // after creation, even if a button already finished the Activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MLSPUtil.put(ChatDialogActivity.this,"dialogInstance",true);
                finish();
            }
        },3500);
    }
}
