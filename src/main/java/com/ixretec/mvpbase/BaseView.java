/*
 * View contract that exposes its Activity only through a weak reference.
 */
package com.ixretec.mvpbase;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface BaseView {

    public WeakReference<Activity> getViewAct();

    public void onRelease();
}
