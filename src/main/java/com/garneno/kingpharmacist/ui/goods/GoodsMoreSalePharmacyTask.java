/*
 * Loads, behind a loading dialog, the list of other pharmacies that sell a goods item through
 * GoodsManager. start() shows the dialog, then executes. run() picks the query overload based on
 * activityId.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.content.Context;

import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.SalePharmacy;
import com.garneno.kingpharmacist.data.manager.GoodsManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 *   加载 商品  其他 销售 商家
 *
 */
public class GoodsMoreSalePharmacyTask extends ProgressDialogTask<ListResult<SalePharmacy>> {

	private long goodsId;
	private long pharmacyId;
	/**
	 * Stays 0 with the three-argument constructor, which makes run() use the query without an
	 * activity id.
	 */
	private long activityId;
	public GoodsMoreSalePharmacyTask(Context context,long goodsId,long pharmacyId) {
		super(context);
		this.goodsId=goodsId;
		this.pharmacyId=pharmacyId;
	}
	public GoodsMoreSalePharmacyTask(Context context,long goodsId,long pharmacyId,long activityId) {
		super(context);
		this.goodsId=goodsId;
		this.pharmacyId=pharmacyId;
		this.activityId=activityId;
	}

	@Override
	protected ListResult<SalePharmacy> run() throws  Exception {
		// A nonzero activityId, for example 12, selects the activity-aware query. 0 falls back to
		// the plain goods and pharmacy query.
		if(activityId!=0){
			return GoodsManager.getInstance().getGoodsSalePharmacyById(goodsId,pharmacyId,activityId);
		}
		return GoodsManager.getInstance().getGoodsSalePharmacyById(goodsId,pharmacyId);
	}

	public GoodsMoreSalePharmacyTask start(){
		this.showIndeterminate("加载中....");
		execute();
		return this;
	}
}
