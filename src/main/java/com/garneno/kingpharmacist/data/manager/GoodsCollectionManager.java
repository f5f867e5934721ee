/*
 * Adds goods to the user's collection and removes them by posting ids to two endpoints. Each reply
 * is decoded as a plain BaseResult, and null is returned when the reply text is empty. A single
 * shared instance is registered with the application object at class load, and the private
 * constructor prevents others.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

/**
 * 商品收藏 数据管理器
 *
 */
public class GoodsCollectionManager {
	private static final GoodsCollectionManager instance = new GoodsCollectionManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	private GoodsCollectionManager() {
	}

	public static GoodsCollectionManager getInstance() {
		return instance;
	}

	/**
	 * 删除 收藏记录 bigcode药品编号
	 */
	public BaseResult delete(String bigcode, String providerIds) {
		QmyRequest request = new QmyRequest(Urls.DELETE_GOODS_COLLECTION);
		BaseResult memberAddress = null;
		// The bigcode and providerIds strings are sent as passed, under the names goodsIds and
		// pharmacyIds.
		request.addParam("goodsIds", bigcode);
		request.addParam("pharmacyIds", providerIds);
		String response = WrappedHttpRequest.post(request);

		if (!TextUtils.isEmpty(response)) {
			memberAddress = new Gson().fromJson(response, BaseResult.class);
		}
		return memberAddress;
	}

	/**
	 * 添加商品收藏
	 *
	 * @param goodID
	 * @param providerId
	 * @return
	 */
	public BaseResult addGoodsCollectoin(Long goodID, Long providerId) {

		QmyRequest request = new QmyRequest(Urls.ADD_GOODS_COLLECTION);
		// The Long ids are added as given: the goods id goes out as goodsId and the provider id as
		// pharmacyId.
		request.addParam("goodsId", goodID);
		request.addParam("pharmacyId", providerId);

		BaseResult pharmacy = null;
		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			pharmacy = new Gson().fromJson(response, BaseResult.class);
		}
		return pharmacy;
	}
}
