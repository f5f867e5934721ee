/*
 * Shows the member registration agreement layout inside the base body. It hides the logo and the
 * right-hand button and sets the title from a string resource.
 */
package com.garneno.kingpharmacist.ui.login;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

@InjectLayer(parent = R.id.body, value = R.layout.ac_login_reg_member_agreement)
public class MemberRegAgreementActivity extends BaseActivity {

	@InjectInit
	private void initView() {
		// Sets myActivity before the base-screen helpers run, in the same order as the other
		// screens.
		myActivity = this;
		setLogoHide();
		setTitle(getResources().getString(R.string.login_reg_member_agreement));
		setRightHide();
	}
}
