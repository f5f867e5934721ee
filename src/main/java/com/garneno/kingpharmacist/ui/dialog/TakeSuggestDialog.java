/*
 * Builds an AlertDialog around one multi-line text field and passes the trimmed text to the
 * callback on confirm. The confirm listener is installed when the dialog shows. That way empty
 * input keeps the dialog open with a toast.
 */
package com.garneno.kingpharmacist.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.jk.libbase.listener.OnBeanCallback;
import com.jk.libbase.utils.ToastUtil;

/**
 * Asks for the intake suggestion (服用建议) of a medicine; the text goes back through the callback.
 */
public class TakeSuggestDialog {
    private final Activity activity;
    private OnBeanCallback<String> onConfirmCallback;

    public TakeSuggestDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnConfirmCallback(OnBeanCallback<String> onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    public void show() {
        EditText input = new EditText(activity);
        input.setHint("请输入服用建议");
        input.setMinLines(3);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("服用建议")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        // getButton only works after show. Replacing the listener stops the default dismiss, so
        // dismiss is called by hand after a valid entry.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showCenterToast("请输入服用建议");
                return;
            }
            // The dialog still closes when no callback is set, and the text is then dropped.
            if (onConfirmCallback != null) {
                onConfirmCallback.onClick(text);
            }
            dialog.dismiss();
        }));
        dialog.show();
    }
}
