/*
 * Builds a title-less dialog in code holding a title label, a DatePicker capped at its creation
 * time, and a confirm label. Confirm turns the picked day into a Date, closes the dialog and hands
 * the Date to the listener set at that moment.
 */
package com.garneno.kingpharmacist.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/** Picks a day up to today under a title; "确定" hands the day to the listener. */
public class TimeSelectorHasTittleDialog extends Dialog {

    public interface OnTimeChangeListener {
        void onTimeChange(Date date);
    }

    private OnTimeChangeListener listener;

    public TimeSelectorHasTittleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView title = new TextView(context);
        title.setText("选择日期");
        title.setPadding(pad, pad, pad, 0);
        root.addView(title);
        DatePicker picker = new DatePicker(context);
        // The cap is fixed when the dialog is built. A dialog kept open past midnight still stops
        // at the day it was made.
        picker.setMaxDate(System.currentTimeMillis());
        root.addView(picker);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#FF44CC77"));
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            // getInstance supplies the current time, which set below keeps for every field it does
            // not touch.
            Calendar day = Calendar.getInstance();
            // set changes only year, month and day, so the Date carries the hour, minute and
            // second of the tap. DatePicker's month is 0-based like Calendar's, so no shift is
            // needed.
            day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            dismiss();
            if (listener != null) listener.onTimeChange(day.getTime());
        });
        root.addView(confirm);
        setContentView(root);
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }
}
