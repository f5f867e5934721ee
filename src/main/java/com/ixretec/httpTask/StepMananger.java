/*
 * Builds and posts the step-related server requests, one method per endpoint, and turns each JSON
 * reply into a bean with Gson. Each endpoint method follows the same path: create a request for a
 * URL constant, add its own parameters, add the common ones through addPublicParams, post it, and
 * return null when the reply is null or empty. The single instance is shared by the task classes
 * in this package, which call it from their run() methods. The class also serves paged lists of
 * StepPersAttrBean through list().
 */
package com.ixretec.httpTask;

import android.text.TextUtils;

import com.ixretec.pojo.GetGoldBean;
import com.ixretec.pojo.StepBaseResults;
import com.ixretec.pojo.StepDuibaBean;
import com.ixretec.pojo.StepPersAttrBean;
import com.ixretec.pojo.StepTodayBean;
import com.ixretec.ui.calendar.CalendarBean;
import com.ixretec.ui.stepinvite.StepInviteBean;
import com.ixretec.ui.stepranklist.StepRankBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.utils.HttpUtils_2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StepMananger implements ListPagerManager<StepPersAttrBean> {
	
	private static final long serialVersionUID = -102997762538679096L;
	
	/**
	 * Created during class initialisation, before the static block below runs, so the registration
	 * there never sees null.
	 */
	private static final StepMananger instance = new StepMananger();
	
	
	static {
		// Registers the singleton with the application object once, when this class is first
		// initialised, for example by the first getInstance() call.
		QmyApplication.getInstance().addManager(instance);
	}
	
	public static StepMananger getInstance(){
		return instance;
	}
	
	/**
	 * Private, so the static field holds the only instance.
	 */
	private StepMananger() {
	}
	
	public StepPersAttrBean stepAttr(String memberId) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_GET_USERATTR);
		lQmyRequest.addParam("memberId", memberId);
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		// TextUtils.isEmpty is true for both null and "", so a missing reply returns null instead
		// of being parsed. Callers of every endpoint method must handle a null bean.
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, StepPersAttrBean.class);
		} else {
			return null;
		}
	}
	
	public GetGoldBean stepGetGold(String memberId) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_GETGOLD);
		lQmyRequest.addParam("memberId", memberId);
		// coonType is sent as the fixed string "1" on every call.
		lQmyRequest.addParam("coonType", "1");
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, GetGoldBean.class);
		} else {
			return null;
		}
	}
	
	public CalendarBean stepMain(String memberId) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_MAIN);
		lQmyRequest.addParam("memberId", memberId);
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, CalendarBean.class);
		} else {
			return null;
		}
	}
	
	public StepTodayBean stepGetTodayStep(String memberId , String mobileDate) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_GET_TODAY);
		lQmyRequest.addParam("memberId", memberId);
		lQmyRequest.addParam("mobileDate", mobileDate);
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, StepTodayBean.class);
		} else {
			return null;
		}
	}
	
	/**
	 * Parameters are added in a different order from the signature: uploadEvent comes after
	 * lastStep and whenStep. The fixed uploadType "1" follows, then uuid, and each value is passed
	 * through unchanged.
	 */
	public StepBaseResults stepSendStep(String memberId , String stepAmount , 
			String mobileDate , String currentTime , String verifyCode , 
			String uploadEvent , String lastStep , String whenStep , String uuid) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_SEND_STEP);
		lQmyRequest.addParam("memberId", memberId);
		lQmyRequest.addParam("stepAmount", stepAmount);
		lQmyRequest.addParam("mobileDate", mobileDate);
		lQmyRequest.addParam("currentTime", currentTime);
		lQmyRequest.addParam("verifyCode", verifyCode);
		lQmyRequest.addParam("lastStep", lastStep);
		lQmyRequest.addParam("whenStep", whenStep);
		lQmyRequest.addParam("uploadEvent", uploadEvent);
		lQmyRequest.addParam("uploadType", "1");
		lQmyRequest.addParam("uuid", uuid);
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, StepBaseResults.class);
		} else {
			return null;
		}
	}
	
	public StepDuibaBean stepDuiba(String memberId) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_DUIBA);
		lQmyRequest.addParam("memberId", memberId);
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, StepDuibaBean.class);
		} else {
			return null;
		}
	}
	
	public StepRankBean stepGetRank(HashMap<String , String> params) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_RANK_LIST);
		// Every entry of the caller's map becomes a request parameter. A null map throws
		// NullPointerException, and HashMap gives the keys no fixed order.
		Set<String> keys = params.keySet();
        for (String key : keys) {
        	lQmyRequest.addParam(key, params.get(key));
        }
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, StepRankBean.class);
		} else {
			return null;
		}
	}
	
	public StepBaseResults stepSendAttr(HashMap<String , String> params) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_SEND_USERATTR);
		// Uses the same copying loop as stepGetRank: each caller entry, in unspecified order,
		// before the common parameters.
		Set<String> keys = params.keySet();
        for (String key : keys) {
        	lQmyRequest.addParam(key, params.get(key));
        }
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, StepBaseResults.class);
		} else {
			return null;
		}
	}
	
	public StepInviteBean stepInvite(String memberId) {
		QmyRequest lQmyRequest = new QmyRequest(Urls.STEP_GET_INVITE);
		lQmyRequest.addParam("memberId", memberId);
		addPublicParams(lQmyRequest);
		String res = WrappedHttpRequest.post(lQmyRequest);
		if (!TextUtils.isEmpty(res)) {
			return new Gson().fromJson(res, StepInviteBean.class);
		} else {
			return null;
		}
	}
	
	/**
	 * Posts the paged request as given, with no common parameters added, unlike the endpoint
	 * methods. It returns null for an empty reply.
	 */
	@Override
	public ListResult<StepPersAttrBean> list(PagedRequest<StepPersAttrBean> pRequest) throws Exception {
		String result = WrappedHttpRequest.post(pRequest);
		ListResult<StepPersAttrBean> resultList = null;
		if (!TextUtils.isEmpty(result)) {
			// The anonymous TypeToken subclass keeps the generic argument that erasure would drop
			// from ListResult.class. This lets Gson build the list elements as StepPersAttrBean.
			Type typeOf = new TypeToken<ListResult<StepPersAttrBean>>(){}.getType();
			resultList = new Gson().fromJson(result, typeOf);
			System.out.println("resultList" + resultList);
		}
		return resultList;
	}
	
	/**
	 * Gathers the shared parameters into a new local map filled by HttpUtils_2.addCommenParams,
	 * then copies each entry onto the given request.
	 */
	private void addPublicParams(QmyRequest pQmyRequest) {
		Map<String, Object> params = new HashMap<String, Object>();
		// 加入公共参数
		HttpUtils_2.addCommenParams(params);
		for (String key : params.keySet()) {
			pQmyRequest.addParam(key, params.get(key));
		}
	}
}
