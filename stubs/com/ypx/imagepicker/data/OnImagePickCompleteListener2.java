// Stand-in for YImagePicker's OnImagePickCompleteListener2 (com.ypx.imagepicker.data): also told of a failed
// or cancelled pick.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
