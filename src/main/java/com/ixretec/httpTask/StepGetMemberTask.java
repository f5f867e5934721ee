/*
 * Loads a member's StepPersAttrBean. The constructor stores the member ID, and run() passes it to
 * StepMananger.stepAttr. start() triggers execute() and returns this task for chaining.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.pojo.StepPersAttrBean;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class StepGetMemberTask extends ProgressDialogTask<StepPersAttrBean> {

	private String memberId;
	
	protected StepGetMemberTask(Context context , String memberId) {
		super(context);
		this.memberId = memberId;
	}

	@Override
	protected StepPersAttrBean run() throws Exception {
		return StepMananger.getInstance().stepAttr(memberId);
	}
	
	public StepGetMemberTask start() {
		execute();
		return this;
	}

}
