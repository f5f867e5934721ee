/*
 * Fetches, behind an indeterminate progress dialog, the flash-delivery goods record for one goods
 * item at its pharmacy through GoodsManager. Callers build it with the goods-taking constructor
 * and call start(), which shows the dialog before executing.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.content.Context;

import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.GoodsManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 *   加载 商品  闪送详情
 *
 */
public class FlashAddressTask extends ProgressDialogTask<ObjectResult<Goods>> {

	private Goods goods;
	/**
	 * Leaves goods null, so run() returns null without any request.
	 */
	protected FlashAddressTask(Context context) {
		super(context);

	}
	public FlashAddressTask(Context context,Goods goods) {
		super(context);
			this.goods=goods;
	}

	@Override
	protected ObjectResult<Goods> run() throws  Exception {
		// Returns null rather than querying when the goods or its pharmacy is missing, so result
		// handling must accept a null result.
		if(goods==null || goods.getPharmacy()==null ){
			//可能出现 goods 为空的情况
            return null;
		}
		return GoodsManager.getInstance().getFlashGoodsBaseById(goods.getGoodsId(),goods.getPharmacy().getPharmacyId());
	}

	public FlashAddressTask  start(){
		this.showIndeterminate("请稍后...");
		execute();
		return this;

	}
}
