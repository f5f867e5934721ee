/*
 * Serves pharmacy data. list answers paged requests with a ListResult of Pharmacy, and
 * getPharmacyDetialInfo fetches one pharmacy's details by id. Both post through
 * WrappedHttpRequest, decode the JSON with Gson and return null for a null or empty reply. One
 * eagerly built instance is registered with the application when the class loads.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.PharmacyDetailInfoVO;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class OptimizePharmacyManager implements ListPagerManager<Pharmacy> {

	private static final long serialVersionUID = 1458684913561223492L;

	/**
	 * This is initialised ahead of the static block, so the application receives a non-null
	 * instance.
	 */
	private static final OptimizePharmacyManager instance = new OptimizePharmacyManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static OptimizePharmacyManager getInstance() {
		return instance;
	}

	@Override
	public ListResult<Pharmacy> list(PagedRequest<Pharmacy> request) throws Exception {
		String jsonContent = WrappedHttpRequest.post(request);

		if (!TextUtils.isEmpty(jsonContent)) {
			Type type = new TypeToken<ListResult<Pharmacy>>() {
			}.getType();
			return new Gson().fromJson(jsonContent, type);
		}

		return null;
	}

	public ObjectResult<PharmacyDetailInfoVO> getPharmacyDetialInfo(Long pharmacyId) {
		QmyRequest qmyRequest = new QmyRequest(Urls.PHARMACY_DETAIL);
		// The id is forwarded as is; nothing here checks it for null before posting.
		qmyRequest.addParam("pharmacyId", pharmacyId);
		String jsonContent = WrappedHttpRequest.post(qmyRequest);

		if (!TextUtils.isEmpty(jsonContent)) {
			// The type token carries PharmacyDetailInfoVO into Gson, so getData yields that type
			// instead of a generic map.
			Type type = new TypeToken<ObjectResult<PharmacyDetailInfoVO>>() {
			}.getType();
			return new Gson().fromJson(jsonContent, type);
		}

		return null;
	}
}
