/*
 * Builds an AlertDialog with the message, the left text on the negative button and the right text
 * on the positive button. It shows the dialog at once and returns it, so the caller can dismiss it
 * later.
 */
package com.garneno.widgetmodule.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * A plain two-button question dialog (title optional, message, left and right button).
 */
public class CommonDialogUtils {

    public interface clickListener {
        void rightClick();

        void leftClick();
    }

    public static AlertDialog showDialog(Context context, String leftText, String rightText, String title,
                                         String message, final clickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(leftText, (dialog, which) -> {
                    // The listener may be null; the button then only closes the dialog.
                    if (listener != null) {
                        listener.leftClick();
                    }
                })
                .setPositiveButton(rightText, (dialog, which) -> {
                    if (listener != null) {
                        listener.rightClick();
                    }
                });
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}
