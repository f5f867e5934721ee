/*
 * Fetches the latest version through VersionManager inside a ProgressDialogTask. Both start
 * methods call execute() and return the task so calls can be chained. start(true) first calls
 * showIndeterminate, so the indicator shows before execution begins.
 */
package com.garneno.kingpharmacist.ui.version;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.VersionVO;
import com.garneno.kingpharmacist.data.manager.VersionManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ObtainLatestVesionTask extends ProgressDialogTask<ObjectResult<VersionVO>> {

	public ObtainLatestVesionTask(Context pContext) {
		super(pContext);
	}

	@Override
	protected ObjectResult<VersionVO> run() throws Exception {
		return VersionManager.getInstance().getLatestVersion();
	}

	public ObtainLatestVesionTask start() {
		execute();

		return this;
	}

	public ObtainLatestVesionTask start(boolean isLoadingImg) {
		if (isLoadingImg) {
			showIndeterminate();
		}
		execute();

		return this;
	}
}
