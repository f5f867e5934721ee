// Stand-in for YImagePicker's PickerError (com.ypx.imagepicker.bean): why a pick gave no pictures.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL, MEDIA_NOT_FOUND
}
