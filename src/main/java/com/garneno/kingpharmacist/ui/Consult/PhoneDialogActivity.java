/*
 * Dialog-style activity that asks for a phone number and hands it back to its caller as a result.
 * Confirming returns RESULT_OK with the typed "mobile" text and the "goods" extra it was started
 * with. Cancelling just finishes, so the caller gets the default canceled result.
 */
package com.garneno.kingpharmacist.ui.Consult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Goods;

public class PhoneDialogActivity extends Activity implements View.OnClickListener {

	private EditText etPhone;
	private TextView btCancel;
	private TextView btSure;
	private Goods goods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This has to come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_phone_dialog);
		goods = (Goods) getIntent().getSerializableExtra("goods");
		etPhone = (EditText) findViewById(R.id.et_phone);
		etPhone.requestFocus();
		btCancel = (TextView) findViewById(R.id.cancel);
		btSure = (TextView) findViewById(R.id.sure);

		btCancel.setOnClickListener(this);
		btSure.setOnClickListener(this);

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			// The number is returned without validation, and an empty field yields an empty
			// string.
			String mobile = etPhone.getText().toString();
			Intent intent = new Intent();
			intent.putExtra("mobile", mobile);
			intent.putExtra("goods", goods);
			this.setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.cancel:
			finish();
			break;
		default:
			break;
		}
	}

}
