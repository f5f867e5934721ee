/*
 * Submits an order review. The order id, pharmacy id, comment level and comment go as plain form
 * fields. The per-product reviews are serialized to a JSON array string and sent in
 * productComment. The reply is decoded with Gson into an ObjectResult, or becomes null when it is
 * null or empty. One instance, built on class load, is registered with the application.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderGoodsEvaluate;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;
import java.util.List;

public class OrderEvaluateManager {

	/**
	 * This is built before the static block, so the application is never handed null.
	 */
	private static final OrderEvaluateManager instance = new OrderEvaluateManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static OrderEvaluateManager getInstance() {
		return instance;
	}

	/**
	 * 订单评价
	 * 
	 * @return
	 */
	public ObjectResult<BaseResult> submitOrderEvaluate(String orderId, Long pharmacyId, Integer commentLevel, String comment, List<OrderGoodsEvaluate> listOrderGoodsEvaluate) {
		QmyRequest qmyRequest = new QmyRequest(Urls.ORDER_EVALUATE);
		qmyRequest.addParam("orderId", orderId);
		qmyRequest.addParam("comment", comment);
		qmyRequest.addParam("pharmacyId", pharmacyId);
		qmyRequest.addParam("commentLevel", commentLevel);
		Gson gson = new Gson();
		// The token gives Gson the element type for serializing. A list of two reviews becomes a
		// JSON array of two objects, an empty list becomes "[]", and a null list becomes "null".
		Type mType = new TypeToken<List<OrderGoodsEvaluate>>() {
		}.getType();
		String orderGoodsEvaluate = gson.toJson(listOrderGoodsEvaluate, mType);
		// The product reviews travel as one string parameter rather than as repeated fields.
		qmyRequest.addParam("productComment", orderGoodsEvaluate);

		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ObjectResult<BaseResult> objectResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			// A separate Gson instance decodes the reply; the one above is used only for
			// serializing.
			Type type = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			objectResult = new Gson().fromJson(jsonContent, type);
		}
		return objectResult;
	}

}
