/*
 * Shows a summary of a just-placed order (pharmacy name, shipping type and final amount) and
 * offers three ways out: the order's detail screen, a chat chooser, or the main screen. The order
 * comes from an OrderSucc passed as the "PAYMENT_ORDER_SUCCESS" serializable extra. onCreate reads
 * that extra and its order without a null check.
 */
package com.garneno.kingpharmacist.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.chat.chatchoose.ChatChooseActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.utils.MathUtils;

public class OrderConsultActivity extends BaseActivity implements View.OnClickListener,Constant{
	private TextView  pharmacy,deliveryType,price;
	private Button orderDetail,main,btnConsult;
	private OrderSucc orderSucc;
	private OrderVO order;
	private String resourcePrice;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_consult);
		// This resource string is a String.format pattern; the formatted final amount fills its
		// placeholder.
		resourcePrice=getResources().getString(R.string.ac_order_succ_price);
		orderSucc=(OrderSucc)getIntent().getSerializableExtra("PAYMENT_ORDER_SUCCESS");
		order=orderSucc.getOrder();
		pharmacy=(TextView) findViewById(R.id.pharmacy);
		deliveryType=(TextView) findViewById(R.id.delivery_type);
		price=(TextView) findViewById(R.id.price);
		pharmacy.setText(order.getPharmacyName());
		deliveryType.setText(order.getShipping());
		price.setText(String.format(resourcePrice,MathUtils.formatPrice(order.getFinalAmount().floatValue())));
		orderDetail=(Button) findViewById(R.id.order_detail);
		main=(Button) findViewById(R.id.main);
		btnConsult=(Button) findViewById(R.id.btn_consult);
		orderDetail.setOnClickListener(this);
		main.setOnClickListener(this);
		btnConsult.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the detail screen for this order id and then finishes, so going back from the
		// detail does not return here. The other two buttons leave this screen in place.
		case R.id.order_detail:
			Intent i=new Intent(OrderConsultActivity.this,OrderDetailActivity.class);
			i.putExtra("ORDER_ID", order.getOrderId());
			startActivity(i);
			finish();
			break;
		case R.id.btn_consult:
			Intent intent = new Intent(OrderConsultActivity.this, ChatChooseActivity.class);
			startActivity(intent);
			break;
		case R.id.main:
			RedirectUtils.redirectToMain(OrderConsultActivity.this);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RedirectUtils.redirectToMainCart(OrderConsultActivity.this);
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
