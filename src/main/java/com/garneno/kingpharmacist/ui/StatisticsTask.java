/*
 * Background task that sends one statistics code through StatisticManager without a progress
 * dialog, since start calls execute without showIndeterminate.
 */
package com.garneno.kingpharmacist.ui;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;

public class StatisticsTask extends ProgressDialogTask<BaseResult> {

	private String c;
	
	protected StatisticsTask(Context context,String c){
		super(context);
		this.c=c;
	}
	@Override
	protected BaseResult run() throws Exception {
		return StatisticManager.getInstance().statistcs(this.c);
	}
	public StatisticsTask start(){
		execute();
		return this;
	}
}
