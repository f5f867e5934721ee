/*
 * Shows the details of a submitted order, read from the OrderResult extra named result, and offers
 * two exits: opening OrderInfoActivity for that order or starting MainActivitys. Both exits set
 * App.updateShopping and close this page, and the back key is held back so one of the buttons must
 * be used.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.OrderResult;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.order.OrderInfoActivity;
import com.garneno.kingpharmacist.ui.pharmacy.MainActivitys;

/**
 * 确认订单提交成功
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_order_submit_success)
public class SubmitOrderSuccessActivity extends BaseActivity {

    class Views {
        TextView tv_trade_id;
        TextView tv_order_id;
        TextView tv_server_store;
        TextView tv_contact;
        TextView tv_post_way;
        TextView tv_payment;
        Button btn_check_order;
        Button btn_see_again;
    }

    @InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
    Views vs;

    OrderResult result;

    String orderId;

    @InjectInit private void init() {
        setLogoHide();
        myActivity = this;
        setHeaderHide();
        result = (OrderResult) getIntent().getSerializableExtra("result");
        // Without an OrderResult extra the page closes at once instead of filling its fields.
        if (result == null) {
            finish();
        } else {
            initData(result);
        }
    }

    /**
     * Each of the six text views gets one OrderResult field as returned, with no formatting.
     */
    private void initData(OrderResult result) {
        vs.tv_trade_id.setText(result.getCaptcha());
        vs.tv_order_id.setText(result.getOrderId());
        vs.tv_server_store.setText(result.getPharmName());
        vs.tv_contact.setText(result.getContactMobie());
        vs.tv_post_way.setText(result.getShipping());
        vs.tv_payment.setText(result.getTotalAmount());
    }

    private void clicks(View v) {
        switch (v.getId()) {
            case R.id.btn_check_order:
                App.updateShopping = true;
                // The order detail page receives this order's id as orderid and pt set to 0; this
                // page then closes.
                Bundle bundle = new Bundle();
                bundle.putString("orderid", result.getOrderId());
                bundle.putString("pt", "0");
                Intent intent = new Intent(this, OrderInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_see_again:
                // Returns to MainActivitys after flagging the cart for refresh, then closes this
                // page.
                App.updateShopping = true;
                startAc(MainActivitys.class);
                finish();
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only shows a hint and skips super.onKeyDown, so the default back handling does not
        // run and the page is left through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showToast("不能哦，请点击页面按钮继续购物");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
