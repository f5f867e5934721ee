/*
 * Forwards every broadcast it receives to StepService by starting that service with the
 * broadcast's action stored under the "flag" extra.
 */
package com.garneno.steptowinmodule.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @describe 接收到广播后，开启计步service，处理要做的事情
 */
public class BatInfoReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent mIntentService = new Intent(context,
				StepService.class);
		mIntentService.putExtra("flag", intent.getAction());
		context.startService(mIntentService);
	}
}
