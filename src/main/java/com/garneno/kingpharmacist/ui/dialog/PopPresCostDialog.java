/*
 * Shows a single wheel over the fixed COSTS bands inside a title-less dialog sized as a share of
 * the screen width. The constructor builds the whole view, clamps the starting index and wires
 * confirm. The listener can be set any time before the tap, because the click reads the field only
 * then. The listener receives both the band text and its index into COSTS.
 */
package com.garneno.kingpharmacist.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks the monthly cost of a treatment (in yuan) on one wheel; "确定" hands the band and its
 * index to the listener. The dialog takes widthPercent of the screen's width and starts at
 * selectIndex.
 */
public class PopPresCostDialog extends Dialog {

    public interface OnSelectChangeListener {
        void onSelectChange(String entity, int index);
    }

    /**
     * There are eleven bands, indexes 0 to 10. The index handed to the listener points into this
     * order.
     */
    static final String[] COSTS = {"0-50", "51-100", "101-200", "201-300", "301-500", "501-1000", "1001-3000",
            "3001-5000", "5001-10000", "10001-30000", "30000以上"};

    private OnSelectChangeListener listener;

    public PopPresCostDialog(Context context, int widthPercent, int selectIndex) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView title = new TextView(context);
        title.setText("治疗费用（元/月）");
        title.setPadding(pad, pad, pad, 0);
        root.addView(title);
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(COSTS.length - 1);
        wheel.setDisplayedValues(COSTS);
        // Out-of-range starts are clamped. For example, -1 becomes 0 and 20 becomes 10.
        wheel.setValue(Math.max(0, Math.min(selectIndex, COSTS.length - 1)));
        root.addView(wheel);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#FF44CC77"));
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed first. The same wheel index is then used for both the band
            // text and the reported index.
            if (listener != null) listener.onSelectChange(COSTS[wheel.getValue()], wheel.getValue());
        });
        root.addView(confirm);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Uses integer math, multiplying before dividing so the percent is not lost to
            // truncation. For example, a 1080 px screen with widthPercent 80 gives 864 px.
            lp.width = context.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
            window.setAttributes(lp);
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }
}
