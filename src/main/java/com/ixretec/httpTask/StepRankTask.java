/*
 * Fetches a StepRankBean using a caller-built parameter map. The map is stored by reference and
 * handed to StepMananger.stepGetRank in run(). start() calls execute() and returns the task.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.ui.stepranklist.StepRankBean;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.HashMap;

public class StepRankTask extends ProgressDialogTask<StepRankBean> {

	private HashMap<String , String> params;
	
	protected StepRankTask(Context context , HashMap<String , String> params) {
		super(context);
		this.params = params;
	}

	@Override
	protected StepRankBean run() throws Exception {
		return StepMananger.getInstance().stepGetRank(params);
	}
	
	public StepRankTask start() {
		execute();
		return this;
	}

}
