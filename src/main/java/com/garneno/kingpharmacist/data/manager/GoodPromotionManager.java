/*
 * Pages the goods in a promotion, decoding the nested reply and flattening it into a ListResult of
 * Goods. Each non-empty reply also updates the title header of the promotion goods screen through
 * that screen's static instance.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseMoreResult;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.PromotionGoodVO;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.promotion.PromotionGoodsListActivity;

import java.lang.reflect.Type;

/**
 *  商品促销活动获取商品列表
 *
 */
public class GoodPromotionManager implements ListPagerManager<Goods> {
	private static final long serialVersionUID = 8092076612853679282L;
	private static final GoodPromotionManager instance = new GoodPromotionManager();

	static {
		QmyApplication.getInstance().addManager(instance);
	}

	public static GoodPromotionManager getInstance() {
		return instance;
	}

	@Override
	public ListResult<Goods> list(PagedRequest<Goods> request) throws Exception {
		ListResult<Goods> basemore = null;
		String response = WrappedHttpRequest.post(request);
		if (!TextUtils.isEmpty(response)) {
			Type dataType = new TypeToken<BaseMoreResult<PromotionGoodVO>>() {
			}.getType();
			BaseMoreResult<PromotionGoodVO> result = new Gson().fromJson(response, dataType);
			// The header is made visible first, and its text is set only while it is still empty,
			// so a title set by an earlier page stays. If the header is still empty and the reply
			// has no condition description, the header is hidden instead.
			PromotionGoodsListActivity.instance.setPromotionTitleVisible(true);
			if (TextUtils.isEmpty(PromotionGoodsListActivity.instance.getPromotion_title().getText())) {
				if (!TextUtils.isEmpty(result.getData().getConditionDesc())) {
					PromotionGoodsListActivity.instance.setPromotionTitle(result.getData().getConditionDesc());
				} else {// 隐藏此头部
					PromotionGoodsListActivity.instance.setPromotionTitleVisible(false);
				}
			}
			// Pagination, status and message are copied unchanged, and the data becomes the
			// activity goods list.
			basemore = new ListResult<Goods>();
			basemore.setPagination(result.getPagination());
			basemore.setData(result.getData().getActivityGoods());
			basemore.setStatus(result.getStatus());
			basemore.setMsg(result.getMsg());
		}
		return basemore;
	}



}
