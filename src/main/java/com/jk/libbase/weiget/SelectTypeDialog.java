/*
 * Inflates a fixed layout into a dialog with no title and a transparent background, at full width
 * and at the caller's gravity. It then binds the notice, confirm and cancel texts. Both buttons go
 * through choose, which closes the dialog and then calls the callback if one is set. The remaining
 * setters only relabel or restyle those texts and can be called at any time after construction.
 * Subclasses reach the texts directly because they are protected.
 */
package com.jk.libbase.weiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garneno.kingpharmacist.R;

/**
 * A question with a confirm and a cancel button; either closes it and reports the choice to
 * OnSelectCallBack (true = confirmed).
 */
public class SelectTypeDialog extends Dialog {

    public interface OnSelectCallBack {
        void onCallBack(boolean isSure);
    }

    protected final TextView tvNotice;
    protected final TextView tvSure;
    protected final TextView tvNoSave;
    private OnSelectCallBack callBack;

    public SelectTypeDialog(Context context, int gravity) {
        super(context);
        // This must run before setContentView, because the platform rejects window features that
        // are requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.libbase_dialog_select_type);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background show, and
            // setLayout makes the window full width with the height of its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvNotice = findViewById(R.id.libbase_tv_notice);
        tvSure = findViewById(R.id.libbase_tv_sure);
        tvNoSave = findViewById(R.id.libbase_tv_no_save);
        tvSure.setOnClickListener(v -> choose(true));
        tvNoSave.setOnClickListener(v -> choose(false));
    }

    private void choose(boolean sure) {
        // The dialog closes even when no callback is set, and the callback runs only after the
        // dismiss.
        dismiss();
        if (callBack != null) {
            callBack.onCallBack(sure);
        }
    }

    public void setOnSelectCallBack(OnSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Takes a string resource id. The String overload below takes the text itself.
     */
    public void setTvNotice(int res) {
        tvNotice.setText(res);
    }

    public void setTvNotice(String text) {
        tvNotice.setText(text);
    }

    public void setTvSure(int res) {
        tvSure.setText(res);
    }

    public void setTvNoSave(int res) {
        tvNoSave.setText(res);
    }

    /**
     * colorRes is a colour resource id, not a colour value, and it is resolved against the
     * dialog's context.
     */
    public void setTvSureColor(int colorRes) {
        tvSure.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * In this dialog "left" is the cancel text and "right" is the confirm text. Sizes are in sp.
     */
    public void setTvLeftSizeBold(float sizeSp, boolean bold) {
        tvNoSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tvNoSave.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setTvRightSizeBold(float sizeSp, boolean bold) {
        tvSure.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tvSure.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
