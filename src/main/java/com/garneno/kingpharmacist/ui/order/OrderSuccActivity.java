/*
 * Shows the confirmation screen after an order is placed and lets the user share a promotional
 * link. onCreate reads an OrderSucc from the launching intent, fills the labels from its order and
 * shows or hides the share image by its share flag. Clicks go to the order detail, the main screen
 * or the share popup. The popup is built on first use by initPopupWindows, which also stores the
 * share uuid and key in the ShareManager singleton; each platform button then records a target
 * code there and starts ShareSuccTask. The window is dimmed to half alpha while the popup shows
 * and restored by the popup's dismiss listener.
 */
package com.garneno.kingpharmacist.ui.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.data.manager.ShareManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.share.ShareFailTask;
import com.garneno.kingpharmacist.ui.share.ShareSuccTask;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.utils.MathUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class OrderSuccActivity extends BaseActivity implements View.OnClickListener, Constant {

    private ImageView shareRedBag;

    private Button orderDetail;
    private Button main;
    private TextView price;
    private TextView price_type;
    private TextView orderNumber;
    private TextView pharmacy;
    private TextView deliveryType;

    private ImageView image_view;


    private OrderVO order;
    /**
     * Read from the PAYMENT_TYPE extra with default false; it only picks the label before the
     * price, while the tag after the price comes from order.getPayment().
     */
    private Boolean paymentType;//在线支付

    /**
     * Resource format string with one placeholder, filled with the formatted final amount in
     * onCreate.
     */
    private String resourcePrice;

	private OrderSucc orderSucc;
	private TextView payment_type;
	/**
	 * 拉起分享
	 */
	public PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records share origin code 1 in the shared ShareManager before any share task can run
        // from this screen.
        ShareManager.getInstance().setShareFrom(1);
        setContentView(R.layout.activity_order_succ);
        resourcePrice = getResources().getString(R.string.ac_order_succ_price);

        // The caller must put an OrderSucc under this key; whether the screen is built depends on
        // the order inside it.
        orderSucc = (OrderSucc) getIntent().getSerializableExtra("PAYMENT_ORDER_SUCCESS");
        order = orderSucc.getOrder();
        paymentType = getIntent().getBooleanExtra("PAYMENT_TYPE", false);

        // With no order the activity closes at once, and none of the views or listeners below are
        // set up.
        if(order == null){
            finish();
        }else {

        	payment_type = (TextView) findViewById(R.id.payment_type_content);
        	price_type = (TextView) findViewById(R.id.price_type);
        	// paymentType is a boxed Boolean, so it is null-checked before unboxing; true labels
        	// the amount as paid, and false or null labels it as a pharmacy quote.
        	if(paymentType!=null && paymentType){
        		price_type.setText("已支付金额:");
        	}else{
        		price_type.setText("药店报价:");
        	}
            orderNumber = (TextView) findViewById(R.id.order_number);
            pharmacy = (TextView) findViewById(R.id.pharmacy);
            deliveryType = (TextView) findViewById(R.id.delivery_type);
            price = (TextView) findViewById(R.id.price);

            orderNumber.setText(order.getOrderId());
            pharmacy.setText(order.getPharmacyName());
            deliveryType.setText(order.getShipping());

            String tag;
            // Payment code 1 appends the paid tag; every other code, including 0, appends the
            // pay-at-pickup tag.
            if(order.getPayment()==1){
            	tag = " (已支付)";
            } else {
            	tag = " (提货时支付)";
            }
            // The tag is concatenated after the formatted string, outside the resource template;
            // for a final amount of 12.5 the template receives MathUtils.formatPrice(12.5f) and
            // the tag follows it.
            price.setText(String.format(resourcePrice, MathUtils.formatPrice(order.getFinalAmount().floatValue())) + tag);

            orderDetail = (Button) findViewById(R.id.order_detail);
            main = (Button) findViewById(R.id.main);

            image_view = (ImageView) findViewById(R.id.image_view);

            // Shipping id 1 selects the offline picture; a null or any other id selects the
            // default one. The null check avoids unboxing a missing id.
            if(order.getShippingId()!=null && order.getShippingId()==1){
                image_view.setImageResource(R.drawable.ac_order_succ_offline);
            }else{
                image_view.setImageResource(R.drawable.ac_order_succ);
            }

            shareRedBag = (ImageView) findViewById(R.id.share_redbag);
            shareRedBag.setOnClickListener(this);
            // Any flag other than 1, not only 0, hides the image, and while it is gone the share
            // popup cannot be opened from this screen.
            if(orderSucc.getShareFlag()==1){ // is 1 show redbag image
            	ViewUtils.setGone(shareRedBag, false);
            }else{ // on 0 hide redbag image
            	ViewUtils.setGone(shareRedBag, true);
            }
            
            orderDetail.setOnClickListener(this);
            main.setOnClickListener(this);

        }

    }




    @Override
    public void onClick(View v) {
        // Order detail finishes this screen after starting the detail activity, so back from there
        // does not return here; the main button does not call finish itself.
        switch (v.getId()){
            case R.id.order_detail:
                Intent i = new Intent(this, OrderDetailActivity.class);
                i.putExtra("ORDER_ID", order.getOrderId());
                startActivity(i);
                finish();
                break;

            case R.id.share_redbag: // popup window
            	showPopupWindows(v);
                break;

            case R.id.main:
                RedirectUtils.redirectToMain(this);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed and sent to the main cart instead of the default finish; menu is
        // consumed with no action; all other keys get the default handling.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                RedirectUtils.redirectToMainCart(this);
                result = true;
                break;
            case KeyEvent.KEYCODE_MENU:
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


	/***************************分享**************************************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the share API so that shares which leave for another app
		// can report back to it.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	// 分享popupnWindow
	public void showPopupWindows(View v){
		// The anchor is disabled while the popup is prepared and shown, and re-enabled before the
		// method returns.
		v.setEnabled(false);
		getPopupWindow();
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Setting a background drawable, together with focusable and outside-touchable, lets
		// outside touches and the back key dismiss the popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		// Dimming is applied only if the popup actually shows; onDismiss sets alpha back to 1.
		if(popupWindow.isShowing()){
			backgroundAlpha(0.5f);
		}
		v.setEnabled(true);
	};
	// 分享popupnWindow
	public void initPopupWindows(){
		View popupWindowView = getLayoutInflater().inflate(
				R.layout.share_board, (ViewGroup) findViewById(R.id.popup_group));
		// MATCH_PARENT in both directions makes the popup cover the whole screen, so touches
		// outside the buttons land on the root view below.
		popupWindow = new PopupWindow(popupWindowView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.AnimationPopup);
		// Touches not taken by a button reach the root and close the popup; returning false lets
		// the event continue.
		popupWindowView.setOnTouchListener(new View.OnTouchListener() { // 触摸时关闭窗口
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				closePopupWindows();
				return false;
			}
		});
		// 屏蔽默认加载界面
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("正在跳转...");
		// Config.dialog is a static field, so this dialog replaces the share SDK's default for
		// every share started after this point, not only the ones on this screen.
		Config.dialog = dialog;
		// 分享图片
		final UMImage umImage = new UMImage(OrderSuccActivity.this,Urls.IMAGE_DOMAIN+orderSucc.getImgPath());
		// 记录分享信息
		ShareManager.getInstance().setShareUuid(orderSucc.getUuid());
		ShareManager.getInstance().setShareKey(orderSucc.getKey());
		// 微信
		popupWindowView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				ShareManager.getInstance().setShareTo(4);//1朋友圈2空间3微博4微信
				// The success task starts as soon as the button is tapped, before the outcome of
				// the share is known.
				new ShareSuccTask().start();
				new ShareAction(OrderSuccActivity.this)
						.setPlatform(SHARE_MEDIA.WEIXIN)
						.withText(orderSucc.getShareText())//分享内容
						.withTitle(orderSucc.getShareTitle())//分享标题
						.withTargetUrl(orderSucc.getShareUrl())//分享链接
						.withMedia(umImage)
						.share();
				// The popup closes right after share() returns, and onDismiss then restores the
				// window alpha.
				closePopupWindows();
			}
		});
		// 朋友圈
		popupWindowView.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareManager.getInstance().setShareTo(1);//1朋友圈2空间3微博4微信
				new ShareSuccTask().start();
				new ShareAction(OrderSuccActivity.this)
				.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.withText(orderSucc.getShareText())//分享内容
				.withTitle(orderSucc.getShareTitle())//分享标题
				.withTargetUrl(orderSucc.getShareUrl())//分享链接
				.withMedia(umImage)
				.share();
				closePopupWindows();
			}
		});
		// 新浪微博
		popupWindowView.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareManager.getInstance().setShareTo(3);//1朋友圈2空间3微博4微信
				new ShareSuccTask().start();
				// Unlike the two buttons above, this one sets a callback: error and cancel start
				// ShareFailTask and show a toast, while success does nothing further because
				// ShareSuccTask already ran. It sends no title and uses getShareUrlOther as the
				// link.
				new ShareAction(OrderSuccActivity.this)
				.setPlatform(SHARE_MEDIA.SINA)
				.setCallback(new UMShareListener() {
					@Override
					public void onResult(SHARE_MEDIA platform) {
						
					}
					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						new ShareFailTask().start();
						Toaster.showShort(OrderSuccActivity.this, "分享失败");
					}
					
					@Override
					public void onCancel(SHARE_MEDIA platform) {
						new ShareFailTask().start();
						Toaster.showShort(OrderSuccActivity.this, "分享取消");
					}
				})
				.withMedia(umImage)
				.withText(orderSucc.getShareText())//分享内容
				.withTargetUrl(orderSucc.getShareUrlOther())//新浪微博需要分享链接
				.share();
				closePopupWindows();
			}
		});
		// 取消按钮
		popupWindowView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closePopupWindows();
			}
		});

		// This listener is the only place that restores full opacity, so every way of closing the
		// popup, outside touches included, undims the screen.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}
	/**
	 * The first call builds the popup; later calls only dismiss it if it is showing, so its
	 * listeners and share data are set up once.
	 */
	private void getPopupWindow() {
		if (null != popupWindow) {
			closePopupWindows();
		} else {
			initPopupWindows();
		}
	}
	/**
	 * 隐藏邀请框
	 */
	private void closePopupWindows() {
		// Does nothing before the popup exists or while it is hidden.
		if (popupWindow != null) {
			if(popupWindow.isShowing()){
				popupWindow.dismiss();
			}
		}
	}
	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		// Alpha applies to the whole activity window: 0.5 dims it behind the popup and 1 restores
		// it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	/*******************************分享****************************************/


}
