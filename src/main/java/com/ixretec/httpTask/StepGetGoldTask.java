/*
 * Fetches a GetGoldBean for one member. The stored ID goes to StepMananger.stepGetGold when run()
 * is called, and start() calls execute() and returns the task.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.pojo.GetGoldBean;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class StepGetGoldTask extends ProgressDialogTask<GetGoldBean> {

	private String memberId;
	
	protected StepGetGoldTask(Context context , String memberId) {
		super(context);
		this.memberId = memberId;
	}

	@Override
	protected GetGoldBean run() throws Exception {
		return StepMananger.getInstance().stepGetGold(memberId);
	}
	
	public StepGetGoldTask start() {
		execute();
		return this;
	}

}
