/*
 * Product detail screen: reads goodsId, pharmacyId and an optional Pharmacy from the intent,
 * requests the product, and fills name, prices, labelled fields, review count, favourite state and
 * an image pager with dots. All network replies arrive in result(), which uses the request key to
 * tell detail, add-to-cart and favourite responses apart. Prescription products hide the buy,
 * add-to-cart and cart controls and show a consult button instead. Buy and add-to-cart both open
 * one quantity dialog: logged-out users get the item stored locally through ScrapeJson, logged-in
 * users post it to the server, and gotobuy decides whether the cart screen opens afterwards. The
 * static imageUrls array is shared with ImageDetailsActivity and cleared in onDestroy.
 */
package com.garneno.kingpharmacist.ui.medicinedetail;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ImagePagerAdapter;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.bean.DrugDetil;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.myshoppingcar.ShoppingActivity;
import com.garneno.kingpharmacist.ui.pharmacy.MainActivitys;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/*
 * 商品详情
 */
@InjectLayer(value = R.layout.ac_medicinedetail, parent = R.id.body)
public class MedicineDetailActivity extends BaseActivity {

	/**
	 * Four empty slots after initViews, replaced by setDetil with up to four paths, set to null in
	 * onDestroy.
	 */
	public static String[] imageUrls = null;

	/**
	 * Handed to every ImagePagerAdapter built in loadDetaiImages.
	 */
	public ImageDownloader mImageFetcher = null;
	private boolean isPrescription;

	/**
	 * Every injected view's click is routed to clicks(View).
	 */
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
	Views vs;

	/**
	 * Index of the dot currently highlighted; the pager listener resets this dot when another page
	 * is selected.
	 */
	private int oldPosition = 0;
	private ImagePagerAdapter pagerAdapter;

	// 判断是否被收藏
	private boolean isCollect = false;

	/**
	 * The single cart entry for this product; setDetil fills its fields and the quantity dialog
	 * sets productNum, and it is reused across dialogs.
	 */
	CartJson cartJson;

	/**
	 * True only between a buy click and the point where the cart screen is opened; add-to-cart
	 * clicks and onPause clear it.
	 */
	boolean gotobuy = false;

	private DrugDetil parseObject;
	private String goodsId;
	private String pharmacyId;
	Dialog dialog = null;

	@InjectInit
	private void initViews() {
		myActivity = this;

		setLogoHide();
		setTitle("药品详情");

		mImageFetcher = new ImageDownloader(this, 300);
		mImageFetcher.setLoadingImage(R.drawable.defult400);

		// The lists pass both ids as numbers (putSerializable).
		goodsId = Utils.formatString(getIntent().getSerializableExtra("goodsId"));
		pharmacyId = Utils.formatString(getIntent().getSerializableExtra("pharmacyId"));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			pharmacy = (Pharmacy) bundle.getSerializable("pharmacy");
		}
		// Empty slots stand in for the images until the detail response replaces the array.
		imageUrls = new String[4];

