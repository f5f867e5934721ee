package com.garneno.widgetmodule.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog: optional title, the content, a left and a right button; each button closes the
 * dialog and tells the listener which one was pressed.
 */
public class CommonDialogUtils {

    public interface clickListener {
        void leftClick();

        void rightClick();
    }

    public static AlertDialog showDialog(Context context, String left, String right, String title, String content,
                                         final clickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) listener.leftClick();
                    }
                })
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) listener.rightClick();
                    }
                });
        if (title != null) builder.setTitle(title);
        return builder.show();
    }
}
