// Stand-in for the AndroidIOC listener kind "click", named in @InjectBinder(listeners = OnClick.class).
package com.android.pc.ioc.view.listener;

public final class OnClick {
    private OnClick() {
    }
}
