/*
 * Screen where a user types a question and a mobile number and submits them as a pharmacist
 * consultation, or taps a button to open the phone dialer. The mobile field is prefilled from the
 * account. An optional Goods passed in the intent under "goods" decides which submit task variant
 * runs. On a zero status the screen shows a thank-you toast and closes; any other status shows the
 * server's message.
 */
package com.garneno.kingpharmacist.ui.Consult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;

public class ConsultActivity extends BaseActivity implements View.OnClickListener {

	private EditText content;
	private EditText mobile;
	private Button submit;
	private View consult;
	private String content_;
	private String mobile_;
	private Goods mGoods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacist_consult);

		content = (EditText) findViewById(R.id.consult_content);
		mobile = (EditText) findViewById(R.id.consult_moblie);
		submit = (Button) findViewById(R.id.submit_consult);
		consult = findViewById(R.id.phone_consult);
		mobile.setText(AccountManager.getInstance().getMobile());
		submit.setOnClickListener(this);
		consult.setOnClickListener(this);
		if(getIntent().hasExtra("goods")){
			mGoods = (Goods) getIntent().getSerializableExtra("goods");
		}
		setTitle("药师咨询");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_consult:
			// Both analytics events fire on every tap before validation, so rejected submissions
			// are counted too.
			StatisticsUtil.setStatistics("messageConsulting", TAG);
			MobclickAgent.onEvent(this, "messageConsulting");
			content_ = content.getText().toString();
			mobile_ = mobile.getText().toString();
			// Only the length is checked: a 10-character entry is rejected, while any 11
			// characters pass, digits or not.
			if(mobile_.length()!=11){
				Toaster.showShort(this, "请输入11位手机号");
				break;
			}
			// Whitespace-only content is rejected because it is trimmed before the check, but the
			// untrimmed text is what gets sent.
			if(TextUtils.isEmpty(content_.trim())){
				Toaster.showShort(this, "请输入内容");
				break;
			}
			doConsult();
			break;
		case R.id.phone_consult:
			MobclickAgent.onEvent(this, "telephoneCounseling");
			// DIAL opens the dialer with the number filled in rather than placing the call.
			Intent intent = new Intent(); 
			intent.setAction("android.intent.action.DIAL");
			intent.setData(Uri.parse("tel:400-000-0000"));
			startActivity(intent);
			break;	
		}
	}

	/**
	 * Both branches handle the result the same way, and a null result shows nothing and leaves the
	 * screen open; the goods branch passes reply way 0.
	 */
	private void doConsult() {
		
		if(mGoods!=null){
			new SubmitConsultTask(this, content_,
					mobile_,0,mGoods) {
						@Override
						protected void onSuccess(BaseResult e)
								throws Exception {
							// The base handler runs first so the progress dialog is dismissed
							// before any toast or finish.
							super.onSuccess(e);
							if (e != null) {
								if (e.getStatus() == 0) {
									Toast toast = Toast
											.makeText(
													getApplicationContext(),
													"感谢您的咨询，我们会尽快联系您",
													Toast.LENGTH_SHORT);
									toast.show();
									ConsultActivity.this.finish();
								} else {
									Toast.makeText(getApplicationContext(),
											e.getMsg(),
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}.start();
		}else{
			new SubmitConsultTask(this, content_,
					mobile_) {
						@Override
						protected void onSuccess(BaseResult e)
								throws Exception {
							super.onSuccess(e);
							if (e != null) {
								if (e.getStatus() == 0) {
									Toast toast = Toast
											.makeText(
													getApplicationContext(),
													"感谢您的咨询，我们会尽快联系您",
													Toast.LENGTH_SHORT);
									toast.show();
									ConsultActivity.this.finish();
								} else {
									Toast.makeText(getApplicationContext(),
											e.getMsg(),
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}.start();
		}
	}

}
