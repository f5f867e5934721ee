/*
 * Uploads one step record through ProgressDialogTask. The constructor stores nine strings, start()
 * calls execute(), and run() passes them unchanged to StepMananger.stepSendStep and returns its
 * result.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.pojo.StepBaseResults;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class SendStepTask extends ProgressDialogTask<StepBaseResults> {

	private String memberId;
	private String stepAmount;
	private String mobileDate;
	private String currentTime;
	private String verifyCode;
	private String uploadEvent;
	private String lastStep;
	private String whenStep;
	private String uuid;
	
	/**
	 * Returns this, so creating and starting the task fit in one expression.
	 */
	public SendStepTask start() {
		execute();
		return this;
	}
	
	/**
	 * Stores each argument as given, with no checks or conversion. Keep this signature in step
	 * with stepSendStep, since run() forwards the fields in this same order.
	 */
	protected SendStepTask(Context context , String memberId , String stepAmount , 
	String mobileDate , String currentTime , String verifyCode , 
	String uploadEvent , String lastStep , String whenStep , String uuid) {
		super(context);
		this.memberId = memberId;
		this.stepAmount = stepAmount;
		this.mobileDate = mobileDate;
		this.currentTime = currentTime;
		this.verifyCode = verifyCode;
		this.uploadEvent = uploadEvent;
		this.lastStep = lastStep;
		this.whenStep = whenStep;
		this.uuid = uuid;
	}

	@Override
	protected StepBaseResults run() throws Exception {
		return StepMananger.getInstance().stepSendStep(memberId , stepAmount , 
				mobileDate , currentTime , verifyCode , uploadEvent , 
				lastStep , whenStep , uuid);
	}

}
