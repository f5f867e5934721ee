// Stand-in for YImagePicker's IPickerPresenter (com.ypx.imagepicker.presenter): the app's hooks into the
// picker; this stand-in leaves the choosing to the system picker, so it asks nothing of them.
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
