/*
 * Drives the order-confirmation step of checkout. The activity reads a Cart and a flag from its
 * intent and hands them to a fragment. The fragment loads a PrepareOrderVo through
 * OrderManager.prepareOrder, places its pre-inflated section views in one of two orders and fills
 * delivery, address, payment, coupon, goods and price sections from that data. Shared fields such
 * as checkedDeliveryType, isBySelf, isAddressUse and showAddress are set by the refresh methods
 * and read by the price and time logic, so refreshDeliveryType must run before the others. Picker
 * screens report back through onActivityResult with request codes 101 to 103, and submit validates
 * the choices and starts a SubmitOrderTask. PointInfo works out how many points can be used and
 * their money value.
 */
package com.garneno.kingpharmacist.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gc.materialdesign.utils.Utils;
import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.OrderCouponListAdapter;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.Coupon;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.DeliveryType;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.data.PaymentMode;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.PrepareOrderVo;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.cart.RefreshCartTask;
import com.garneno.kingpharmacist.ui.delivery.type.DeliveryTypeActivity;
import com.garneno.kingpharmacist.ui.guide.GuidePrepareOrderActivity;
import com.garneno.kingpharmacist.ui.main.SelectAddressActivity;
import com.garneno.kingpharmacist.ui.payment.PaymentModeActivity;
import com.garneno.kingpharmacist.ui.payment.PaymentOnlineTypeActivity;
import com.garneno.kingpharmacist.utils.MathUtils;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Only hosts the fragment inside the ac_base layout's content container; all order logic lives in
 * PrepareOrderFragment below.
 */
