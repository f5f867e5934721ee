/*
 * Adds one goods item, identified together with its pharmacy, to the user's collection through
 * GoodsCollectionManager, with an indeterminate progress message shown during the task.
 */
package com.garneno.kingpharmacist.ui.collection;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.GoodsCollectionManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class AddGoodsCollectoinTask extends ProgressDialogTask<BaseResult> {

    private Long goodsId;
    private Long pharmacyId;

    protected AddGoodsCollectoinTask(Context context, Long goodsId, Long pharmacyId) {
        super(context);
        this.goodsId = goodsId;
        this.pharmacyId = pharmacyId;
    }

    @Override
    protected BaseResult run() throws Exception {
        return GoodsCollectionManager.getInstance().addGoodsCollectoin(goodsId, pharmacyId);
    }

    /**
     * Shows the progress message before execute() starts the work, and returns this so the call
     * can close an anonymous subclass expression.
     */
    public AddGoodsCollectoinTask start() {
        showIndeterminate("收藏药品中...");
        execute();
        return this;
    }

}
