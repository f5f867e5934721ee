/*
 * A dialog pinned to the top of the screen and stretched to the display's width. It shows a name
 * and a message in the chat_hint_dialog layout, and tapping its click area starts ChatActivity
 * with the given context.
 */
package com.garneno.kingpharmacist.ui.chat.chatting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

public class ChatDialog extends Dialog {

    public ChatDialog(final Context context, int theme, String pDcName, String pMsg) {
        super(context, theme);
        // 加载dialog布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.chat_hint_dialog, null);
        // The same inflated view is passed to setContentView below, which makes it the dialog's
        // whole content.
        this.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.chat_dialog_dcName)).setText(pDcName);
        ((TextView) layout.findViewById(R.id.chat_dialog_dcMsg)).setText(pMsg);
        ((LinearLayout) layout.findViewById(R.id.chat_dialog_click)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ChatActivity.class));
            }
        });
        setContentView(layout);
        // The context is cast to Activity to read the display size, so it must be an Activity.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Window dialogWindow = getWindow();
        // The width is set in pixels to the full display width, and setAttributes applies it
        // together with the TOP gravity and the slide style.
        p.width = d.getWidth();
        dialogWindow.setWindowAnimations(R.style.ChatDialogAnimaStyle);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setAttributes(p);
    }

    public void chatShow() {
        show();
    }

}
