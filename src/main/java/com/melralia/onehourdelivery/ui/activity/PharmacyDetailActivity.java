/*
 * Shows a pharmacy's details, passed in as Intent extras, and offers map and dial actions.
 * initData copies the extras into fields, initView finds the views, and initPresenter writes the
 * fields into the text views, so it depends on both having run first. Clicks open a map route with
 * the name and parsed coordinates, or the phone dialer for either number.
 */
package com.melralia.onehourdelivery.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.garneno.basemodule.BaseActivity;
import com.garneno.support.router.Router;

public class PharmacyDetailActivity extends BaseActivity {

    private TextView tv_address;

    private TextView tv_owner_address;
    private TextView tv_business_time;
    private TextView tv_contact_num;
    private TextView tv_mobile_num;
    private TextView tv_pill_count;

    private ImageButton ib_address_btn;
    private ImageButton ib_contact_btn;
    private ImageButton ib_mobile_btn;
    private ImageButton iv_back;

    private String pharmName;
    /**
     * Coordinates arrive as strings and are parsed to double only when the map button is pressed.
     */
    private String pharmacyLat;
    private String pharmacyLon;
    private String pharmacyAddress;
    private String pharmacyBusinessTime;
    private String pharmacyContactNum;
    private String pharmacyMobile;
    /**
     * Read with a default of 0, so a missing extra shows as "0".
     */
    private int pharmacyPillCount;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pharmacy_detail;
    }

    @Override
    protected void initData() throws NullPointerException {
        pharmName = getIntent().getStringExtra("pharmName");
        pharmacyLat = getIntent().getStringExtra("pharmacyLat");
        pharmacyLon = getIntent().getStringExtra("pharmacyLon");
        pharmacyAddress = getIntent().getStringExtra("pharmacyAddress");
        pharmacyBusinessTime = getIntent().getStringExtra("pharmacyBusinessTime");
        pharmacyContactNum = getIntent().getStringExtra("pharmacyContactNum");
        pharmacyMobile = getIntent().getStringExtra("pharmacyMobile");
        pharmacyPillCount = getIntent().getIntExtra("pharmacyPillCount", 0);
    }

    @Override
    protected void initView() {

        ib_address_btn = (ImageButton) findViewById(R.id.ib_address_btn);
        ib_contact_btn = (ImageButton) findViewById(R.id.ib_contact_btn);
        ib_mobile_btn = (ImageButton) findViewById(R.id.ib_mobile_btn);
        tv_owner_address = (TextView) findViewById(R.id.tv_owner_address);
        tv_business_time = (TextView) findViewById(R.id.tv_business_time);
        tv_contact_num = (TextView) findViewById(R.id.tv_contact_num);
        tv_mobile_num = (TextView) findViewById(R.id.tv_mobile_num);
        tv_pill_count = (TextView) findViewById(R.id.tv_pill_count);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_back = (ImageButton) findViewById(R.id.iv_back);
    }

    @Override
    protected void initListener() {
        ib_address_btn.setOnClickListener(this);
        ib_contact_btn.setOnClickListener(this);
        ib_mobile_btn.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // Text is set here rather than in initView, which only looks up the views; a null extra
        // leaves its view empty.
        tv_owner_address.setText(pharmacyAddress);
        tv_business_time.setText(pharmacyBusinessTime);
        tv_contact_num.setText(pharmacyContactNum);
        tv_mobile_num.setText(pharmacyMobile);
        tv_pill_count.setText(pharmacyPillCount + "");
        // The title view tv_address receives the pharmacy name, while the address itself goes to
        // tv_owner_address.
        tv_address.setText(pharmName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ib_address_btn) {
            // Both coordinate extras must be parseable decimals, because Double.valueOf throws on
            // null or non-numeric text; the route receives them as Double extras, with the name
            // under the key pharmacyName.
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/toPharmacyMap")).putExtra("pharmacyName", pharmName).
                    putExtra("pharmacyLat", Double.valueOf(pharmacyLat)).
                    putExtra("pharmacyLon", Double.valueOf(pharmacyLon)));
        } else if (v.getId() == R.id.ib_contact_btn) {
            // A null or empty number makes the button do nothing; otherwise ACTION_DIAL opens the
            // dialer pre-filled with a tel: URI and leaves placing the call to the user.
            if (pharmacyContactNum != null && !pharmacyContactNum.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pharmacyContactNum));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.ib_mobile_btn) {
            // Same dial flow as the contact number, using the mobile number extra.
            if (pharmacyMobile != null && !pharmacyMobile.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + pharmacyMobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }



}
