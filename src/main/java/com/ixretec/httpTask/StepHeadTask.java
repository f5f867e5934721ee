/*
 * Sends a map of attributes through StepMananger.stepSendAttr. The map is kept by reference, not
 * copied, so changes the caller makes before run() executes are included in the request.
 */
package com.ixretec.httpTask;

import android.content.Context;

import com.ixretec.pojo.StepBaseResults;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.HashMap;

public class StepHeadTask extends ProgressDialogTask<StepBaseResults> {

	private HashMap<String , String> params;
	
	protected StepHeadTask(Context context , HashMap<String , String> params) {
		super(context);
		this.params = params;
	}

	@Override
	protected StepBaseResults run() throws Exception {
		return StepMananger.getInstance().stepSendAttr(params);
	}
	
	public StepHeadTask start() {
		execute();
		return this;
	}

}
