package com.garneno.kingpharmacist.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The indeterminate progress dialog the older screens show while a task runs.
 */
public class LightProgressDialog extends ProgressDialog {

    public static LightProgressDialog create(Context context) {
        LightProgressDialog dialog = new LightProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(context.getString(com.garneno.kingpharmacist.R.string.legacy_loading));
        return dialog;
    }

    public LightProgressDialog(Context context) {
        super(context);
    }
}
