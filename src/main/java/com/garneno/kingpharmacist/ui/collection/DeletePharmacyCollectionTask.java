/*
 * Removes several collected pharmacies in one request by joining their ids into one
 * comma-separated string for PharmacyCollectManager.delete, with an indeterminate progress message
 * shown meanwhile.
 */
package com.garneno.kingpharmacist.ui.collection;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.PharmacyCollectVO;
import com.garneno.kingpharmacist.data.manager.PharmacyCollectManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

public class DeletePharmacyCollectionTask extends ProgressDialogTask<BaseResult> {

    private List<PharmacyCollectVO> pharmacyList;
    protected DeletePharmacyCollectionTask(Context context,List<PharmacyCollectVO> pharmacyList) {
        super(context);
        this.pharmacyList = pharmacyList;
    }

    @Override
    protected BaseResult run() throws Exception {
        StringBuilder deleteStr = new StringBuilder();
        PharmacyCollectVO p;
        // A comma goes only between ids, so pharmacies 4, 9 and 11 produce "4,9,11"; an empty list
        // produces an empty string.
        for (int i = 0; i < pharmacyList.size(); ++i) {
            p = pharmacyList.get(i);
            deleteStr.append(p.getPharmacy_id());
            if (i + 1 < pharmacyList.size()) {
                deleteStr.append(",");
            }
        }
        return PharmacyCollectManager.getInstance().delete(deleteStr.toString());
    }

    /**
     * Progress is shown before execute() so it covers the request.
     */
    public DeletePharmacyCollectionTask start() {
        showIndeterminate("删除中...");
        execute();
        return this;
    }

}
