/*
 * Scores the shake-hand test when its timer ends: onFinishTimeListener reads the shake count from
 * the ShakeListener, stops it, builds the result list with healthResult and opens
 * HealthTestResultActivity with TEST_TYPE 1. The context is stored first because healthResult
 * reads string resources through it.
 */
package com.garneno.a998game;

import com.example.fanjiamei.a998_mds_project.ShakeListener;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 挥拳测试结束后计算结果并跳转结果页
 */
public class HealthShakeHandListener implements HealthTestListenerInterface {
    private Context context;
    private int shakeCount;

    @Override
    public void onFinishTimeListener(Context context, ShakeListener mShakeListener) {
        this.context = context;
        shakeCount = mShakeListener.getShakeCount();
        mShakeListener.stop();
        Intent intent = new Intent(context, HealthTestResultActivity.class);
        intent.putStringArrayListExtra("HEALTH_RESULT", healthResult());
        // Type 1 makes the result screen use the shake-hand title, share path and analytics event.
        intent.putExtra("TEST_TYPE", 1);
        context.startActivity(intent);
    }

    private ArrayList<String> healthResult() {
        ArrayList<String> tempResult = new ArrayList<>();
        // Bands: 100 or more is perfect, 61 to 99 is good and anything lower is bad, so the list
        // always has two entries; for example, 70 gives "70" followed by the good message.
        if (shakeCount >= 100) {
            tempResult.add(String.valueOf(shakeCount));
            tempResult.add(context.getResources().getString(R.string.shakehand) + shakeCount + context.getResources().getString(R.string.shakehand_perfect));
        } else if (shakeCount >= 61) {
            tempResult.add(String.valueOf(shakeCount));
            tempResult.add(context.getResources().getString(R.string.shakehand) + shakeCount + context.getResources().getString(R.string.shakehand_good));
        } else {
            tempResult.add(String.valueOf(shakeCount));
            tempResult.add(context.getResources().getString(R.string.shakehand) + shakeCount + context.getResources().getString(R.string.shakehand_bad));
        }
        return tempResult;
    }
}
