// Stand-in for haibin CalendarView (com.haibin.calendarview): a month grid of days (weeks from Sunday) with
// today, the selected day and the marked days (setSchemeDate) shown; a tap selects a day unless the
// intercept listener refuses it; the month can be changed and scrolled to.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear, shownMonth;
    private Map<String, Calendar> scheme = new HashMap<>();
    private Calendar rangeMin, rangeMax;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        selected = day(shownYear, shownMonth, today.getDay());
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    private static int daysIn(int y, int m) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static int firstWeekday(int y, int m) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public int getCurYear() { return today.getYear(); }

    public int getCurMonth() { return today.getMonth(); }

    public int getCurDay() { return today.getDay(); }

    public Calendar getSelectedCalendar() { return selected; }

    /**
     * Only stores the listener; haibin's CalendarView also reports the current selection to it at
     * once (isClick false) when that day is in range.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { selectListener = l; }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { interceptListener = l; invalidate(); }

    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthListener = l; }

    public void setSchemeDate(Map<String, Calendar> map) {
        scheme = map == null ? new HashMap<String, Calendar>() : map;
        invalidate();
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, Math.min(day, daysIn(year, month))), false);
    }

    /** Days outside [min, max] can't be selected (a tap reports them out of range); months beyond them aren't shown. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        rangeMin = day(minYear, minMonth, minDay);
        rangeMax = day(maxYear, maxMonth, maxDay);
    }

    private boolean outOfRange(Calendar c) {
        return rangeMin != null && (c.hashCode() < rangeMin.hashCode() || c.hashCode() > rangeMax.hashCode()); // hashCode is yyyyMMdd
    }

    public void scrollToPre() { showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1); }

    public void scrollToNext() { showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1); }

    /** Shows another month, selecting today there, else its first day. */
    private void showMonth(int y, int m) {
        if (outOfRange(day(y, m, 1)) && outOfRange(day(y, m, daysIn(y, m)))) return;
        boolean current = y == today.getYear() && m == today.getMonth();
        Calendar target = day(y, m, current ? today.getDay() : 1);
        if (isIntercepted(target)) {
            setMonth(y, m);
            invalidate();
            return;
        }
        select(target, false);
    }

    private void setMonth(int y, int m) {
        boolean changed = y != shownYear || m != shownMonth;
        shownYear = y;
        shownMonth = m;
        if (changed) requestLayout();
        if (changed && monthListener != null) monthListener.onMonthChange(y, m);
    }

    private boolean isIntercepted(Calendar c) {
        return interceptListener != null && interceptListener.onCalendarIntercept(c);
    }

    private void select(Calendar c, boolean isClick) {
        selected = c;
        setMonth(c.getYear(), c.getMonth());
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(c, isClick);
    }

    private int rows() { return (firstWeekday(shownYear, shownMonth) + daysIn(shownYear, shownMonth) + 6) / 7; }

    private float rowHeight() { return 40 * density; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (rowHeight() * (rows() + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f, rh = rowHeight();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
        for (int i = 0; i < 7; i++) {
            paint.setColor(Color.GRAY);
            canvas.drawText(WEEK[i], getPaddingLeft() + cw * (i + 0.5f), getPaddingTop() + rh * 0.6f, paint);
        }
        int first = firstWeekday(shownYear, shownMonth);
        for (int d = 1; d <= daysIn(shownYear, shownMonth); d++) {
            int cell = first + d - 1;
            float cx = getPaddingLeft() + cw * (cell % 7 + 0.5f), top = getPaddingTop() + rh * (cell / 7 + 1);
            Calendar c = day(shownYear, shownMonth, d);
            boolean isSelected = c.equals(selected), isToday = c.equals(today);
            if (isSelected) {
                paint.setColor(Color.rgb(0x2B, 0xC8, 0x9E));
                canvas.drawCircle(cx, top + rh / 2, rh * 0.4f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : isIntercepted(c) ? Color.LTGRAY : isToday ? Color.rgb(0x2B, 0xC8, 0x9E) : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cx, top + rh / 2 + paint.getTextSize() / 3, paint);
            Calendar mark = scheme.get(c.toString());
            if (mark != null) {
                paint.setColor(mark.getSchemeColor() != 0 ? mark.getSchemeColor() : Color.RED);
                canvas.drawCircle(cx, top + rh * 0.85f, 2.5f * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float cw = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        int row = (int) ((event.getY() - getPaddingTop()) / rowHeight()) - 1;
        int col = (int) ((event.getX() - getPaddingLeft()) / cw);
        int d = row * 7 + col - firstWeekday(shownYear, shownMonth) + 1;
        if (row < 0 || col < 0 || col > 6 || d < 1 || d > daysIn(shownYear, shownMonth)) return true;
        Calendar c = day(shownYear, shownMonth, d);
        if (outOfRange(c)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
        } else if (isIntercepted(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
        } else {
            select(c, true);
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
