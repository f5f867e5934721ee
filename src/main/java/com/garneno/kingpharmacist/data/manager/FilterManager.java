/*
 * Builds goods search requests and reshapes the server's nested goods reply into a flat ListResult
 * of Goods. filterNew posts a search narrowed by pharmacy and keywords, plus the stored location
 * from SettingsManager when one exists. getGoodsListResult only decodes and reshapes a reply
 * string that it is given. The five methods that take a list return their argument unchanged.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseMoreResult;
import com.garneno.kingpharmacist.data.Category;
import com.garneno.kingpharmacist.data.GoodOutPhamrcyVO;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsPriceInterval;
import com.garneno.kingpharmacist.data.IdentificationVO;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.PharmacyDistanceInterval;
import com.garneno.kingpharmacist.data.SearchResult;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 筛选管理器
 *
 */
public class FilterManager {
	private static final FilterManager instance = new FilterManager();

	public static FilterManager getInstance() {
		return instance;
	}

	private FilterManager() {

	}

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	/**
	 * 筛选（新）
	 *
	 * @param pharmacyId
	 *            药店id
	 * @param keywords
	 *            关键字
	 * @return
	 */
	public ObjectResult<SearchResult> filterNew(long pharmacyId, String keywords) {
		ObjectResult<SearchResult> result = null;
		QmyRequest request = new QmyRequest(Urls.GOODS_LIST);
		// Pharmacy id and keywords are each optional. A zero or negative id, or a null or empty
		// keyword string, leaves that parameter out.
		if (pharmacyId > 0) {
			request.addParam("pharmacyId", pharmacyId);
		}
		if (!TextUtils.isEmpty(keywords)) { // 关键字
			request.addParam("searchGoodsBrief", keywords);
		}
		// The type value is fixed at 1 for every search made by this method.
		request.addParam("type", 1);
		// Latitude and longitude are added only when SettingsManager reports a location; otherwise
		// the request carries no position.
		if (SettingsManager.isHaveLocation()) {
			request.addParam("lat", Double.valueOf(SettingsManager.lat()));
			request.addParam("lon", Double.valueOf(SettingsManager.lon()));
		}

		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ObjectResult<SearchResult>>() {
			}.getType();
			result = new Gson().fromJson(response, dataType);

		}
		return result;
	}

	/**
	 * 统一商品数据结构
	 *
	 * @param response
	 * @return
	 */
	public ListResult<Goods> getGoodsListResult(String response) {
		ListResult<Goods> basemore = null;
		// A null or empty string yields null. Otherwise the reply is decoded as a BaseMoreResult
		// whose data object holds the goods list, and its pagination, status and message are
		// copied across unchanged.
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<BaseMoreResult<GoodOutPhamrcyVO>>() {
			}.getType();
			BaseMoreResult<GoodOutPhamrcyVO> result = new Gson().fromJson(response, dataType);
			basemore = new ListResult<Goods>();
			basemore.setPagination(result.getPagination());
			// A reply with no data object gives a ListResult whose data is null rather than an
			// exception.
			basemore.setData(result.getData() == null ? null : result.getData().getGoodsList());
			basemore.setStatus(result.getStatus());
			basemore.setMsg(result.getMsg());
		}
		return basemore;
	}

	/**
	 * Returns the given list object itself, not a copy, and the four methods below behave the same
	 * way.
	 */
	public List<PharmacyDistanceInterval> distance(List<PharmacyDistanceInterval> list) {
		return list;
	}

	public List<IdentificationVO> identification(List<IdentificationVO> list) {
		return list;
	}

	public List<GoodsPriceInterval> priceInterval(List<GoodsPriceInterval> list) {
		return list;
	}

	public List<Category> category(List<Category> list) {
		return list;
	}

	public List<Shipping> shipping(List<Shipping> list) {
		return list;
	}

}
