/*
 * Sends an order's cancellation reason. submitOrderCancelReason posts the order id, reason id and
 * free text as three form fields and decodes the reply into an ObjectResult with Gson. A null or
 * empty reply yields null. The one instance is built on class load and registered with the
 * application.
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
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class OrderCancelReasonManager {

	/**
	 * This is declared before the static block, so addManager gets the built instance.
	 */
	private static final OrderCancelReasonManager instance = new OrderCancelReasonManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static OrderCancelReasonManager getInstance() {
		return instance;
	}

	/**
	 * 提交订单取消原因
	 * 
	 * @return
	 */
	public ObjectResult<BaseResult> submitOrderCancelReason(String orderId, int reasonId, String reasonText) {

		QmyRequest qmyRequest = new QmyRequest(Urls.CANCEL_ORDER_REASON);
		// All three fields are always added; the method does not choose between reasonId and
		// reasonText or skip an empty text.
		qmyRequest.addParam("orderId", orderId);
		qmyRequest.addParam("reasonId", reasonId);
		qmyRequest.addParam("reasonText", reasonText);

		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		ObjectResult<BaseResult> objectResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			// The reply's data is typed as BaseResult through this token.
			Type type = new TypeToken<ObjectResult<BaseResult>>() {
			}.getType();
			Gson gson = new Gson();
			objectResult = gson.fromJson(jsonContent, type);
		}
		return objectResult;
	}

}
