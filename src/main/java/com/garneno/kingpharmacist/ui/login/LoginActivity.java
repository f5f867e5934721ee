/*
 * Signs a user in. It pre-fills the account and password from PreferencesUtil and validates the
 * typed input. It then posts a login request under response key 0. The injected result handler
 * dispatches on that key. A valid login stores the account fields and the typed password, marks
 * the user as logged in and starts the BackTask service with task type 0. It then opens
 * MainActivitys, unless the WILL_FINISH extra was set, and finishes with result code 4. Key 1
 * carries a version response that is handed to BackTask as task type 2.
 */
package com.garneno.kingpharmacist.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.download.FileLoaderManager;
import com.android.pc.ioc.download.FileResultEntity;
import com.android.pc.ioc.download.NotfiEntity;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Account;
import com.garneno.kingpharmacist.bean.Version;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.pharmacy.MainActivitys;
import com.garneno.kingpharmacist.ui.retrivepassword.GetVerifyCodeActivity;
import com.garneno.kingpharmacist.ui.service.BackTask;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.LinkedHashMap;

@InjectLayer(parent = R.id.body, value = R.layout.ac_login)
public class LoginActivity extends BaseActivity {

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_login;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_login_forget;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_login_reg;

	@InjectView
	EditText et_login_account, et_login_password;

	Account account;

	/**
	 * Intent extra key. When it is true, a successful login only closes this screen and returns
	 * result 4 to the caller instead of opening MainActivitys.
	 */
	public static final String WILL_FINISH = "will_finish";

	/**
	 * Read once in init. It defaults to false when the extra is missing.
	 */
	boolean finish = false;

	@InjectInit
	void init() {
		setLogoHide();
		setTitle(getString(R.string.logins));
		setRightHide();
		// Restores the last saved credentials, so a returning user can press login directly.
		et_login_account.setText(PreferencesUtil.getUsername(this));
		et_login_password.setText(PreferencesUtil.getPsw(this));
		finish = this.getIntent().getBooleanExtra(WILL_FINISH, false);
	}

	/**
	 * The switch keys are the second argument passed to connectUtil.connect: login() uses 0 and
	 * update() uses 1.
	 */
	@InjectHttp
	private void result(ResponseEntity r) {
		switch (r.getKey()) {
		case 0:
			try {
				if (connectUtil.validateResponseContent(r, true)) {
					r.getCookies();

					account = (Account) connectUtil.parseObject(r, Account.class);
					if (account != null) {
						// The password comes from the request parameters, not the response, so
						// what gets saved is exactly the trimmed text the user submitted.
						String pwd = (String) r.getParams().get("password");
						if (connectUtil.validateResponseContent(r, true)) {

							PreferencesUtil.setUsername(account.getUsername(), this);
							PreferencesUtil.setPsd(pwd, this);
							PreferencesUtil.setLevel(account.getLevel(), this);
							PreferencesUtil.setPhoneNumber(account.getMobile(), this);
							PreferencesUtil.setTokenId(account.getSid(), this);
							PreferencesUtil.setName(account.getName(), this);

							// Set only after every account field has been written, so the login
							// flag is never on without stored details.
							PreferencesUtil.setLogin(true, this);
							Intent i = new Intent(this, BackTask.class);
							Bundle bundle = new Bundle();
							bundle.putInt(BackTask.TASKS_TYPE, 0);
							i.putExtras(bundle);
							// BackTask is started with TASKS_TYPE 0 after each successful login.
							startService(i);
							if (!finish) {
								startAc(MainActivitys.class);
							}
							// Code 4 is set before finish so that a caller waiting in
							// onActivityResult receives it.
							setResult(4);
							finish();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast("登录失败");
			}
			break;

		case 1:
			if (connectUtil.validateResponseContent(r, true)) {
				Version version = (Version) connectUtil.parseObject(r, Version.class);
				Intent i = new Intent(this, BackTask.class);
				Bundle bundle = new Bundle();
				bundle.putInt(BackTask.TASKS_TYPE, 2);
				// The parsed Version is passed to the service in the bundle under "version".
				bundle.putSerializable("version", version);
				i.putExtras(bundle);
				startService(i);
			}
			break;
		}
	}

	/**
	 * Routes clicks by view id. Each of the three injected views is bound to this method.
	 */
	private void click(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;

		case R.id.tv_login_forget:
			startAc(GetVerifyCodeActivity.class);
			break;

		case R.id.tv_login_reg:
			startAc(RegActivity.class);
			break;
		}
	}

	/**
	 * Builds the notification description from layout and view ids for the progress display, then
	 * starts the download of version.getUrl() through FileLoaderManager.
	 */
	private void downlaods(Version version) {
		NotfiEntity notfi = new NotfiEntity();
		notfi.setLayout_id(R.layout.updatehelper_notification_progress);
		notfi.setIcon_id(R.id.updatehelper_notification_progress_icon);
		notfi.setProgress_id(R.id.updatehelper_notification_progress_pb);
		notfi.setProgress_txt_id(R.id.updatehelper_notification_progress_tv);
		FileLoaderManager.downloadUpdate(version.getUrl(), 1, notfi);
	}

	/**
	 * Receives FileResultEntity updates. Statuses 3 and 2 each show a toast, status 0 prints the
	 * progress to standard output, and any other status is ignored.
	 */
	public void onEventMainThread(FileResultEntity fileResult) {
		if (fileResult.getStatus() == 3) {
			fileResult.getFile();
			showToast("下载成功");
		} else if (fileResult.getStatus() == 2) {
			showToast("下载停止");
		} else if (fileResult.getStatus() == 0) {
			System.out.println(fileResult.getProgress());
		}
	}

	/**
	 * Requests version information with type "3". Key 1 routes the response to the second case of
	 * result.
	 */
	private void update() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("type", "3");
		connectUtil.connect(ConstantUrls.Version.VERSION, 1, params, new boolean[] { true });
	}

	/**
	 * Both fields are trimmed before checking, so input made only of spaces counts as empty. A
	 * 17-character username is rejected with a toast, while 16 characters pass. The LinkedHashMap
	 * sends username before password.
	 */
	private void login() {
		String username = et_login_account.getText().toString().trim();
		String password = et_login_password.getText().toString().trim();

		if (Utils.isNull(username) || Utils.isNull(password)) {
			showToast(getString(R.string.login_null));
			return;
		}
		if (username.length() > 16) {
			showToast(getString(R.string.login_null_length));
			return;
		}

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		params.put("username", username);
		params.put("password", password);

		connectUtil.connect(ConstantUrls.Login.LOGIN, 0, params);

	}
}
