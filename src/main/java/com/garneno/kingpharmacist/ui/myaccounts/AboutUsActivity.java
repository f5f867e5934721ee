/*
 * Shows the About Us screen inside the base activity's body container. It hides the logo and the
 * right-hand control, sets the title and writes App.version into the version label.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.ui.BaseActivity;

/*** 
 * 
 * *********************************************************
 *  Personal - About Us
 * *********************************************************
 */

@InjectLayer(value=R.layout.ac_more_about_us,parent=R.id.body)
public class AboutUsActivity extends BaseActivity {

	@InjectInit
	private void init(){setLogoHide();
		setRightHide();
		// The activity stores itself in the inherited myActivity field, as every activity in this
		// package does at start-up.
		this.myActivity=this;
		setTitle(getString(R.string.more_version_about_us));
		// v must already be filled by injection when this runs, otherwise v.tv_version would throw
		// a NullPointerException.
		v.tv_version.setText(App.version);
	}
	
	
	@InjectAll(@InjectBinder(method="clicks",listeners={OnClick.class}))
	Views v;
	
	class Views{
		TextView tv_develop_years;
		TextView tv_version;
		TextView tv_customer_mp;
		
	}
	
}
