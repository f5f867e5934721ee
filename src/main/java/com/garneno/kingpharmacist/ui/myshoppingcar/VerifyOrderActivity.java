/*
 * Shows an order confirmation screen built from intent extras, then submits the order to the
 * server. The flow runs from init to loadView to initData: loadView reads the address, pharmacy,
 * shipping, cart lines and coupons, initData fills the labels and computes the totals, and the
 * adapters are then attached. The coupon adapter reports a pick through mHandler, which stores the
 * chosen coupon and recalculates the payable amount from totalMoneys. The settle button calls
 * gotoOrder and then getSubmit, which send the request under key 0. The framework hands the
 * response to result(), which opens either the success screen or the failure screen.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.image.Utils;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.SCouponAdapter;
import com.garneno.kingpharmacist.adapter.VerifyAdapter;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.bean.Coupon;
import com.garneno.kingpharmacist.bean.DeliveryAddress;
import com.garneno.kingpharmacist.bean.OrderResult;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.bean.Shipping;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.view.ListUtility;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 确认并提交订单
 * 
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_verify)
public class VerifyOrderActivity extends BaseActivity {
	/**
	 * Static downloader that is recreated on every init and shared with VerifyAdapter; the scroll
	 * listener pauses it during a fling.
	 */
	public static ImageDownloader mImageFetcher = null;
	@InjectView
	TextView tv_shopping_addname, tv_shopping_addphone, tv_shopping_address,
			tv_shopping_dname, tv_shopping_daddress, tv_shopping_gotos,
			tv_shopping_drange, tv_shopping_cart_total, tv_shopping_gotomoney;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	TextView shopping_set_prices, shopping_set_coupon, shopping_set_moneys,
			tv_shopping_location, tv_shopping_rental, shopping_coupon_info,
			shopping_coupon_money, shopping_set_stotal, tv_shopping_ds,
			shopping_set_mtotal;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button btn_shopping_settle;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	LinearLayout ll_shopping_goto, ll_bill;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	LinearLayout rg_bill;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	RelativeLayout rl_shopping_body, rl_bill, rl_shopping_takeadd,
			rl_shopping_takeadds, rl_shopping_dsyes;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	RelativeLayout rl_shopping_coupons;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	LinearLayout ll_choose_login;;

	@InjectView
	ListView shopping_list, shopping_coupon_list;
	@InjectView
	TextView tv_nocoupon, shopping_coupon_img, shopping_bill_img;

	@InjectView
	EditText ed_shopping_lmessage, et_shopping_bill;

	@InjectView
	RadioButton rb_bill, rb_nobill;

	/**
	 * The list and sclist fields are never read by the shown code.
	 */
	private List<HashMap<String, Object>> list, sclist;
	SCouponAdapter scAdapter;
	DeliveryAddress address;
	Shipping shipping;
	Pharmacy pharmacy;
	List<CartJson> cartJson;
	List<Coupon> coupons;
	Coupon coupon;
	VerifyAdapter adapter;
	String add;
	/**
	 * totalMoneys is the goods total plus shipping, rounded to cents, and is set only in initData.
	 * Each coupon pick subtracts from this same base, so picking a second coupon replaces the
	 * first discount instead of stacking with it.
	 */
	double totalMoneys = 0, shippingPrice;
	/**
	 * Tracks whether the coupon panel is expanded; click and mHandler both toggle it.
	 */
	boolean openCoupon = false;
	/**
	 * Called by the injection framework once the layout and views are injected, so every view
	 * field is non-null here.
	 */
	@InjectInit
	void init() {
		setLogoHide();
		myActivity = this;
		setTitle(getString(R.string.shopping_drsp_title));
		setRightHide();
		mImageFetcher = new ImageDownloader(this, 300);
		mImageFetcher.setLoadingImage(R.drawable.pin_progress_shadow);
		loadView();
	}

	/**
	 * 订单支付数据初始化
	 */
	private void loadView() {
		// With no extras there is nothing to confirm, so the screen closes and returns before any
		// field is read.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			finish();
			return;
		}

		address = (DeliveryAddress) bundle.getSerializable("address");
		address = (DeliveryAddress) bundle.getSerializable("address");
		pharmacy = (Pharmacy) bundle.getSerializable("pharmacy");
		shipping = (Shipping) bundle.getSerializable("shipping");
		cartJson = (List<CartJson>) bundle.getSerializable("cartJson");
		coupons = (List<Coupon>) bundle.getSerializable("coupons");
		add = bundle.getString("add");
		// Coupons and add are optional, and click checks coupons for null. The other four values
		// are required, because initData and gotoOrder dereference them.
		if (address == null || pharmacy == null || shipping == null
				|| cartJson == null) {
			finish();
			return;
		}
		initData();
		adapter = new VerifyAdapter(this, cartJson, mImageFetcher);
		scAdapter = new SCouponAdapter(this, coupons, mHandler);
		shopping_coupon_list.setAdapter(scAdapter);
		ListUtility.setListViewHeightBasedOnChildren(shopping_coupon_list);
		shopping_list.setAdapter(adapter);
		shopping_list.setVisibility(View.VISIBLE);
		shopping_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading is paused during a fling only before Honeycomb. Any other scroll
				// state resumes it.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (!Utils.hasHoneycomb()) {
						mImageFetcher.setPauseWork(true);
					}
				} else {
					mImageFetcher.setPauseWork(false);
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		ListUtility.setListViewHeightBasedOnChildren(shopping_list);
		// The two invoice radio buttons are kept exclusive by hand, with each listener unchecking
		// the other. Unchecking fires the other listener with false, which does nothing, so the
		// two listeners do not loop.
		rb_nobill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_bill.setVisibility(View.GONE);
					rb_bill.setChecked(false);
				}
			}
		});
		rb_bill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ll_bill.setVisibility(View.VISIBLE);
					rb_nobill.setChecked(false);
				}
			}
		});
	}

	/**
	 * Fills the address, pharmacy and shipping labels and computes the totals. The shipping amount
	 * is added to the goods total once.
	 */
	private void initData() {
		// 显示收货地址、药店、配送方式及金额
		if (!com.garneno.kingpharmacist.utils.Utils.isNull(add)) {
			tv_shopping_location.setText(add);
		}
		tv_shopping_addphone.setText(address.getMobile());
		tv_shopping_addname.setText(address.getName() + "-");
		tv_shopping_address.setText(address.getProvince() + address.getCity()
				+ address.getCountry() + address.getAddr());
		tv_shopping_dname.setText(pharmacy.getPharmName());
		tv_shopping_daddress.setText(pharmacy.getPharmAddress());
		tv_shopping_gotos.setText(shipping.getShippingName() + "("
				+ shipping.getMemo() + ")");
		double totalMoney = 0;
		double prices;
		int total = 0;
		// Each line's unit price is cartprices, or mktprice when that is empty, multiplied by
		// productNum. For example, 2 × "12.5" plus 1 × mktprice "3" gives total 3 and totalMoney
		// 28.0. A non-numeric price string makes parseDouble throw.
		for (int i = 0; i < cartJson.size(); i++) {
			total = total + cartJson.get(i).getProductNum();
			if (com.garneno.kingpharmacist.utils.Utils.isNull(cartJson.get(i)
					.getCartprices())) {
				prices = Double.parseDouble(cartJson.get(i).getMktprice());
			} else {
				prices = Double.parseDouble(cartJson.get(i).getCartprices());
			}
			prices = prices * cartJson.get(i).getProductNum();
			totalMoney = totalMoney + prices;
		}
		if (shipping != null
				&& !com.garneno.kingpharmacist.utils.Utils.isNull(shipping
						.getShippingPrice())) {
			shopping_set_prices.setText("+￥" + shipping.getShippingPrice());
		} else {
			shopping_set_prices.setText("+￥0.00");
		}
		shopping_set_stotal.setText(String.valueOf(total));
		// Rounds to cents: 28.004 becomes 2800.4, which rounds to 2800 and gives 28.0.
		// String.valueOf prints "28.0", not "28.00".
		totalMoney = Math.round(totalMoney * 100) / 100.0;
		shopping_set_mtotal.setText("￥" + String.valueOf(totalMoney));
		shopping_set_coupon.setText("-￥0.00");
		String price = shipping.getShippingPrice();
		// 无运费时按0计算
		shippingPrice = com.garneno.kingpharmacist.utils.Utils.isNull(price) ? 0
				: Double.parseDouble(price);
		// Payable base, for example 28.0 goods plus 5.0 shipping gives 33.0; it is shown both in
		// the summary and in the bottom bar.
		totalMoneys = Math.round((shippingPrice + totalMoney) * 100) / 100.0;
		shopping_set_moneys.setText("￥" + String.valueOf(totalMoneys));
		tv_shopping_rental.setText("￥" + String.valueOf(totalMoneys));
	}

	/**
	 * Receives HTTP responses for this activity, and key 0 matches the create-order request from
	 * getSubmit. When soonLogin returns true, handling stops. A response that fails validation
	 * opens the failure screen with request code 1, and onActivityResult then closes this screen.
	 * A parse error only shows a toast and keeps the user here.
	 */
	@InjectHttp
	private void result(ResponseEntity r) {
		if (soonLogin(r)) {
			return;
		}
		switch (r.getKey()) {
		case 0:
			try {
				if (connectUtil.validateResponseContent(r, false)) {
					OrderResult orderResult = (OrderResult) connectUtil
							.parseObject(r, OrderResult.class);
					if (orderResult == null) {
						showToast("无法或得订单数据");
						return;
					}
					final Intent intent = new Intent(this,
							SubmitOrderSuccessActivity.class);
					intent.putExtra("result", orderResult);
					startActivity(intent);
					finish();
				} else {
					Intent in = new Intent(this,
							SubmitOrderFailedActivity.class);
					startActivityForResult(in, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast("无法或得订单数据");
			}
			break;
		}

	}

	/**
	 * Several views are bound to this handler, but only the settle button, the coupon row and the
	 * invoice row have cases; clicks on the other bound views do nothing.
	 */
	private void click(View view) {
		switch (view.getId()) {
		case R.id.btn_shopping_settle:
			gotoOrder();
			break;
		case R.id.rl_shopping_coupons:
			// Opening the panel shows either the coupon list or the "no coupon" text, depending on
			// whether any coupons were passed in. Closing the panel hides both.
			if (!openCoupon) {
				if (coupons != null && coupons.size() > 0) {
					tv_nocoupon.setVisibility(View.GONE);
					shopping_coupon_list.setVisibility(View.VISIBLE);
				} else {
					tv_nocoupon.setVisibility(View.VISIBLE);
					shopping_coupon_list.setVisibility(View.GONE);
				}
				shopping_coupon_img.setBackgroundResource(R.drawable.arrows_up);
				openCoupon = true;
			} else {
				shopping_coupon_img
						.setBackgroundResource(R.drawable.arrows_down);
				tv_nocoupon.setVisibility(View.GONE);
				shopping_coupon_list.setVisibility(View.GONE);
				openCoupon = false;
			}
			break;
		case R.id.rl_bill:
			// Collapsing the invoice section also checks rb_nobill, so gotoOrder sends no invoice
			// title after the section is hidden.
			if (rg_bill.getVisibility() == View.VISIBLE) {
				rb_nobill.setChecked(true);
				rg_bill.setVisibility(View.GONE);
				ll_bill.setVisibility(View.GONE);
				shopping_bill_img
						.setBackgroundResource(R.drawable.arrows_down);
			} else {
				rg_bill.setVisibility(View.VISIBLE);
				shopping_bill_img.setBackgroundResource(R.drawable.arrows_up);
			}

			break;
		}
	}

	/**
	 * The coupon adapter sends message what 0 with arg1 set to the tapped index in coupons. The
	 * handler also collapses the coupon panel.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int position = msg.arg1;
				coupon = coupons.get(position);
				shopping_coupon_info.setText(getString(R.string.coupons));
				shopping_coupon_money.setText("￥" + coupon.getMoney());
				shopping_set_coupon.setText("-￥" + coupon.getMoney());
				shopping_coupon_img
						.setBackgroundResource(R.drawable.arrows_down);
				tv_nocoupon.setVisibility(View.GONE);
				shopping_coupon_list.setVisibility(View.GONE);
				openCoupon = false;
				// The discount comes from the unchanged base and is clamped at zero: 33.0 minus
				// "40" is -7, which is shown as 0. This result is not rounded to cents.
				double totalMoney = totalMoneys
						- Double.parseDouble(coupon.getMoney());
				if (totalMoney <= 0) {
					totalMoney = 0;
				}
				tv_shopping_rental.setText("￥" + String.valueOf(totalMoney));
				shopping_set_moneys.setText("￥" + totalMoney);
				break;
			}
		};
	};

	/**
	 * Collects the form values for submission. The invoice title is read only when rb_bill is
	 * checked, and the message is trimmed, so a blank message counts as empty.
	 */
	private void gotoOrder() {
		String fapiao = "";
		if (rb_bill.isChecked()) {
			fapiao = et_shopping_bill.getText().toString().trim();
		}
		String message = ed_shopping_lmessage.getText().toString().trim();
		// 购物车id，以|分隔
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cartJson.size(); i++) {
			sb.append(cartJson.get(i).getCartId());
			// Separators go only between IDs: 11, 12 and 13 become "11|12|13". An empty cart gives
			// "".
			if (cartJson.size() != i + 1) {
				sb.append("|");
			}
		}
		String couponId = "";
		if (coupon != null) {
			couponId = coupon.getCouponsid();
		}
		String cartStr = sb.toString();
		getSubmit(pharmacy.getPharmacyId(), address.getAddrId(), shipping.getPharmacyShippingId(), couponId, message, fapiao, cartStr);
	}

	/**
	 * LinkedHashMap sends the parameters in insertion order. The coupon, memo and invoice title
	 * are added only when non-empty, while accountId is read from preferences.
	 */
	private void getSubmit(String pharmacyId, String addrId, String shippingId,
			String couponId, String memo, String taxCompany, String cartStr) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("accountId", PreferencesUtil.getUsername(this));
		params.put("pharmacyId", pharmacyId);
		params.put("addrId", addrId);
		params.put("shippingId", shippingId);
		if (!com.garneno.kingpharmacist.utils.Utils.isNull(couponId)) {
			params.put("couponId", couponId);
		}
		if (!com.garneno.kingpharmacist.utils.Utils.isNull(memo)) {
			params.put("memo", memo);
		}
		if (!com.garneno.kingpharmacist.utils.Utils.isNull(taxCompany)) {
			params.put("taxCompany", taxCompany);
		}
		params.put("cartStr", cartStr);
		connectUtil.connect(ConstantUrls.Shopping.CREATE_ORDER, 0, params);

	}

	/**
	 * Only the failure screen is started for a result, so any return from it closes this screen
	 * whatever the codes are.
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		finish();

	}

}
