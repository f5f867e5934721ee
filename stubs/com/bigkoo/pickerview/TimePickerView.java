// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): year/month(/day) wheels within
// the range date; confirm reports the chosen date. Both new TimePickerView(builder) (2.x) and
// Builder.build() (3.x) are served.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    public enum Type { YEAR_MONTH_DAY, YEAR_MONTH }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder b;
    private final WheelView year, month, day;
    private final Calendar start, end;

    public TimePickerView(Builder builder) {
        super(builder.context, 0, null, builder.outSideCancelable, builder.cancelColor, builder.submitColor);
        b = builder;
        Calendar now = Calendar.getInstance();
        start = builder.start != null ? builder.start : yearStart(now.get(Calendar.YEAR) - 100);
        end = builder.end != null ? builder.end : yearStart(now.get(Calendar.YEAR) + 100);
        year = addWheel(false);
        month = addWheel(false);
        day = builder.type == Type.YEAR_MONTH ? null : addWheel(false);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) { refresh(); }
        };
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        List<String> years = new ArrayList<>();
        for (int y = start.get(Calendar.YEAR); y <= end.get(Calendar.YEAR); y++) years.add(y + label(0));
        year.setItems(years);
        Calendar date = builder.date != null ? builder.date : now;
        year.setValue(Math.max(0, Math.min(year.getMaxValue(), date.get(Calendar.YEAR) - start.get(Calendar.YEAR))));
        refresh();
        month.setValue(Math.max(0, Math.min(month.getMaxValue(), date.get(Calendar.MONTH) - firstMonth())));
        refresh();
        if (day != null) day.setValue(Math.max(0, Math.min(day.getMaxValue(), date.get(Calendar.DAY_OF_MONTH) - firstDay())));
    }

    private static Calendar yearStart(int y) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, Calendar.JANUARY, 1);
        return c;
    }

    private String label(int i) { return b.labels[i] == null ? "" : b.labels[i]; }

    private int selectedYear() { return start.get(Calendar.YEAR) + year.getValue(); }

    private int firstMonth() { return selectedYear() == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0; }

    private int lastMonth() { return selectedYear() == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11; }

    private int selectedMonth() { return firstMonth() + month.getValue(); }

    private boolean atStartMonth() { return selectedYear() == start.get(Calendar.YEAR) && selectedMonth() == start.get(Calendar.MONTH); }

    private boolean atEndMonth() { return selectedYear() == end.get(Calendar.YEAR) && selectedMonth() == end.get(Calendar.MONTH); }

    private int firstDay() { return atStartMonth() ? start.get(Calendar.DAY_OF_MONTH) : 1; }

    /** Refills the month and day wheels for the chosen year and month, within the range. */
    private void refresh() {
        List<String> months = new ArrayList<>();
        for (int m = firstMonth(); m <= lastMonth(); m++) months.add((m + 1) + label(1));
        month.setItems(months);
        if (day == null) return;
        Calendar c = yearStart(selectedYear());
        c.set(Calendar.MONTH, selectedMonth());
        int last = atEndMonth() ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int d = firstDay(); d <= last; d++) days.add(d + label(2));
        day.setItems(days);
    }

    @Override
    public void returnData() {
        Calendar c = yearStart(selectedYear());
        c.set(Calendar.MONTH, selectedMonth());
        c.set(Calendar.DAY_OF_MONTH, day == null ? 1 : firstDay() + day.getValue());
        if (b.listener != null) b.listener.onTimeSelect(c.getTime(), wheels);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        Type type = Type.YEAR_MONTH_DAY;
        String[] labels = {"年", "月", "日", "时", "分", "秒"};
        boolean outSideCancelable = true;
        Calendar date, start, end;
        int cancelColor = Color.GRAY, submitColor = Color.BLUE;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) { this.type = type; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        public Builder setRangDate(Calendar startDate, Calendar endDate) { start = startDate; end = endDate; return this; }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public TimePickerView build() { return new TimePickerView(this); }
    }
}