public class PrepareOrderActivity extends BaseActivity implements Constant{
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_base);

		// 获取传输参数
		Cart cart = (Cart) getIntent().getSerializableExtra(
				"PARAM_ORDERPARE_PARAM_CART");
		// A missing extra reads as false, and the primitive is boxed into the Boolean the fragment
		// expects.
		Boolean isQ3 = getIntent().getBooleanExtra("Q3_ACTIVITY", false);
		// Each onCreate commits a new fragment into R.id.content, which replaces any fragment
		// already in that container.
		PrepareOrderFragment f = PrepareOrderFragment.newInstance(cart, isQ3);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, f).commit();

		// 首次进入引导界面
		if (AppManager.getInstance().firstStartGuidePrepareOrder()) {
			// The guide opens on top of this screen, while the fragment below still starts its
			// load.
			Intent guide = new Intent(PrepareOrderActivity.this,
					GuidePrepareOrderActivity.class);
			startActivity(guide);
		}
	}

	
	
	
	
	/**
	 * Acts as loader callback, click handler for every section and ChangeDeliveryModeInterface, so
	 * TooNearDialogFragment can switch the order to self-pickup through changeToSelf.
	 */
	public static class PrepareOrderFragment extends ProgressFragment implements
			LoaderManager.LoaderCallbacks<ObjectResult<PrepareOrderVo>>,
			View.OnClickListener,TooNearDialogFragment.ChangeDeliveryModeInterface {

		public static final String ARG_CART = "ARG_CART";
		public static final String ARG_Q3 = "ARG_Q3";

		/**
		 * Points to the newest instance made by newInstance; onDestroy clears it only while it
		 * still points to the instance being destroyed.
		 */
		private static PrepareOrderFragment orderFragment = null;
		private Cart cart;
		private Boolean isQ3;
		private PrepareOrderVo prepareOrderVo;
		/**
		 * isTax and tax are reset to 0 and an empty string in onActivityCreated and passed to
		 * SubmitOrderTask as they are.
		 */
		private int isTax;
		@SuppressLint("UseSparseArrays")
		private String tax;
		/**
		 * deliveryPrice, goodsTotal and the cost fields below are written only by computTotalPrice
		 * and read by refreshTotalPrice, so they hold meaningful values only after a total has
		 * been computed.
		 */
		private float deliveryPrice = 0f;
		private float goodsTotal = 0f;
		private float couponCost  = 0f;
		private float pointCost = 0f;
		/**
		 * Mirrors the server's getTotalSubAmount, or stays 0 when it is null.
		 */
		private float reduceCost = 0f;// 优惠减钱
		/**
		 * The sum of coupon money, server reduction and point money, subtracted from goodsTotal.
		 */
		private float allOffersCost = 0f;// 总优惠
		
		/**
		 * Set by refreshDeliveryType; a shippingId of 1 is treated as self-pickup everywhere in
		 * this class.
		 */
		private DeliveryType checkedDeliveryType;// 选择的配送方式，合并自提

		/**
		 * Format strings loaded in onActivityCreated and used with String.format for prices,
		 * counts and subtotals.
		 */
		private String resourcePrice;
		private String resourceSubtotal;
		private String resourceGoodsCount;
		private String resourceGoodsAmount;

		// Coupons
		private PopupWindow couponsPopupWindow;
		// 优惠券类表数据备份
		private ArrayList<Coupon> oriCouponData;

		private View consultTitleView,consultNoticeView;
		
		private View goodsView, promotionNoticeView, deliveryTypeView,
				deliveryAddressView, deliveryAddressNewView, deliveryTimeView,
				paymentView, couponsView, deliveryPriceView,userMessageView,
				userTitleView,deliverySelfView,pharmacySelfView;

		private TextView totalPrice;// 总计金额

		// Payment Mode
		private TextView payment_offline_text;
		private TextView payment_content;
		private View payment_layout;

		// 优惠券
		private View noticeNoCoupon;
		private View ll_point_view,ll_point_tag, iv_point_noitce;
		private TextView tv_preferential,tv_point_tag;// 优惠券金额点评
		private CheckBox cb_point;
		private TextView tv_point_price, goodsPrice, expressPrice,tv_reduce_price,
				tv_coupon_price;// 积分金额
		private TextView promotionNotice;

		/**
		 * Created on the first setPoint call and then reused, so the user's checkbox choice
		 * survives each recomputation of the total.
		 */
		private PointInfo pointInfo;
		private boolean usePoint = true;
		
		/**
		 * Recomputed on every computTotalPrice call; refreshTotalPrice uses it to decide whether
		 * and how to fill the coupon label.
		 */
		private Coupon selectedCoupon = null;

		/**
		 * With a null cart no arguments are set, so cart and isQ3 stay null in onCreate. The
		 * instance is also kept in the static orderFragment until it is destroyed.
		 */
		public static PrepareOrderFragment newInstance(Cart cart, Boolean isQ3) {
			PrepareOrderFragment f = new PrepareOrderFragment();

			if (cart != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(ARG_CART, cart);
				bundle.putSerializable(ARG_Q3, isQ3);
				f.setArguments(bundle);
			}

			orderFragment = f;
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Arguments exist only when newInstance got a cart; otherwise cart and isQ3 stay null
			// and those nulls are what loadData passes to prepareOrder.
			Bundle bundle = getArguments();
			if (bundle != null) {
				cart = (Cart) bundle.getSerializable(ARG_CART);
				isQ3 = (Boolean) bundle.getBoolean(ARG_Q3);
			}
			// 选择了自提时读取自提人信息，否则加载配送地址
				isBySelf = AddressLocationManager.getInstance().hasByself();
					// With the stored pickup preference set, the name and mobile of the stored
					// delivery address prefill the pickup contact fields and no address is used.
					// Otherwise the stored address, when there is one, becomes the shown address.
					if(isBySelf){
					if(AddressLocationManager.getInstance().getDeliveryLocation()!= null){
					DeliveryAddress dA = AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress();
					if(dA != null){
					nameByloc = dA.getName();
					mobileByloc = dA.getMobile();
					// With isAddressUse false, computTotalPrice charges no shipping fee and
					// refreshTime hides the time row.
					isAddressUse = false;
					}
				}
			}else {
				// Both the location and its deliveryAddress must be non-null before the address
				// can be shown and counted as in use.
				if((AddressLocationManager.getInstance().getDeliveryLocation()!= null) && (AddressLocationManager.getInstance().getDeliveryLocation().deliveryAddress!= null )){
					showAddress = AddressLocationManager.getInstance().getDeliveryLocation().deliveryAddress;
					isAddressUse = true;
				}else {
					isAddressUse = false;
					showAddress = null;
				}
				
			}
			
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// The identity check keeps a newer instance, already stored by newInstance, from being
			// cleared by an older instance that is being destroyed.
			if (orderFragment == this) {
				orderFragment = null;
			}
		}

		private LinearLayout layout;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			super.onCreateView(inflater, container, savedInstanceState);
			// Every section is inflated here once and left detached (attachToRoot is false);
			// onLoadFinished later decides which sections join the layout and in what order.
			// Sections that are never added still receive text.
			View v = inflater.inflate(R.layout.f_prepare_order, container,
					false);
			// The single container that onLoadFinished clears and fills with the chosen sections.
			layout = (LinearLayout) v.findViewById(R.id.ll_prepare_order);

			deliveryTypeView = inflater.inflate(
					R.layout.prepare_order_delivery_type, layout, false);
			deliveryAddressView = inflater.inflate(
					R.layout.prepare_order_delivery_address, layout, false);
			pharmacySelfView = inflater
					.inflate(R.layout.prepare_order_pharmacy_self, layout, false);
			deliverySelfView = inflater
					.inflate(R.layout.prepare_order_delivery_self, layout, false);
			deliveryAddressNewView = inflater.inflate(
					R.layout.prepare_order_delivery_address_new, layout, false);

			deliveryTimeView = inflater.inflate(
					R.layout.prepare_order_delivery_time, layout, false);
			paymentView = inflater.inflate(R.layout.prepare_order_payment,
					layout, false);
			couponsView = inflater.inflate(R.layout.prepare_order_coupons,
					layout, false);
			goodsView = inflater.inflate(R.layout.prepare_order_goods, layout,
					false);
			deliveryPriceView = inflater.inflate(
					R.layout.prepare_order_delivery_price, layout, false);
			promotionNoticeView = inflater.inflate(
					R.layout.prepare_order_promotion_notice, layout, false);
			userMessageView = inflater.inflate(
					R.layout.prepare_order_user_message, layout, false);
			userTitleView = inflater.inflate(
					R.layout.prepare_order_user_title, layout, false);

			consultTitleView = inflater.inflate(
					R.layout.prepare_order_consult_title, layout, false);
			consultNoticeView = inflater.inflate(
					R.layout.prepare_order_consult_notice, layout, false);
			return v;
		}

		@Override
		public void onViewCreated(View view,
				@Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			// These lookups must finish before any data arrives, because every refresh method
			// writes into these fields; the loader only starts later, in onActivityCreated.
			initDeliveryType();
			initDeliveryAddress();
			initPayment();
			initCoupons();
			initGoodsList();
			initBottom();
			initTime();
			// Read only in consult mode, where submit sends its trimmed text as the memo.
			etUserMessage = (EditText) userMessageView
					.findViewById(R.id.et_user_message);// 留言

			tvTotal = (TextView) view.findViewById(R.id.tv_total);
			totalPrice = (TextView) view.findViewById(R.id.total_price);// 总额
			btnOrderSure = (Button) view.findViewById(R.id.btn_order_sure);
			// The confirm button is handled in onClick under btn_order_sure, which may show a
			// confirmation dialog before submit.
			btnOrderSure.setOnClickListener(this);

		}

		// Delivery Type
		private View type_layout;
		private TextView type_text;

		private void initDeliveryType() {
			type_layout = deliveryTypeView
					.findViewById(R.id.delivery_type_layout);
			type_text = (TextView) deliveryTypeView
					.findViewById(R.id.delivery_type_text);
			// A tap opens DeliveryTypeActivity with request code 102 through onClick.
			type_layout.setOnClickListener(this);
		}

		// Delivery Address
		private View address_layout, select_address_layout;
		private TextView address_addressName, address_detailedAddress,
				address_name, address_mobile;
		private DeliveryAddress showAddress;
		private long addressId;
		/**
		 * True means home delivery to an address. It controls the shipping fee in
		 * computTotalPrice, the time row in refreshTime, which address view is shown and what
		 * validateSubmitOrder requires.
		 */
		private boolean isAddressUse = false;
		/**
		 * Rewritten by refreshDeliveryType from the chosen type's shippingId; true means
		 * self-pickup at the pharmacy.
		 */
		private boolean isBySelf = false; // 如果没有选择自提则显示配送地址
		private boolean canSelf = false; // 该药店是否可以到店自提

		private View self_layout;
		private EditText self_name, self_phone;
		//药店信息
		private View self_pharmacy_info;
		private TextView self_pharmacy_name,self_pharmacy_time,self_pharmacy_distance,self_pharmacy_address;
		private String  nameByloc,mobileByloc;
		/**
		 * True until the first refreshDeliveryType call finishes. changeToSelf sets it again to
		 * force the pickup type to be chosen, and onLoadFinished uses it to tell the first load
		 * from reloads.
		 */
		private boolean isFirstToActivity = true;
		//咨询处方
		private boolean isRx =false;
		private TextView tvTotal, tvTimeTitle;
		private Button btnOrderSure;
		// 用户留言信息
		private EditText etUserMessage;

		private void initDeliveryAddress() {
			address_layout = deliveryAddressView
					.findViewById(R.id.address_layout);
			select_address_layout = deliveryAddressNewView
					.findViewById(R.id.select_address_layout);
			// Both the filled address row and the empty "select address" row lead to
			// GoToSelectAddress.
			address_layout.setOnClickListener(this);
			select_address_layout.setOnClickListener(this);
			address_addressName = (TextView) deliveryAddressView
					.findViewById(R.id.address_name);
			address_detailedAddress = (TextView) deliveryAddressView
					.findViewById(R.id.detailed_address);
			address_name = (TextView) deliveryAddressView
					.findViewById(R.id.name);
			address_mobile = (TextView) deliveryAddressView
					.findViewById(R.id.mobile);

			// 到家自提信息
			self_layout = deliverySelfView.findViewById(R.id.self_layout);
			self_name = (EditText) deliverySelfView
					.findViewById(R.id.self_name);
			self_phone = (EditText) deliverySelfView
					.findViewById(R.id.self_phone);
			// The name field is centered while it has focus and aligned to the end otherwise; the
			// phone field below behaves the same way.
			self_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						self_name.setGravity(Gravity.CENTER);
					} else {
						self_name.setGravity(Gravity.END);
					}
				}
			});
			self_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						self_phone.setGravity(Gravity.CENTER);
					} else {
						self_phone.setGravity(Gravity.END);
					}
				}
			});
			self_pharmacy_info =  pharmacySelfView.findViewById(R.id.self_pharmacy_info);
			self_pharmacy_name = (TextView) pharmacySelfView.findViewById(R.id.self_pharmacy_name);
			self_pharmacy_time = (TextView) pharmacySelfView.findViewById(R.id.self_pharmacy_time);
			self_pharmacy_distance = (TextView) pharmacySelfView.findViewById(R.id.self_pharmacy_distance);
			self_pharmacy_address = (TextView) pharmacySelfView.findViewById(R.id.self_pharmacy_address);

		}

		// Time Layout
		private View time_layout;
		private TextView time_text;

		private void initTime() {
			time_layout = deliveryTimeView
					.findViewById(R.id.delivery_time_layout);
			time_text = (TextView) deliveryTimeView
					.findViewById(R.id.delivery_time_text);
			tvTimeTitle = (TextView) deliveryTimeView
					.findViewById(R.id.tv_time_title);
			// The time row only shows text; nothing is picked from it.
			time_layout.setClickable(false);
		}

		private void initPayment() {
			payment_layout = paymentView.findViewById(R.id.payment_layout);
			payment_offline_text = (TextView) paymentView
					.findViewById(R.id.payment_offline_text);
			payment_content = (TextView) paymentView
					.findViewById(R.id.payment_content);
			payment_layout.setOnClickListener(this);
		}

		private void initCoupons() {
			noticeNoCoupon = couponsView.findViewById(R.id.account_nocoupon);
			tv_preferential = (TextView) couponsView
					.findViewById(R.id.tv_preferential);

			tv_point_tag = (TextView) couponsView.findViewById(R.id.tv_account_point_tag);
			cb_point = (CheckBox) couponsView.findViewById(R.id.cb_point);
			ll_point_view = couponsView.findViewById(R.id.ll_point);
			ll_point_tag = couponsView.findViewById(R.id.ll_account_point_tag);
			iv_point_noitce = couponsView.findViewById(R.id.iv_point_notice);
			// The info icon opens PointNoticeDialog through onClick.
			iv_point_noitce.setOnClickListener(this);
			// Clicking stores the new checkbox state in pointInfo and recomputes the total.
			// setPoint then sets the checkbox visibility and checked state again from pointInfo.
			cb_point.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pointInfo != null) {
						pointInfo.setIsUsePoint(cb_point.isChecked());
					}
					refreshTotalPrice();
					return;
				}
			});
		}

		private LinearLayout goodsLayout;
		private TextView pharmacyName;
		private TextView goodsAmount;

		private void initGoodsList() {
			goodsLayout = (LinearLayout) goodsView
					.findViewById(R.id.goods_layout);
			pharmacyName = (TextView) goodsView
					.findViewById(R.id.pharmacy_name);
			// Shows the number of goods lines, filled in by setGoods.
			goodsAmount = (TextView) goodsView.findViewById(R.id.goods_amount);
		}

		/**
		 * The price rows live in deliveryPriceView and the promotion text in its own view;
		 * refreshTotalPrice and setResultData fill them.
		 */
		private void initBottom() {

			goodsPrice = (TextView) deliveryPriceView
					.findViewById(R.id.goods_total_price);
			expressPrice = (TextView) deliveryPriceView
					.findViewById(R.id.express_price);
			promotionNotice = (TextView) promotionNoticeView
					.findViewById(R.id.promotion_notice);
			tv_reduce_price = (TextView) deliveryPriceView
					.findViewById(R.id.tv_reduce_price);
			tv_coupon_price = (TextView) deliveryPriceView
					.findViewById(R.id.tv_coupon_price);
			tv_point_price = (TextView) deliveryPriceView
					.findViewById(R.id.tv_point_price);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Loaded before initLoader, so the format strings are ready when the result is bound.
			resourceGoodsAmount = getResources().getString(
					R.string.f_prepare_order_goods_amount);
			resourceGoodsCount = getResources().getString(
					R.string.f_prepare_order_goods_count);
			resourceSubtotal = getResources().getString(
					R.string.f_prepare_order_goods_subtotal);
			resourcePrice = getResources().getString(
					R.string.f_prepare_order_goods_price);
			isTax = 0;
			tax = "";
			// Loader id 0 is reused by restartLoader after an address change, which runs
			// prepareOrder again with the same cart and flag.
			getLoaderManager().initLoader(0, null, this);
		}

		@Override
		public Loader<ObjectResult<PrepareOrderVo>> onCreateLoader(int arg0,
				Bundle arg1) {
			return new ThrowableLoader<ObjectResult<PrepareOrderVo>>(
					getActivity(), null) {
				@Override
				public ObjectResult<PrepareOrderVo> loadData() throws Exception {
					// Each run sends the cart and flag taken from the arguments, so a reload never
					// sees later changes made on this screen.
					return OrderManager.getInstance().prepareOrder(cart, isQ3);
				}
			};
		}

		@Override
		public void onLoadFinished(Loader<ObjectResult<PrepareOrderVo>> loader,
				ObjectResult<PrepareOrderVo> result) {
			// Only the first load builds the layout and fills the screen. isFirstToActivity is
			// cleared inside refreshDeliveryType, so reloads started after an address change only
			// replace the shipping list and refresh the sections that depend on it.
			if (isFirstToActivity) {
				// A null result or one that is not ok shows a message and closes the activity,
				// because the screen cannot be built without the first load.
				if (result != null) {
					if (result.ok()) {
						prepareOrderVo = result.getData();
						isRx = isHaveRx(prepareOrderVo);
						// Consult mode needs the server flag set to 1 and at least one
						// prescription item. Its layout starts with goods and coupons, leaves out
						// the payment section and adds the user title and consult notice. Every
						// other case uses the pre-order layout, which starts with delivery type.
						if(prepareOrderVo.getIsGoodConsult() == 1 && isRx){//咨询购药，包含处方药
							layout.removeAllViews();
							layout.addView(goodsView);	

							layout.addView(couponsView);	

							layout.addView(userTitleView);
							layout.addView(deliveryAddressView);		
							layout.addView(deliverySelfView);			
							layout.addView(deliveryAddressNewView);	
							layout.addView(deliveryTimeView);				
							layout.addView(deliveryTypeView);	
							layout.addView(pharmacySelfView);				
							layout.addView(userMessageView);
							layout.addView(deliveryPriceView);		
							layout.addView(promotionNoticeView);		
							layout.addView(consultNoticeView);			
							

						}else {//预购
							layout.removeAllViews();
							layout.addView(deliveryTypeView);	
							layout.addView(deliveryAddressView);		
							layout.addView(pharmacySelfView);					
							layout.addView(deliverySelfView);									
							layout.addView(deliveryAddressNewView);							
							layout.addView(deliveryTimeView);							
							layout.addView(paymentView);				
							layout.addView(couponsView);			
							layout.addView(goodsView);		
							layout.addView(userMessageView);		
							layout.addView(deliveryPriceView);		
							layout.addView(promotionNoticeView);		

						
						}
						// The content must be shown and the sections attached before setResultData
						// writes into them.
						showContent();
							// 开始填充数据
							setResultData();
						// The server message is shown unless it equals the fixed success text.
						if(!"数据查询成功".equals(result.getMsg())){
							Toaster.showShort(getActivity(), result.getMsg());
						}
					} else {
						Toaster.showLong(getActivity(), result.getMsg());
						getActivity().finish();
					}

				} else {
					Toaster.showLong(getActivity(), "数据错误，请重试");
					getActivity().finish();
				}
				
			} else {
				// On a reload only the new shipping list replaces the old one; goods, coupons and
				// payment keep their first values. Because isFirstToActivity is false by now,
				// refreshDeliveryType picks the type with getSelectedDeliveryType.
				if(result != null && result.ok() && (result.getData().getShipping() !=null)){
					prepareOrderVo.setShipping(result.getData().getShipping());
					refreshDeliveryType();
					refreshDeliveryAddress();
					refreshTotalPrice();
					refreshTime();
				}
			
			}
		}

		@Override
		public void onLoaderReset(Loader<ObjectResult<PrepareOrderVo>> arg0) {
		}

		/**
		 * Returns true as soon as one cart item has isPrescribed equal to 1; a null or empty list
		 * gives false.
		 */
		private boolean isHaveRx(PrepareOrderVo prepareOrderVo) {

			List<Goods> listCart = prepareOrderVo.getListCart();
			if(listCart!= null&& listCart.size()>0){
				for(Goods goods:listCart){
					if(goods.getIsPrescribed() == 1){
						return true;
					}
				}
			}else {
				return false;
			}
			
			return false;
		}

		private void setResultData() {
			if (prepareOrderVo != null) {
				if(prepareOrderVo.getIsGoodConsult() == 1 && isRx){//咨询购药
					((BaseActivity) getActivity()).setTitle("咨询信息确认");
					// Consult mode and pre-order mode differ only in the activity title, the total
					// label, the button text and the time heading set here.
					tvTotal.setText("药店报价：");// 更改标题
					btnOrderSure.setText("提交咨询");// 更改按钮
					tvTimeTitle.setText("预约上门时间");// 时间标题
				}else {
					((BaseActivity) getActivity()).setTitle("确认预购单");
					tvTotal.setText("总计金额：");
					btnOrderSure.setText("提交预购");
					tvTimeTitle.setText("预计送达时间");
				}

				// refreshDeliveryType goes first because it sets isBySelf, isAddressUse and
				// checkedDeliveryType, which the address, price and time refreshes then read.
				refreshDeliveryType();
				refreshDeliveryAddress();
				refreshPaymentMode();
				setCoupons(prepareOrderVo.getCoupon());
				setGoods(prepareOrderVo.getPharmacy(),
						prepareOrderVo.getListCart());
				refreshTotalPrice();
				refreshTime();
				// An empty prompt hides the promotion text instead of leaving a blank line.
				if (!TextUtils.isEmpty(prepareOrderVo.getPurchasePrompt())) {
					promotionNotice.setText(prepareOrderVo.getPurchasePrompt());
				} else {
					promotionNotice.setVisibility(View.GONE);
				}

			} else {
				Toaster.showShort(getActivity(), "数据错误，请重试");
			}
		}

		// 优惠券，默认勾选第一张可用的
		private void setCoupons(List<Coupon> coupons) {
			// Pre-checks the first coupon whose trimmed canUse is "1" and reveals the discount
			// label. Example: canUse values "0", " 1 ", "1" check only the second. If the list has
			// no usable coupon, the row still opens the popup and the no-coupon notice stays
			// visible.
			View cView = couponsView.findViewById(R.id.ll_coupons);
			if (coupons != null && coupons.size() > 0) {
				for (Coupon c : coupons) {
					if (!TextUtils.isEmpty(c.getCanUse())
							&& "1".equals(c.getCanUse().trim())) {
						c.setChecked(true);
						noticeNoCoupon.setVisibility(View.GONE);
						tv_preferential.setVisibility(View.VISIBLE);
						break;
					}
				}
				cView.setEnabled(true);
				// The row's id is changed at runtime so onClick reaches it through the
				// coupon_content case.
				cView.setId(R.id.coupon_content);
				cView.setOnClickListener(this);
			} else {
				cView.setEnabled(false);
			}
			refreshTotalPrice();
		}

		// 积分
		private void setPoint(int totalPoint, float sumPrice) {

			// The object is created only once, so totalPoint comes from the first call; later
			// calls with another totalPoint do not change it.
			if (pointInfo == null) {
				pointInfo = new PointInfo(totalPoint);
			}
			// Recomputes pointMoney and usePoint for the current discounted sum before the
			// thresholds below decide what to show.
			pointInfo.initData(sumPrice);

			// Below 20 the checkbox is hidden and points are turned off. With at least 20 but
			// fewer than 10 points it is hidden too; otherwise it shows usePoint and pointMoney,
			// and its checked state follows pointInfo.isUsePoint.
			if (sumPrice < 20) {
				tv_point_tag.setText(getResources().getString(
						R.string.f_prepare_order_nomoney_point));
				pointInfo.setIsUsePoint(false);
				cb_point.setVisibility(View.GONE);
				cb_point.setChecked(false);
			} else {
				if (pointInfo.getTotalPoint() < 10) {
					tv_point_tag.setText(getResources().getString(
							R.string.f_prepare_order_nopoint));
					cb_point.setVisibility(View.GONE);
					cb_point.setChecked(false);
				} else {
					// initData never sets isUsePoint back to true, so after the sum has been under
					// 20 the checkbox comes back unchecked.
					if (!pointInfo.isUsePoint()) {
						pointInfo.setIsUsePoint(false);
						cb_point.setChecked(false);
						cb_point.setVisibility(View.VISIBLE);
						tv_point_tag.setText(String.format(
								getResources().getString(
										R.string.f_prepare_order_point_tag),
								pointInfo.getUsePoint(),
								pointInfo.getPointMoney()));
					} else {
						cb_point.setVisibility(View.VISIBLE);
						tv_point_tag.setText(String.format(
								getResources().getString(
										R.string.f_prepare_order_point_tag),
								pointInfo.getUsePoint(),
								pointInfo.getPointMoney()));
						cb_point.setChecked(true);
					}
				}
			}
		}

		// coupons popupwindow
		private void getcouponsPopupWindow() {
			// Any earlier popup is dismissed and dropped, so every open builds a fresh list and
			// takes a new backup.
			if (couponsPopupWindow != null) {
				closePopupWindow();
			}

			initPopupWindowList();
		}

		private void closePopupWindow() {
			if (couponsPopupWindow != null) {
				if (couponsPopupWindow.isShowing()) {
					couponsPopupWindow.dismiss();
				}
				// Cleared so the next open builds a new window, and so the null checks elsewhere
				// treat it as closed.
				couponsPopupWindow = null;
			}
		}

		@SuppressLint("InflateParams")

		protected void initPopupWindowList() {// 优惠券
			// A full-screen focusable popup; focus on its root view lets the key listener below
			// receive the back key.
			View popupWindow_view = getActivity().getLayoutInflater().inflate(
					R.layout.order_can_coupon_list, null);
			couponsPopupWindow = new PopupWindow(popupWindow_view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			// 设置动画效果
			couponsPopupWindow.setAnimationStyle(R.style.AnimationPopup);
			couponsPopupWindow.setFocusable(true);
			couponsPopupWindow.setOutsideTouchable(false);

			popupWindow_view.setFocusable(true);
			popupWindow_view.setFocusableInTouchMode(true);
			popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// Back restores the backup and recomputes, like a tap on the empty area,
						// then only dismisses the window without clearing the field.
						if (prepareOrderVo != null && oriCouponData != null) {
							// 恢复备份的优惠券数据
							prepareOrderVo.setCoupon(oriCouponData);
							refreshTotalPrice();
						}
						couponsPopupWindow.dismiss();
						return true;
					}
					return false;
				}
			});

			ListView listView = (ListView) popupWindow_view.findViewById(R.id.coupon_listView);

			// toArray copies references, so the adapter shows the same Coupon objects that the
			// click handler ticks through prepareOrderVo.getCoupon().
			final Coupon[] couponArray = prepareOrderVo.getCoupon().toArray(
					new Coupon[prepareOrderVo.getCoupon().size()]);
			try {
				// The backup is a separate list from Utils.deepCopy. If the copy fails the backup
				// is null, and then back or the empty area cannot undo the ticks made in the
				// popup.
				oriCouponData = (ArrayList<Coupon>) Utils.deepCopy(prepareOrderVo.getCoupon());
			} catch (IOException e) {
				oriCouponData = null;
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				oriCouponData = null;
				e.printStackTrace();
			}

			final OrderCouponListAdapter orderCouponListAdapter = new OrderCouponListAdapter(
					getContext(), getActivity().getLayoutInflater(),
					couponArray);
			listView.setAdapter(orderCouponListAdapter);

			// 加载优惠券listView监听事件
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					CheckBox cb = (CheckBox) view.findViewById(R.id.cb_coupon_checkbox);
					// 可点击状态才处理item勾选事件
					if (cb.getVisibility() == View.VISIBLE) {
						if (cb.isChecked()) {
							prepareOrderVo.getCoupon().get(position).setChecked(false);
						} else {
							for (Coupon c : prepareOrderVo.getCoupon()) {
								c.setChecked(false);
							}
							prepareOrderVo.getCoupon().get(position).setChecked(true);
						}

						// 通知listView刷新
						orderCouponListAdapter.notifyDataSetChanged();
						// The total is recomputed after each tap, so the price rows follow the
						// choice while the popup is still open.
						refreshTotalPrice();
					}
				}
			});

			// 添加监听事件
			popupWindow_view.findViewById(R.id.fl_empty).setOnClickListener(this);// 空白
			popupWindow_view.findViewById(R.id.btn_ok).setOnClickListener(this);// 完成

		}

		private Coupon getSelectedCoupon() {
			// Returns the first ticked coupon, or null when no data, no list or no tick exists.
			if (prepareOrderVo != null) {
				List<Coupon> coupons = prepareOrderVo.getCoupon();
				if (coupons != null) {
					for (Coupon coupon : coupons) {
						if (coupon.isChecked()) {
							return coupon;
						}
					}
				}
			}
			return null;
		}

		private View getGoodsItemView(Goods g) {
			LayoutInflater i = getActivity().getLayoutInflater();
			View goodsItemLayout = i.inflate(R.layout.prepare_order_goods_item,
					goodsLayout, false);

			ImageView goodsImg = (ImageView) goodsItemLayout
					.findViewById(R.id.goods_img);
			TextView goodsName = (TextView) goodsItemLayout
					.findViewById(R.id.goods_name);
			TextView goodsPrice = (TextView) goodsItemLayout
					.findViewById(R.id.goods_price);
			TextView goodsCount = (TextView) goodsItemLayout
					.findViewById(R.id.goods_count);
			TextView goodsSubtotal = (TextView) goodsItemLayout
					.findViewById(R.id.goods_subtotal);
			ImageView goodsOff = (ImageView) goodsItemLayout
					.findViewById(R.id.img_off);
			ImageView goodsRx = (ImageView) goodsItemLayout
					.findViewById(R.id.img_rx);
			ImageView goodsMa = (ImageView) goodsItemLayout
					.findViewById(R.id.img_ma);
			// Each of the three tags shows only when its flag equals 1.
			if (g.getIsEphedrine() == 1) {
				ViewUtils.setGone(goodsMa, false);
			} else {
				ViewUtils.setGone(goodsMa, true);
			}
			if (g.getIsPrescribed() == 1) {
				ViewUtils.setGone(goodsRx, false);
			} else {
				ViewUtils.setGone(goodsRx, true);
			}
			if (g.getOffline() == 1) {
				ViewUtils.setGone(goodsOff, false);
			} else {
				ViewUtils.setGone(goodsOff, true);
			}
			// The image URL is the image domain followed directly by the item's small-picture
			// path.
			ImageLoadingManager.getInstance().loadImg(
					(Urls.IMAGE_DOMAIN + g.getSmallPic()), goodsImg);

			// The spec follows the name after a space; a null spec leaves only the trailing space.
			goodsName.setText(g.getName() + " "
					+ (g.getSpec() == null ? "" : g.getSpec()));
			// Gift items show a white tag instead of a price, yet their subtotal below is still
			// price times count.
			if (g.getIsGift() == 0) {
				goodsPrice.setText(String.format(resourcePrice,
						MathUtils.formatPrice(g.getPrice())));
			} else {
				goodsPrice.setText("赠品");
				goodsPrice.setTextColor(0xffffffff);
				goodsPrice.setBackgroundResource(R.drawable.text_tag_round);
			}
			goodsCount.setText(String.format(resourceGoodsCount,
					g.getProductNum()));
			goodsSubtotal.setText(String.format(resourceSubtotal,
					MathUtils.formatPrice(computeSubTotal(g))));

			return goodsItemLayout;
		}

		private void setGoods(Pharmacy pharmacy, List<Goods> goodsList) {
			// Rows are cleared first so a second call does not duplicate them; with a null
			// pharmacy the section stays empty.
			goodsLayout.removeAllViews();
			if (pharmacy != null) {
				pharmacyName.setText(pharmacy.getPharmName());
				if (goodsList != null) {
					// The count is the number of goods lines, not the sum of their quantities.
					goodsAmount.setText(String.format(resourceGoodsAmount,
							goodsList.size()));
					for (Goods g : goodsList) {
						goodsLayout.addView(getGoodsItemView(g));
					}
				}
			}
		}

		// 商品小计
		private float computeSubTotal(Goods g) {
			// Quantity times unit price, or 0 for a null item. Example: 3 items at 12.5 give 37.5.
			float subtotal = 0f;
			if (g != null) {
				int num = g.getProductNum();
				float price = g.getPrice();
				subtotal = num * price;
			}
			return subtotal;
		}
		
		/**
		 * Sums each eligible item's subtotal less its averageSubAmount. Example: 2 at 10 with
		 * averageSubAmount 2, plus 1 at 30 with 0, gives 18 + 30 = 48.
		 */
		private float computeCouponTotal(List<Goods> listCartCanUse) {
			float canUseTotal = 0f;
			for (Goods goods : listCartCanUse) {
				canUseTotal = computeSubTotal(goods) + canUseTotal - goods.getAverageSubAmount();
			}		
			return canUseTotal;
		}

		/**
		 * Works out the payable amount in this order: shipping fee, goods total, coupon, server
		 * reduction, points, clamp at 0, free-shipping check, then rounding to one decimal. It
		 * also fills the cost fields that refreshTotalPrice shows, and returns 0 before any data
		 * is loaded.
		 */
		private float computTotalPrice() {
			if (prepareOrderVo != null) {
				// 优惠券
				List<Coupon> coupons = prepareOrderVo.getCoupon();

				deliveryPrice = 0f;

				// A shipping fee is charged only for home delivery with a chosen type; pickup or
				// no address charges nothing.
				if (isAddressUse) {// 配送到家
					if (checkedDeliveryType != null) {
						deliveryPrice = checkedDeliveryType
								.getShippingPrice();
					}
				} else {
					deliveryPrice = 0f;
				}

				// 默认选择的优惠券
				selectedCoupon = null;

				// The first ticked coupon wins.
				if (coupons != null && coupons.size() > 0) {
					for (Coupon c : coupons) {
						if (c.isChecked()) {
							selectedCoupon = c;
							break;
						}
					}
				}

				// 商品总价
				goodsTotal = 0f;
				// A null cart list leaves goodsTotal at 0.
				List<Goods> cartGoods = prepareOrderVo.getListCart();
				if (cartGoods != null) {
					for (Goods g : cartGoods) {
						goodsTotal += computeSubTotal(g);
					}
				}
				
				// 金额优惠
				allOffersCost= 0f ;
				// All parts are reset each time, so a coupon that was unticked stops counting.
				couponCost = 0f ;
				reduceCost = 0f;
				pointCost = 0f;

				// A coupon only counts when it lists eligible goods; with none, coupon cost stays
				// 0.
				if (selectedCoupon != null) {
					// Style 0 is a fixed amount capped by the eligible total. Example: cost 20
					// with 15 of eligible goods gives 15.
					if(selectedCoupon.getCouponStyle() == 0){
						if (selectedCoupon.getListCartCanUse() != null && !selectedCoupon.getListCartCanUse().isEmpty()) {
						float canUseTotal = computeCouponTotal(selectedCoupon.getListCartCanUse());// 可使用优惠券的商品总价
							allOffersCost = Math.min(selectedCoupon.getCost(), canUseTotal);
							couponCost = allOffersCost;
						}
					}else if(selectedCoupon.getCouponStyle() == 1){
						// Style 1 is a discount whose rate is in tenths. The amount off is (1 -
						// rate*0.1) times the eligible total, capped by capCost. Example: rate 8.5
						// on 100 gives 15; rate 8 on 300 gives 60, capped to 50.
						if (selectedCoupon.getListCartCanUse() != null && !selectedCoupon.getListCartCanUse().isEmpty()) {
							float canUseTotal = computeCouponTotal(selectedCoupon.getListCartCanUse());// 可使用优惠券的商品总价
							float disCount ;
							disCount = Math.min(selectedCoupon.getCapCost(), ((1- selectedCoupon.getDiscountRate()*0.1f)*canUseTotal));
							// Rounds the discount to one decimal with Math.rint; 14.96 becomes
							// 15.0.
							disCount = (float) Math.rint(disCount*10.0)/10;
							allOffersCost =disCount;
							couponCost =disCount;
						}
					}
				}

				// The server reduction adds to the total offers and is kept on its own for its
				// display row.
				if (prepareOrderVo.getTotalSubAmount() != null) {
					allOffersCost += prepareOrderVo.getTotalSubAmount();
					reduceCost = prepareOrderVo.getTotalSubAmount().floatValue();
				}

				// 优惠券折扣后 商品总价
				float sum = goodsTotal - allOffersCost;
				
				// 展示积分
				setPoint(prepareOrderVo.getTotalPoint(), sum);
				// 积分抵价
				if (pointInfo != null && pointInfo.isUsePoint()) {
					// Points are set by setPoint from the sum after coupon and reduction, then
					// subtracted from it and added to the offers.
					sum -= pointInfo.getPointMoney();
					allOffersCost += pointInfo.getPointMoney();
					pointCost = pointInfo.getPointMoney();//抵用的积分钱数
				}
				// 商品总价不足0时，改为0
				if (sum < 0) {
					// The goods amount is clamped at 0 before the free-shipping check.
					sum = 0f;
				}
				// 判断是否满足免费配送金额
				if (checkedDeliveryType != null && sum >= checkedDeliveryType.getRequirement()) {
					sum += 0f;
					// Zeroing the fee here also makes refreshTotalPrice show +0 for shipping.
					deliveryPrice = 0f;
				} else {
					// Below the type's requirement the fee is added. Example: requirement 50, sum
					// 48 and fee 5 give 53, while a sum of 52.3 ships free.
					sum += deliveryPrice;
				}

				if (sum < 0) {
					sum = 0f;
				} else {
					// 保留一位小数，四舍五入
					sum = (float) Math.rint(sum*10.0)/10;
				}
				// The sum has been rounded to one decimal with Math.rint.
				return sum;
			}
			return 0;
		}

		@Override
		public void onClick(View v) {
			// Each clickable view is routed by id; the coupon row uses the id assigned in
			// setCoupons.
			switch (v.getId()) {
			case R.id.select_address_layout:
				GoToSelectAddress();
				break;
			case R.id.coupon_content:// 点击选择优惠券
				getcouponsPopupWindow();
				// Outside touches are turned on here, after initPopupWindowList set them off.
				couponsPopupWindow.setOutsideTouchable(true);
				couponsPopupWindow.showAtLocation(mContentView, Gravity.CENTER,
						0, 0);
				break;
			case R.id.btn_ok:// 优惠券popupwindow确认
				closePopupWindow();
				break;
			case R.id.address_layout:
				GoToSelectAddress();
				break;
			case R.id.btn_order_sure:
				final Pharmacy pharmacy = prepareOrderVo.getPharmacy();
				// A closed pharmacy (isBusiness 0) asks for confirmation and shows its opening
				// hours. If it is open, a self-pickup order asks for confirmation and shows the
				// distance; any other order submits at once.
				if(pharmacy.getIsBusiness()==0){
					new AlertDialog.Builder(getActivity())
			        .setMessage(Html.fromHtml("药店休息中，营业后才能处理发货\n"
			        		+" 营业时间：<font color=\"red\">"+pharmacy.getBusinessHoursBegin()
			        		+"~"+pharmacy.getBusinessHoursEnd()+"</font>"))
			        .setNegativeButton("再看看", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.dismiss();
			            }
			        })
			        .setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			            	dialog.dismiss();
			            	submit();
			            }
			        })
			        .show();
				}else {
					if((null != checkedDeliveryType )&& checkedDeliveryType.getShippingId()==1){
						new AlertDialog.Builder(getActivity())
						.setMessage(Html.fromHtml("您选择的是<font color=\"red\">到店自提</font>，需要您前往<font color=\"red\">"
								+pharmacy.getPharmName()+"</font>，药店距您约<font color=\"red\">"+distanceOfPharmacyAndSelectedAddress(pharmacy)+"</font>，确认提交吗？"))
								.setNegativeButton("再看看", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
								.setPositiveButton("继续提交", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										submit();
									}
								})
								.show();
					}else {
						submit();
					}
				}
				
				break;
			case R.id.fl_empty:
				// Tapping outside the list drops the ticks made in the popup by restoring the
				// backup, then closes it.
				if (prepareOrderVo != null && oriCouponData != null) {
					// 恢复备份的优惠券数据
					prepareOrderVo.setCoupon(oriCouponData );
					refreshTotalPrice();
				}
				closePopupWindow();
				break;
			case R.id.iv_point_notice:
				PointNoticeDialog pointNoticeDialog = new PointNoticeDialog();
				pointNoticeDialog.show(getActivity()
						.getFragmentManager(), "pointNoticeDialog");
				break;
			case R.id.delivery_type_layout:
				Intent type = new Intent(getActivity(),
						DeliveryTypeActivity.class);
				if (showAddress != null) {
					type.putExtra("SHOW_ADDRESS", showAddress);
				}
				type.putExtra("PHARMACY", prepareOrderVo.getPharmacy());
				List<DeliveryType> list = prepareOrderVo.getShipping();
				// The entry matching the current type's shippingId is ticked so the picker opens
				// on the current choice; ticks on other entries stay as they are.
				if (checkedDeliveryType != null) {
					for (DeliveryType d : list) {
						if (d.getShippingId() == checkedDeliveryType
								.getShippingId()) {
							d.setChecked(true);
						}
					}
				}
				// The picker gets the current list and returns an edited one under the same key,
				// handled as request 102.
				type.putExtra("PARAM_DELIVERY_TYPE",
						(Serializable) list);// 每次都使用最新的来传参。
				startActivityForResult(type, 102);
				break;
			case R.id.payment_layout:
				Intent payIntent = new Intent(getActivity(),
						PaymentModeActivity.class);
				// The payment list goes out and comes back under the PAYMENT_MODE key as request
				// 101.
				payIntent.putExtra("PAYMENT_MODE",
						(Serializable) prepareOrderVo.getPayment());// 每次都使用最新的来传参。
				startActivityForResult(payIntent, 101);
				break;
			default:
				break;
			}
		}
		/**
		 * userDistance is read as meters. Values over 1000 are shown in km with two decimals
		 * ("1534" gives "1.53km"), the rest in meters as a double ("850" gives "850.0m"), and a
		 * null distance gives "0".
		 */
		public String distanceOfPharmacyAndSelectedAddress(Pharmacy pharmacy) {
				if(pharmacy.getUserDistance()!= null){
					if(Double.valueOf(pharmacy.getUserDistance())/1000 > 1){
						String pharmacyDistance = String.format("%.2f", Double.valueOf(pharmacy.getUserDistance())/1000);
						return pharmacyDistance + "km";
					}else {
						return Double.valueOf(pharmacy.getUserDistance()) + "m";
					}
					
				}else {
					
					return "0";
				}

			}
		
		/**
		 * Sends the pharmacy id and the current type's shippingId; the current addressId is added
		 * only for home delivery. The answer comes back as request 103.
		 */
		public void GoToSelectAddress() {
			Intent address = new Intent(getActivity(),
					SelectAddressActivity.class);
			address.putExtra("PHARMACY_ID", prepareOrderVo.getPharmacy()
					.getPharmacyId());
			address.putExtra("PARAM_SHIPPING",
					this.checkedDeliveryType.getShippingId());
			if (isAddressUse) {
				address.putExtra("PARAM_DELIVERY_ADDRESS", this.addressId);
			}
			startActivityForResult(address, 103);

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			List<PaymentMode> paymentModesList;
			DeliveryAddress address;
			// Results that are not RESULT_OK are ignored, so cancelling any picker leaves the
			// order unchanged.
			switch (requestCode) {
			case 101:// 支付方式
				if (resultCode == Activity.RESULT_OK) {
					paymentModesList = (ArrayList<PaymentMode>) data
							.getSerializableExtra("PAYMENT_MODE");
					prepareOrderVo.setPayment(paymentModesList);
					refreshPaymentMode();
				}
				break;
			case 102:// 配送方式
				if (resultCode == Activity.RESULT_OK) {
					List<DeliveryType> deliveryTypeList = (ArrayList<DeliveryType>) data
							.getSerializableExtra("PARAM_DELIVERY_TYPE");
					// A new shipping list can change the type, which changes the address view, the
					// fee and the time, so all four refreshes run.
					prepareOrderVo.setShipping(deliveryTypeList);
					refreshDeliveryType();
					refreshDeliveryAddress();
					refreshTotalPrice();
					refreshTime();
				}
				break;
			case 103:// 地址
				if (resultCode == Activity.RESULT_OK) {
					// Choosing an address turns on home delivery. The loader restarts because
					// shipping options depend on the address; refreshTime here still uses the old
					// type until onLoadFinished refreshes again.
					isAddressUse = true;
					address = (DeliveryAddress) data
							.getSerializableExtra("PARAM_DELIVERY_ADDRESS");
					showAddress = address;
					refreshDeliveryAddress();
					// 重新获取配送出数据并刷新界面
					getLoaderManager().restartLoader(0, null, this);
					refreshTime();
				}
				break;
			}

		}

		public void setDeliveryAddress(DeliveryAddress address) {
			// Stores addressId for the next GoToSelectAddress call and fills the address row.
			this.showAddress = address;
			this.addressId = address.getAddrId();
			address_name.setText(address.getName());
			address_mobile.setText(address.getMobile());
			address_addressName.setText(address.getAddr());
			address_detailedAddress.setText(address.getDetailedAddress());
			// 重置配送方式的选中状态
			if ((prepareOrderVo != null) && (prepareOrderVo.getShipping() != null)) {
				// Clears every shipping tick. refreshDeliveryAddress calls this on each
				// home-delivery refresh, so the next getSelectedDeliveryType falls back to its
				// default rule instead of the last tick.
				for (DeliveryType type : prepareOrderVo.getShipping()) {
					type.setChecked(false);
					
				}
			}
		}

		private void refreshDeliveryAddress() {

			// Everything is hidden first, then exactly one set is shown: the pickup contact and
			// pharmacy card, the filled address row or the select-address row.
			address_layout.setVisibility(View.GONE);
			select_address_layout.setVisibility(View.GONE);
			self_layout.setVisibility(View.GONE);
			self_pharmacy_info.setVisibility(View.GONE);

			if (isBySelf) {
				self_layout.setVisibility(View.VISIBLE);
				self_pharmacy_info.setVisibility(View.VISIBLE);
				if (prepareOrderVo.getPharmacy() != null) {
					self_pharmacy_address.setText(prepareOrderVo.getPharmacy().getPharmAddress());
					self_pharmacy_name.setText(prepareOrderVo.getPharmacy().getPharmShortName());
					self_pharmacy_distance.setText(distanceOfPharmacyAndSelectedAddress(prepareOrderVo.getPharmacy()));
					self_pharmacy_time.setText(prepareOrderVo.getPharmacy().getBusinessHoursBegin()+"~"+prepareOrderVo.getPharmacy().getBusinessHoursEnd());
				}

				// Pickup contact fields prefer the name and mobile saved in onCreate, then fall
				// back to the shown address.
				if(nameByloc != null && mobileByloc !=null){
					self_name.setText(nameByloc);
					self_phone.setText(mobileByloc);

				}else if(showAddress!= null){
					self_name.setText(showAddress.getName());
					self_phone.setText(showAddress.getMobile());

				}

			} else if (isAddressUse) {
				if (showAddress != null) {
					address_layout.setVisibility(View.VISIBLE);
					setDeliveryAddress(showAddress);
				} else {
					select_address_layout.setVisibility(View.VISIBLE);
				}
			} else {
				select_address_layout.setVisibility(View.VISIBLE);
			}

		}

		private void refreshDeliveryType() {
			// On first entry in pickup mode the pickup type (shippingId 1) is looked up; otherwise
			// the ticked or default type is used.
			if (isBySelf && isFirstToActivity) {
				// 进入时，从配送方式列表中找到自提项
				checkedDeliveryType = getSelectDeliveryTypeForSelf();
			} else {
				checkedDeliveryType = getSelectedDeliveryType();
			}
			if (checkedDeliveryType != null) {
				// Choosing pickup also turns off home delivery, so no fee is charged and the time
				// row is hidden.
				if (checkedDeliveryType.getShippingId() != 1) {
					isBySelf = false;
				} else {
					isBySelf = true;
                    isAddressUse = false;
				}
				type_text.setText(checkedDeliveryType.getShippingName());
			} else {
				type_text.setText("无提货方式");
			}

			if (isFirstToActivity) {
				// On first entry only, home delivery offered where pickup is possible and the
				// pharmacy is farther than 200 m shows the dialog that can call changeToSelf.
				if (!isBySelf && canSelf && compareDistance()) {
					TooNearDialogFragment tooNearDialogFragment = new TooNearDialogFragment(
							this);
					tooNearDialogFragment.show(getActivity()
							.getFragmentManager(), "TooNearDialogFragment");
				}
			}
			
			// This runs on every call, not only the first: a delivery type whose isShipping is not
			// 1 shows a dialog with the next start time.
			if(!isBySelf && checkedDeliveryType != null && checkedDeliveryType.getIsShipping()!= 1){//读取配送时间
			
				long today;
				String time;
				today = System.currentTimeMillis();
				time = checkedDeliveryType.getShippingStarttime();
				// Today's date joined with the type's start time. Example: start 09:00 and now
				// 08:30 gives the today label; at 10:00 it gives tomorrow.
				if(today < getTodayMillis(time)){
					NotDeliveryTimeDialogFragment tooNotInSendTimeDialogFragment = new NotDeliveryTimeDialogFragment("今天(" +getAfterNoYear(today ,  0) + ")"+checkedDeliveryType.getShippingStarttime());
					tooNotInSendTimeDialogFragment.show(getActivity()
							.getFragmentManager(), "NotDeliveryTimeDialogFragment");	
				}else{
					NotDeliveryTimeDialogFragment tooNotInSendTimeDialogFragment = new NotDeliveryTimeDialogFragment("明天(" +getAfterNoYear(today , 24) + ")"+checkedDeliveryType.getShippingStarttime());
					tooNotInSendTimeDialogFragment.show(getActivity()
							.getFragmentManager(), "NotDeliveryTimeDialogFragment");
				}

			}
			
			// In pickup mode a pharmacy whose isBusiness is not 1 shows its opening hours in a
			// dialog.
			if(isBySelf && prepareOrderVo.getPharmacy().getIsBusiness() != 1){
			
				PharmacySleepDialogFragment  pharmacySleepDialogFragment = new PharmacySleepDialogFragment("药店营业时间 " 
						+prepareOrderVo.getPharmacy().getBusinessHoursBegin()+"-"+prepareOrderVo.getPharmacy().getBusinessHoursEnd());
				pharmacySleepDialogFragment.show(getActivity()
						.getFragmentManager(), "NotDeliveryTimeDialogFragment");
		
			}
			
			// Cleared last so all first-entry checks above have seen true.
			isFirstToActivity = false;
			
		}

		/**
		 * 距离大于200米
		 */
		public boolean compareDistance() {
			// userDistance must parse as an integer; a value such as "850.5" makes parseInt throw
			// NumberFormatException.
			return prepareOrderVo.getPharmacy() != null
					&& prepareOrderVo.getPharmacy().getUserDistance() != null
					&& Integer.parseInt(prepareOrderVo.getPharmacy()
							.getUserDistance()) > 200;
		}

		@Override
		public void changeToSelf() {
			// Called by TooNearDialogFragment. Setting isFirstToActivity makes refreshDeliveryType
			// pick the pickup type again, and the other refreshes follow its new state.
			isBySelf = true;
			isFirstToActivity = true;
			refreshDeliveryType();
			refreshDeliveryAddress();
			refreshTotalPrice();
			refreshTime();
		}

		private void refreshPaymentMode() {
			// With no data or no payment list, the row asks the user to choose.
			if (prepareOrderVo == null || prepareOrderVo.getPayment() == null) {
				// 没有支付方式
				payment_content.setText("请选择支付方式");
			} else {
				// An order with offline equal to 1 shows cash payment and its notice whatever the
				// list holds; otherwise the ticked mode or the first one is shown.
				if (prepareOrderVo.getOffline() == 1) {
					payment_offline_text.setVisibility(View.VISIBLE);
					payment_content.setText("现金支付");
				} else {
					PaymentMode mode = getSelectedPaymentMode();
					if (mode != null) {
						payment_content.setText(mode.getName());
					} else {
						payment_content.setText("请选择支付方式");
					}
				}
			}
		}

		private void refreshTotalPrice() {
			// The total is computed first, because the breakdown rows below read the fields that
			// computTotalPrice just filled.
			totalPrice.setText(String.format(resourcePrice,
					MathUtils.formatPrice(computTotalPrice())));

			// 部分
			goodsPrice.setText(String.format(resourcePrice,
					MathUtils.formatPrice(MathUtils.roundingPrice(goodsTotal,1))));
			expressPrice.setText("+"
					+ String.format(resourcePrice,
							MathUtils.formatPrice(MathUtils.roundingPrice(deliveryPrice,1))));// 四舍五入
			tv_coupon_price.setText("-"
					+ String.format(resourcePrice, MathUtils.formatPrice(MathUtils.roundingPrice(couponCost,1))));// 四舍五入
			tv_reduce_price.setText("-"
					+ String.format(resourcePrice,	MathUtils.formatPrice(MathUtils.roundingPrice(reduceCost,1))));	// 四舍五入
			tv_point_price.setText("-"
					+ String.format(resourcePrice,MathUtils.formatPrice(MathUtils.roundingPrice(pointCost,1))));// 四舍五入
			
			// With no coupon the label is empty. A coupon that gives nothing (for example no
			// eligible goods) shows an unsigned amount; any other coupon shows a minus sign.
			if(selectedCoupon== null){
				tv_preferential.setText("");
			}else {
				if(couponCost == 0){
                    tv_preferential.setText(String.format(resourcePrice, MathUtils.formatPrice(Math.abs(couponCost))));
				}else {
					tv_preferential.setText("-"+String.format(resourcePrice, MathUtils.formatPrice(couponCost)));
				}
			}
		}

		private void refreshTime() {
			DeliveryType type = this.checkedDeliveryType;
			// The time row shows only for home delivery with a chosen type that is not pickup.
			if (!isAddressUse) {
				time_layout.setVisibility(View.GONE);
			} else if (type != null) {

				String start = type.getShippingStarttime();
				type.getShippingEndtime();
				double timeMin = Double.valueOf(type.getShippingTimeMin());
				double timeMax = Double.valueOf(type.getShippingTimeMax());

				long now = System.currentTimeMillis();

				if (type.getShippingId() == 1) {// 自提
					time_layout.setVisibility(View.GONE);
				} else {
				     time_layout.setVisibility(View.VISIBLE);
				     // Times are in hours. A minimum of 0 shows only the date after timeMax, and a
				     // minimum of 24 or more shows a date range. Example: min 24, max 48 gives
				     // tomorrow's and the next day's dates.
				     if (timeMin == 0) {
				    	 time_text.setText(getAfter(now, timeMax));
					} else if(timeMin >= 24.0){
		     			time_text.setText(getAfter(now, timeMin) + "~" + getAfter(now, timeMax));				
	     	    	} else {
					 // For a type without same-day delivery, the window counts from the start
					 // time, today's if it is still ahead and otherwise the next day's.
					 // getAfterDetailTime keeps only HH:mm, so the day used by getMillis does not
					 // change the times shown.
					 if(type.getIsShipping()==0){//不支持当日配送
						 if(now < getTodayMillis(start)){
							 time_text.setText(getAfterToday(getTodayMillis(start), timeMin)+ " " + getAfterDetailTime(getMillis(start), timeMin)
								+"~"+getAfterDetailTime(getMillis(start), timeMax));
						
						 }else {
							 time_text.setText(getAfterToday(getTodayMillis(start), 24.0)+ " " + getAfterDetailTime(getMillis(start), timeMin)
								+"~"+getAfterDetailTime(getMillis(start), timeMax));
						
						 }
					
					}else if(type.getIsShipping()==1){//支持当日
						// A same-day type counts from now. Example: 14:10 with min 1 and max 2
						// gives the today label and 15:10~16:10.
						time_text.setText(getAfterToday(now, timeMin)+ " " + getAfterDetailTime(now, timeMin)
								+"~"+getAfterDetailTime(now, timeMax));														
					}
												
					}
				}				
			} else {
				time_layout.setVisibility(View.GONE);
			}	
		}
		
		/**
		 * Joins tomorrow's date with an HH:mm time and returns epoch millis, or 0 if parsing
		 * fails.
		 */
		public long getMillis(String time){
			long l = 0;
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				l = dateFormat.parse(getAfter(System.currentTimeMillis(), 24.0) +" "+ time).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return l;
		}
		/**
		 * Same as getMillis but for today's date. Any failure, such as a null time, gives 0, so
		 * the check "now before start" is false and the tomorrow branch runs.
		 */
		public long getTodayMillis(String time){
			
			long l = 0;
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				l = dateFormat.parse(getAfter(System.currentTimeMillis(), 0.0) +" "+ time).getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return l;
		}
		/**
		 * Formats today plus the given hours as yyyy-MM-dd in the default time zone; 1.5 hours
		 * adds 5,400,000 ms. The next two methods do the same with MM-dd and HH:mm.
		 */
		public String getAfter(long today,double hour){// 加上指定小时数后的日期
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = new Date((int)(hour*60.0*60.0*1000)+today);
			return sdf.format(date1);
		} 
		public String getAfterNoYear(long today,double hour){
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			Date date1 = new Date((int)(hour*60.0*60.0*1000)+today);
			return sdf.format(date1);
		} 
		public String getAfterDetailTime(long today,double hour){
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			Date date1 = new Date((int)(hour*60.0*60.0*1000)+today);
			return sdf.format(date1);
		} 
		
		/**
		 * Labels the date that lies hour hours after today by comparing day-of-month numbers. A
		 * difference of 0 gives the today label, 1 the tomorrow label and 2 or more the MM-dd
		 * date. A negative difference is a month wrap: the tomorrow label if the date is the next
		 * day, else the MM-dd date. Example: the 31st plus 24 hours is the 1st, labelled tomorrow.
		 */
		public String getAfterToday( long today , double hour){
			// Both days are read in the default time zone, so the difference is in calendar days
			// rather than 24-hour steps.
			SimpleDateFormat sdf = new SimpleDateFormat("dd");
			int change  = Integer.parseInt(sdf.format(new Date((int)(hour*60.0*60.0*1000)+today)));
			int origin  = Integer.parseInt(sdf.format(new Date(today)));
			int diff = change - origin;
			
			String thisString = "";
			
			if(diff < 0){// 跨月
				thisString = getAfter(today, hour).equals(getAfter(today, 24.0)) ? "明天" : getAfterNoYear(today, hour);
			}else {
				
			
				switch (diff){
				
					case 0:thisString="今天";
							break;
					case 1:thisString="明天";
							break;
					default:
						thisString	= new SimpleDateFormat("MM-dd").format(new Date((int)(hour*60.0*60.0*1000)+today));
					
					break;
				
				}
			
			
			
			return thisString;
			}
			return thisString;
		}
		
		private DeliveryType getSelectDeliveryTypeForSelf() {
			// Returns the first type with shippingId 1; if none exists it uses
			// getSelectedDeliveryType, and with no shipping list it returns null.
			if (getCompositorDeliveryTypes() != null) {
				for (int i = 0; i < getCompositorDeliveryTypes().length; i++) {
					if (getCompositorDeliveryTypes()[i].getShippingId() == 1) {
						return getCompositorDeliveryTypes()[i];
					} else if (i == getCompositorDeliveryTypes().length - 1) {
						return getSelectedDeliveryType();
					}
				}
			} else {
				return null;
			}
			return getSelectedDeliveryType();
		}

		public DeliveryType[] getCompositorDeliveryTypes() {
			// Returns an array copy of the shipping list, or null when the list is null or empty.
			DeliveryType[] type = null;
			if ((prepareOrderVo.getShipping() != null)
					&& (prepareOrderVo.getShipping().size() > 0)) {
				type = prepareOrderVo.getShipping().toArray(
						new DeliveryType[prepareOrderVo.getShipping().size()]);

			}
			return type;
		}

		private DeliveryType getSelectedDeliveryType() {
			// A ticked type wins. Otherwise the first same-day type (isShipping 1) is chosen, and
			// failing that the first entry. Example: [A isShipping 0, B isShipping 1] gives B; [A
			// 0, B 0] gives A. As a side effect isAddressUse is set from scopeFlag, where 1 means
			// the address is used.
			if ((prepareOrderVo != null) && (prepareOrderVo.getShipping() != null)) {
				for (DeliveryType type : prepareOrderVo.getShipping()) {
					if (type.isChecked()) {
						if (type.getScopeFlag() == 1) {
							isAddressUse = true;
						} else {
							isAddressUse = false;
						}
						return type;
					}
				}
				DeliveryType[] type = getCompositorDeliveryTypes();
				if (type == null) {
					return null;
				} else {
					for (int i = 0; i < type.length; i++) {
						// Null entries are skipped in the fallback search.
						if (type[i] != null) {
							if (type[i].getIsShipping() == 1) {
								if (type[i].getScopeFlag() == 1) {
									isAddressUse = true;
								} else {
									isAddressUse = false;
								}
								return type[i];
							} else {
								if (i == type.length - 1) {
									if (type[0].getScopeFlag() == 1) {
										isAddressUse = true;
									} else {
										isAddressUse = false;
									}
									return type[0];
								}
							}
						} else {
							continue;
						}
					}
					return null;
				}
	
			}
			return null;
		}

		private PaymentMode getSelectedPaymentMode() {
			// Returns the ticked mode, else the first; null only when there is no data or the list
			// is empty.
			if (prepareOrderVo != null && prepareOrderVo.getPayment() != null
					&& prepareOrderVo.getPayment().size() > 0) {
				for (PaymentMode mode : prepareOrderVo.getPayment()) {
					if (mode.isChecked()) {
						return mode;
					}
				}
				return prepareOrderVo.getPayment().get(0);
			}

			return null;
		}

		private boolean checkSelfInfo() {
			// Needs a non-blank name and a trimmed phone of at least 11 characters; 10 characters
			// fail.
			if (!TextUtils.isEmpty(self_name.getText().toString().trim())
					&& self_phone.getText().toString().trim() != null
					&& self_phone.getText().toString().trim().length() >= 11) {
				return true;
			}
			return false;
		}

		private boolean validateSubmitOrder() {
			// Pickup needs the contact fields; delivery needs home delivery with an address. After
			// that a type and a payment mode must exist. The first failing rule shows a toast and
			// returns false.
			if (isBySelf) {
				if (!checkSelfInfo()) {
					Toaster.showShort(getActivity(), "请填写个人信息");
					return false;
				}
			} else {
				if (!isAddressUse) {
					Toaster.showShort(getActivity(), "请填写地址");
					return false;
				} else {
					if (showAddress == null) {
						Toaster.showShort(getActivity(), "请填写地址");
						return false;
					}
				}
			}
			if (checkedDeliveryType == null) {
				Toaster.showLong(getActivity(), "请选择提货方式");
				return false;
			}
			PaymentMode paymentMode = getSelectedPaymentMode();
			if ((paymentMode == null)) {
				Toaster.showLong(getActivity(), "请选择支付方式");
				return false;
			}
			return true;
		}

		private void submit() {
			if (validateSubmitOrder()) {
				DeliveryType deliveryType = this.checkedDeliveryType;
				Coupon coupon = getSelectedCoupon();
				PaymentMode paymentMode = getSelectedPaymentMode();

				int isTax = this.isTax;
				String tax = this.tax;
				// The submitted cart is rebuilt from non-gift lines only and carries the pharmacy
				// id and name.
				Cart cart = new Cart();// 提交的商品不含赠品
				List<Goods> goodsList = new ArrayList<Goods>();
				for (Goods g : prepareOrderVo.getListCart()) {
					if( g.getIsGift() == 0){
						goodsList.add(g);
					}
				}
				cart.setListCart(goodsList );
				cart.setPharmacyId(prepareOrderVo.getPharmacy().getPharmacyId());
				cart.setPharmacyName(prepareOrderVo.getPharmacy().getPharmName());
				long shippingId = deliveryType.getPharmacyShippingId();
				long deliveryTypeId = deliveryType.getShippingId();
				// -1 marks that no address was chosen, which is the usual case for pickup.
				long addrId = showAddress == null ? -1 : showAddress.getAddrId();
				String couponId = coupon == null ? null : coupon.getMemcCode();
				// The pickup contact fields are read for every order, including home delivery.
				String memberName = self_name.getText().toString();
				String mobile = self_phone.getText().toString();
				String memo = null;
				Long paymentType = paymentMode.getId();
				// In consult mode the user message becomes the memo and the payment type is sent
				// as 0.
				if(prepareOrderVo.getIsGoodConsult() ==1 && isRx){
					memo = etUserMessage.getText().toString().trim();
					paymentType = (long) 0;
				}
				
				
				SubmitOrderTask submitOrderTask = new SubmitOrderTask(
						                                    getActivity(), tax,
																isTax, addrId,
																shippingId,
																couponId,
																memberName,
																mobile, cart,
																deliveryTypeId,paymentType,
																memo,pointInfo) {
					
					
					// With a payment config list the order goes to online payment with its amount
					// and id. Otherwise status -3 opens the consult screen and any other status
					// opens the success screen; a failed result opens the fail screen with its
					// message. In every non-null case the cart is refreshed and the activity
					// finishes; a null result does nothing.
					@Override
					protected void onSuccess(ObjectResult<OrderSucc> results)
							throws Exception {
						super.onSuccess(results);

						if (results != null) {
							if (results.ok()) {
								OrderSucc orderSucc = results.getData();
								if (orderSucc.getPaymentCfgList() != null) {//手机支付
									Intent intent = new Intent(PrepareOrderFragment.this.getActivity(),PaymentOnlineTypeActivity.class);
									intent.putExtra("PAYMENT_AMOUNT", orderSucc.getOrder().getFinalAmount().toString());
									intent.putExtra("ORDER_ID", orderSucc.getOrder().getOrderId().toString());
									PrepareOrderFragment.this.startActivity(intent);
								} else {// 货到付款或跳转到咨询界面
									
									if(orderSucc.getOrder() != null && orderSucc.getOrder().getStatus() == -3L ){
										Intent intent = new Intent(PrepareOrderFragment.this.getActivity(),OrderConsultActivity.class);// 咨询页面
										intent.putExtra("PAYMENT_ORDER_SUCCESS", orderSucc);
										PrepareOrderFragment.this.startActivity(intent);
									}else {
										Intent intent = new Intent(PrepareOrderFragment.this.getActivity(),OrderSuccActivity.class);// 结算成功页面
										intent.putExtra("PAYMENT_ORDER_SUCCESS", orderSucc);
										intent.putExtra("PARAM_ORDER", orderSucc.getOrder());
										PrepareOrderFragment.this.startActivity(intent);
									}
								}
							} else {
								Intent intent = new Intent(PrepareOrderFragment.this.getActivity(),
										OrderFailActivity.class);// 结算失败页面
								intent.putExtra("PARAM_ORDER_FAIL_INFO",
										results.getMsg());
								PrepareOrderFragment.this.startActivity(intent);
							}
							
							// 更新购物车
							RefreshCartTask refreshCartTask = new RefreshCartTask();
							refreshCartTask.execute();
							
							PrepareOrderFragment.this.getActivity().finish();
						}
					}
					
				};

				// The task is started here, and its onSuccess above handles the answer.
				submitOrderTask.start();
			}
		}
	}

	// 积分信息辅助类
	public static class PointInfo {

		/**
		 * Defaults to true, so points are used as soon as an order qualifies until the user
		 * unticks them or initData turns them off.
		 */
		private boolean isUsePoint = true;

		private int totalPoint;
		private int usePoint;
		private float pointMoney;

		public PointInfo(int totalPoint) {
			this.totalPoint = totalPoint;

		}

		/**
		 * Point money is totalPoint/100 cut to one decimal, capped at 10% of the sum, also cut.
		 * usePoint is that money times 100. Example: 1234 points and sum 200 give 12.3 and 1230;
		 * with sum 50 the cap gives 5.0 and 500. An early return leaves the previous pointMoney
		 * and usePoint as they were.
		 */
		public void initData(float sumPrice) {// 积分不少于10且金额不少于20时才可抵现
			if (totalPoint < 10 || sumPrice < 20) {
				isUsePoint = false;
				return;
			}
			BigDecimal b = new BigDecimal(Float.toString(totalPoint / 100f));
			pointMoney = b.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
			if(sumPrice * 0.1f < pointMoney ){
				pointMoney = sumPrice * 0.1f;
				pointMoney = new BigDecimal(Float.toString(pointMoney)).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
			}
			
			
			String strF = Float.toString(pointMoney);
			// The precision equals the length of the float's text, which is enough digits to
			// multiply by 100 exactly: "12.3" has 4 characters and gives 1230.
			MathContext mc = new MathContext(strF.length(),
					RoundingMode.HALF_UP);
			usePoint = new BigDecimal(strF).multiply(new BigDecimal("100"), mc)
					.intValue();

		}

		public boolean isUsePoint() {
			return isUsePoint;
		}

		public void setIsUsePoint(boolean isUsePoint) {
			this.isUsePoint = isUsePoint;
		}

		public int getTotalPoint() {
			return totalPoint;
		}

		public void setTotalPoint(int totalPoint) {
			this.totalPoint = totalPoint;
		}

		public int getUsePoint() {
			return usePoint;
		}

		public void setUsePoint(int usePoint) {
			this.usePoint = usePoint;
		}

		public float getPointMoney() {
			return pointMoney;
		}

		public void setPointMoney(float pointMoney) {
			this.pointMoney = pointMoney;
		}
	}

}