		getData();
	}

	/**
	 * The reply comes back to result() with key TYPE_GooDS_INFORMATION; pharmacyId is sent only
	 * when non-empty.
	 */
	private void getData() {

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("goodsId", goodsId);

		if (pharmacyId != null && !pharmacyId.equals("")) {
			params.put("pharmacyId", pharmacyId);
		}

		connectUtil.connect(ConstantUrls.Drug.GOOD_INFOMATION,
				TYPE_GooDS_INFORMATION, params);
	}

	/**
	 * Passed to connect and returned by r.getKey(), so each reply reaches its own case in
	 * result().
	 */
	static final int TYPE_GooDS_INFORMATION = 0;
	static final int TYPE_ADD_GOGGNS = 1;
	static final int TYPE_COLLECT = 2;

	@InjectHttp
	private void result(ResponseEntity r) {
		if (soonLogin(r))
			return;
		switch (r.getKey()) {
		case TYPE_GooDS_INFORMATION:
			parseObject = (DrugDetil) connectUtil.parseObject(r, DrugDetil.class);
			setDetil(parseObject);
			break;
		case TYPE_ADD_GOGGNS:
			if (connectUtil.validateResponseContent(r, true)) {
				// productNum was set by the dialog's OK button just before addPharmacy, so a count
				// of 3 plus 2 added makes 5.
				App.shoppingCount += cartJson.getProductNum();
				setCartTotal();

				if (gotobuy) {
					// Cleared before opening the cart so later add-to-cart replies do not open it
					// again.
					gotobuy = false;
					// 去购物车挑选
					startAc(ShoppingActivity.class);
				}

			}
			break;
		case TYPE_COLLECT:
			if (connectUtil.validateResponseContent(r, true)) {
				// isCollect still holds the state from before the request, so true means a delete
				// was sent and the icon now switches to not collected.
				if (isCollect) {
					vs.iv_is_collect.setImageResource(R.drawable.icon_shoucang_2);
					vs.iv_is_collects.setText(getString(R.string.medicinedetail_specification_medicinedetail_collect));
					isCollect = false;
				} else {
					vs.iv_is_collects.setText(getString(R.string.medicinedetail_collects));
					vs.iv_is_collect.setImageResource(R.drawable.icon_shoucang_1);
					isCollect = true;
				}
			}
			break;
		}
	}

	private void setDetil(DrugDetil parseObject) {

		try {
			// The loop copies at most four parts, and imageUrls is resized to the number of parts
			// copied. A null getSmallPic lands in the catch.
			String[] smallPics = parseObject.getSmallPic().split(",");
			if (smallPics != null && smallPics.length > 0) {// 没有返回4个,就以返回的为准
				// Five comma-separated paths give an array of four; a single path gives an array
				// of one.
				imageUrls = new String[Math.min(smallPics.length, 4)];
				for (int i = 0; i < imageUrls.length; i++) {
					imageUrls[i] = smallPics[i];
				}
			} else {// 返回没有图片一个都没有
				imageUrls = new String[4];
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also reached after the catch, in which case imageUrls keeps what it held before.
		loadDetaiImages(imageUrls);
		// Kept if the quantity dialog already created it.
		if (cartJson == null) {
			cartJson = new CartJson();
		}
		if (pharmacy != null) {
			// With a pharmacy passed in, the product name and pharmacy name show on two lines
			// through Html's <br>.
			String city = parseObject.getName() + "<br>" + pharmacy.getPharmName();
			vs.tv_medicinedetail_name.setText(Html.fromHtml(city));
		} else {
			vs.tv_medicinedetail_name.setText(parseObject.getName());
		}
		cartJson.setName(parseObject.getName());
		cartJson.setMktprice(parseObject.getMktprice());
		cartJson.setProductId(parseObject.getGoodsId());
		cartJson.setSpec(parseObject.getSpec());
		cartJson.setSmallPic(parseObject.getThumbnailPic());
		vs.tv_price_now
				.setText("\uFFE5" + (parseObject.getPrice()));
		vs.tv_price_old.setText("\uFFE5"
				+ (parseObject.getMktprice()));
		vs.tv_price_old.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// 功能主治
		vs.tv_function.setText(parseObject.getBrief());
		vs.tv_medicine_id.setText(parseObject.getBn()); // 贵司编码
		vs.tv_goodsid.setText(parseObject.getGoodsId());// 商品编码
		vs.tv_measure_unit.setText(parseObject.getUnit()); // 计量单位
		vs.tv_identification.setText(parseObject.getIdentification());// 识别号码
		vs.tv_common_name.setText(parseObject.getCurryName());// 通用名
		vs.tv_approvalid.setText(parseObject.getApprovalNumber());// 批准文号
		vs.tv_how_to_store.setText(parseObject.getStorageMethods());// 保存方法
		vs.tv_validity.setText(parseObject.getValidPeriod());// 有效期
		vs.tv_manufacturer.setText(parseObject.getManufacturer());// 制造商

		// An "0" count also makes clicks on rl_comments do nothing.
		if ("0".equals(parseObject.getAsscount())) {
			vs.tv_commonts_num.setText("暂无评价");
			vs.iv_comment_arrow.setVisibility(View.INVISIBLE);
		} else {
			vs.tv_commonts_num.setText("评价（" + parseObject.getAsscount() + "）条");
		}

		// 设置是否已收藏
		if (parseObject.getCollect().equals("1")) {
			vs.iv_is_collect.setImageResource(R.drawable.icon_shoucang_1);
			vs.iv_is_collects.setText(getString(R.string.medicinedetail_collects));

			isCollect = true;
		} else {
			vs.iv_is_collect.setImageResource(R.drawable.icon_shoucang_2);
			vs.iv_is_collects.setText(getString(R.string.medicinedetail_specification_medicinedetail_collect));
			isCollect = false;
		}

		// 1为处方药
		if (parseObject.getIsPrescription().equals("1")) {
			isPrescription = true;
		} else {
			isPrescription = false;
		}

		// changeButton must run first because setCartTotal only touches the badge while frame_cart
		// is visible, which changeButton decides.
		changeButton();

		setCartTotal();

		if (parseObject.getSmallPic() != null)
			parseObject.getSmallPic().split(",");

	}

	private void setCartTotal() {
		// Counts over 99 show "99+", 1 to 99 show the number, and 0 or less hides the badge.
		if (vs.frame_cart.getVisibility() == View.VISIBLE) {
			if (App.shoppingCount > 99) {
				vs.cart_total.setVisibility(View.VISIBLE);
				vs.cart_total.setText("99+");
			} else if (App.shoppingCount > 0) {
				vs.cart_total.setVisibility(View.VISIBLE);
				vs.cart_total.setText(App.shoppingCount + "");
			} else {
				vs.cart_total.setVisibility(View.GONE);
				vs.cart_total.setText(App.shoppingCount + "");
			}
		}
	}

	/**
	 * Wraps the one entry in a list for ScrapeJson and sends it with the stored account id; the
	 * reply arrives in result() under TYPE_ADD_GOGGNS.
	 */
	private void addPharmacy(CartJson cartJson) {
		try {

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			String accountId = PreferencesUtil.getUsername(this);
			params.put("accountId", accountId);

			List<CartJson> cList = new ArrayList<CartJson>();
			cList.add(cartJson);
			String json = ScrapeJson.getCartJson(cList);
			params.put("cartJson", json);

			connectUtil.connect(ConstantUrls.Shopping.ADD_PRODUCT_TO_CART,
					TYPE_ADD_GOGGNS, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Pharmacy pharmacy;

	/**
	 * Prescription products cannot be bought here: the purchase buttons and cart hide, and the
	 * consult button and ll_ethicals show.
	 */
	private void changeButton() {
		if (isPrescription) {
			vs.btn_medicinedetail_addto_shoppingcar.setVisibility(View.GONE);
			vs.btn_medicinedetail_buy.setVisibility(View.GONE);
			vs.frame_cart.setVisibility(View.GONE);
			vs.btn_consult_pharmacist.setVisibility(View.VISIBLE);
			vs.ll_ethicals.setVisibility(View.VISIBLE);
		} else {
			vs.btn_medicinedetail_addto_shoppingcar.setVisibility(View.VISIBLE);
			vs.btn_medicinedetail_buy.setVisibility(View.VISIBLE);
			vs.frame_cart.setVisibility(View.VISIBLE);
			vs.btn_consult_pharmacist.setVisibility(View.GONE);
			vs.ll_ethicals.setVisibility(View.GONE);
		}
	}

	private void clicks(View v) {
		// A fresh bundle per click, so extras from one target never leak into another.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.ll_collect: // 头的收藏 和 底的收藏 共用一个点击事件
		case R.id.iv_is_collect:
		case R.id.iv_is_collects:
			// Passing the current state means true asks for removal and false for adding.
			collect(isCollect);
			break;
		case R.id.rl_comments:// 商品评价
			if ("0".equals(parseObject.getAsscount())) {

			} else {
				bundle.putString("goodsId", goodsId);
				startAc(bundle, MedicineEvaluateActivity.class);
			}
			break;
		case R.id.ll_consult_pharmacist: //咨询药师
			bundle.putBoolean("isFromDetail", true);
			startAc(bundle, MainActivitys.class);
			break;
		case R.id.rl_specification:
			bundle.putString("goodsId", goodsId);
			startAc(bundle, MedicineSpecificationActivity.class);
			break;
		case R.id.btn_consult_pharmacist:
			// 咨询药师
			bundle.putBoolean("isFromDetail", true);
			startAc(bundle, MainActivitys.class);
			break;
		case R.id.btn_medicinedetail_buy:// 立即购买
			// Buy and add-to-cart open the same dialog; only gotobuy differs.
			gotobuy = true;
			countsNum();
			break;
		case R.id.btn_medicinedetail_addto_shoppingcar:// 放入购物车
			gotobuy = false;
			countsNum();
			break;
		case R.id.frame_cart: // 购物车
			startAc(ShoppingActivity.class);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A reply that arrives after leaving the screen will not open the cart.
		gotobuy = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity.
		if (dialog != null) {
			dialog.dismiss();
		}
		// ImageDetailsActivity finishes at once when it finds this null.
		imageUrls = null;
		super.onDestroy();
	}

	/**
	 * collect:收藏 uncollect：取消收藏
	 */
	public void collect(boolean offLine) {
		// The product id comes from the loaded detail, so nothing is sent before it arrives.
		if (parseObject == null)
			return;

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id", parseObject.getGoodsId());
		if (offLine) {// 取消收藏
			connectUtil.connect(false,
					ConstantUrls.Collect.DELETE_GOODS, TYPE_COLLECT, params);
		} else {// 收藏商品
			connectUtil.connect(false,
					ConstantUrls.Collect.ADD_GOODS, TYPE_COLLECT, params);
		}

	}

	/**
	 * 第一次选择之后自动加一，显示价格不为零
	 * 
	 */
	private void countsNum() {

		if (cartJson == null) {
			cartJson = new CartJson();
		}
		// A new dialog per click; the field keeps the latest so onDestroy can dismiss it.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		View view = View.inflate(this, R.layout.dg_shoppingcar_purchase_num,
				null);
		dialog.setContentView(view);
		// Outside taps do not close it, but the back key still does because it stays cancelable.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		final Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		final Button btn_add = (Button) view.findViewById(R.id.btn_add);
		final Button btn_minus = (Button) view.findViewById(R.id.btn_minus);

		final EditText et_count = (EditText) view.findViewById(R.id.et_count);
		final TextView tv_total_money = (TextView) view
				.findViewById(R.id.tv_total_money);

		// The count starts at 1, so the first total shown is the unit price (or the market price
		// when no price is set) rather than a showTotal result.
		et_count.setText("1");

		if (parseObject != null && !Utils.isNull(parseObject.getPrice())) {
			tv_total_money.setText("\uFFE5"
					+ parseObject.getPrice());
		} else {
			tv_total_money.setText("\uFFE5"
					+ cartJson.getMktprice());
		}

		// 输入框内容发生改变时
		et_count.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(et_count.getText().toString())) {
					int parse = Integer
							.parseInt(et_count.getText().toString());
					// 总价值
					if (!showTotal(tv_total_money, parse)) {
						return;
					}
					cartJson.setProductNum(cartJson.getProductNum() + parse);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 确定
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					dialog.dismiss();
					int parse = Integer
							.parseInt(et_count.getText().toString());
					// Sets productNum to the final count, replacing any value accumulated while
					// the text was edited.
					cartJson.setProductNum(parse);
					// Logged out: the item is stored locally and the badge becomes the sum of
					// every stored item's quantity, so stored quantities of 2 and 3 show 5.
					if (!PreferencesUtil.getLogin(MedicineDetailActivity.this)) 
					{
						ScrapeJson.setCartJson(cartJson);
						List<CartJson> cartJsons = ScrapeJson.getCartJson();
						int total = 0;
						for (CartJson c : cartJsons) {
							total += c.getProductNum();
						}
						App.shoppingCount = total;
						setCartTotal();
					} else {
						addPharmacy(cartJson);
					}

					// In the logged-in path, result() opens the cart when gotobuy is set.
					if (gotobuy && !PreferencesUtil.getLogin(MedicineDetailActivity.this)) {
						// 去购物车挑选
						startAc(ShoppingActivity.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// 添加
		btn_add.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 如果内容不为空
				if (!TextUtils.isEmpty(et_count.getText().toString())) {
					// The plus button has no upper bound.
					int parse = Integer.parseInt(et_count.getText().toString()) + 1;
					et_count.setText(String.valueOf(parse));
					// 总价值
					showTotal(tv_total_money, parse);
				}
			}
		});

		// 减
		btn_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 如果内容不为空
				if (!TextUtils.isEmpty(et_count.getText().toString())) {
					int parse = Integer.parseInt(et_count.getText().toString()) - 1;
					// The minus button keeps a count of 1 at 1 instead of showing 0.
					if (parse == 0) {// 第一次是一，减到屏幕上为零
						parse = 1;
					}
					et_count.setText(String.valueOf(parse));
					// 总价值
					showTotal(tv_total_money, parse);
				}
			}
		});
	}

	/**
	 * Shows in tv_total_money the price times count, rounded to two decimals (37.0499 becomes
	 * 3704.99, rounds to 3705, and gives 37.05). Returns false, showing nothing, when the price
	 * label holds no number.
	 */
	private boolean showTotal(TextView tv_total_money, int count) {
		double total_money;
		try {
			// Uses the text of tv_price_now minus its first character, so setDetil must have
			// filled it; a price of 12.5 with count 3 gives 37.5.
			total_money = Double.parseDouble(vs.tv_price_now
					.getText().toString().substring(1))
					* count;
		} catch (NumberFormatException e) {
			return false;
		}
		total_money = (double) (Math.round(total_money * 100)) / 100;
		// String.valueOf drops trailing zeros, so 37.50 shows as 37.5 and 40 as 40.0.
		tv_total_money.setText("\uFFE5"
				+ String.valueOf(total_money));
		return true;
	}

	private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Highlights the new dot, resets the previous one, then records the new index for the
			// next change.
			vs.container.getChildAt(position).setBackgroundResource(
					R.drawable.banner_landian);
			vs.container.getChildAt(oldPosition).setBackgroundResource(
					R.drawable.banner_baidian);
			oldPosition = position;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * 加载大图
	 * 
	 * @param imageUrls
	 */
	private void loadDetaiImages(String[] imageUrls) {
		// A new adapter is built for each detail response, and the listener is attached so the
		// dots follow swipes.
		pagerAdapter = new ImagePagerAdapter(this, imageUrls, mImageFetcher);
		vs.vp_medicinedetail_images.setAdapter(pagerAdapter);
		vs.vp_medicinedetail_images.setOnPageChangeListener(listener);
	}

	class Views {
		ViewPager vp_medicinedetail_images;// 上边商品信息
		ViewGroup container;// 小红点

		TextView tv_medicinedetail_name, tv_price_now, tv_price_old, 
				tv_function,// 功能主治
				tv_medicine_id, // 贵司编码
				// 识别号码 通用名 批准文号 保存方法 有效期 制造商
				tv_identification, tv_common_name, tv_approvalid, tv_goodsid, // 商品编码
				tv_how_to_store, tv_validity, tv_manufacturer;
		TextView tv_commonts_num, // 评论条数
				tv_measure_unit;// 计量单位

		ImageView iv_comment_arrow, iv_is_collect;
		/**
		 * Its label text changes together with iv_is_collect's icon in setDetil and result().
		 */
		TextView iv_is_collects;

		LinearLayout ll_consult_pharmacist; // 咨询药师按钮
		LinearLayout ll_ethicals, ll_collect;

		TextView cart_total;
		/**
		 * Its visibility, set by changeButton, controls whether setCartTotal updates cart_total.
		 */
		View frame_cart;
		Button btn_consult_pharmacist, btn_medicinedetail_buy, // 立即购买
				btn_medicinedetail_addto_shoppingcar; // 加入购物车

		RelativeLayout rl_comments, rl_specification;

	}

}
