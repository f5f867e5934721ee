/*
 * Posts a mobile number, code, coupon id and order id to the mobile-point endpoint and decodes the
 * reply into an ObjectResult of GetMobilePointVO. It uses one shared instance that is registered
 * with the application object when the class loads.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.GetMobilePointVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class GetMobilePointManager {
	private static final GetMobilePointManager instance = new GetMobilePointManager();

	public static GetMobilePointManager getInstance() {
		return instance;
	}

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public ObjectResult<GetMobilePointVO> getMobilePoint(String mobile, String code, String oid, String couponId) {
		ObjectResult<GetMobilePointVO> result = null;
		QmyRequest request = new QmyRequest(Urls.GET_MOBILE_POINT);
		request.addParam("mobile", mobile);
		request.addParam("code", code);
		request.addParam("couponId", couponId);
		// The oid argument goes out under the name orderId, and all four values are added exactly
		// as passed.
		request.addParam("orderId", oid);
		String response = WrappedHttpRequest.post(request);
		// An empty reply returns null. Otherwise the reply is decoded and returned without
		// checking its status.
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ObjectResult<GetMobilePointVO>>() {
			}.getType();
			result = new Gson().fromJson(response, dataType);
		}
		return result;
	}
}
