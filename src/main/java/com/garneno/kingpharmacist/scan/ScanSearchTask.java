/*
 * Runs a barcode lookup for the given content behind an indeterminate progress dialog and returns
 * the server's BaseResult, which is null on an empty response; callers override onSuccess to
 * handle it.
 */
package com.garneno.kingpharmacist.scan;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ScanSearchTask extends ProgressDialogTask<BaseResult> {
	private String content;

	protected ScanSearchTask(Context context,String content) {
		super(context);
		this.content = content;
	}

	@Override
	protected BaseResult run() throws Exception {
		return ZxingManager.getInstance().scanHandle(content);
	}

	public ScanSearchTask start() {
		showIndeterminate("正在努力，请稍后...");
		execute();
		return this;
	}
}
