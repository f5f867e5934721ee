/*
 * Message board form that checks the input and posts it to the server. onCheckedChanged records
 * the chosen sex label in a field as the radio selection changes. A click on the commit button
 * runs commitMsg, which reads the text fields, requires content and contact info, and sends a
 * request with key 0. The injected result handler matches that key and closes the screen when
 * validateResponseContent accepts the response.
 */
package com.garneno.kingpharmacist.ui.consult;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.LinkedHashMap;

/**
 * 留言板
 * 
 * */
@InjectLayer(parent = R.id.body, value = R.layout.ac_message_board)
public class MessageBoardActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	@InjectView
	LinearLayout ll_top;
	@InjectView
	EditText et_suggestion_content;
	@InjectView
	EditText et_contact_info;
	@InjectView
	EditText et_age;
	@InjectView
	RadioGroup rg_sex;
	@InjectView
	RadioButton rb_man;
	@InjectView
	RadioButton rb_woman;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button btn_commit_suggestion;
	/**
	 * Of these fields, only sex is read by commitMsg; content, tel and age come from locals of the
	 * same names.
	 */
	String content;
	String age;
	String sex;
	String tel;

	@InjectInit
	public void init() {
		setLogoHide();
		setRightHide();
		myActivity = this;
		setTitle(getResources().getString(R.string.leave_msg));

		rg_sex.setOnCheckedChangeListener(this);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.btn_commit_suggestion:
			commitMsg();
			break;
		}
	}

	/**
	 * Checks content before tel, so an empty content field is reported and focused first even if
	 * tel is also empty.
	 */
	public void commitMsg() {
		String content = et_suggestion_content.getText().toString();
		String tel = et_contact_info.getText().toString();
		String age = et_age.getText().toString();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入您的问题");
			et_suggestion_content.requestFocus();
		} else if (TextUtils.isEmpty(tel)) {
			showToast("请输入您的联系方式");
			et_contact_info.requestFocus();
		} else {
			// Insertion order is kept, giving content, then sex and age when present, then tel.
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("content", content);
			// Left out when no radio button has been chosen.
			if (sex != null && !"".equals(sex)) {
				params.put("sex", sex);
			}
			if (age != null && !"".equals(age)) {
				params.put("age", age);
			}
			params.put("tel", tel);

			connectUtil.connect(ConstantUrls.Message.COMMIT_MSG, 0, params);
		}
	}

	@InjectHttp
	public void result(ResponseEntity r) {
		switch (r.getKey()) {
		// Key 0 matches the request key passed to connect in commitMsg.
		case 0:
			if (connectUtil.validateResponseContent(r, true)) {
				finish();
			}

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The stored value is the button's visible label text rather than its id, so the parameter
		// sent follows the label string.
		int id = group.getCheckedRadioButtonId();
		if (id == R.id.rb_man) {
			sex = rb_man.getText().toString();
		} else if (id == R.id.rb_woman) {
			sex = rb_woman.getText().toString();
		}
		showToast(sex);
	}
}
