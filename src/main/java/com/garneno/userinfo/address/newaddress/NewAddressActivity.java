/*
 * Collects a delivery address, either blank for a new one or filled from a DeliveryAddress passed
 * in the intent, and lets the user pick a location in RoughAddressActivity after a location
 * permission request. The picked place comes back in onActivityResult and is kept in bdAddressVO
 * and latlon, which addNewAddress later reads. On submit the form is checked and packed into a new
 * DeliveryAddress. In demand mode it goes straight back to the caller; otherwise it goes to
 * NewAddressPresenter, which sends it and closes the page. initView relies on isNewAddress and
 * address as set by initData.
 */
package com.garneno.userinfo.address.newaddress;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.roughaddress.RoughAddressActivity;

/**
 * 新增/修改收货地址
 */

public class NewAddressActivity extends BaseActivity implements NewAddressContract.View {
    /**
     * Request code for the location picker; getPermission also passes it as the permission request
     * code.
     */
    private static final int SELECT_ADDRESS = 1;
    private EditText et_consignee_name;            //收货人姓名
    private EditText et_consignee_phone;           //收货人电话
    private EditText et_consignee_address_rough;   //收货人地址-粗糙
    private EditText et_consignee_address_detial;  //收货人地址-详细
    private View iv_to_location;
    private View ll_consignee_address_rough;
    private Button btn_submit;
    private CheckBox cb_set_default;
    private NewAddressPresenter iPresenter;
    /**
     * Stays empty for a new address, and edit mode copies the existing id here. The presenter's
     * one-address submit leaves addrId out of the request when it is empty.
     */
    private String addressId = "";
    private boolean isNewAddress;
    private DeliveryAddress address;
    /**
     * Both are -1 when the extras are missing, and addNewAddress uses the store-specific submit
     * only when both are above zero.
     */
    private long pharmacyId;
    private long shippingId;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initData() throws NullPointerException {
        address = (DeliveryAddress) getIntent().getSerializableExtra("PARAM_ADDRESS");
        // No PARAM_ADDRESS extra means a new address; otherwise the page edits the address that
        // was passed.
        isNewAddress = address != null ? false : true;

        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
        shippingId = getIntent().getLongExtra("PARAM_SHIPPING", -1);

        tag = "200009";
        if (address != null && !TextUtils.isEmpty(address.getAddrId())) {
            pageId = address.getAddrId();
        }
    }

    @Override
    protected void initView() {
        initTitle(2, (isNewAddress ? R.string.title_NewAddressActivity : R.string.title_ChangeAddressActivity), new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {

            }
        });
        et_consignee_name = (EditText) findViewById(R.id.et_consignee_name);
        et_consignee_phone = (EditText) findViewById(R.id.et_consignee_phone);
        et_consignee_address_rough = (EditText) findViewById(R.id.et_consignee_address_rough);
        et_consignee_address_detial = (EditText) findViewById(R.id.et_consignee_address_detial);
        iv_to_location = findViewById(R.id.iv_to_location);
        ll_consignee_address_rough = findViewById(R.id.ll_consignee_address_rough);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        cb_set_default = (CheckBox) findViewById(R.id.cb_set_default);
        // A new address only prefills the phone, with the account's mobile number. Edit mode fills
        // every field from the passed address.
        if (isNewAddress) {
            et_consignee_phone.setText(AccountManager.getInstance().getMobile());
        } else {
            addressId = address.getAddrId();
            et_consignee_name.setText(address.getName());
            et_consignee_phone.setText(address.getMobile());
            et_consignee_address_rough.setText(address.getAddr());
            et_consignee_address_detial.setText(address.getDetailedAddress());
            // Coordinates are kept only when both are positive, so a stored address with a zero or
            // negative coordinate leaves latlon null and submit asks for the location again. Y is
            // passed first and X second. On submit, X is read back from latlon.lon and Y from
            // latlon.lat, so X=114.3, Y=30.5 are written back as X=114.3, Y=30.5.
            if (address.getGdXcoord() > 0 && address.getGdYcoord() > 0) {
                latlon = new LatLon(address.getGdYcoord(), address.getGdXcoord());
            }
            // Only a defAddr of exactly 1 ticks the default box.
            cb_set_default.setChecked(address.getDefAddr() == 1 ? true : false);
        }

