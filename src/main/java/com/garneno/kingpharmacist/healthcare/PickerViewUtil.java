/*
 * Shows a full date-and-time picker titled 检查时间 that does not wrap around and can be cancelled by
 * the user, and hands the chosen time to the caller's listener.
 */
package com.garneno.kingpharmacist.healthcare;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class PickerViewUtil {

    public static void showTimePickerView(Context context, TimePickerView.OnTimeSelectListener selectListener, Date date) {
        //时间选择器
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Selectable years run from 116 years before the current year up to the current year: in
        // year Y, that is Y-116 through Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 116, calendar.get(Calendar.YEAR));
        pvTime.setTitle("检查时间");
        pvTime.setTime(date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(selectListener);
        pvTime.show();
    }

    /**
     * Opens the picker on the current moment.
     */
    public static void showTimePickerView(Context context, TimePickerView.OnTimeSelectListener selectListener) {
        showTimePickerView(context, selectListener, new Date());
    }
}
