/*
 * Sends member-coupon requests through WrappedHttpRequest.post and turns each JSON reply into a
 * result object with Gson. list serves paging for coupon receive entries. toReceive and
 * toReceiveMore each post one form field and decode a plain BaseResult. One shared instance is
 * created when the class loads and is handed to the application. Every method returns null when
 * the reply is null or empty, since TextUtils.isEmpty is true for both.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.CouponReceiveListVO;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class MemberCouponReceiveListManager implements ListPagerManager<CouponReceiveListVO> {

	private static final long serialVersionUID = 7036660357384934213L;
	/**
	 * This is declared before the static block, so it is already built when addManager receives
	 * it; swapping the two would pass null.
	 */
	private static final MemberCouponReceiveListManager instance = new MemberCouponReceiveListManager();
	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static MemberCouponReceiveListManager getInstance() {
		return instance;
	}

	@Override
	public ListResult<CouponReceiveListVO> list(PagedRequest<CouponReceiveListVO> request) throws InterruptedException {
		String jsonContent = WrappedHttpRequest.post(request);

		if (!TextUtils.isEmpty(jsonContent)) {
			// The anonymous TypeToken subclass keeps the generic argument, so Gson fills the list
			// with CouponReceiveListVO objects rather than untyped maps.
			Type type = new TypeToken<ListResult<CouponReceiveListVO>>() {
			}.getType();
			return new Gson().fromJson(jsonContent, type);
		}

		return null;
	}
	/**
	 * 领取优惠券
	 * 
	 * @param couponId
	 * @return
	 */
	public BaseResult toReceive(Long couponId) {
		QmyRequest qmyRequest = new QmyRequest(Urls.MEMBER_COUPON_RECEIVE);
		// The boxed id is passed to addParam without a null check.
		qmyRequest.addParam("couponId", couponId);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		BaseResult baseResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			Gson gson = new Gson();
			baseResult = gson.fromJson(jsonContent, BaseResult.class);
		}
		return baseResult;
	}
	/**
	 * 领取优惠券 更多
	 * @param activityIds
	 * @return
	 */
	public BaseResult toReceiveMore(String activityIds) {
		QmyRequest qmyRequest = new QmyRequest(Urls.MEMBER_COUPON_MORE_RECEIVE);
		// activityIds goes out as one string parameter; the method neither splits nor checks it.
		qmyRequest.addParam("activityIds", activityIds);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);
		BaseResult baseResult = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			Gson gson = new Gson();
			baseResult = gson.fromJson(jsonContent, BaseResult.class);
		}
		return baseResult;
	}

}
