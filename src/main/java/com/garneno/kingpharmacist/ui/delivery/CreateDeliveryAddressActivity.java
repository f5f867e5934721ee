/*
 * Creates or edits one delivery address and returns the saved copy to the calling screen. onCreate
 * reads the optional pharmacy, shipping and existing-address extras, prefills the form, and wires
 * up the map picker and the save button. The map picker replies through onActivityResult, which
 * stores the chosen BDAddressVO and its coordinates. addNewAddress then validates the form, merges
 * those values into a new DeliveryAddress and submits it with CreateDeliveryAddressTask. On
 * success the server's copy goes back under PARAM_DELIVERY_ADDRESS with RESULT_OK, and the
 * activity finishes.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BDAddressVO;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.BaseActivity;

@SuppressLint("NewApi")
public class CreateDeliveryAddressActivity extends BaseActivity {
    private EditText mName;
    private EditText mMobile;
    private EditText mAddress;
    private View mSelectAddress;
    private TextView mSelectAddressName;

    /**
     * Request code for MapLocationActivity; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int SELECT_ADDRESS = 1;
    private DeliveryAddress address;
    /**
     * Stays -1 when creating an address. When editing, it is taken from the passed address and
     * sent unchanged in the saved object.
     */
    private long addrId = -1;
    /**
     * Coordinates of the chosen place; saving is refused while this is null.
     */
    private LatLon latlon;
    /**
     * Holds the last map pick. When set, its district, province, city and city id override those
     * of the edited address.
     */
    private BDAddressVO bdAddressVO;


    private Button btnSave;
    /**
     * This and shippingId default to -1 when their extras are absent. Only when both are positive
     * does saving use the pharmacy-and-shipping task constructor.
     */
    private long pharmacyId;

    private long shippingId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_delivery_address);


        pharmacyId= getIntent().getLongExtra("PHARMACY_ID",-1);
        shippingId= getIntent().getLongExtra("PARAM_SHIPPING",-1);


        mName = (EditText) findViewById(R.id.name);
        mMobile = (EditText) findViewById(R.id.mobile);
        mAddress = (EditText) findViewById(R.id.address);

        mSelectAddressName = (TextView) findViewById(R.id.select_address_name);
        mSelectAddress = findViewById(R.id.select_address_layout);

        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                addNewAddress();
            }
        });

        // Present only when editing; its fields prefill the form and its id becomes addrId.
        address = (DeliveryAddress) getIntent().getSerializableExtra("PARAM_ADDRESS");
        if (address != null) {
            addrId = address.getAddrId();
            mName.setText(address.getName());
            mMobile.setText(address.getMobile());

            mAddress.setText(address.getDetailedAddress());
            mSelectAddressName.setText(address.getAddr());
            // Y is used as latitude and X as longitude, matching how addNewAddress writes them
            // back. If either is zero or negative, latlon stays null and the user must pick a
            // place on the map before saving.
            if (address.getGdXcoord() > 0 && address.getGdYcoord() > 0) {
                latlon = new LatLon(address.getGdYcoord(), address.getGdXcoord());
            }
        } else {

            // A new address starts with the signed-in account's mobile number.
            mMobile.setText(AccountManager.getInstance().getMobile());


        }

        mSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateDeliveryAddressActivity.this, MapLocationActivity.class);

                // The picker gets the current address and coordinates only when they exist; a
                // fresh form sends neither extra.
                if (address != null) {
                    intent.putExtra("PARAM_DELIVERY_ADDRESS", address);
                }
                if (latlon != null) {
                    intent.putExtra("LatLon", latlon);
                }

                startActivityForResult(intent, SELECT_ADDRESS);
            }
        });

        // Also covers editing an address whose stored mobile is empty, which the branch above
        // leaves blank.
        if (TextUtils.isEmpty(mMobile.getText())) {
            mMobile.setText(AccountManager.getInstance().getMobile());
        }
        setTitle("编辑地址");
    }


    public void addNewAddress() {
        // Checks run in the order name, mobile, place label, coordinates, and the first failure
        // shows a toast and aborts. The trim makes whitespace-only entries count as empty.
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            Toaster.showLong(this, "请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(mMobile.getText().toString().trim())) {
            Toaster.showLong(this, "请填写电话号码");
            return;
        }
        if (TextUtils.isEmpty(mSelectAddressName.getText().toString().trim())) {
            Toaster.showLong(this, "请选择地址");
            return;
        }
        // The label can already be filled from an edited address while the coordinates are missing
        // (for example, stored coordinates of zero), so this check stands on its own.
        if (latlon == null) {
            Toaster.showLong(this, "请重新选择所在地址");
            return;
        }

        // A fresh object is built, so the passed-in address is left unchanged if saving fails.
        final DeliveryAddress addressVo = new DeliveryAddress();
        addressVo.setAddr(mSelectAddressName.getText().toString());
        addressVo.setDetailedAddress(mAddress.getText().toString());
        addressVo.setAddrId(addrId);
        addressVo.setName(mName.getText().toString());
        addressVo.setMobile(mMobile.getText().toString());
        addressVo.setGdXcoord(latlon.lon);
        addressVo.setGdYcoord(latlon.lat);
        // A new map pick wins over the edited address's region fields. With neither present,
        // district, province, city and city id stay unset on the new object.
        if (bdAddressVO != null) {
            addressVo.setDistrict(bdAddressVO.getDistrict());
            addressVo.setProvince(bdAddressVO.getProvince());
            addressVo.setCity(bdAddressVO.getCity());
            addressVo.setCityId(bdAddressVO.getCityId());
        } else if(address != null) {
            addressVo.setDistrict(address.getDistrict());
            addressVo.setProvince(address.getProvince());
            addressVo.setCity(address.getCity());
            addressVo.setCityId(address.getCityId());
        }

        // For example, PHARMACY_ID 12 with PARAM_SHIPPING missing gives shippingId -1, so the
        // two-argument task is used.
        if (pharmacyId>0&&shippingId>0){
            new CreateDeliveryAddressTask(CreateDeliveryAddressActivity.this, addressVo,pharmacyId,shippingId) {
                @Override
                protected void onSuccess(ObjectResult<DeliveryAddress> result) throws Exception {
                    super.onSuccess(result);
                    // Both branches handle the reply the same way: success returns the server's
                    // DeliveryAddress to the caller, and failure shows the server message and
                    // keeps the form open.
                    if (result.ok()) {
                        Intent intent = new Intent();
                        DeliveryAddress deliveryAddress = result.getData();
                        intent.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toaster.showLong(CreateDeliveryAddressActivity.this, result.getMsg());
                    }
                }
            }.start();

        }else {
            new CreateDeliveryAddressTask(CreateDeliveryAddressActivity.this, addressVo) {
                @Override
                protected void onSuccess(ObjectResult<DeliveryAddress> result) throws Exception {
                    super.onSuccess(result);
                    if (result.ok()) {
                        Intent intent = new Intent();
                        DeliveryAddress deliveryAddress = result.getData();
                        intent.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toaster.showLong(CreateDeliveryAddressActivity.this, result.getMsg());
                    }
                }
            }.start();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker return updates state; cancelling keeps the previous label,
        // coordinates and bdAddressVO.
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK) {
            bdAddressVO = (BDAddressVO) data.getSerializableExtra("BDADDRESSVO");
            // The place name replaces the label that addNewAddress saves as addr, and the picker's
            // coordinates replace any taken from the edited address.
            mSelectAddressName.setText(bdAddressVO.getName());
            latlon = bdAddressVO.getLatLon();
        }
    }
}
