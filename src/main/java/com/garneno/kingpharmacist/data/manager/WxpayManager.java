/*
 * Requests payment parameters for an order by posting the order id and payment configuration id,
 * then decodes the JSON reply with Gson into an ObjectResult of WxPreReqVO. A null or empty reply
 * yields null. The static block registers the singleton with the application when the class loads.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.WxPreReqVO;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class WxpayManager {

	private static final WxpayManager instance = new WxpayManager();

	public static WxpayManager getInstance() {
		return instance;
	}

	/**
	 * 微信支付
	 */
	public ObjectResult<WxPreReqVO> gainWxpayInfo(String orderId, Integer paymentCfgId) {
		QmyRequest request = new QmyRequest(Urls.GAIN_ALIPAY_INFO);
		request.addParam("orderId", orderId);
		request.addParam("paymentCfgId", paymentCfgId);
		String result = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(result)) {
			Type type = new TypeToken<ObjectResult<WxPreReqVO>>() {
			}.getType();
			// Gson parsing errors are unchecked and are not caught here, so they propagate to the
			// caller.
			return new Gson().fromJson(result, type);
		}
		return null;
	}

	static {
		QmyApplication.getInstance().addManager(instance);
	}
}
