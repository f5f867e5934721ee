// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener): hands the caller the
// view inflated from its own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
