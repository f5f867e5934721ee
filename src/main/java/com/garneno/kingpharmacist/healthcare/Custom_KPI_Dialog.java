package com.garneno.kingpharmacist.healthcare;

import android.app.AlertDialog;
import android.content.Context;

/** Explains a health index: its name and what it means, until the user closes it. */
public final class Custom_KPI_Dialog {
    private Custom_KPI_Dialog() {
    }

    public static void showDialog(Context context, String title, String content) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(content).setPositiveButton("知道了", null).show();
    }
}
