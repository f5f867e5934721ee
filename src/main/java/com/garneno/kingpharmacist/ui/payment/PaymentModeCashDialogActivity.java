/*
 * Confirmation dialog for paying an order in cash, reading ORDER_ID from its intent. Cancel only
 * closes it. Confirm closes it and passes the order id to the PaymentOnlineTypeActivity held in
 * that class's static instance field, which runs the cash payment. That activity implements
 * CashPayCallBack for this call.
 */
package com.garneno.kingpharmacist.ui.payment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class PaymentModeCashDialogActivity extends BaseActivity implements View.OnClickListener {

    private Button btCancel;
    private Button btSure;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_payment_mode_cash_dialog);
        orderId = getIntent().getStringExtra("ORDER_ID");
        btCancel = (Button) findViewById(R.id.bt_cancel);
        btSure = (Button) findViewById(R.id.bt_sure);
        btCancel.setOnClickListener(this);
        btSure.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_sure:
                finish();
                PaymentOnlineTypeActivity.instance.toCashPay(orderId);
                break;
        }
    }

    interface CashPayCallBack{
        void toCashPay(String orderId);
    }
}
