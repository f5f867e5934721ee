/*
 * View side of the MVP pair, exposing its activity through a weak reference.
 */
package com.garneno.kingpharmacist.mvpbase;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface BaseView {
  WeakReference<Activity> getViewAct();
}
