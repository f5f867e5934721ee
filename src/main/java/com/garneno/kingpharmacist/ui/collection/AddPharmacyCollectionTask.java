/*
 * Adds one pharmacy, by id, to the user's collection through PharmacyCollectManager, with an
 * indeterminate progress message shown during the task.
 */
package com.garneno.kingpharmacist.ui.collection;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.PharmacyCollectManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class AddPharmacyCollectionTask extends ProgressDialogTask<BaseResult> {

    private Long pharmacyId;

    protected AddPharmacyCollectionTask(Context context, Long pharmacyId) {
        super(context);
        this.pharmacyId = pharmacyId;
    }

    @Override
    protected BaseResult run() throws Exception {
        return PharmacyCollectManager.getInstance().addPharmacyCollection(pharmacyId);
    }

    /**
     * Progress is shown before execute() so it covers the request; returning this allows chaining
     * after construction.
     */
    public AddPharmacyCollectionTask start() {
        showIndeterminate("添加收藏中...");
        execute();
        return this;
    }

}
