/*
 * Deletes the goods search history keywords through the KeywordsManager singleton as a
 * ProgressDialogTask with no result value. The constructor is protected, so only classes in this
 * package or subclasses can create the task.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Context;

import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * Task to delete search history
 *
 */
public class DeteteGoodsSearchHistoryTask extends ProgressDialogTask<Void>  {

    protected DeteteGoodsSearchHistoryTask(Context context) {
        super(context);
    }

    @Override
	protected Void run() throws Exception {
    	KeywordsManager.getInstance().deleteHistoryKeywords();
        return null;
	}
}
