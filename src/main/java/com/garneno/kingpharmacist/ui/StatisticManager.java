/*
 * Singleton that posts a statistics event code to the STATISTICS endpoint along with the app's
 * common request parameters and parses the reply into a BaseResult. Callers reach it through
 * getInstance. The paged list method required by ListPagerManager returns null.
 */
package com.garneno.kingpharmacist.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.utils.HttpUtils_2;

import java.util.HashMap;
import java.util.Map;

public class StatisticManager implements ListPagerManager<BaseResult> {

	private static final long serialVersionUID = -102997762538679096L;

	private final static StatisticManager instance=new StatisticManager();
	
	public static StatisticManager getInstance(){
		return instance;
	}
	
	private  StatisticManager(){
		
	}
	
	public BaseResult statistcs(String c){
		QmyRequest request = new QmyRequest(Urls.STATISTICS);
		request.addParam("c", c);
		addPublicParams(request);
		String resp = WrappedHttpRequest.post(request);
		
		// An empty or null response yields null rather than an error, so callers must handle a
		// null result.
		if (!TextUtils.isEmpty(resp)) {
			Gson gson = new Gson();
			return gson.fromJson(resp, BaseResult.class);
		}

		return null;
	}
	
	private void addPublicParams(QmyRequest qmyRequest) {
		// The common parameters are gathered into a fresh map and then copied one by one onto the
		// request.
		Map<String, Object> params = new HashMap<String, Object>();
		HttpUtils_2.addCommenParams(params);

		for (Object key : params.keySet()) {
			qmyRequest.addParam((String) key, params.get(key));
		}
	}

	@Override
	public ListResult<BaseResult> list(
			PagedRequest<BaseResult> request) throws Exception {
		return null;
	}

}