        // Demand mode runs after the branch above, so its extras replace the prefilled name, phone
        // and detail. A missing extra becomes an empty string, which clears the field instead of
        // keeping the earlier value. The default checkbox is hidden because this mode returns the
        // form without calling the presenter.
        if (getIntent().getBooleanExtra("is_from_demand", false)) {
            cb_set_default.setVisibility(View.GONE);
            et_consignee_name.setText(getIntent().getStringExtra("demand_person_name") == null ? "" : getIntent().getStringExtra("demand_person_name"));
            et_consignee_phone.setText(getIntent().getStringExtra("demand_person_phone") == null ? "" : getIntent().getStringExtra("demand_person_phone"));
            et_consignee_address_detial.setText(getIntent().getStringExtra("demand_add_detail") == null ? "" : getIntent().getStringExtra("demand_add_detail"));
        }

    }

    @Override
    protected void initListener() {
        iv_to_location.setOnClickListener(this);
        ll_consignee_address_rough.setOnClickListener(this);
        et_consignee_address_rough.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        iPresenter = new NewAddressPresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The location icon, the rough-address row and the rough-address field all lead to the
        // same permission check and picker.
        if (id == R.id.iv_to_location
                || id == R.id.ll_consignee_address_rough
                || id == R.id.et_consignee_address_rough) {
            getPermission();
        } else if (id == R.id.btn_submit) {
            addNewAddress();
        }
    }

    @Override
    public void BtnSubmitEnable(boolean isEnable) {
        btn_submit.setEnabled(isEnable);
    }

    /*提交收货地址*/
    public void addNewAddress() {
        // Checks run in order and stop at the first failure, so only one toast shows. The phone
        // must have exactly 11 characters once trimmed.
        if (TextUtils.isEmpty(et_consignee_name.getText().toString().trim())) {
            ToastUtil.showToast("请填写联系人");
        } else if (TextUtils.isEmpty(et_consignee_phone.getText().toString().trim())) {
            ToastUtil.showToast("请填写电话号码");
        } else if (et_consignee_phone.getText().toString().trim().length() != 11) {
            ToastUtil.showToast("请填写11位电话号码");
        } else if (TextUtils.isEmpty(et_consignee_address_rough.getText().toString().trim())) {
            ToastUtil.showToast("请选择地址");
        } else if (latlon == null) {
            ToastUtil.showToast("请重新选择所在地址");
        } else {
            // Text fields are copied as typed except the phone, which is trimmed. The address id,
            // coordinates and default flag come from activity state, not from the form.
            DeliveryAddress addressVo = new DeliveryAddress();
            addressVo.setAddr(et_consignee_address_rough.getText().toString());
            addressVo.setDetailedAddress(et_consignee_address_detial.getText().toString());
            addressVo.setAddrId(addressId);
            addressVo.setName(et_consignee_name.getText().toString());
            addressVo.setMobile(et_consignee_phone.getText().toString().trim());
            addressVo.setGdXcoord(latlon.lon);
            addressVo.setGdYcoord(latlon.lat);
            // Region names and codes come from a freshly picked place first, then from the address
            // being edited. If there is neither, they stay unset.
            if (bdAddressVO != null) {
                addressVo.setDistrict(bdAddressVO.getDistrict());
                addressVo.setProvince(bdAddressVO.getProvince());
                addressVo.setAreaCode(bdAddressVO.getDistrictId());
                addressVo.setProvinceCode(bdAddressVO.getProvinceId());
                addressVo.setCity(bdAddressVO.getCity());
                addressVo.setCityCode(bdAddressVO.getCityId() + "");
            } else if (address != null) {
                addressVo.setDistrict(address.getDistrict());
                addressVo.setProvince(address.getProvince());
                addressVo.setAreaCode(address.getAreaCode());
                addressVo.setProvinceCode(address.getProvinceCode());
                addressVo.setCity(address.getCity());
                addressVo.setCityCode(address.getCityCode() + "");
            }
            addressVo.setDefAddr(cb_set_default.isChecked() ? 1 : 0);
            // Demand mode skips the network and hands the form back under result code 70162, with
            // lat and lon as strings. latlon is set only in initView, from the edited address, and
            // in onActivityResult, alongside bdAddressVO. This is why the fallbacks below read
            // address when bdAddressVO is null.
            if (getIntent().getBooleanExtra("is_from_demand", false)) {
                setResult(70162, new Intent().putExtra("demand_person_name", et_consignee_name.getText().toString()).
                        putExtra("demand_person_phone", et_consignee_phone.getText().toString()).
                        putExtra("demand_add_province", bdAddressVO == null ? address.getProvince() : bdAddressVO.getProvince()).
                        putExtra("demand_add_city", bdAddressVO == null ? address.getCity() : bdAddressVO.getCity()).
                        putExtra("demand_add_area", bdAddressVO == null ? address.getDistrict() : bdAddressVO.getDistrict()).
                        putExtra("demand_add_lat", latlon.lat + "").
                        putExtra("demand_add_lon", latlon.lon + "").
                        putExtra("demand_add_detail", et_consignee_address_detial.getText().toString()));
                finish();
            } else {
                // When both ids are present, the overload that also sends pharmacyId and
                // shippingId is used.
                if (pharmacyId > 0 && shippingId > 0) {
                    iPresenter.submitAddress(addressVo, pharmacyId, shippingId);
                } else {
                    iPresenter.submitAddress(addressVo);
                }

            }
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    /**
     * 资源释放
     */
    @Override
    public void onRelease() {
        // Lets the presenter free its resources, then drops the reference. onDestroy calls this
        // after the base class has run.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    /**
     * Asks for fine and coarse location. The picker opens only when permission is granted, after
     * LocationUtils is set up. It is given the edited address and current coordinates when they
     * exist.
     */
    private void getPermission() {
        getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                LocationUtils.getInstance().initType();
                LocationUtils.getInstance().initGps();
                Intent intent = new Intent(NewAddressActivity.this, RoughAddressActivity.class);
                if (address != null) {
                    intent.putExtra("PARAM_DELIVERY_ADDRESS", address);
                }
                if (latlon != null) {
                    intent.putExtra("LatLon", latlon);
                }
                startActivityForResult(intent, SELECT_ADDRESS);
            }

            @Override
            public void onPermissionDenied() {
                // On denial, a permission dialog for coarse location is shown. The listener passed
                // here shows a toast, and the picker is not opened.
                PermissionUtils.showPermissionManagerDialog(NewAddressActivity.this, "位置信息", "android.permission.ACCESS_COARSE_LOCATION", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ToastUtil.showToast("需要定位权限才能访问");
                    }
                });
            }
        }).requestPermissions(this, SELECT_ADDRESS, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Shared by the picker result and submit: onActivityResult replaces both, and addNewAddress
     * prefers them over the edited address.
     */
    private BDAddressVO bdAddressVO;
    private LatLon latlon;//经纬度

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled picker leaves the current place untouched. A
        // result fills the rough-address field with the picked place's name.
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK) {
            bdAddressVO = (BDAddressVO) data.getSerializableExtra("BDADDRESSVO");
            et_consignee_address_rough.setText(bdAddressVO.getName());
            latlon = bdAddressVO.getLatLon();
        }
    }
}
