/*
 * Wraps an AlertDialog item list that has a cancel button. The index of the tapped item goes to
 * the registered OnActionSheetClick, if one is set. A null or empty item array is replaced by two
 * default photo-source choices.
 */
package com.jk.libbase.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A bottom choice list; with no items given it offers "拍照" and "从手机相册选择". The tapped
 * index goes to OnActionSheetClick.
 */
public class ActionSheetDialog {

    public interface OnActionSheetClick {
        void onClick(int index);
    }

    private final Context context;
    private final String[] items;
    private OnActionSheetClick listener;

    public ActionSheetDialog(Context context, String[] items) {
        this.context = context;
        // Indexes follow this array, so with the defaults 0 is the camera choice and 1 is the
        // album.
        this.items = items == null || items.length == 0 ? new String[]{"拍照", "从手机相册选择"} : items;
    }

    public void setOnActionSheetClick(OnActionSheetClick listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick(which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
