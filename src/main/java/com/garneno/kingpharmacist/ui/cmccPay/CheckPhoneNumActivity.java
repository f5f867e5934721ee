/*
 * Hosts CheckPhoneNumFragment and passes it the orderId and couponId string extras from the
 * launching intent. The fragment handles the phone number and the SMS code; this activity only
 * sets the layout and the title.
 */
package com.garneno.kingpharmacist.ui.cmccPay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * Activity holding the CheckPhoneNum fragment.
 */
public class CheckPhoneNumActivity extends BaseActivity implements View.OnClickListener {

    private String orderId;
    private String couponId;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_check_phone_num);
        setTitle("确认手机号码");

        // Both ids stay null when the intent lacks the extras, and the fragment receives them as
        // they are.
        if (getIntent() != null){
            orderId = getIntent().getStringExtra("orderId");
            couponId = getIntent().getStringExtra("couponId");
        }
        Log.e("ac:orderId",""+orderId);
        Log.e("ac:couponId",""+couponId);
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment with its arguments, so adding it again would put a second copy in R.id.content.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, CheckPhoneNumFragment.newInstance(orderId,couponId))
                    .commit();
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
