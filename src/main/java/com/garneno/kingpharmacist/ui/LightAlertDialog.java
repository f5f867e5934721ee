/*
 * Factories for alert dialogs and dialog builders that use the light Holo theme on API level 14
 * and above and the default theme below it. The private constructors mean instances come only from
 * the create methods.
 */
package com.garneno.kingpharmacist.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

public class LightAlertDialog extends AlertDialog {

	public static AlertDialog create(Context context) {
		if (Build.VERSION.SDK_INT >= 14)
			return new LightAlertDialog(context, 3); // THEME_HOLO_LIGHT
		else
			return new LightAlertDialog(context);
	}

	private LightAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	private LightAlertDialog(Context context) {
		super(context);
	}

	public static class Builder extends AlertDialog.Builder {
		public static Builder create(Context context) {
			if (Build.VERSION.SDK_INT >= 14)
				return new Builder(context, 3); // THEME_HOLO_LIGHT
			else
				return new Builder(context);
		}

		private Builder(Context context) {
			super(context);
		}

		private Builder(Context context, int theme) {
			super(context, theme);
		}
	}
}
