/*
 * Posts a request to deduct mobile points against an order and parses the reply into
 * ObjectResult<DeductMobilePointVO>, returning null when the reply is empty so callers must check
 * for null.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.DeductMobilePointVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class DeductMobilePointManager{

	private static final DeductMobilePointManager instance = new DeductMobilePointManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static DeductMobilePointManager getInstance() {
		return instance;
	}

	public DeductMobilePointManager() {

	}

	/**
	 * 扣除手机积分
	 * @param mobile
	 * @param code
	 * @param deductionScore
	 * @param orderId
	 * @param couponId
	 * @return ObjectResult<DeductMobilePointVO>
	 */
	public ObjectResult<DeductMobilePointVO> deductMobilePoint(String mobile,String code,String deductionScore,String orderId,String couponId){
		
		  	QmyRequest request = new QmyRequest(Urls.DEDUCT_MOBILE_POINT);
			
			request.addParam("mobile", mobile);
			request.addParam("code", code);
			// The score arrives as a String and is sent as given; like the other four values, it
			// is not parsed or range-checked here.
			request.addParam("deductionScore", deductionScore);
			request.addParam("orderId", orderId);
			request.addParam("couponId", couponId);
			
			
			String resp = WrappedHttpRequest.post(request);
			ObjectResult result = null;
			if (!TextUtils.isEmpty(resp)) {
				Type type = new TypeToken<ObjectResult<DeductMobilePointVO>>(){}.getType();
				result = new Gson().fromJson(resp, type);
			}
			return result;
	}
	
	
}
