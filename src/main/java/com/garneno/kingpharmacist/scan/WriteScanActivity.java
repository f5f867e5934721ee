/*
 * Lets the user type a barcode by hand and look it up. Tapping search trims the input, rejects
 * blank text with a toast, and otherwise runs ScanSearchTask. A successful result opens the goods
 * search list with the typed code as keyword. A null result or a result that is not ok shows a
 * failure toast or the server's message.
 */
package com.garneno.kingpharmacist.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;

public class WriteScanActivity extends BaseActivity implements View.OnClickListener {

	private EditText editText;
	private TextView search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_write_scan);
		initViews();
		setTitle("手动输入");
	}

	private void initViews() {
		editText = (EditText) findViewById(R.id.edit_text);
		search = (TextView) findViewById(R.id.search);
		search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// Trimming first means input of only spaces counts as empty and never reaches the
			// server.
			if (TextUtils.isEmpty(editText.getText().toString().trim())) {
				Toaster.showShort(this, "输入条形码不能为空");
			} else {
				this.doScanSearchTask(editText.getText().toString().trim());
			}
			break;
		default:
			break;
		}
	}

	public void doScanSearchTask(final String content) {
		new ScanSearchTask(this,content) {
			@Override
			protected void onSuccess(BaseResult result)
					throws Exception {
				super.onSuccess(result);
				// scanHandle returns null when the server reply is empty, so that case is a failed
				// query.
				if (result == null) {
					Toaster.showShort(WriteScanActivity.this, "查询失败");
				} else if (result.ok()) {
					Intent intent = new Intent(WriteScanActivity.this,SearchResultGoodsListActivity.class);
					// The keyword is the trimmed input itself; nothing is taken from the result
					// body.
					intent.putExtra("PARAM_GOODS_KEYWORDS", content);
					WriteScanActivity.this.startActivity(intent);
				} else {
					Toaster.showShort(WriteScanActivity.this, result.getMsg());
				}
			}
		}.start();
	}
}
