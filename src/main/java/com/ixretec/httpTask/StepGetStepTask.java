/*
 * Requests a member's StepTodayBean for a given mobileDate. Both strings are stored by the
 * constructor and passed in that order to StepMananger.stepGetTodayStep from run(). start() calls
 * execute() and returns the task.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.pojo.StepTodayBean;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class StepGetStepTask extends ProgressDialogTask<StepTodayBean> {

	private String memberId;
	private String mobileDate;
	
	protected StepGetStepTask(Context context , String memberId , String mobileDate) {
		super(context);
		this.memberId = memberId;
		this.mobileDate = mobileDate;
	}

	@Override
	protected StepTodayBean run() throws Exception {
		return StepMananger.getInstance().stepGetTodayStep(memberId , mobileDate);
	}
	
	public StepGetStepTask start() {
		execute();
		return this;
	}

}
