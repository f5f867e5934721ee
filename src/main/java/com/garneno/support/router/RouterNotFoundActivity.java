/*
 * Fallback screen for unmatched routes, which finishes during onCreate and so closes immediately.
 */
package com.garneno.support.router;

import android.app.Activity;
import android.os.Bundle;

/**
 * 未找到路由界面
 *
 */
public class RouterNotFoundActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
