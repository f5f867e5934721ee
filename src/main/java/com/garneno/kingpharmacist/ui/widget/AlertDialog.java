package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message dialog with up to two buttons, set up in a chain:
 * new AlertDialog(context).builder().setMsg(..).setPositiveButton(..).setNegativeButton(..).show().
 * A button closes the dialog and then calls its listener.
 */
public class AlertDialog {

    private final Context context;
    private android.app.AlertDialog.Builder builder;
    private android.app.AlertDialog dialog;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        builder = new android.app.AlertDialog.Builder(context);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, clicks(listener, DialogInterface.BUTTON_POSITIVE));
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, clicks(listener, DialogInterface.BUTTON_NEGATIVE));
        return this;
    }

    private DialogInterface.OnClickListener clicks(final View.OnClickListener listener, final int which) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int w) {
                d.dismiss();
                if (listener != null) {
                    listener.onClick(dialog.getButton(which));
                }
            }
        };
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }
}
