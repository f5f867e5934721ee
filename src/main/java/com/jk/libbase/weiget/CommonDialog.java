/*
 * Builds its content in onCreate from the message, button labels and listener set beforehand
 * through the chained setters, so they must be set before the dialog is first shown; later calls
 * change nothing already displayed. The button handlers only report to the listener, so closing
 * the dialog is the listener's job.
 */
package com.jk.libbase.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

/**
 * A message with a negative and a positive button, each reported to OnClickBottomListener.
 */
public class CommonDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private String message;
    /**
     * Default labels, used unless setPositive or setNegtive replace them.
     */
    private String positive = "确定";
    private String negtive = "取消";
    private OnClickBottomListener listener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested once
        // content is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.libbase_dialog_common);
        ((TextView) findViewById(R.id.libbase_common_message)).setText(message);
        TextView pos = findViewById(R.id.libbase_common_positive);
        TextView neg = findViewById(R.id.libbase_common_negtive);
        pos.setText(positive);
        neg.setText(negtive);
        pos.setOnClickListener(v -> {
            // With no listener, a tap does nothing and the dialog stays open.
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        neg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegtiveClick();
            }
        });
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }
}
