// Stand-in for the hjq Toast library's black toast style (com.hjq:toast): the style is only chosen by
// the app; the stand-in ToastUtils shows plain system toasts.
package com.hjq.toast.style;

import android.content.Context;

public class ToastBlackStyle {

    public ToastBlackStyle(Context context) {
    }
}
