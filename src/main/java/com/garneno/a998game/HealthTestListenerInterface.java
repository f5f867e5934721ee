/*
 * Callback that receives the context and ShakeListener when the shake-test timer ends.
 */
package com.garneno.a998game;

import com.example.fanjiamei.a998_mds_project.ShakeListener;

import android.content.Context;

public interface HealthTestListenerInterface {
    void onFinishTimeListener(Context context, ShakeListener mShakeListener);
}
