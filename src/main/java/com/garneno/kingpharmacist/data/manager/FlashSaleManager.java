/*
 * Reads flash-sale sessions, pages flash-sale goods and switches a per-goods sale reminder on or
 * off, posting to the server and decoding each JSON reply with Gson. Each method returns null when
 * the reply text is empty and otherwise returns the decoded result without checking its status.
 * The shared instance is registered with the application object at class load, and the paged list
 * method implements ListPagerManager.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ActivityTipRemind;
import com.garneno.kingpharmacist.data.FlashSaleGood;
import com.garneno.kingpharmacist.data.FlashSaleNo;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

/**
 * 限时抢购工厂
 *
 *
 */
public class FlashSaleManager implements ListPagerManager<FlashSaleGood> {

	private static final FlashSaleManager	instance	= new FlashSaleManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static FlashSaleManager getInstance() {
		return instance;
	}

	/**
	 * 获取抢购场次数据
	 *
	 * @return
	 */
	public ListResult<FlashSaleNo> getFlashSaleNo() {
		ListResult<FlashSaleNo> result = null;
		QmyRequest request = new QmyRequest(Urls.FLASH_SALE_NO);
		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ListResult<FlashSaleNo>>() {
			}.getType();
			result = new Gson().fromJson(response, dataType);
		}
		return result;
	}

	/**
	 * 设置商品抢购提醒状态
	 *
	 * @param goods
	 * @return 操作失败时返回NULL
	 */
	public ObjectResult<ActivityTipRemind> setRemind(FlashSaleGood goods, long sceneId) {
		ObjectResult<ActivityTipRemind> result = null;
		QmyRequest request = new QmyRequest(Urls.FLASH_SALE_GOODS_REMAIND);
		request.addParam("goodsId", goods.getGoodsId());
		// The isWarn value sent is the opposite of the goods' current flag: 0 sends 1, and any
		// other value, such as 1, sends 0.
		request.addParam("isWarn", goods.getIsWarn() == 0 ? 1 : 0);
		// sceneId comes from the caller, not from the goods object.
		request.addParam("sceneId", sceneId);
		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ObjectResult<ActivityTipRemind>>() {
			}.getType();
			result = new Gson().fromJson(response, dataType);
		}
		return result;
	}

	@Override
	public ListResult<FlashSaleGood> list(PagedRequest<FlashSaleGood> request) throws Exception {
		ListResult<FlashSaleGood> result = null;
		// The caller's request object is changed in place: latitude and longitude are added to it
		// before posting whenever a location is stored.
		if (SettingsManager.isHaveLocation()) {
			request.addParam("lat", Double.valueOf(SettingsManager.lat()));
			request.addParam("lon", Double.valueOf(SettingsManager.lon()));
		}
		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<ListResult<FlashSaleGood>>() {
			}.getType();
			result = new Gson().fromJson(response, dataType);
		}
		return result;
	}
}
