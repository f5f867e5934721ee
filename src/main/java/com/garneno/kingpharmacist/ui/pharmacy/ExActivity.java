/*
 * Shows an intro screen without a title bar whose only actions close it or lead to registration.
 * The finish and skip labels just close it, while the register label sets App.showActivityEx,
 * starts RegActivity with will_finish, and closes this screen.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectResume;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.login.RegActivity;

@InjectLayer(parent = R.id.body, value = R.layout.ac_ex)
public class ExActivity extends BaseActivity {

	@InjectView
	LinearLayout tv_hongbao;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_finish, tv_reg, tv_tiaoguo;

	/**
	 * Window features must be requested before the content view is added, so this call comes ahead
	 * of super.onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/** 设置为无标题 **/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@InjectInit
	void init() {
		setHeaderHide();
		loadView();
	}

	@InjectResume
	public void resume() {
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void loadView() {
	}

	private void click(View view) {
		switch (view.getId()) {
		case R.id.tv_finish:
		// tv_finish and tv_tiaoguo share one case, so both only close the screen.
		case R.id.tv_tiaoguo:
			finish();
			break;
		case R.id.tv_reg:
			Intent intent = new Intent(this, RegActivity.class);
			intent.putExtra("will_finish", true);
			// Static flag on App, set before RegActivity is started so it is already true when
			// that screen is created.
			App.showActivityEx = true;
			startActivity(intent);
			// Finishing right after the start removes this screen from the back stack, so Back
			// from registration does not return here.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
