package com.jk.libbase.utils.custom;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The app's settings for the picture picker (the stand-in picker asks none of it).
 */
public class CustomImgPickerPresenter implements IPickerPresenter {
}
