/*
 * Builds the full endpoint addresses for the app's server calls. Each nested class keeps one
 * server path segment in TAG and joins app_url, that TAG and a file name into a constant string.
 * The strings are computed once, when each nested class is first initialized, so they take
 * whatever app_url holds at that moment. No methods exist, and app_url and END are the only other
 * state; callers only read the constants.
 */
package com.garneno.kingpharmacist.utils;

public class ConstantUrls {

	/**
	 * Base prefix for every endpoint. It ends in a slash, so a TAG such as "account/" joins
	 * without another separator. It is public and not final, so it can be reassigned. Each nested
	 * class copies it into its constants on first use, so a new value only reaches nested classes
	 * not yet initialized.
	 */
	public static String app_url ="https://mobile.pharmacy-api.example/mobile/";
	/**
	 * A question mark, the character that opens a URL query string; none of the constants below
	 * end with it.
	 */
	public static String END="?";
	
	public static class Version {

		/**
		 * Path segment joined after app_url; ending in a slash lets the file name follow directly.
		 */
		private static final String TAG = "version/";

		public static final String VERSION = new StringBuilder(app_url).append(TAG)
				.append("getNewVersion.json").toString();
		/**
		 * The only .do path in this file; every other endpoint ends in .json.
		 */
		public static final String VERSION_DRUG = new StringBuilder(app_url).append(TAG)
				.append("versiondrug.do").toString();

	}


	/*注册登录模块*/
	public static class Login {

		private static final String TAG = "account/";

		/**
		 * Resolves to app_url followed by "account/login.json"; the other Login constants differ
		 * only in the file name.
		 */
		public static final String LOGIN = new StringBuilder(app_url).append(TAG)
				.append("login.json").toString();
		
		public static final String GETCODE = new StringBuilder(app_url).append(
				TAG).append("getCode.json").toString();
		
		public static final String REGISTER = new StringBuilder(app_url).append(
				TAG).append("register.json").toString();

		public static final String RESET_PASSWORD = new StringBuilder(app_url).append(
				TAG).append("modifyPasswordByMobile.json").toString();

		public static final String MODIFY_PASSWORD = new StringBuilder(app_url).append(
				TAG).append("modifyPasswordLogin.json").toString();

		public static final String LOGOUT = new StringBuilder(app_url).append(
				TAG).append("logout.json").toString();
	}

	public static class Division {

		/**
		 * Public, unlike most TAG fields here, so other classes can read this segment directly.
		 */
		public static final String TAG = "division/";

		public static final String GET_DIVISION = new StringBuilder(app_url).append(TAG)
				.append("getDivisionList.json").toString();
		
		/**
		 * Single lookup under the same segment as the list call above, giving app_url plus
		 * "division/getDivision.json".
		 */
		public static final String GET_DIVI_S = new StringBuilder(app_url).append(TAG)
				.append("getDivision.json").toString();
	}
	
	/*药品模块*/
	public static class Drug {

		private static final String TAG = "goods/";

		public static final String SEARCH_PHARMACY_GOODS = new StringBuilder(
				app_url).append(TAG).append("searchPharmacyGoods.json")
				.toString();

		public static final String GOOD_INFOMATION = new StringBuilder(app_url)
				.append(TAG).append("goodInfomation.json").toString();



		public static final String GET_GOOD_PARAMS = new StringBuilder(app_url).append(TAG)
				.append("getGoodsParams.json").toString();
	}

	/*药店模块*/
	public static class DrugStore {

		/**
		 * Shares the "pharmacy/" segment with the Pharmacy class, and all three constants below
		 * match that class's three constants string for string, so an edit to one endpoint must be
		 * made in both places.
		 */
		private static final String TAG = "pharmacy/";

		public static final String PHARMCY_NEARBY = new StringBuilder(app_url)
				.append(TAG)
				.append("getPharmcyBuyAndPaginationPointFormSolr.json")
				.toString();

		public static final String GET_PHARMACY_BYID = new StringBuilder(app_url)
				.append(TAG)
				.append("getPharmacyById.json")
				.toString();

