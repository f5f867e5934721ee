package com.jk.libbase.weiget;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The "void the prescription" question: a SelectTypeDialog whose confirm text can be bold.
 */
public class ToVoidDialog extends SelectTypeDialog {

    public ToVoidDialog(Context context, int gravity) {
        super(context, gravity);
    }

    public void setTvSureStyle(boolean bold) {
        tvSure.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
