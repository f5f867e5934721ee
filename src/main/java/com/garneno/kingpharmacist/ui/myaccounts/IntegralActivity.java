/*
 * Shows the current user's points. On start it requests them for the stored account under key 0.
 * result writes the point value into the label, or "0" when validation fails or parsing yields
 * null.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Integral;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.LinkedHashMap;

/**
 *	我的积分
 */
@InjectLayer(value = R.layout.ac_myaccount_integral,parent=R.id.body)
public class IntegralActivity extends BaseActivity {
	
	@InjectView
	TextView tv_myaccount_integral;
	
	private Integral integral;
	
	@InjectInit
	private void initView() {
		this.myActivity=this;
		setLogoHide();
		setRightHide();
		setTitle(getResources().getString(R.string.myaccount_integral));
		// Runs last in initView, after the title and header are set up.
		getIntegral();
	}
	
	@InjectHttp
	public void result(ResponseEntity r) {
		if (this.soonLogin(r)) {
			return;
		}
		switch (r.getKey()) {
		case 0:
			try {
				if (this.connectUtil.validateResponseContent(r, true)) {
					integral=(Integral) this.connectUtil.parseObject(r, Integral.class);
					// A reply that passes validation but parses to no object is shown as 0 points.
					if (integral==null) {
						tv_myaccount_integral.setText("0"); 
						return;
					}
					tv_myaccount_integral.setText(integral.getPoint());
				} else {
					tv_myaccount_integral.setText("0");
				}
			} catch (Exception e) {
				// Any parse or display exception is only printed, and the label keeps whatever it
				// showed before.
				e.printStackTrace();
			}
			break;

		}
		
	}
	
	public void getIntegral(){
		LinkedHashMap<String, String> data=new LinkedHashMap<String, String>();
		String account=PreferencesUtil.getUsername(this);
		data.put("accountid", account);
		// Key 0 matches the single case in result.
		this.connectUtil.connect(ConstantUrls.Integral.MY_INTEGRAL, 0, data);
	}
}
