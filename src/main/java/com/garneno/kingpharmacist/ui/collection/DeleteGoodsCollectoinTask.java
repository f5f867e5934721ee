/*
 * Removes several collected goods in one request. It joins the goods ids and the matching pharmacy
 * ids into two comma-separated strings for GoodsCollectionManager.delete, with an indeterminate
 * progress message shown meanwhile.
 */
package com.garneno.kingpharmacist.ui.collection;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.GoodsCollectionManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

public class DeleteGoodsCollectoinTask extends ProgressDialogTask<BaseResult> {

    private List<Goods> goodsList;

    protected DeleteGoodsCollectoinTask(Context context, List<Goods> goodsList) {
        super(context);
        this.goodsList = goodsList;
    }
    @Override
    protected BaseResult run() throws Exception {
        StringBuilder goodsIds = new StringBuilder();
        StringBuilder pharmacyIds = new StringBuilder();
        Goods g = null;
        // Both strings follow list order, so the nth goods id pairs with the nth pharmacy id.
        // Items (5, pharmacy 2) and (7, pharmacy 3) give "5,7" and "2,3", with no trailing comma.
        for(int i = 0; i < goodsList.size(); i ++){
            g = goodsList.get(i);
            goodsIds.append(g.getGoodsId());
            pharmacyIds.append(g.getPharmacyId());
            if(i + 1 < goodsList.size()){
                goodsIds.append(",");
                pharmacyIds.append(",");
            }
        }
        return GoodsCollectionManager.getInstance().delete(goodsIds.toString(), pharmacyIds.toString());
    }

    public DeleteGoodsCollectoinTask start() {
        showIndeterminate("删除中...");
        execute();
        return this;
    }

}
