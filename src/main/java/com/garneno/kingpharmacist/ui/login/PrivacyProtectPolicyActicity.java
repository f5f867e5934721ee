/*
 * Shows the privacy protection policy layout inside the base body. It hides the logo and the
 * right-hand button and sets the title from a string resource.
 */
package com.garneno.kingpharmacist.ui.login;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

@InjectLayer(parent = R.id.body, value = R.layout.ac_login_reg_privacy_protect)
public class PrivacyProtectPolicyActicity extends BaseActivity {

	@InjectInit
	private void initView() {
		setLogoHide();
		myActivity = this;
		setTitle(getResources().getString(R.string.login_reg_privacy_protect_policy));
		setRightHide();
	}

}
