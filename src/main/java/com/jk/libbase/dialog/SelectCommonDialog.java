/*
 * A confirm/cancel dialog built on BaseDialog. Cancel dismisses it. Confirm calls onClickConfirm
 * with null items and which = 1 but leaves the dialog open.
 */
package com.jk.libbase.dialog;

import android.content.Context;
import android.view.View;

import com.garneno.kingpharmacist.R;

/**
 * Confirm/cancel dialog: confirm reports which = 1 to onClickConfirm (the caller dismisses),
 * cancel closes it.
 */
public class SelectCommonDialog extends BaseDialog<Object> {

    public SelectCommonDialog(Context context) {
        // A theme id of 0 makes Dialog use the context's default dialog theme.
        super(context, 0);
    }

    @Override
    public int getDialogLayout() {
        return R.layout.libbase_dialog_select_common;
    }

    @Override
    public void initDialogView() {
        findViewById(R.id.libbase_tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.libbase_tv_confirm).setOnClickListener((View v) -> {
            if (onClickConfirm != null) {
                onClickConfirm.onConfirm(null, 1);
            }
        });
    }

    @Override
    public void setDataToView() {
    }
}
