package com.jk.libbase.utils.custom;

import android.content.Context;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

/**
 * The picker's result for a screen: the picked pictures (those with a path) go to
 * onImagePickCompleteX; nothing picked counts as a cancel (onPickFailed).
 */
public abstract class CustomImagePickCompleteListener implements OnImagePickCompleteListener {

    protected final Context context;

    public CustomImagePickCompleteListener(Context context) {
        this.context = context;
    }

    @Override
    public void onImagePickComplete(ArrayList<ImageItem> items) {
        ArrayList<ImageItem> picked = new ArrayList<>();
        if (items != null) {
            for (ImageItem item : items) {
                if (item != null && item.getPath() != null) {
                    picked.add(item);
                }
            }
        }
        if (picked.isEmpty()) {
            onPickFailed(PickerError.CANCEL);
        } else {
            onImagePickCompleteX(picked);
        }
    }

    public abstract void onImagePickCompleteX(ArrayList<ImageItem> items);

    public abstract void onPickFailed(PickerError error);
}
