/*
 * Lays out three TextView cells and keeps the count in currentNumber, which setCurrentNumber also
 * writes to the middle cell. The plus and minus cells go through step, which checks the bounds
 * first. Only if the new value fits does step update the count, post the event and then call the
 * listener, in that order. The input dialog takes a separate path: a valid typed value goes only
 * to NumCallback.editNum and neither changes the count nor posts an event, so the caller must
 * apply it, for instance with setCurrentNumber.
 */
package com.teldanix.shopmodule.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

/**
 * A quantity stepper: minus, the number, plus. A step inside [min, max] tells the listener and
 * posts a NumberChangeEvent (1 = added, 2 = taken away) with the unit price; a step outside tells
 * onNumberError (1 above the maximum, 2 below the minimum). Tapping the number opens an input
 * dialog once initNumInputDialog has been called (0 = the typed text is no number).
 */
public class NumberControlView extends LinearLayout {

    public interface OnNumberChangeListener {
        void onNumberChange(int number);

        void onNumberError(int errorType);
    }

    /**
     * editNumDlgShow(true) comes just before the dialog opens, and editNumDlgShow(false) when it
     * closes by either button or by cancelling.
     */
    public interface NumCallback {
        void editNumDlgShow(boolean show);

        void editNum(int num);
    }

    /** Posted on each step, so a screen can update its totals; clz is the host activity class. */
    public static class NumberChangeEvent {
        public final Class<?> clz;
        public final double price;
        public final int operationType;

        public NumberChangeEvent(Class<?> clz, double price, int operationType) {
            this.clz = clz;
            this.price = price;
            this.operationType = operationType;
        }
    }

    /**
     * Defaults are a range of 1 to Integer.MAX_VALUE and a count of 1, which matches the text
     * given to the middle cell at construction.
     */
    private int minNumber = 1;
    private int maxNumber = Integer.MAX_VALUE;
    private int currentNumber = 1;
    private double price;
    private final TextView minus;
    private final TextView number;
    private final TextView plus;
    private OnNumberChangeListener listener;

    public NumberControlView(Context context) {
        this(context, null);
    }

    public NumberControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = cell(context, "-");
        number = cell(context, "1");
        plus = cell(context, "+");
        addView(minus);
        addView(number, new LayoutParams(dp(36), LayoutParams.WRAP_CONTENT));
        addView(plus);
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
    }

    private TextView cell(Context context, String text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.parseColor("#333333"));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        t.setPadding(dp(8), dp(2), dp(8), dp(2));
        return t;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Example with min 1: at count 1, minus gives next 0, so onNumberError(2) fires and the count,
     * the event and the listener are all left untouched.
     */
    private void step(int delta) {
        int next = currentNumber + delta;
        if (next > maxNumber) {
            if (listener != null) listener.onNumberError(1);
            return;
        }
        if (next < minNumber) {
            if (listener != null) listener.onNumberError(2);
            return;
        }
        // Updating first means a listener that reads getCurrentNumber already sees the new value.
        setCurrentNumber(next);
        // price stays 0.0 until setPrice is called.
        EventBus.getDefault().post(new NumberChangeEvent(getContext().getClass(), price, delta > 0 ? 1 : 2));
        if (listener != null) listener.onNumberChange(next);
    }

    /**
     * Changing a bound does not clamp the current count; only later steps and dialog entries are
     * checked against it.
     */
    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    /**
     * Sets the count with no bounds check, no event and no listener call.
     */
    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
        number.setText(String.valueOf(currentNumber));
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    /** Unit price carried by the NumberChangeEvent. */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any earlier click listener on the number cell. Each tap builds a fresh EditText and
     * dialog, prefilled with the current count.
     */
    public void initNumInputDialog(Activity activity, int num, NumCallback callback) {
        number.setOnClickListener(v -> {
            EditText input = new EditText(activity);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setText(String.valueOf(currentNumber));
            if (callback != null) callback.editNumDlgShow(true);
            new AlertDialog.Builder(activity)
                    .setTitle("修改购买数量")
                    .setView(input)
                    .setNegativeButton("取消", (d, w) -> {
                        if (callback != null) callback.editNumDlgShow(false);
                    })
                    .setPositiveButton("确定", (d, w) -> {
                        // The dialog is reported closed before the value is checked, so the
                        // callback hears it even when the input is rejected.
                        if (callback != null) callback.editNumDlgShow(false);
                        int n;
                        try {
                            // Empty text, or a number beyond int range such as 9999999999, throws
                            // here and is reported as error 0.
                            n = Integer.parseInt(input.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            if (listener != null) listener.onNumberError(0);
                            return;
                        }
                        // Typed values face the same bounds as step, with the same error codes.
                        if (n > maxNumber) {
                            if (listener != null) listener.onNumberError(1);
                        } else if (n < minNumber) {
                            if (listener != null) listener.onNumberError(2);
                        } else if (callback != null) {
                            callback.editNum(n);
                        }
                    })
                    .setOnCancelListener(d -> {
                        if (callback != null) callback.editNumDlgShow(false);
                    })
                    .show();
        });
    }
}
