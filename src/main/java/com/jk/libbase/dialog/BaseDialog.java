package com.jk.libbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A dialog whose content is getDialogLayout(); initDialogView() then setDataToView() run when it
 * is first shown. onClickConfirm receives the choice (the items and which button).
 */
public abstract class BaseDialog<T> extends Dialog {

    public interface OnClickConfirm<T> {
        void onConfirm(T items, int which);
    }

    protected Context mContext;
    protected OnClickConfirm<T> onClickConfirm;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public abstract int getDialogLayout();

    public abstract void initDialogView();

    public abstract void setDataToView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(getDialogLayout());
        initDialogView();
        setDataToView();
    }

    public void setOnClickConfirm(OnClickConfirm<T> onClickConfirm) {
        this.onClickConfirm = onClickConfirm;
    }
}