		public static final String LIST_PHARMACY_COMMENTS = new StringBuilder(app_url)
				.append(TAG)
				.append("listPharmacyCommentsForAndroid.json")
				.toString();
	}
	
	
	/*附近药店模块*/
	public static class Pharmacy {

		private static final String TAG = "pharmacy/";

		public static final String PHARMCY_STORE = new StringBuilder(app_url)
				.append(TAG)
				.append("getPharmcyBuyAndPaginationPointFormSolr.json")
				.toString();
		
		public static final String PHARMACY_INFO = new StringBuilder(app_url)
				.append(TAG)
				.append("getPharmacyById.json")
				.toString();
		
		public static final String PHARMACY_ASSESS = new StringBuilder(app_url)
				.append(TAG)
				.append("listPharmacyCommentsForAndroid.json")
				.toString();
	}
	
	
	/*热门搜索模块*/
	public static class Hotsearch {

		private static final String TAG = "hotSearch/";

		public static final String HOTSEARCH = new StringBuilder(app_url)
				.append(TAG).append("findAll.json").toString();

	}
	
	public static class Cats {

		private static final String TAG = "cats/";

		/**
		 * Despite its name, this builds app_url plus "cats/findCats.json", not the goods-comment
		 * path, which is GoodsComments.GOOD_COMMENTS.
		 */
		public static final String GOOD_COMMENTS = new StringBuilder(app_url)
				.append(TAG).append("findCats.json").toString();

	}
	
	/*商品评价模块*/
	public static class GoodsComments {

		private static final String TAG = "goodsComments/";

		public static final String GOOD_COMMENTS = new StringBuilder(app_url)
				.append(TAG).append("findGoodsComments.json").toString();

	}
	
	
	/*收藏模块*/
	public static class Collect {
		
		private static final String TAG = "memberCollection/";
		
		/**
		 * Pharmacy and goods favourites share one segment; each list, add and delete call for
		 * pharmacies has a goods counterpart under the same prefix.
		 */
		public static final String LIST_PHARMACY = new StringBuilder(app_url)
				.append(TAG).append("listPharmacy.json").toString();
		
		public static final String ADD_PHARMACY = new StringBuilder(app_url)
				.append(TAG).append("addPharmacy.json").toString();
		
		public static final String DELETE_PHARMACY = new StringBuilder(app_url)
				.append(TAG).append("deletePharmacy.json").toString();
		
		public static final String LIST_GOODS = new StringBuilder(app_url)
				.append(TAG).append("listGoods.json").toString();
		
		public static final String ADD_GOODS = new StringBuilder(app_url)
				.append(TAG).append("addGoods.json").toString();
		
		public static final String DELETE_GOODS = new StringBuilder(app_url)
				.append(TAG).append("deleteGoods.json").toString();
		
	}
	
	/*积分模块*/
	public static class Integral {

		/**
		 * Uses the general "member/" segment rather than a points-specific one, giving app_url
		 * plus "member/point.json".
		 */
		private static final String TAG = "member/";

		public static final String MY_INTEGRAL = new StringBuilder(app_url)
				.append(TAG).append("point.json").toString();

	}
	
	/*优惠券模块*/
	public static class Coupons {

		private static final String TAG = "memberCoupon/";

		public static final String COUPONS_LIST = new StringBuilder(app_url)
				.append(TAG).append("listCoupon.json").toString();
		
		public static final String ACTIVATE_COUPON = new StringBuilder(app_url)
				.append(TAG).append("activateCoupon.json").toString();

		public static final String GETCOUPON_COST = new StringBuilder(app_url)
				.append(TAG).append("getCouponCost.json").toString();
	}
	
	/*订单模块*/
	public static class Order {
		
		private static final String TAG = "orders/";
		
		public static final String GET_ORDERCOUNT = new StringBuilder(app_url)
				.append(TAG).append("getOrderCount.json").toString();
		
