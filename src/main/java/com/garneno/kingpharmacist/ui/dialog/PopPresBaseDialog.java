/*
 * Lays out a title-less dialog in code: a confirm label on top and two NumberPicker wheels side by
 * side below it. The window is stretched to full width at the given gravity. Subclasses supply the
 * two item arrays and leftIsText1, which decides the order in which the picks reach the callback.
 * Each wheel's value is an index into its own array and is read only when confirm is tapped.
 */
package com.garneno.kingpharmacist.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A picker shown at the given gravity: two wheels (left and right items) and a confirm button
 * that hands the two picks to the callback as (text1, text2).
 */
public class PopPresBaseDialog extends Dialog {

    public interface OnPresPopClickText {
        void onChange(String text1, String text2);
    }

    private final NumberPicker left;
    private final NumberPicker right;

    protected PopPresBaseDialog(Context context, int gravity, String[] leftItems, String[] rightItems,
                                boolean leftIsText1, OnPresPopClickText callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#FF44CC77"));
        confirm.setGravity(Gravity.END);
        // Converts 16 dp to pixels; at density 3 this gives 48 px.
        int pad = (int) (16 * density);
        confirm.setPadding(pad, pad, pad, pad);
        root.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        left = wheel(context, leftItems);
        right = wheel(context, rightItems);
        wheels.addView(left);
        wheels.addView(right);
        root.addView(wheels);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing.
        confirm.setOnClickListener(v -> {
            // getValue is a 0-based index that stays inside 0..length-1 because of the range set
            // in wheel.
            String l = leftItems[left.getValue()];
            String r = rightItems[right.getValue()];
            dismiss();
            if (callback != null) {
                // When leftIsText1 is false the right pick comes first. For example, left "3" and
                // right "每日" are passed as ("每日", "3").
                if (leftIsText1) {
                    callback.onChange(l, r);
                } else {
                    callback.onChange(r, l);
                }
            }
        });
    }

    private static NumberPicker wheel(Context context, String[] items) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        // items must hold at least one entry, because the max is its last index. For example, 3
        // items span 0..2.
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        // With wrapping off, the wheel stops at the first and last items instead of cycling.
        picker.setWrapSelectorWheel(false);
        return picker;
    }
}
