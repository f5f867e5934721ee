/*
 * Binds order summaries to list rows: pharmacy name, status, up to three goods thumbnails, trade
 * code, pickup or service text, amount, and action buttons whose visibility depends on order
 * status and order type. Three listener classes are made fresh on every bind, each holding that
 * row's order. They route taps to the pharmacy page, to the order detail or web page, and to the
 * per-button actions. The button actions start background tasks to delete, fetch detail for
 * evaluation, or re-add goods to the cart. They use the host fragment as context and, after a
 * delete, as the list to reload.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderDetail;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.cart.AddToCartTask;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChooseActivity;
import com.garneno.kingpharmacist.ui.evaluate.OrderEvaluateActivity;
import com.garneno.kingpharmacist.ui.order.DelOrderTask;
import com.garneno.kingpharmacist.ui.order.GetOrderVOTask;
import com.garneno.kingpharmacist.ui.order.OrderDetailActivity;
import com.garneno.kingpharmacist.ui.order.OrderListItemFragment;
import com.garneno.kingpharmacist.ui.payment.PaymentOnlineTypeActivity;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;
import com.garneno.kingpharmacist.ui.promotion.PromotionActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

import java.text.DecimalFormat;

public class OrderListAdapter extends SingleTypeAdapter<OrderVO> implements Constant{

	private OrderVO[] elements;
	/**
	 * Host fragment: supplies the activity for intents, dialogs and tasks, and is cast to
	 * OrderListItemFragment to reload the list after a successful delete.
	 */
	private Fragment fragment;
	
	public OrderListAdapter(Fragment fragment, LayoutInflater inflater,
			OrderVO[] elements) {
		super(inflater, R.layout.f_order_list_item);
		this.fragment = fragment;
		this.elements = elements;
		setItems(elements);
	}

	@Override
	protected int[] getChildViewIds() {
		// Each id's position in this array is the index passed to textView, imageView and view in
		// update, so inserting or reordering an entry shifts every index used below.
		return new int[]{
			R.id.pharm_name 							 ,// 0 TextView
			R.id.order_status							 ,// 1 TextView
			R.id.goods_image_one 						 ,// 2 ImageView
			R.id.goods_image_two 						 ,// 3 ImageView
			R.id.goods_image_three 						 ,// 4 ImageView
			R.id.order_trade_code 						 ,// 5 TextView
			R.id.order_trade_way 						 ,// 6 TextView
			R.id.order_trade_price 						 ,// 7 TextView
			R.id.layout_pharm_info						 ,// 8
			R.id.layout_order_info						 ,// 9
			R.id.cancel_pay_order 						 ,// 10
			R.id.pay_now_order              			 ,// 11
			R.id.evaluate_order 						 ,// 12
			R.id.line2 									 ,// 13
			R.id.prepare_order 							 ,// 14
			R.id.consult_order 							 ,// 15
			R.id.btn_del_order                           ,//16
			R.id.layout_order_button                     //17
			};
	}

	@Override
	protected void update(int position, OrderVO item) {
		// 药房名称
		textView(0).setText(item.getPharmacyName());
		// 订单状态
		textView(1).setText(item.getOrderStatusStr());
		// 图片
		if(null != item.getGoodImages()) {
			// Thumbnails arrive as one comma-separated string of relative paths, each prefixed
			// with the image domain. String.split drops trailing empty parts, so "," gives length
			// 0 and hides all three, while an empty string gives one empty element.
			String[] imgUrl = item.getGoodImages().split(",");
			// All three are shown first because rows are reused; each case below hides the slots
			// it has no path for, and four or more paths still load only the first three.
			ViewUtils.setGone(imageView(2), false);
			ViewUtils.setGone(imageView(3), false);
			ViewUtils.setGone(imageView(4), false);
			switch (imgUrl.length) {
			case 0:
				ViewUtils.setGone(imageView(2), true);
				ViewUtils.setGone(imageView(3), true);
				ViewUtils.setGone(imageView(4), true);
				break;
			case 1:
				ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + imgUrl[0], imageView(2));
				ViewUtils.setGone(imageView(3), true);
				ViewUtils.setGone(imageView(4), true);
				break;
			case 2:
				ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + imgUrl[0], imageView(2));
				ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + imgUrl[1], imageView(3));
				ViewUtils.setGone(imageView(4), true);
				break;
			default:
				ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + imgUrl[0], imageView(2));
				ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + imgUrl[1], imageView(3));
				ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + imgUrl[2], imageView(4));
				break;
			}
		} else {
			ViewUtils.setGone(imageView(2), true);
			ViewUtils.setGone(imageView(3), true);
			ViewUtils.setGone(imageView(4), true);
		}
		// 交易码
		textView(5).setText(item.getCaptcha());
		// 提货方式
		if (!TextUtils.isEmpty(item.getShipping())) {
			textView(6).setText("提货方式："+item.getShipping());
		} else {
			textView(6).setText("");
		}
		// 实收金额
		textView(7).setText("¥"+new DecimalFormat("#0.00").format(item.getFinalAmount()));
		// 点击药房跳转到药房页面，点击订单跳到订单详情页面
		view(8).setOnClickListener(new PharmInfoOnClick(item));
		view(9).setOnClickListener(new OrderDetailOnClick(item));
		view(11).setOnClickListener(new OrderButtonOnClick(item));
		view(12).setOnClickListener(new OrderButtonOnClick(item));
		view(14).setOnClickListener(new OrderButtonOnClick(item));
		view(15).setOnClickListener(new OrderButtonOnClick(item));
		view(16).setOnClickListener(new OrderButtonOnClick(item));

		// Every button and the divider are hidden first so a reused row does not keep buttons from
		// a previous order; the status checks below reveal only what applies.
		ViewUtils.setGone(view(10), true);
		ViewUtils.setGone(view(11), true);
		ViewUtils.setGone(view(12), true);
		ViewUtils.setGone(view(13), true);
		ViewUtils.setGone(view(14), true);
		ViewUtils.setGone(view(15), true);
		ViewUtils.setGone(view(16), true);
		ViewUtils.setGone(view(17), false);
		// 按订单状态显示对应按钮
		if(item.getStatus() == -2L){
			ViewUtils.setGone(view(11), false);
			ViewUtils.setGone(view(13), false);
		} else if(item.getStatus() == 2L){
			ViewUtils.setGone(view(12), false);
			ViewUtils.setGone(view(13), false);
			ViewUtils.setGone(view(14), false);
			ViewUtils.setGone(view(16), false);
		} else if(item.getStatus() == 6L){
			ViewUtils.setGone(view(13), false);
			ViewUtils.setGone(view(14), false);
			ViewUtils.setGone(view(16), false);
		} else if(item.getStatus() == 5L){
			ViewUtils.setGone(view(13), false);
			ViewUtils.setGone(view(14), false);
			ViewUtils.setGone(view(16), false);
		} else if(item.getStatus() == -3L){
			ViewUtils.setGone(view(13), false);
			ViewUtils.setGone(view(15), false);
		} else if(item.getStatus() == 4L){
			ViewUtils.setGone(view(16), false);
		}
		// 订单类型不是 -1 或 3 时，隐藏部分图片和按钮，并显示服务类型
		if(item.getNewOrderType() != -1 && item.getNewOrderType() != 3) {
			ViewUtils.setGone(imageView(3), true);
			ViewUtils.setGone(imageView(4), true);
			ViewUtils.setGone(view(13), true);
			ViewUtils.setGone(view(17), true);
			if (!TextUtils.isEmpty(item.getServerName())) {
				textView(6).setText("服务类型："+item.getServerName());
			} else {
				textView(6).setText("");
			}
		}
	}
	
	/**
	 * Only type -1 or 3 orders react: the pharmacy's goods page opens in detail mode for the
	 * order's pharmacy id.
	 */
	public class PharmInfoOnClick implements View.OnClickListener {
		private OrderVO orderVO;
		public PharmInfoOnClick(OrderVO orderVO) {
			this.orderVO = orderVO;
		}
		@Override
		public void onClick(View v) {
			if(orderVO.getNewOrderType() == -1 || orderVO.getNewOrderType() == 3) {
				Intent i = new Intent(fragment.getActivity(), PharmacyGoodsListActivity.class);
				long pharmacyId = orderVO.getPharmacyId();
				i.putExtra("PHARMACY_DETAIL_INFO", true);
				i.putExtra("PARAM_PHARMACY_ID", pharmacyId);
				fragment.startActivity(i);
			}
		}
	}
	
	/**
	 * Type -1 and 3 orders open the native detail screen by order id; others open their link URL
	 * in the web page screen with sharing off, or do nothing when the link is empty.
	 */
	public class OrderDetailOnClick implements View.OnClickListener {
		private OrderVO orderVO;
		public OrderDetailOnClick(OrderVO orderVO) {
			this.orderVO = orderVO;
		}
		@Override
		public void onClick(View v) {
			if (orderVO.getNewOrderType() == -1 || orderVO.getNewOrderType() == 3) {
				Intent i = new Intent(fragment.getActivity(), OrderDetailActivity.class);
				String orderId = orderVO.getOrderId();
				i.putExtra("ORDER_ID", orderId);
				fragment.startActivity(i);
			} else {
				if(!TextUtils.isEmpty(orderVO.getLinkUrl())) {
					Intent goUrl = new Intent(fragment.getActivity(), PromotionActivity.class);
					goUrl.putExtra("JS_PROMOTION_TYPE", "订单详情");
					goUrl.putExtra("PARAM_WEB_URL", orderVO.getLinkUrl());
					goUrl.putExtra("isShareShow",false);
					fragment.startActivity(goUrl);
				}
			}
		}
	}
	
	/**
	 * One instance per button; the switch on the tapped view's id picks the action, and any
	 * unlisted id is ignored.
	 */
	public class OrderButtonOnClick implements View.OnClickListener {
		private OrderVO orderVO;
		public OrderButtonOnClick(OrderVO orderVO) {
			this.orderVO = orderVO;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pay_now_order:
	            Intent intent = new Intent(fragment.getActivity(),PaymentOnlineTypeActivity.class);
	            intent.putExtra("ORDER_ID",orderVO.getOrderId());
	            // The amount goes as text from the amount object's toString, not the two-decimal
	            // display format.
	            intent.putExtra("PAYMENT_AMOUNT",orderVO.getFinalAmount().toString());
	            fragment.startActivity(intent);
				break;
			case R.id.prepare_order:
				toPrepareOrder();
				break;
			case R.id.evaluate_order:
				toEvaluate();
				break;
			case R.id.consult_order:
				fragment.getActivity().startActivity(new Intent(fragment.getActivity(), ChatChooseActivity.class));
				break;
			case R.id.btn_del_order:
				sureToDel();
				break;
			default:
				break;
			}
		}

		private AlertDialog show;

		/**
		 * Only the positive button goes on to delOrder; the negative one just closes the dialog.
		 */
		private void sureToDel() {
			new AlertDialog.Builder(fragment.getActivity())
					.setTitle("确认删除该单吗？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							delOrder();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		}

		private void delOrder() {
			new DelOrderTask(fragment.getActivity(), orderVO.getOrderId()) {
				@Override
				protected void onSuccess(BaseResult result) throws Exception {
					super.onSuccess(result);
					// Status 0 counts as deleted and reloads the list through the host fragment;
					// the cast is wrapped so a host of another type just skips the reload. Any
					// other status shows the server message.
					if(result.getStatus() == 0){
						try{
							((OrderListItemFragment)fragment).onRefresh();
						}catch(Exception e){}
					}else {
						Toaster.showShort(fragment.getActivity(),result.getMsg());
					}
				}

				@Override
				protected void onException(Exception e) throws RuntimeException {
					super.onException(e);
				}
			}.start();
		}

		/**
		 * Fetches the order detail first and hands the order object from that response, not this
		 * row's summary, to the evaluation screen.
		 */
		public void toEvaluate() {
			new GetOrderVOTask(fragment.getActivity(), orderVO.getOrderId()) {
				@Override
				protected void onSuccess(ObjectResult<OrderDetail> result)
						throws Exception {
					super.onSuccess(result);
					if (null != result) {
						Intent i = new Intent(fragment.getActivity(), OrderEvaluateActivity.class);
						i.putExtra("ORDERVO", result.getData().getOrder());
						fragment.startActivity(i);
					}
				}
			}.start();
		}
		/**
		 * Sends the order's goods list for its pharmacy to the cart task; an ok result jumps to
		 * the cart, and any non-null result shows its message.
		 */
		public void toPrepareOrder() {
			new AddToCartTask(fragment.getActivity(), orderVO.getPharmacyId(), orderVO.getList()) {
				@Override
				protected void onSuccess(BaseResult result) throws Exception {
					super.onSuccess(result);
					if (null != result) {
						if(result.ok()){
							RedirectUtils.redirectToMainCart(fragment.getActivity());
						}
						Toaster.showShort(fragment.getActivity(), result.getMsg());
					}
				}
			}.start();
		}
	}
	
}
