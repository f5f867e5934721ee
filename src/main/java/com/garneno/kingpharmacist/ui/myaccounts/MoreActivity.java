/*
 * Runs the "More" menu. It shows the app version and routes row taps to a phone dial, the feedback
 * screen, the About Us screen or an update check. The update check posts type "1" under key 0.
 * result compares the server's version string with App.version, and on any difference it shows a
 * dialog whose buttons start the BackTask service with the Version object. rl_receive_notification
 * has no case in clicks, so tapping it does nothing.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.Version;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.service.BackTask;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.LinkedHashMap;

@InjectLayer(value = R.layout.ac_more, parent = R.id.body)
public class MoreActivity extends BaseActivity{
	
	
	@InjectInit
	private void init(){
		myActivity=this;
		setLogoHide();
		setRightHide();
		setTitle(getString(R.string.more_title));
		// The version string is placed into the more_versions format string for the bottom label.
		v.tv_version.setText(String.format(getString(R.string.more_versions), App.version));
	}
	

	@InjectAll(@InjectBinder(method="clicks",listeners={OnClick.class}))
	Views v;
	
	class Views{
		RelativeLayout rl_receive_notification;
		RelativeLayout rl_contact_customer_service;
		RelativeLayout rl_version_update;
		RelativeLayout rl_comment_feedback;
		RelativeLayout rl_about_us;
		
		//底部的版本号		
		TextView tv_version;
	}
	private void clicks(View v){
		switch (v.getId()) {
		case R.id.rl_contact_customer_service:
			// Dials a fixed customer service number through Utils.goToDial.
			Utils.goToDial(MoreActivity.this, "4000000000");
			break;
		case R.id.rl_version_update:
			update();
			break;
		case R.id.rl_comment_feedback:
			startAc(SuggestionFeedbackActivity.class);
			break;
		case R.id.rl_about_us:
			startAc(AboutUsActivity.class);
			break;
		}
	}
	
	/**用于检查升级的请求*/
	private void update(){
		
		LinkedHashMap<String, String> data=new LinkedHashMap<String, String>();
		data.put("type", "1");
		// Key 0 sends the reply to result's only case.
		this.connectUtil.connect(ConstantUrls.Version.VERSION, 0, data,true);
	}
	

	@InjectHttp
	private void result(ResponseEntity r){
		if (this.soonLogin(r)) {
			return;
		}
		switch (r.getKey()) {
		case 0:
			if (this.connectUtil.validateResponseContent(r, false)) {
				// Any inequality counts as an update, not only a higher version. A null Version
				// shows the "already newest" toast, while a null version string inside it would
				// throw.
				final Version version=(Version) this.connectUtil.parseObject(r,
						Version.class);
				//如果服务器上的版本和用户的版本不相同 就提示更新
				if (null != version &&!version.getVersion().equals(App.version)) {
					showOneDialog(version);
				}else{
					showToast(getString(R.string.more_version_new));
				}
			}
			break;

		}
	}
	
	/**显示文字信息的方法*/
	private TextView getTextView(String info) {
		// Raw pixel padding of 10 on every side, 14 sp text and a layout weight of 1 keep the
		// message readable inside the dialog.
		TableLayout.LayoutParams params = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1);
		TextView textView = new TextView(this);
		textView.setText(info);
		textView.setPadding(10, 10, 10, 10);
		textView.setLayoutParams(params);
		textView.setTextSize(14);
		textView.setGravity(Gravity.LEFT);
		textView.setBackgroundResource(R.drawable.select_img_line);
		return textView;
	}
	
	/**一条通知信息的对话框*/
	private void showOneDialog(final Version version) {
		// Each call builds a fresh builder, replacing any earlier one.
		if (null != bAlert) {
			bAlert = null;
		}
		bAlert = new AlertDialog.Builder(this);
		TextView tv = getTextView(version.getMsg());
		bAlert.setView(tv);
		// 设置消息标题
		bAlert.setTitle(getString(R.string.more_version_newinfo));// 标题
		// Both buttons behave the same way: they start BackTask with task type 1 and the
		// serialized Version, then close the dialog.
		bAlert.setNegativeButton(getString(R.string.more_version_confirm),
				new  android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog,
							int which) {
						Intent intent = new Intent(MoreActivity.this,
								BackTask.class);
						Bundle bundle = new Bundle();
						bundle.putInt(BackTask.TASKS_TYPE,
								1);// 设置服务类型
						bundle.putSerializable("version", version);
						intent.putExtras(bundle);
						startService(intent);
						// bDialog holds the dialog returned by show at the end of showOneDialog,
						// so by the time a button is pressed it refers to this dialog.
						if (null != bDialog) {
							bDialog.dismiss();
						}
					}
				});
		// This button repeats the negative button's action exactly.
		bAlert.setPositiveButton(getString(R.string.more_version_confirmgood),
				new  DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(MoreActivity.this,
								BackTask.class);
						Bundle bundle = new Bundle();
						bundle.putInt(BackTask.TASKS_TYPE,
								1);// 设置服务类型
						bundle.putSerializable("version", version);
						intent.putExtras(bundle);
						startService(intent);
						if (null != bDialog) {
							bDialog.dismiss();
						}
					}
				});
		// 创建显示
		bDialog = bAlert.show();
	}
}
