// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): year/month(/day, and with
// Type.ALL hour/minute) wheels within the range; confirm reports the chosen date. Both the 3.x form
// (Builder, new TimePickerView(builder), Builder.build()) and the 2.x form (new TimePickerView(context,
// type) and its setters) are served.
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
    public enum Type { ALL, YEAR_MONTH_DAY, YEAR_MONTH }

    /** Callers implement the 3.x form (date, view) or the 2.x form (date); the picker calls the first. */
    public interface OnTimeSelectListener {
        default void onTimeSelect(Date date, View v) { onTimeSelect(date); }

        default void onTimeSelect(Date date) { }
    }

    private final String[] labels;
    private final WheelView year, month, day, hour, minute;
    private Calendar start, end;
    private OnTimeSelectListener listener;

    public TimePickerView(Builder builder) {
        this(builder.context, builder.type, builder.outSideCancelable, builder.cancelColor, builder.submitColor, builder.labels);
        listener = builder.listener;
        if (builder.start != null) start = builder.start;
        if (builder.end != null) end = builder.end;
        setTime((builder.date != null ? builder.date : Calendar.getInstance()).getTime());
    }

    /** The 2.x form: range, time, title and listener are set afterwards. */
    public TimePickerView(Context context, Type type) {
        this(context, type, true, Color.GRAY, Color.BLUE, new String[]{"年", "月", "日", "时", "分", "秒"});
        setTime(new Date());
    }

    private TimePickerView(Context context, Type type, boolean cancelable, int cancelColor, int submitColor, String[] labels) {
        super(context, 0, null, cancelable, cancelColor, submitColor);
        this.labels = labels;
        int now = Calendar.getInstance().get(Calendar.YEAR);
        // By default the range runs from a hundred years before to a hundred years after the
        // current year, where the library's default runs from 1900 to 2100.
        start = yearStart(now - 100);
        end = yearStart(now + 100);
        year = addWheel(false);
        month = addWheel(false);
        day = type == Type.YEAR_MONTH ? null : addWheel(false);
        hour = type == Type.ALL ? addWheel(false) : null;
        minute = type == Type.ALL ? addWheel(false) : null;
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) { refresh(); }
        };
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        if (hour != null) {
            hour.setItems(numbers(23, label(3)));
            minute.setItems(numbers(59, label(4)));
        }
    }

    private static List<String> numbers(int last, String label) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i <= last; i++) items.add(i + label);
        return items;
    }

    private static Calendar yearStart(int y) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, Calendar.JANUARY, 1);
        return c;
    }

    /** The years from startYear through the last day of endYear. */
    public void setRange(int startYear, int endYear) {
        Date chosen = chosen().getTime();
        start = yearStart(startYear);
        end = yearStart(endYear);
        end.set(Calendar.MONTH, Calendar.DECEMBER);
        end.set(Calendar.DAY_OF_MONTH, 31);
        setTime(chosen);
    }

    /** Turns the wheels to date (kept within the range). */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date == null ? new Date() : date);
        List<String> years = new ArrayList<>();
        for (int y = start.get(Calendar.YEAR); y <= end.get(Calendar.YEAR); y++) years.add(y + label(0));
        year.setItems(years);
        year.setValue(Math.max(0, Math.min(year.getMaxValue(), c.get(Calendar.YEAR) - start.get(Calendar.YEAR))));
        refresh();
        month.setValue(Math.max(0, Math.min(month.getMaxValue(), c.get(Calendar.MONTH) - firstMonth())));
        refresh();
        if (day != null) day.setValue(Math.max(0, Math.min(day.getMaxValue(), c.get(Calendar.DAY_OF_MONTH) - firstDay())));
        if (hour != null) {
            hour.setValue(c.get(Calendar.HOUR_OF_DAY));
            minute.setValue(c.get(Calendar.MINUTE));
        }
    }

    public void setTitle(String title) { setBarTitle(title); }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : new WheelView[]{year, month, day, hour, minute}) if (w != null) w.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) { this.listener = listener; }

    private String label(int i) { return labels[i] == null ? "" : labels[i]; }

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

    private Calendar chosen() {
        Calendar c = yearStart(selectedYear());
        c.set(Calendar.MONTH, selectedMonth());
        c.set(Calendar.DAY_OF_MONTH, day == null ? 1 : firstDay() + day.getValue());
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, hour.getValue());
            c.set(Calendar.MINUTE, minute.getValue());
        }
        return c;
    }

    @Override
    public void returnData() {
        // The view handed to the listener is the layout holding the wheels, where the library
        // hands over the view that was clicked to confirm.
        if (listener != null) listener.onTimeSelect(chosen().getTime(), wheels);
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
