/*
 * First registration step. It collects a phone number, checks that it is present and passes
 * Utils.validatePhone, then hands it to RegCompleteActivity under the extra "tel_num". Two text
 * links open the member agreement and privacy policy screens.
 */
package com.garneno.kingpharmacist.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.Utils;

@InjectLayer(parent = R.id.body, value = R.layout.ac_login_reg)
public class RegActivity extends BaseActivity {

	class Views {
		TextView tv_login_member_agreement, privacy_protect_policy;
		EditText et_login_tel_num;
		Button btn_login_reg;
	}

	/**
	 * All Views fields receive click listeners routed to clicks. Only the two links and the
	 * register button have cases there.
	 */
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
	Views v;

	@InjectInit
	private void initView() {
		myActivity = this;
		setLogoHide();
		setTitle(getResources().getString(R.string.login_reg));
		setRightHide();
	}

	/**
	 * Dispatches by view id. The button branch returns early on each failed check, so
	 * RegCompleteActivity opens only with a non-empty, validated number.
	 */
	private void clicks(View view) {
		switch (view.getId()) {
		case R.id.tv_login_member_agreement:
			startAc(MemberRegAgreementActivity.class);
			break;
		case R.id.privacy_protect_policy:
			startAc(PrivacyProtectPolicyActicity.class);
			break;
		case R.id.btn_login_reg:
			String phone = v.et_login_tel_num.getText().toString().trim();
			if (Utils.isNull(phone)) {
				showToast(getString(R.string.login_phone_length));
				return;
			}
			if (!Utils.validatePhone(phone)) {
				showToast(getString(R.string.login_phone_invite));
				return;
			}
			Bundle mBundle = new Bundle();
			// Reads the field again with the same trim, so the extra equals the phone value that
			// was validated.
			mBundle.putString("tel_num", v.et_login_tel_num.getText().toString().trim());
			startAc(mBundle, RegCompleteActivity.class);
			break;
		}
	}
}
