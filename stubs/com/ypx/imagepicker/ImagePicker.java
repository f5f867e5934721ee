// Stand-in for YImagePicker's ImagePicker (com.ypx.imagepicker): starts a multi-picture pick.
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) { return new MultiPickerBuilder(presenter); }
}
