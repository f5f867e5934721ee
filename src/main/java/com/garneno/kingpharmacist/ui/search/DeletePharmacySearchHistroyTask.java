/*
 * Clears the stored pharmacy search keywords through the KeywordsManager singleton as a
 * ProgressDialogTask. run returns null because there is no result to deliver.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Context;

import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class DeletePharmacySearchHistroyTask extends ProgressDialogTask<Void> {

	protected DeletePharmacySearchHistroyTask(Context context) {
		super(context);
	}

	@Override
	protected Void run() throws Exception {
		KeywordsManager.getInstance().deletePharmacyHistoryKeywords();
		return null;
	}

}
