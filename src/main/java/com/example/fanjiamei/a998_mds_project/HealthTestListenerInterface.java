/*
 * Callback for the end of a timed test, given the context and the ShakeListener whose count is to
 * be read.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;

public interface HealthTestListenerInterface {
    void  onFinishTimeListener(Context context, ShakeListener shakeListener);
}
