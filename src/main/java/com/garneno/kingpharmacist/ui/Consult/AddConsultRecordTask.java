/*
 * Background task that records a consultation of the given type against a goods id through the
 * shared ConsultManager. No progress dialog appears, because start only calls execute.
 */
package com.garneno.kingpharmacist.ui.Consult;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.ConsultManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class AddConsultRecordTask extends ProgressDialogTask<BaseResult> {

	private long consultingType;
	private long goodsId;

	public AddConsultRecordTask(Context context, long consultingType, long goodsId) {
		super(context);
		this.consultingType = consultingType;
		this.goodsId = goodsId;
	}

	@Override
	protected BaseResult run() throws Exception {
		return ConsultManager.getInstance().addConsultRecordTask(  consultingType, goodsId);
	}

	/**
	 * Returns the task itself so a caller can create and start it in one expression.
	 */
	public AddConsultRecordTask start() {
		execute();
		return this;
	}

}
