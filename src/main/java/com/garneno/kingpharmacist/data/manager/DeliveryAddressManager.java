/*
 * Fetches, saves and deletes the user's delivery addresses by posting requests to server endpoints
 * and decoding the JSON replies with Gson. One shared instance is built when the class loads and
 * passed to the application object through addManager, and callers reach it through getInstance.
 * Both list methods throw when the reply is empty or fails its ok() check. The add and delete
 * methods instead return the decoded result, or null for an empty reply, and leave status checks
 * to the caller.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class DeliveryAddressManager implements Serializable {
	private static final long           serialVersionUID = -6773061857648062701L;
	/**
	 * Static initialisers run in source order, so this field is set before the static block below
	 * runs and the registration call receives this object rather than null.
	 */
	private static final DeliveryAddressManager instance         = new DeliveryAddressManager();

	public static DeliveryAddressManager getInstance() {
		return instance;
	}

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	/**
	 * An empty reply throws a RuntimeException with no message. A reply whose ok() is false throws
	 * one carrying the server's message.
	 */
	public List<DeliveryAddress> list() throws Exception {
		List<DeliveryAddress> ret = null;
		String response = WrappedHttpRequest.post(Urls.DELIVERY_ADDRESS_LIST);
		if (TextUtils.isEmpty(response)) {
			throw new RuntimeException();
		} else {
			// The anonymous TypeToken subclass keeps the generic argument, so Gson builds
			// DeliveryAddress elements instead of untyped maps.
			Type dataType = new TypeToken<com.garneno.kingpharmacist.data.ListResult<DeliveryAddress>>() {
			}.getType();
			com.garneno.kingpharmacist.data.ListResult<DeliveryAddress> result = new Gson().fromJson(response, dataType);
			if (!result.ok()) {
				throw new RuntimeException(result.getMsg());
			}
			// The decoded data is returned as is, so a reply with no data field yields null.
			ret = result.getData();
		}
		return ret;
	}

	/**
	 * 获取收货地址
	 */
	public List<DeliveryAddress> list(Long pharmacyId, Integer shippingId) throws Exception {
		List<DeliveryAddress> ret = null;
		QmyRequest request = new QmyRequest(Urls.DELIVERY_ADDRESS_LIST);
		// A null argument leaves that parameter out of the request entirely.
		if (pharmacyId != null) {
			request.addParam("pharmacyId", pharmacyId.longValue());
		}
		if (shippingId != null) {
			request.addParam("shippingId", shippingId.intValue());
		}
		String response = WrappedHttpRequest.post(request);
		if (TextUtils.isEmpty(response)) {
			throw new RuntimeException();
		} else {
			Type dataType = new TypeToken<com.garneno.kingpharmacist.data.ListResult<DeliveryAddress>>() {
			}.getType();
			com.garneno.kingpharmacist.data.ListResult<DeliveryAddress> result = new Gson().fromJson(response, dataType);
			if (!result.ok()) {
				throw new RuntimeException(result.getMsg());
			}
			ret = result.getData();
		}
		return ret;
	}

	public ObjectResult<DeliveryAddress> add(DeliveryAddress address) {
		ObjectResult<DeliveryAddress> result = null;
		QmyRequest request = new QmyRequest(Urls.ADD_DELIVERY_ADDRESS);
		// addrId is sent only when it is positive, so for an address whose id is 0 the request
		// carries no id.
		if (address.getAddrId() > 0) {
			request.addParam("addrId", address.getAddrId());
		}
		request.addParam("name", address.getName());
		request.addParam("mobile", address.getMobile());
		request.addParam("addr", address.getAddr());
		request.addParam("gdxcoord", address.getGdXcoord());
		request.addParam("gdycoord", address.getGdYcoord());
		request.addParam("city", address.getCity());
		request.addParam("district", address.getDistrict());
		request.addParam("province", address.getProvince());
		request.addParam("detailedAddress", address.getDetailedAddress());

		String response = WrappedHttpRequest.post(request);
		// An empty reply leaves result null instead of throwing, and a non-empty one is returned
		// without checking ok().
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ObjectResult<DeliveryAddress>>() {
			}.getType();
			result = new Gson().fromJson(response, dataType);
		}
		return result;
	}

	/**
	 * 添加收货地址
	 *
	 * @param address
	 * @param pharmacyId
	 *            药店ID
	 * @param shippingId
	 *            配送方式
	 * @return
	 */
	public ObjectResult<DeliveryAddress> add(DeliveryAddress address, long pharmacyId, long shippingId) {
		ObjectResult<DeliveryAddress> result = null;
		QmyRequest request = new QmyRequest(Urls.ADD_DELIVERY_ADDRESS);
		if (address.getAddrId() > 0) {
			request.addParam("addrId", address.getAddrId());
		}
		// Pharmacy and shipping ids are sent only together and only when both are positive:
		// pharmacyId 12 with shippingId 0 sends neither.
		if (pharmacyId > 0 && shippingId > 0) {
			request.addParam("pharmacyId", pharmacyId);
			request.addParam("shippingId", shippingId);
		}

		request.addParam("name", address.getName());
		request.addParam("mobile", address.getMobile());
		request.addParam("addr", address.getAddr());
		request.addParam("gdxcoord", address.getGdXcoord());
		request.addParam("gdycoord", address.getGdYcoord());
		request.addParam("city", address.getCity());
		request.addParam("district", address.getDistrict());
		request.addParam("province", address.getProvince());
		request.addParam("detailedAddress", address.getDetailedAddress());

		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ObjectResult<DeliveryAddress>>() {
			}.getType();
			result = new Gson().fromJson(response, dataType);
		}
		return result;
	}

	/**
	 * The id is sent whatever its value. The reply is decoded as a plain BaseResult, and null is
	 * returned when the reply is empty.
	 */
	public BaseResult delete(long addrId) {
		QmyRequest request = new QmyRequest(Urls.DELETE_DELIVERY_ADDRESS);
		BaseResult base = null;
		request.addParam("addrId", addrId);
		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			base = new Gson().fromJson(response, BaseResult.class);
		}
		return base;
	}
}
