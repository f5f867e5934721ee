/*
 * Background task, shown with a progress dialog, that fetches one pharmacy's goods data through
 * GoodsManager, passing the fixed arguments 1 and 1.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.PharmacyGoodsVO;
import com.garneno.kingpharmacist.data.manager.GoodsManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 加载药店商品数据的任务
 */
public class PharmacyGoodsSortsTask extends ProgressDialogTask<ObjectResult<PharmacyGoodsVO>> {

	private long pharmacyId;

	public PharmacyGoodsSortsTask(Context context, long pharmacyId) {
		super(context);
		this.pharmacyId = pharmacyId;
	}

	@Override
	protected ObjectResult<PharmacyGoodsVO> run() throws Exception {
		return GoodsManager.getInstance().getPharmacyGoods(pharmacyId, 1, 1);
	}

	/**
	 * execute() starts the task, and returning this lets the caller keep a reference in the same
	 * statement.
	 */
	public PharmacyGoodsSortsTask start() {
		execute();
		return this;
	}
}
