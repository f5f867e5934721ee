/*
 * Loads the CalendarBean for one member. run() hands the stored ID to StepMananger.stepMain, and
 * start() calls execute() and returns the task.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.ui.calendar.CalendarBean;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class StepMainTask extends ProgressDialogTask<CalendarBean> {

	private String memberId;
	
	protected StepMainTask(Context context , String memberId) {
		super(context);
		this.memberId = memberId;
	}

	@Override
	protected CalendarBean run() throws Exception {
		return StepMananger.getInstance().stepMain(memberId);
	}
	
	public StepMainTask start() {
		execute();
		return this;
	}

}
