/*
 * Shows the consult screen used as tab Two, with two tappable rows. rl_leave_msg dials a fixed
 * service number via Utils.goToDial, and rl_service_tel opens MessageBoardActivity. Both rows are
 * bound to click by injection, and init only registers the activity and hides the shared header.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.consult.MessageBoardActivity;
import com.garneno.kingpharmacist.utils.Utils;

/**
 * 留言页面
 * 
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_leave_msg)
public class LeaveMsgConsultActivity extends BaseActivity {

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout rl_leave_msg;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	private RelativeLayout rl_service_tel;

	@InjectInit
	public void init() {
		myActivity = this;
		setHeaderHide();

	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	public void click(View v) {
		// Dispatches on view id, so any other view bound to click does nothing.
		switch (v.getId()) {
		case R.id.rl_leave_msg:// 拨打客服电话
			Utils.goToDial(this,"4000000000");
			break;
		case R.id.rl_service_tel:// 留言板
				startAc(MessageBoardActivity.class);
			break;
		}
	}

}