		public static final String LIST_ORDER = new StringBuilder(app_url)
				.append(TAG).append("listOrder.json").toString();
		
		public static final String GET_ORDER = new StringBuilder(app_url)
				.append(TAG).append("getOrder.json").toString();
		
		public static final String CANCEL_ORDER = new StringBuilder(app_url)
				.append(TAG).append("cancelOrder.json").toString();
		
		public static final String ADD_COMMENTS = new StringBuilder(app_url)
				.append(TAG).append("addComments.json").toString();
		
		public static final String PREPARE_ORDER = new StringBuilder(app_url)
				.append(TAG).append("prepareOrder.json").toString();
		
		public static final String CREATE_ORDER = new StringBuilder(app_url)
				.append(TAG).append("createOrder.json").toString();
		
	}
	
	/*地址模块*/
	public static class Address {

		private static final String TAG = "memberAddrs/";

		public static final String GET_USERADDRESSBYID = new StringBuilder(app_url)
				.append(TAG).append("getUserAddressById.json").toString();

		public static final String ADDORUPDATEUSERADDRESS = new StringBuilder(app_url)
				.append(TAG).append("addOrUpdateUserAddress.json").toString();

		public static final String DELETE_ADDR = new StringBuilder(app_url)
				.append(TAG).append("deleteAddr.json").toString();

		public static final String LIST_PAGE = new StringBuilder(app_url)
				.append(TAG).append("listPage.json").toString();

		public static final String GET_DEFADDRESS = new StringBuilder(app_url)
				.append(TAG).append("getDefAddress.json").toString();
	}
	
	/*购物车模块*/
	public static class Shopping {

		/**
		 * Cart calls use "cart/", but the two order constants near the end of this class bypass
		 * TAG.
		 */
		private static final String TAG = "cart/";

		public static final String ADD_PRODUCT_TO_CART = new StringBuilder(app_url)
				.append(TAG).append("addProductToCart.json").toString();

		public static final String UPDATE_PRODUCT_TO_CART = new StringBuilder(app_url)
				.append(TAG).append("updateProductToCart.json").toString();

		public static final String DELETE_PRODUCT_TO_CART = new StringBuilder(app_url)
				.append(TAG).append("deleteProductToCart.json").toString();

		public static final String GET_CART_LIST = new StringBuilder(app_url)
				.append(TAG).append("getCartList.json").toString();

		public static final String GET_NEAR_PHARMACY = new StringBuilder(app_url)
				.append(TAG).append("getNearPharmacy.json").toString();

		public static final String LIST_PHARMACY_SHIPPING = new StringBuilder(app_url)
				.append(TAG).append("listPharmacyShipping.json").toString();

		/**
		 * The constant name adds STOCK, but the file is getCartInfo.json under "cart/".
		 */
		public static final String GET_CART_INFO_STOCK = new StringBuilder(app_url)
				.append(TAG).append("getCartInfo.json").toString();

		/**
		 * Built with a literal "orders/" instead of TAG, so this equals Order.PREPARE_ORDER;
		 * CREATE_ORDER below does the same and equals Order.CREATE_ORDER.
		 */
		public static final String PREPARE_ORDER = new StringBuilder(app_url)
				.append("orders/").append("prepareOrder.json").toString();

		public static final String CREATE_ORDER = new StringBuilder(app_url)
				.append("orders/").append("createOrder.json").toString();

		/**
		 * Back under the cart segment, giving app_url plus "cart/updateAllStore.json".
		 */
		public static final String UPDATE_ALL_STORE = new StringBuilder(app_url).append(
				TAG).append("updateAllStore.json").toString();

	}

	/*咨询药师的接口*/
	public static class Message {

		/**
		 * Public like Division.TAG; the constant below resolves to app_url plus
		 * "pharmacistMessage/addPharmacistMessage.json".
		 */
		public static final String TAG = "pharmacistMessage/";

		/*直接咨询药师*/
		public static final String COMMIT_MSG = new StringBuilder(app_url)
				.append(TAG).append("addPharmacistMessage.json").toString();

	}
}
