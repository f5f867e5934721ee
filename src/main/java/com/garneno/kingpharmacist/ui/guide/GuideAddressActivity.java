/*
 * Shows a one-time guide image over the address screen and closes it with the guide animation when
 * tapped.
 */
package com.garneno.kingpharmacist.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;

public class GuideAddressActivity extends Activity implements Constant,View.OnClickListener{
	
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_guide_address);
		// The whole image acts as the dismiss button.
		imageView=(ImageView)findViewById(R.id.guide);
		imageView.setOnClickListener(this);
		//首次启动完毕,下次启动不进入引导
		AppManager.getInstance().setFirstStartGuideAddress(false);
	}

	@Override
	public void onClick(View v) {
		// The transition must follow finish so it replaces the default exit animation.
		finish();
		overridePendingTransition(R.anim.guide_in,R.anim.guide_out);
	}
	
}
