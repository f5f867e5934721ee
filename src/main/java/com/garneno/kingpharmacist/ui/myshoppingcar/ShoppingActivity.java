/*
 * Shopping cart screen: it shows the cart rows through ShoppingAdapter and guides the user through
 * choosing an address, a nearby pharmacy and a shipping method, then opens order confirmation.
 * Each network call goes through connectUtil.connect with an integer key, and result() switches on
 * that same key to handle the reply. The adapter reports row deletes and selection changes back
 * through mHandler. Logged-in users get their cart from the server, while guests read and write a
 * local list through ScrapeJson. initLocation starts periodic location fixes; the first fix after
 * the cart has loaded triggers one reverse geocode and one nearest-pharmacy request, and the
 * shipping and stock lookups follow from that.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ShippingAdapter;
import com.garneno.kingpharmacist.adapter.ShoppingAdapter;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.CartInfo;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.bean.Coupon;
import com.garneno.kingpharmacist.bean.DeliveryAddress;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.bean.Shipping;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.login.LoginActivity;
import com.garneno.kingpharmacist.ui.myaccounts.MyDeliveryAddressActivity;
import com.garneno.kingpharmacist.ui.pharmacy.MainActivitys;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;
import com.garneno.kingpharmacist.view.ListUtility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 
 * @className: ShoppingActivity
 * 购物车
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_shopping)
public class ShoppingActivity extends BaseActivity implements
		OnGetGeoCoderResultListener {

	/**
	 * Assigned at the end of init, after loadView and initLocation have run, so code holding this
	 * static reference sees a set-up screen.
	 */
	public static ShoppingActivity shoppingActivity;
	private static final String LinearLayout = null;
	/********** UI **********/
	@InjectView
	ListView shopping_list;
	@InjectView
	TextView tv_shopping_cart_total;// 商品总数
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_shopping_rental;// 商品总价

	@InjectView
	TextView tv_shopping_address;
	@InjectView
	TextView tv_shopping_addname;
	@InjectView
	TextView tv_shopping_addphone;

	@InjectView
	TextView tv_shopping_dname;
	@InjectView
	TextView tv_shopping_daddress;
	@InjectView
	TextView tv_shopping_drange;

	@InjectView
	TextView tv_shopping_gotos;// 选择快递公司
	@InjectView
	TextView tv_shopping_gotomoney;// 快递价格

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_shopping_edits;// 编辑文字或完成

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_shopping_login;// 登录

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_shopping_again;// 继续购物
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_shopping_find;// 去逛逛

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_shopping_settle;// 结算

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_shopping_ds;// 外送说明

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_shopping_location;// 地址

	/**********要调用的Layout**********/
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout ll_shopping_goto;// 快递公司区域
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout ll_choose_nologin;// 结算
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout ll_choose_login;// 结算
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	RelativeLayout rl_shopping_body;// 购物车内容

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	LinearLayout ll_shopping_empty;// 购物车没有商品的时候区域

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	RelativeLayout rl_shopping_takeadd;// 没有配送地址 显示添加
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	RelativeLayout rl_shopping_takeadds;// 有地址

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	RelativeLayout rl_shopping_dsno;// 未选择药店
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	RelativeLayout rl_shopping_dsyes;// 选择了药店

	public static ImageDownloader mImageFetcher = null;

	ShoppingAdapter adapter;

	/**********Data**********/
	private List<HashMap<String, Object>> list;
	/**
	 * Row index carried by the last delete message (msg.arg1); used only by the guest delete path.
	 */
	int postion;
	/**
	 * Current cart rows. loadView fills it from the local store and result case 0 replaces it with
	 * the parsed server list; it is never left null after loadView.
	 */
	List<CartJson> cartJsons = new ArrayList<CartJson>();
	List<CartInfo> cartInfos = new ArrayList<CartInfo>();
	List<Pharmacy> pharmacies = new ArrayList<Pharmacy>();
	List<Shipping> shippings = new ArrayList<Shipping>();
	/**
	 * Cached from PreferencesUtil in loadView; handler case 2 uses it to choose which bottom panel
	 * to show.
	 */
	boolean login = true;// 是否已经登录
	/**
	 * True while the list is in edit mode; handler case 2 then ignores selection changes so totals
	 * are not redrawn mid-edit.
	 */
	boolean editPharmacy = false;
	// 寄送地址
	DeliveryAddress address = null;
	// 药房
	Pharmacy pharmacy;

	// 快递
	Shipping shipping;
	// 快递Adapter
	ShippingAdapter sAdapter = null;
	// 快递选中
	int whichs = 0;

	/**
	 * The adapter posts messages here: what 1 asks to delete row arg1, and what 2 reports a change
	 * in the checked rows. Exceptions are printed and swallowed, so a failure here leaves the
	 * screen as it was.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:// 删除
					// The row index is kept in postion for the guest delete. A logged-in delete
					// sends the product id, and the server reply (result case 1) removes the row
					// with the id its request sent.
					postion = msg.arg1;
					// The index comes from the adapter, so it is checked against this list before
					// use; an out-of-range index does nothing.
					if (postion < cartJsons.size()) {

						String productId = cartJsons.get(postion)
								.getProductId();
						if (!Utils.isNull(productId)) {
							if (PreferencesUtil.getLogin(ShoppingActivity.this)) {
								deleteGoods(productId);
							} else {
								List<CartJson> cartJsonss = adapter
										.getCartJsons();
								if (cartJsonss != null
										&& cartJsonss.size() > postion) {
									cartJsonss.remove(postion);
									adapter.notifyDataSetChanged(cartJsonss);
									ListUtility
											.setListViewHeightBasedOnChildren(shopping_list);

									// Writes the shortened list back through
									// ScrapeJson.setCartJson, the same store loadView reads for
									// guests, so the delete persists beyond this screen.
									ScrapeJson.setCartJson(cartJsonss);

									if (cartJsonss.size() == 0) {
										viewEmptyCart();
									}
									// The app-wide item count is recomputed from the remaining
									// rows rather than decremented, so it matches the list even
									// when a row held several units.
									App.shoppingCount = CartJson.getAllCount(cartJsonss);
									tv_shopping_cart_total.setText(String
											.valueOf(App.shoppingCount));

								} else {
									viewEmptyCart();
								}
							}
						}
					}
					break;

				case 2: // 全选
					// Skipped while editing or before loadView has built the adapter.
					if (adapter != null && !editPharmacy) {
						List<CartJson> jsons = adapter.getChooseCartJsons();

						if (jsons != null && jsons.size() > 0) {
							int allCount = CartJson.getAllCount(jsons);
							tv_shopping_cart_total.setText(String
									.valueOf(allCount));
							if (login) {
								ll_choose_login.setVisibility(View.VISIBLE);
							} else {
								viewLogin();
							}

							String totalMoney = adapter.getChooseTotalMoney();
							// The total is shown only when it is non-empty and not "0" or "0.0";
							// for example "12.5" becomes "￥12.5", while "0" leaves the previous
							// text in place.
							if (!Utils.isNull(totalMoney)
									&& !totalMoney.equals("0")
									&& !totalMoney.equals("0.0")) {
								tv_shopping_rental.setText("￥" + totalMoney);
							}
						} else {
							// Nothing checked: the settle panel is hidden and the count and price
							// are reset.
							ll_choose_login.setVisibility(View.GONE);
							tv_shopping_rental.setText("");
							tv_shopping_cart_total.setText("0");
						}
					}
					break;

				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		};
	};

	/************** 百度定位使用 start **************/
	String city = "";
	boolean isRequest = false;// 是否已按定位结果请求过推荐药店
	boolean useTestLocation = false;
	boolean getShopping = false;// 是否已经走完临时购物车列表接口获取数据
	GeoCoder mSearch = null;// 搜索模块，也可去掉地图模块独立使用
	LatLng lln = null;
	/************** 百度定位使用 end **************/

	// 初始化界面
	@InjectInit
	void init() {
		// Runs once after the injection framework has bound the layout and views, so the injected
		// fields are usable here.
		setLogoHide();

		useTestLocation = false;

		myActivity = this;

		setTitle(getString(R.string.shopping_title));
		mImageFetcher = new ImageDownloader(this, 300);

		// 设置图片下载时的现实图片
		mImageFetcher.setLoadingImage(R.drawable.pin_progress_shadow);// 默认进度加载
		// loadView must run before initLocation because the location listener acts only once
		// getShopping, set by loadView or the cart reply, is true.
		try {
			loadView();
			initLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}

		shoppingActivity = this;
	}

	// 初始化界面数据
	private void loadView() {

		// Read fresh on every call, because loadView also runs again after a login returns (result
		// code 4).
		login = PreferencesUtil.getLogin(ShoppingActivity.this);
		cartJsons = ScrapeJson.getCartJson();

		// The logged-in path waits for the server list in result case 0. The guest path uses the
		// local list at once and sets getShopping, so the first location fix can start the
		// pharmacy lookup.
		if (login) {
			viewLogin();
			getGoods();
		} else {
			// 判断购物车是否有商品
			if (cartJsons != null && cartJsons.size() > 0) {
				viewNoLogin();
				int allCount = CartJson.getAllCount(cartJsons);
				App.shoppingCount = allCount;
				tv_shopping_cart_total.setText(String
						.valueOf(App.shoppingCount));
				getShopping = true;
			} else {
				viewEmptyCart();
			}
		}

		// The adapter is always given a non-null list, even for an empty guest cart.
		if (cartJsons == null) {
			cartJsons = new ArrayList<CartJson>();
		}
		adapter = new ShoppingAdapter(ShoppingActivity.this, cartJsons,
				mImageFetcher, false, mHandler);
		shopping_list.setAdapter(adapter);
		shopping_list.setVisibility(View.VISIBLE);

		shopping_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
				// Image loading pauses during a fling only before Honeycomb; any other scroll
				// state resumes it.
				if (scrollState == SCROLL_STATE_FLING) {
					if (!com.android.pc.ioc.image.Utils.hasHoneycomb()) {
						mImageFetcher.setPauseWork(true);
					}

				} else {
					mImageFetcher.setPauseWork(false);

				}

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		// The list height is recomputed from its children here and again after every change to the
		// rows.
		ListUtility.setListViewHeightBasedOnChildren(shopping_list);
		shopping_list.setFocusable(false);
	}

	/**
	 * 购物车为空界面
	 */
	private void viewEmptyCart() {
		// Hides the whole cart body; nothing in this class shows it again except a new loadView
		// through viewLogin or viewNoLogin.
		ll_shopping_empty.setVisibility(View.VISIBLE);
		rl_shopping_body.setVisibility(View.GONE);
	}

	/**
	 * 登录界面
	 */
	private void viewLogin() {
		// Logged-in layout: shows the address and pharmacy detail rows, the settle panel and the
		// shipping row, and hides their guest placeholders.
		rl_shopping_takeadd.setVisibility(View.GONE);
		rl_shopping_takeadds.setVisibility(View.VISIBLE);// 地址
		rl_shopping_dsno.setVisibility(View.GONE);
		rl_shopping_dsyes.setVisibility(View.VISIBLE);// 药店

		ll_choose_login.setVisibility(View.VISIBLE);
		ll_choose_nologin.setVisibility(View.GONE);

		ll_shopping_goto.setVisibility(View.VISIBLE);// 快递公司

	}

	/**
	 * 未登录界面
	 */
	private void viewNoLogin() {

		// Guest layout: shows the add-address and choose-pharmacy placeholders and the login
		// panel, and hides the shipping row.
		rl_shopping_takeadd.setVisibility(View.VISIBLE);
		rl_shopping_takeadds.setVisibility(View.GONE);// 地址

		rl_shopping_dsno.setVisibility(View.VISIBLE);
		rl_shopping_dsyes.setVisibility(View.GONE);// 药店

		ll_choose_login.setVisibility(View.GONE);
		ll_choose_nologin.setVisibility(View.VISIBLE);

		ll_shopping_goto.setVisibility(View.GONE);// 快递公司

		if (cartJsons == null && cartJsons.size() == 0) {

		}

	}

	// 获得任务消息
	@InjectHttp
	private void result(ResponseEntity r) {
		// When soonLogin(r) returns true, the reply is not processed further.
		if (soonLogin(r))
			return;
		try {
			// The key is the second argument given to connectUtil.connect in the request methods
			// below.
			switch (r.getKey()) {
			case 0: // 获取购物车商品列表
				if (connectUtil.validateResponseContent(r, false)) {

					// The old rows are cleared and the adapter refreshed before the reply is
					// parsed, so a reply that parses to null or empty leaves no stale rows on
					// screen.
					if (cartJsons != null) {
						cartJsons.clear();
						adapter.notifyDataSetChanged(cartJsons);
					}
					cartJsons = (List<CartJson>) connectUtil.parseArray(r,
							CartJson.class);
					if (cartJsons == null || cartJsons.size() == 0) {
						viewEmptyCart();
					} else {
						// Lets the location listener start the pharmacy lookup on its next fix.
						getShopping = true;
						adapter.notifyDataSetChanged(cartJsons);
						ListUtility.setListViewHeightBasedOnChildren(shopping_list);

						int allCount = CartJson.getAllCount(cartJsons);
						App.shoppingCount = allCount;
						tv_shopping_cart_total.setText(String
								.valueOf(App.shoppingCount));
						// The default address is requested only when the cart has rows.
						getDefAddress();// 是否有默认配送地址
					}
				}
				break;
			case 1: // 删除购物车商品
				// The product id is read back from the request parameters, so the reply removes
				// the row that was actually sent, not whatever postion holds now.
				String deletedId = r.getParams().get("productId");
				if (connectUtil.validateResponseContent(r, true)) {
					List<CartJson> cartJsonsss = adapter.getCartJsons();
					int deleted = indexOfProduct(cartJsonsss, deletedId);
					// A reply for the only remaining row removes it and switches to the empty
					// view.
					if (cartJsonsss != null && cartJsonsss.size() == 1) {
						cartJsonsss.remove(0);
						adapter.notifyDataSetChanged(cartJsonsss);
						App.shoppingCount = 0;
						viewEmptyCart();
					} else {
						// If the id is no longer in the list, nothing is removed; the empty view
						// is shown only if the list is already empty.
						if (deleted >= 0) {
							cartJsonsss.remove(deleted);
							adapter.notifyDataSetChanged(cartJsonsss);
							ListUtility
									.setListViewHeightBasedOnChildren(shopping_list);
						} else if (cartJsonsss == null || cartJsonsss.size() == 0) {
							viewEmptyCart();
						}
					}
				}

				break;
			case 2:// 获取附近药方

				if (connectUtil.validateResponseContent(r, false)) {
					// The request asked for one row (rows=1), so the first parsed pharmacy is the
					// one applied.
					JSONArray json = ScrapeJson.json(r);

					if (json != null) {
						pharmacies = ScrapeJson.jsonStore(json);
						if (pharmacies == null || pharmacies.size() <= 0) {
							showToast("获取推荐药店失败");
						} else {
							initStore(pharmacies.get(0));
						}
					} else {
						showToast("获取推荐药店失败");
					}
				}
				break;

			case 3:// 配送方式

				if (connectUtil.validateResponseContent(r, true)) {
					shippings = (List<Shipping>) connectUtil.parseArray(r,
							Shipping.class);

					// The first shipping method is applied automatically; passing true resets the
					// dialog selection index to 0.
					if (shippings != null && shippings.size() > 0) {
						initShipping(shippings.get(0), true);
					}
				}
				break;
			case 4:// 获取购物车详细信息

				if (connectUtil.validateResponseContent(r, true)) {
					cartInfos = (List<CartInfo>) connectUtil.parseArray(r,
							CartInfo.class);
					// An empty stock list disables settling and asks again after 1000 ms for the
					// current pharmacy. This repeats for as long as replies validate but come back
					// empty.
					if (cartInfos == null || cartInfos.size() <= 0) {
						btn_shopping_settle.setEnabled(false);

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								getCartInfo(pharmacy.getPharmacyId());
							}
						}, 1000);// 延时1秒执行

					} else {
						// Stock info is merged into the rows through the adapter, and settling is
						// allowed again.
						adapter.notifyDataSetChangedCartInfo(cartInfos);
						btn_shopping_settle.setEnabled(true);

					}
				}

				break;

			case 5:// 获取优惠选项

				if (connectUtil.validateResponseContent(r, true)) {
					List<Coupon> coupons = (List<Coupon>) connectUtil
							.parseArray(r, Coupon.class);

					Bundle bundle = new Bundle();
					// Coupons are added only when present. The checked rows, address, pharmacy and
					// shipping are always put in the bundle for VerifyOrderActivity.
					if (coupons != null && coupons.size() > 0) {
						bundle.putSerializable("coupons", (Serializable) coupons);
					}
					bundle.putSerializable("cartJson",
							(Serializable) adapter.getChooseCartJsons());

					bundle.putSerializable("address", address);

					bundle.putSerializable("pharmacy", pharmacy);
					bundle.putSerializable("shipping", shipping);

					String ll = tv_shopping_location.getText().toString()
							.trim();

					// The location text is passed only once it has been replaced by a geocoded
					// address, not while it still shows the placeholder string.
					if (!ll.equals(
							getString(R.string.shopping_address_location))) {
						bundle.putString("add", ll);
					}

					Intent intent = new Intent(this, VerifyOrderActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;

			case 6:// 获取默认配送地址
				// Both a failed reply and a null address show the add-address placeholder instead
				// of the address detail.
				if (connectUtil.validateResponseContent(r, true)) {
					address = (DeliveryAddress) connectUtil.parseObject(r,
							DeliveryAddress.class);
					if (address == null) {
						rl_shopping_takeadd.setVisibility(View.VISIBLE);
						rl_shopping_takeadds.setVisibility(View.GONE);
					} else {
						initAddress(address);
					}
				} else {
					rl_shopping_takeadd.setVisibility(View.VISIBLE);
					rl_shopping_takeadds.setVisibility(View.GONE);
				}

				break;
			case 7:// 批量更新商品

				// Leaves edit mode only after the server has accepted the batch update. The label
				// goes back to "编辑", which is the text click() tests to decide the mode.
				if (connectUtil.validateResponseContent(r, true)) {

					btn_shopping_login.setEnabled(true);
					btn_shopping_again.setEnabled(true);
					btn_shopping_settle.setEnabled(true);
					tv_shopping_edits.setText("编辑");
					adapter.notifyDataSetChanged(false);

				}
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bound by the injection framework to every view whose annotation names "click"; it branches
	 * on the view id.
	 */
	private void click(View v) {

		switch (v.getId()) {

		// 去逛逛
		case R.id.btn_shopping_find:
			startAc(MainActivitys.class);
			finish();
			break;
		// 登录按钮
		case R.id.btn_shopping_login:
			// The login result is handled by result code 4 in onActivityResult, which reloads the
			// cart and restarts location.
			Intent loginIntent = new Intent(myActivity, LoginActivity.class);
			loginIntent.putExtra("will_finish", true);
			startActivityForResult(loginIntent, 4);
			break;
		// 继续购物车
		case R.id.btn_shopping_again:
			finish();
			break;
		// 结算
		case R.id.btn_shopping_settle:
			// Settling needs at least one checked row; gotoOrder then checks address, pharmacy and
			// shipping.
			List<CartJson> jsons = adapter.getChooseCartJsons();
			if (jsons.size() <= 0) {
				showToast(getString(R.string.shopping_cartjson_choose));
			} else {
				// 结算
				gotoOrder();

			}
			break;

		// 百度定位使用
		case R.id.tv_shopping_location:

			String location = tv_shopping_location.getText().toString().trim();
			// Acts only while the placeholder text is still shown. Without a fix it asks the
			// location client for one; with a fix it reverse-geocodes the stored point.
			if (location.equals(getString(R.string.shopping_address_location))) {
				if (lln == null) {

					showToast("正在重新定位中");
					mLocClient.requestLocation();
				} else {
					SearchButtonProcess(lln);
					showToast("正在获取位置信息");
				}
			}
			break;

		// 没有寄送地址
		case R.id.rl_shopping_takeadd:
			// Guests are sent to login first; logged-in users go to add an address, and that
			// result comes back as code 3, which re-fetches the default address.
			if (!PreferencesUtil.getLogin(ShoppingActivity.this)) {
				Intent intent = new Intent(myActivity, LoginActivity.class);
				intent.putExtra("will_finish", true);
				startActivityForResult(intent, 4);

			} else {
				Intent ids = new Intent(this,
						AddEditDeliveryAddressActivity.class);
				ids.setFlags(3);
				startActivityForResult(ids, 3);
			}
			break;
		// 有寄送地址
		case R.id.rl_shopping_takeadds:
			Intent id = new Intent(this, MyDeliveryAddressActivity.class);
			// The current address is passed along when one is set; the chosen address returns with
			// result code 2.
			if (address != null) {
				id.putExtra("address", address);
			}
			startActivityForResult(id, 2);
			break;

		// 显示对话框，外送信息
		case R.id.tv_shopping_ds:

			LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.window_shopping_message, null);

			showOneDialog(dialogView, "", getString(R.string.shopping_dialog_message6));
			break;

		// 有送药店
		case R.id.rl_shopping_dsyes:
			// The store list needs a location fix; without one the tap does nothing. The address
			// and city are passed only after reverse geocoding has replaced the placeholder.
			if (lln != null) {
				Intent par = new Intent(this, ShoppingStoreActivity.class);
				Bundle bps = new Bundle();
				bps.putString("cartJson", ScrapeJson.getCartJson(cartJsons));
				bps.putString("lon", String.valueOf(lln.longitude));
				bps.putString("lat", String.valueOf(lln.latitude));

				String ll = tv_shopping_location.getText().toString().trim();

				if (!ll.equals(getString(R.string.shopping_address_location))) {
					bps.putString("add", ll);
					bps.putString("city", city);
				}
				par.putExtras(bps);
				startActivityForResult(par, 1);
			}
			break;
		// 未选择药店
		case R.id.rl_shopping_dsno:
			// An empty cart does nothing; otherwise the nearest pharmacy is requested with no area
			// filter.
			if (cartJsons == null || cartJsons.size() == 0) {

			} else {
				getStore("");
			}
			break;

		// 配送方式
		case R.id.ll_shopping_goto:
			// The chooser opens only once result case 3 has loaded shipping methods.
			if (shippings == null || shippings.size() == 0) {

			} else {
				showChooseDialog(getString(R.string.shipping_choose));
			}
			break;

		case R.id.tv_shopping_edits:

			// The label text serves as the mode flag: "编辑" enters edit mode, and any other text
			// means leaving it.
			if (tv_shopping_edits.getText().equals("编辑")) {

				tv_shopping_edits.setText("完成");
				editPharmacy = true;
				adapter.notifyDataSetChanged(true);
				btn_shopping_login.setEnabled(false);
				btn_shopping_again.setEnabled(false);
				ll_choose_login.setVisibility(View.GONE);

			} else {
				editPharmacy = false;

				// 如果未登录状态或者 登录状态下没有修改数据 就不同 保存数据
				if (!adapter.updates) {
					btn_shopping_login.setEnabled(true);
					btn_shopping_again.setEnabled(true);
					ll_choose_login.setVisibility(View.VISIBLE);
					tv_shopping_edits.setText("编辑");
					adapter.notifyDataSetChanged(false);
				} else {
					// Logged in: the whole cart is sent, with the pharmacy id when one is chosen,
					// and the screen leaves edit mode in result case 7 only once the server
					// accepts.
					if (PreferencesUtil.getLogin(ShoppingActivity.this)) {

						String json = adapter.getCartJson();
						if (!Utils.isNull(json)) {
							if (pharmacy != null) {
								UpdateShoppingAll(pharmacy.getPharmacyId(),
										json);
							} else {
								UpdateShoppingAll("", json);
							}
						}

					} else {// 未登录下
						// Guests save locally and leave edit mode at once.
						ScrapeJson.setCartJson(adapter.getCartJsons());
						btn_shopping_login.setEnabled(true);
						btn_shopping_again.setEnabled(true);
						ll_choose_login.setVisibility(View.VISIBLE);
						tv_shopping_edits.setText("编辑");
						adapter.notifyDataSetChanged(false);
					}
				}

				// For guests, the login panel replaces the settle panel after leaving edit mode.
				if (!PreferencesUtil.getLogin(ShoppingActivity.this)) {
					ll_choose_nologin.setVisibility(View.VISIBLE);
					ll_choose_login.setVisibility(View.GONE);
				}
			}
			break;
		}

	}

	// 选择配送方式 对话框
	AlertDialog.Builder alerts;
	AlertDialog dialogs;

	/**
	 * A fresh builder is made on each call, but the ShippingAdapter is reused and refreshed with
	 * the current list. whichs is passed to it after show so the current choice is marked.
	 */
	private void showChooseDialog(String title) {
		alerts = new AlertDialog.Builder(this);

		if (sAdapter == null) {
			sAdapter = new ShippingAdapter(this, shippings);
		} else {
			sAdapter.notifyDataSetChanged(shippings);
		}
		alerts.setTitle(title);

		/**
		 * 设置配送方式列表的适配器
		 */
		alerts.setAdapter(sAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					// A tap on a row past the end of the list does nothing; otherwise that
					// shipping is applied and its index is kept in whichs for the next time the
					// dialog opens.
					if (shippings.size() > which) {
						whichs = which;
						initShipping(shippings.get(which), false);
						if (dialog == null) {
							dialog.dismiss();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		dialogs = alerts.show();

		sAdapter.notifyDataSetChanged(whichs);

	}

	/**
	 * Shows an optional custom view with a single button labelled btnTxt; the title is set only
	 * when it is non-empty, so the call in click() shows no title.
	 */
	private void showOneDialog(View view, String title, String btnTxt) {
		if (bAlert != null) {
			bAlert = null;
		}
		bAlert = new AlertDialog.Builder(this);
		if (view != null) {
			bAlert.setView(view);
		}

		if (!Utils.isNull(title)) {
			bAlert.setTitle(title);
		}

		bAlert.setNegativeButton(btnTxt,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (bDialog == null) {
							bDialog.dismiss();
						}
					}
				});
		bDialog = bAlert.show();
	}

	/**
	 * Applies a chosen or recommended pharmacy. The short name is preferred and the full name used
	 * when it is empty; for example a short name "" with full name "X" shows "X".
	 */
	private void initStore(Pharmacy pharmacys) {
		try {
			pharmacy = pharmacys;
			tv_shopping_dname
					.setText(Utils.isNull(pharmacy.getPharmShortName()) ? pharmacy
							.getPharmName()
							: pharmacy.getPharmShortName());
			tv_shopping_daddress.setText((Utils.isNull(pharmacy
					.getPharmAddress())) ? "" : pharmacy.getPharmAddress());
			tv_shopping_drange.setText(pharmacy.getDistances());
			rl_shopping_dsno.setVisibility(View.GONE);
			rl_shopping_dsyes.setVisibility(View.VISIBLE);

			// Shipping methods are requested at once. Stock is requested 500 ms later, for
			// logged-in users only, and the runnable reads the pharmacy field when it runs, so a
			// pharmacy chosen in between is the one used.
			getShippingType(pharmacy.getPharmacyId());

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (PreferencesUtil.getLogin(ShoppingActivity.this)) {

						getCartInfo(pharmacy.getPharmacyId());
					}
				}
			}, 500);// 延时0.5秒执行
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The label joins name and memo; for example name "A" and memo "B" give "A(B)", and an empty
	 * memo gives just "A". The shipping is kept for gotoOrder.
	 */
	private void initShipping(Shipping shippings, boolean initWhichs) {
		if (shippings != null) {

			String txt = shippings.getShippingName();
			if (!Utils.isNull(shippings.getMemo())) {
				txt += ("(" + shippings.getMemo() + ")");
			}
			tv_shopping_gotos.setText(txt);
			String price = shippings.getShippingPrices();
			tv_shopping_gotomoney.setText(price);
			ll_shopping_goto.setVisibility(View.VISIBLE);

			this.shipping = shippings;
			shipping.setChoose(true);

			// true is passed only for the automatic first choice, which resets the dialog's marked
			// row to 0; a user choice keeps the index set in the dialog.
			if (initWhichs) {
				whichs = 0;

			}

		}
	}

	/**
	 * Null or empty fields are shown as empty text; a null address changes nothing.
	 */
	private void initAddress(DeliveryAddress add) {
		if (add != null) {
			String addr = add.getAddr();
			String mobile = add.getMobile();
			String name = add.getName();
			tv_shopping_addname.setText(Utils.isNull(name) ? "" : name);
			tv_shopping_addphone.setText(Utils.isNull(mobile) ? "" : mobile);
			tv_shopping_address.setText(Utils.isNull(addr) ? "" : addr);

			rl_shopping_takeadd.setVisibility(View.GONE);
			rl_shopping_takeadds.setVisibility(View.VISIBLE);
		}
	}

	/************************************************ 网络加载 ************************************************/

	/**
	 * 更新商品数量
	 */
	private void updateGoods(String productId, String productNum) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("accountId", PreferencesUtil.getUsername(this));
		params.put("productId", productId);
		params.put("productNum", productNum);
		connectUtil.connect(ConstantUrls.Shopping.UPDATE_PRODUCT_TO_CART, 6,
				params);
	}

	/**
	 * 删除购物车商品
	 */
	private void deleteGoods(String productId) {
		// Reply arrives as key 1; the productId put here is read back from the request parameters
		// in result().
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("accountId", PreferencesUtil.getUsername(this));
		params.put("productId", productId);
		connectUtil.connect(ConstantUrls.Shopping.DELETE_PRODUCT_TO_CART, 1,
				params);
	}

	/**
	 * 获取购物车列表
	 */
	private void getGoods() {
		// Reply arrives as key 0; also called from onResume when App.updateShopping is set.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("accountId", PreferencesUtil.getUsername(this));
		connectUtil.connect(ConstantUrls.Shopping.GET_CART_LIST, 0, params);
	}

	/**
	 * 获取附近药房
	 */
	private void getStore(String pharmAreasId) {
		// page 1 and rows 1 ask for only the single nearest pharmacy. The area filter is added
		// only when it is non-empty, and without a fix no request is sent.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		if (!Utils.isNull(pharmAreasId)) {
			params.put("pharmAreasId", pharmAreasId);
		}

		if (lln == null) {
			showToast("无法找到你的位置");
		} else {
			params.put("page", "1");
			params.put("rows", "1");
			params.put("lon", String.valueOf(lln.longitude));// 经度
			params.put("lat", String.valueOf(lln.latitude));// 纬度

			connectUtil.connect(ConstantUrls.Shopping.GET_NEAR_PHARMACY, 2,
					params);
		}
	}

	/**
	 * 获取配送方式
	 */
	private void getShippingType(String pharmacyId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("pharmacyId", pharmacyId);
		connectUtil.connect(ConstantUrls.Shopping.LIST_PHARMACY_SHIPPING, 3,
				params);
	}

	/**
	 * 获取购物车商品库存
	 */
	private void getCartInfo(String pharmacyId) {
		// Reply arrives as key 4; an empty list there schedules this call again.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("pharmacyId", pharmacyId);
		params.put("accountId", PreferencesUtil.getUsername(this));// 账户
		connectUtil.connect(ConstantUrls.Shopping.GET_CART_INFO_STOCK, 4,
				params);

	}

	/**
	 * 获取优惠活动列表
	 */
	private void getPrepare(String pharmacyId, String addrId,
			String shippingId, String cartJson) {
		// Reply arrives as key 5, which opens order confirmation; all five parameters are sent as
		// they are.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		params.put("pharmacyId", pharmacyId);
		params.put("addrId", addrId);
		params.put("shippingId", shippingId);
		params.put("cartJson", cartJson);
		params.put("accountId", PreferencesUtil.getUsername(this));

		connectUtil.connect(ConstantUrls.Shopping.PREPARE_ORDER, 5, params);

	}

	/**
	 * 获取默认地址
	 */
	private void getDefAddress() {
		// Reply arrives as key 6, which fills or hides the address row.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		params.put("accountId", PreferencesUtil.getUsername(this));

		connectUtil.connect(ConstantUrls.Address.GET_DEFADDRESS, 6, params);

	}

	/**
	 * Checks run in a fixed order (address, pharmacy, shipping, checked rows); the first one
	 * missing shows its toast and stops, so only a complete set reaches getPrepare.
	 */
	private void gotoOrder() {

		if (address == null || Utils.isNull(address.getAddrId())) {
			showToast(getString(R.string.shopping_address_null));
			return;
		}

		if (pharmacy == null || Utils.isNull(pharmacy.getPharmacyId())) {
			showToast(getString(R.string.shopping_store_null));
			return;
		}

		if (shipping == null || Utils.isNull(shipping.getPharmacyShippingId())) {
			showToast(getString(R.string.shopping_shipping_null));
			return;
		}
		String cartJson = adapter.getChooseCartJson();
		if (Utils.isNull(cartJson)) {
			showToast(getString(R.string.shopping_cartjson_null));
			return;
		}

		getPrepare(pharmacy.getPharmacyId(), address.getAddrId(),
				shipping.getPharmacyShippingId(), cartJson);

	}

	/**
	 * 修改数据
	 */
	private void UpdateShoppingAll(String pharmacyId, String cartJson) {
		// pharmacyId is left out entirely when empty; the reply arrives as key 7.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("accountId", PreferencesUtil.getUsername(this));// 账户
		if (!Utils.isNull(pharmacyId)) {
			params.put("pharmacyId", pharmacyId);
		}

		params.put("cartJson", cartJson);

		connectUtil.connect(ConstantUrls.Shopping.UPDATE_ALL_STORE, 7, params);
	}

	/**
	 * Returns the index of the first row whose product id matches, or -1 for a null list, a null
	 * id or no match; for example ids [a, b, c] with "b" give 1.
	 */
	private int indexOfProduct(List<CartJson> jsons, String productId) {
		if (jsons != null && productId != null) {
			for (int i = 0; i < jsons.size(); i++) {
				if (productId.equals(jsons.get(i).getProductId())) {
					return i;
				}
			}
		}
		return -1;
	}

	// 管理已启动的activity
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on the result code, not the request code: 1 is a chosen pharmacy, 2 a chosen
		// address, 3 re-fetches the default address, and 4 follows a login.
		if (resultCode == 1) {
			pharmacy = (Pharmacy) data.getSerializableExtra("pharmacy");
			if (pharmacy != null) {
				initStore(pharmacy);
			}
		} else if (resultCode == 2) { // 获取选择好的寄送地址
			address = (DeliveryAddress) data.getSerializableExtra("address");
			if (address != null) {
				initAddress(address);
			}
		} else if (resultCode == 3) {
			getDefAddress();
		} else if (resultCode == 4) {
			// Rebuilds the cart and its adapter for the new login state. The location client and
			// geocoder are stopped and destroyed before initLocation makes new ones, so only one
			// pair stays registered.
			loadView();
			if (mLocClient != null) {
				mLocClient.stop();
			}
			if (mSearch != null) {
				mSearch.destroy();
			}
			initLocation();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/************** 百度定位使用 start **************/

	LocationClient mLocClient;
	/**
	 * Registered with the location client in initLocation; a new LocationClient is created on each
	 * initLocation call, but this same listener is reused.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			try {

				// Every fix overwrites lln, which the store list, the nearest-pharmacy request and
				// the tap-to-locate action all read.
				lln = new LatLng(location.getLatitude(), location.getLongitude());

				// When useTestLocation is true, the fix is replaced by a fixed point. init sets it to false.
				if (useTestLocation) {
					lln = new LatLng(30.590988, 114.271602);
				}

				// Acts on the first fix after the cart has loaded. isRequest is not cleared
				// anywhere in this class, so later fixes, which repeat every 5000 ms, only refresh
				// lln.
				if (getShopping && !isRequest) {
					isRequest = true;
					SearchButtonProcess(lln);
					getStore("");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/************** 百度定位使用 end **************/

	// 初始化 百度定位使用
	private void initLocation() {
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		// Fixes use GPS and repeat every 5000 ms until stop() is called in onDestroy or after a
		// login.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// 初始化搜索模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		// Reverse geocode results come back to this activity's onGetReverseGeoCodeResult.
		mSearch.setOnGetGeoCodeResultListener(this);

	}

	// 定位修改
	void SearchButtonProcess(LatLng lls) {
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lls));

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// 反向地理编码失败时不更新地址
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}

		// city is kept for the store list extras. The address replaces the placeholder text, which
		// also turns off the tap-to-relocate branch in click().
		city = result.getAddressDetail().city;
		tv_shopping_location.setText(result.getAddress());

	}

	@Override
	protected void onDestroy() {

		try {
			// Both null checks cover an init that failed before initLocation finished.
			if (mLocClient != null) {
				mLocClient.stop();
			}
			if (mSearch != null) {
				mSearch.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each flag is cleared before its request, so one flag set by other code triggers exactly
		// one refresh on resume.
		if (App.updateShopping) {
			App.updateShopping = false;
			getGoods();
		}

		if (App.updataAdd) {
			App.updataAdd = false;
			getDefAddress();
		}
	}

}
