/*
 * Page with the logo and header hidden whose single button flags the shopping cart for refresh,
 * returns result code 1 and closes; the back key is held back, so that button is the way out.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * 确认订单-->下单失败
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_order_submit_failed)
public class SubmitOrderFailedActivity extends BaseActivity {

    @InjectInit private void init() {
        myActivity = this;
        setLogoHide();
        hideHeader();
    }

    private void hideHeader() {
        setHeaderHide();
    }

    class Views {
        Button btn_backto_shoppingcar;
    }

    @InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
    Views vs;

    private void clicks(View v) {
        switch (v.getId()) {
            case R.id.btn_backto_shoppingcar:
                // App.updateShopping is set before the result is returned, so the flag is in place
                // by the time this page closes.
                App.updateShopping = true;
                setResult(1);
                finish();
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only shows a hint and returns without calling super.onKeyDown, so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showToast("不能哦，请点击页面按钮继续购物");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
