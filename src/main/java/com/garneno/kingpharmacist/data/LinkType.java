/*
 * Maps the integer action codes sent by the server onto named jump targets, and supplies a Gson
 * deserializer so those integers can fill LinkType fields directly. Lookup is a linear scan over
 * the constants, and 0 or an unmatched code gets a fixed fallback.
 */
package com.garneno.kingpharmacist.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 功能枚举
 */
public enum LinkType {

	Link_GoodList(1),// 商品列表(json中为中括号的)
	Link_Pharmacy(2),// 店铺跳转(json中为大括号的)
	Link_GetCoupon(3),// 修改标题判断是否需要登录(跳转所有可领的优惠券列表)
	Link_FindGoodsKeyWords(4),// 根据商品搜索
	Link_HTML(5),// 跳转网页
	Link_Goods(6),// 商品跳转(单个商品)
	Link_FindGoods(7),// 商品类型搜索(非品牌跳转的商品列表)
	Link_FindPharmacy(8),// 根据药店的名字搜索附近药店(附近搜索的入口界面)
	Link_PharmacyGoodsList(9),// 药店商品列表(单个药店，无价格筛选)
	Link_GoodsSort(10),// 商品分类(根据药店查询商品列表有价格筛选)
	Link_PharmacyGetCoupon(11),// 药店优惠券跳转
	Link_Coupon(12),// 优惠券列表
	Add_ShoppingCart(13),// 加入购物车+判断是否登录
	Get_Coupon(14),// 领取优惠卷+判断是否登录
	Link_NearPharmacyList(15),// 附近的患药店的入口界面
	Link_FindDrug(16),// 处方药
	Link_Advisory(17),// 药店详情
	Link_FindAll(18),// 显示所在城市/相应的搜索入口界面
	Call_Phone(19),// 拨打客户热线
	Link_ActivityGoodsList(20),//活动商品列表
	Link_PanicBuyingList(21),//跳转抢购
	Link_NULL(22),// 空请求 00
	Link_SCAN(23),//扫描
	Link_SELFDIAGNOSIS(24),//自我诊断
	Link_SORT(25),//分类
	Link_BRAND_STREET(26),//品牌街
	Link_998GAME_FLEXIBILITY(27),//998游戏柔韧度
	Link_998GAME_EYESIGHT(28),//998游戏视力
	Link_998GAME_SHAKEHAND(29),//998游戏手稳
	Link_Step(30),//首页步数显示
	Link_Unkown(-999);//未知 码

	private int value = 0;   
	private LinkType(int value) {    
		this.value = value;
	}  
	public int getValue() {  
		return value;  
	}  

	/**
	 * Example: 6 returns Link_Goods. 0 returns Link_NULL even though Link_NULL's own value is 22.
	 * 31 or -5 return Link_Unkown, and -999 also reaches Link_Unkown through the scan.
	 */
	public static LinkType getLinkType(int value) {
		if (value == 0) {
			return LinkType.Link_NULL;
		} else {
			for (LinkType linkType : LinkType.values()) {
				if (value == linkType.getValue()) {
					return linkType;
				}
			}
			return LinkType.Link_Unkown;
		}
	}
	public static class LinkTypeSerializer implements JsonDeserializer<LinkType> {

		@Override
		public LinkType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			// A non-numeric value, such as a JSON object or text, makes getAsInt throw, so
			// deserialization fails instead of yielding Link_Unkown.
			return LinkType.getLinkType(json.getAsInt());
		}

	}
}
