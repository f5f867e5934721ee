/*
 * Turns a finished shake test into a result screen. It reads the count from the ShakeListener,
 * stops it, rates the count and starts HealthTestResultActivity with the score list and type 1.
 * The context passed in is kept in a field because healthResult reads string resources through it.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class HealthShakeHandListener implements HealthTestListenerInterface{
private Context context;
    private final String HEALTH_RESULT = "HEALTH_RESULT";
    private String TEST_TYPE = "TEST_TYPE";

    @Override
    public void onFinishTimeListener(Context context1, ShakeListener shakeListener) {
        context=context1;
        // The count is read before stop() so the final total is captured.
        shakeCount = shakeListener.getShakeCount();
        shakeListener.stop();
        tempResult =healthResult();
        Intent  intent =  new Intent(context, HealthTestResultActivity.class);
        intent.putStringArrayListExtra(HEALTH_RESULT,tempResult);
        intent.putExtra(TEST_TYPE,1);
        context.startActivity(intent);
    }

    private ArrayList<String> tempResult;
    private int shakeCount;
    /**
     * Returns [count, message]: 100 or more is perfect, 61 to 99 good, 0 to 60 bad. For example,
     * 45 gives "45" and shakehand + "45" + shakehand_bad. A negative count would leave the list
     * empty.
     */
    private ArrayList<String> healthResult() {
        tempResult = new ArrayList<>();

        if (shakeCount >= 100) {
            tempResult.add(String.valueOf(shakeCount));
            tempResult.add(context.getResources().getString(R.string.shakehand)+shakeCount+ context.getResources().getString(R.string.shakehand_perfect));
        } else if (shakeCount <= 99 && shakeCount >= 61) {
            tempResult.add(String.valueOf(shakeCount));
            tempResult.add(context.getResources().getString(R.string.shakehand)+shakeCount+ context.getResources().getString(R.string.shakehand_good));
        } else if (shakeCount <= 60 && shakeCount >= 0) {
            tempResult.add(String.valueOf(shakeCount));
            tempResult.add(context.getResources().getString(R.string.shakehand)+shakeCount+context.getResources().getString(R.string.shakehand_bad));
        }


        return tempResult;
    }

}
