/*
 * Removes a single goods item from the collection through GoodsCollectionManager, identified by
 * its goods id and pharmacy id.
 */
package com.garneno.kingpharmacist.ui.collection;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.GoodsCollectionManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class DeleteGoodsCollectTask extends ProgressDialogTask<BaseResult> {

    private long pharmacyId;
    private long goodsId;

    protected DeleteGoodsCollectTask(Context context, long pharmacyId, long goodsId) {
        super(context);
        this.pharmacyId = pharmacyId;
        this.goodsId = goodsId;
    }

    @Override
    protected BaseResult run() throws Exception {
        // The manager takes the goods id first, the reverse of the constructor's order, and each
        // long is passed as its decimal string.
        return GoodsCollectionManager.getInstance().delete("" + goodsId, "" + pharmacyId);
    }

    public DeleteGoodsCollectTask start() {
        showIndeterminate("删除中...");
        execute();
        return this;
    }

}
