/*
 * Fetches the StepDuibaBean for one member. The constructor keeps the ID, start() calls execute()
 * and returns the task, and run() delegates to StepMananger.stepDuiba.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.pojo.StepDuibaBean;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class StepDuiBaTask extends ProgressDialogTask<StepDuibaBean> {

	private String memberId;
	
	protected StepDuiBaTask(Context context , String memberId) {
		super(context);
		this.memberId = memberId;
	}

	@Override
	protected StepDuibaBean run() throws Exception {
		return StepMananger.getInstance().stepDuiba(memberId);
	}
	
	public StepDuiBaTask start() {
		execute();
		return this;
	}

}
