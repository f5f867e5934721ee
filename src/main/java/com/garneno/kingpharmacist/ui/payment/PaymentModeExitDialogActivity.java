/*
 * Exit dialog for the payment screen, whose two buttons change role depending on the IS_OFFLINE
 * extra. When offline payment is off, bt_exit becomes a non-clickable cash label and bt_cash
 * becomes the leave button. When it is on, bt_exit leaves and bt_cash opens
 * PaymentModeCashDialogActivity for ORDER_ID. Leaving sets RESULT_OK, which the payment screen
 * takes as a request to go to the order list.
 */
package com.garneno.kingpharmacist.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class PaymentModeExitDialogActivity extends BaseActivity implements View.OnClickListener {

    private Button btExit;
    private Button btCash;
    private boolean isOffline;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_payment_mode_exit_dialog);
        // Defaults to false, so a missing extra gives the layout without the cash option.
        isOffline = getIntent().getBooleanExtra("IS_OFFLINE", false);
        orderId = getIntent().getStringExtra("ORDER_ID");
        btExit = (Button) findViewById(R.id.bt_exit);
        btCash = (Button) findViewById(R.id.bt_cash);
        if(!isOffline){
            //非线下支付
            btExit.setBackgroundResource(R.drawable.bg_edit_coupon);
            btExit.setTextColor(getResources().getColor(R.color.order_text));
            btExit.setText("现金支付");
            // No listener is attached to bt_exit in this branch, so it only shows text.
            btExit.setClickable(false);
            btCash.setText("离开本页");
            btCash.setOnClickListener(this);
         } else {
            //线下支付
            btExit.setOnClickListener(this);
            btCash.setOnClickListener(this);
         }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_exit:
                toFinish();
                break;
            case R.id.bt_cash:
                if(!isOffline){
                    toFinish();
                } else {
                    toCashDialog();
                }
                break;
        }
    }

    public void toFinish(){
        setResult(RESULT_OK);
        finish();
    }

    public void toCashDialog() {
        Intent intent = new Intent(this, PaymentModeCashDialogActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        startActivity(intent);
        // Finishing without setResult reports RESULT_CANCELED to the payment screen. That screen
        // therefore stays open under the cash dialog, which still reaches it through its static
        // instance.
        finish();
    }
}
