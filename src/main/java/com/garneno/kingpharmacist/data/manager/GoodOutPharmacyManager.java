/*
 * Pages goods linked to pharmacies for ListPagerManager callers, decoding the server's nested
 * reply and flattening it into a ListResult of Goods. The shared instance is registered with the
 * application object when the class loads.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseMoreResult;
import com.garneno.kingpharmacist.data.GoodOutPhamrcyVO;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 商品和药店关联数据管理器
 *
 */
public class GoodOutPharmacyManager implements ListPagerManager<Goods> {
	private static final long serialVersionUID = 8092076612853679282L;
	private static final GoodOutPharmacyManager instance = new GoodOutPharmacyManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static GoodOutPharmacyManager getInstance() {
		return instance;
	}

	@Override
	public ListResult<Goods> list(PagedRequest<Goods> request) throws Exception {
		ListResult<Goods> basemore = null;
		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<BaseMoreResult<GoodOutPhamrcyVO>>() {
			}.getType();
			// The reply wraps the goods list inside a data object, so it is decoded as a
			// BaseMoreResult, and its pagination, status and message are copied onto a new
			// ListResult.
			BaseMoreResult<GoodOutPhamrcyVO> result = new Gson().fromJson(response, dataType);
			basemore = new ListResult<Goods>();
			basemore.setPagination(result.getPagination());
			// With no data object, the ListResult keeps null data instead of failing.
			if (result.getData() != null) {
				basemore.setData(result.getData().getGoodsList());
			}
			basemore.setStatus(result.getStatus());
			basemore.setMsg(result.getMsg());
			// A non-empty category name is passed along in an extra property map under the key
			// categoryName. A null or empty name leaves that map unset.
			if (result.getData() != null && result.getData().getCategoryName() != null && result.getData().getCategoryName().length() > 0) {
				HashMap<String, Object> propertyMap = new HashMap<String, Object>();
				propertyMap.put("categoryName", result.getData().getCategoryName());
				basemore.setOtherProperty(propertyMap);
			}

		}
		return basemore;
	}

}
