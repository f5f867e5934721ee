/*
 * A form screen that creates a new delivery address or edits one passed in the intent, taking the
 * rough location from a separate picker screen. initData reads the intent. initView then fills the
 * form from the passed address, or from the account's mobile number for a new one, and
 * initPresenter creates the presenter. Tapping a location control asks for location permission
 * and, once it is granted, opens RoughAddressActivity for a result whose BDAddressVO supplies the
 * rough address text and coordinates. Submit validates the fields, builds a DeliveryAddress and
 * hands it to the presenter.
 */
package com.garneno.addressmodule.newaddress;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garneno.addressmodule.R;
import com.garneno.addressmodule.roughaddress.RoughAddressActivity;
import com.garneno.basemodule.BaseActivity;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.PermissionUtils;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.location.LocationUtils;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;
import com.garneno.utilsmodule.utilModel.LatLon;

import java.lang.ref.WeakReference;

public class NewAddressActivity extends BaseActivity implements NewAddressContract.View {

    /**
     * Address passed in for editing. Null means a new address, which decides the title, the form
     * defaults and whether an id is submitted.
     */
    private DeliveryAddress address;

    /**
     * Set from the edited address when both its coordinates are positive, or from a picked
     * location; submit refuses to continue while it is null.
     */
    private LatLon latlon;

    /**
     * Result of the last location pick; when present, its district, province, city and city id
     * take priority over those of the edited address.
     */
    private BDAddressVO bdAddressVO;
    private NewAddressPresenter iPresenter;
    private EditText et_consignee_name;
    private EditText et_consignee_phone;
    private EditText et_consignee_address_rough;
    private EditText et_consignee_address_detial;
    private View iv_to_location;
    private View ll_consignee_address_rough;
    private Button btn_submit;
    private CheckBox cb_set_default;
    /**
     * Stays empty for a new address, so the presenter's plain submit leaves addrId out of the
     * request.
     */
    private String addressId = "";//保存状态下的addressid
    /**
     * Both ids default to -1 when the intent lacks them; only when both are positive does submit
     * use the three-argument presenter call.
     */
    private long pharmacyId;//商城添加地址时用
    private long shippingId;//商城添加地址时用
    private static final int SELECT_ADDRESS = 1;
    private boolean isNewAddress;//是否新增地址

    @Override
    protected void initData() throws NullPointerException {
        address = (DeliveryAddress) getIntent().getSerializableExtra("PARAM_ADDRESS");
        isNewAddress = address == null;
        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
        shippingId = getIntent().getLongExtra("PARAM_SHIPPING", -1);
        // tag and pageId belong to BaseActivity; pageId is set only when editing an address that
        // has a non-empty id.
        tag = "200009";
        if (address != null && !TextUtils.isEmpty(address.getAddrId())) {
            pageId = address.getAddrId();
        }
    }

    /**
     * Requests fine and coarse location with request code 1. On grant it prepares LocationUtils
     * and starts the picker, forwarding the current address and coordinates when they exist.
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
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPermissionDenied() {
                // On denial, a permission-management dialog for coarse location appears and its
                // button only shows a toast; the picker is not opened.
                PermissionUtils.showPermissionManagerDialog(NewAddressActivity.this, "位置信息", Manifest.permission.ACCESS_COARSE_LOCATION, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showToast("需要定位权限才能访问");
                    }
                });
            }
        }).requestPermissions(this, 1, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initView() {
        // The title depends on isNewAddress, so initData must already have run.
        initTitle(2, isNewAddress ? R.string.title_NewAddressActivity : R.string.title_ChangeAddressActivity, new titleClick() {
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
        // A new address starts with the account's mobile number and the default box checked; an
        // edit copies each field from the passed address.
        if (isNewAddress) {//新增
            et_consignee_phone.setText(AccountManager.getInstance().getMobile());
            cb_set_default.setChecked(true);
        } else {//修改
            addressId = address.getAddrId();
            et_consignee_name.setText(address.getName());
            et_consignee_phone.setText(address.getMobile());
            et_consignee_address_rough.setText(address.getAddr());
            et_consignee_address_detial.setText(address.getDetailedAddress());
            // Coordinates count only when both are positive; otherwise latlon stays null until a
            // pick. Y is taken as latitude and X as longitude, the same way submit writes them
            // back.
            if (address.getGdXcoord()>0&&address.getGdYcoord()>0) {
                latlon = new LatLon(address.getGdYcoord(), address.getGdXcoord());
            }
            // defAddr 1 means default, matching the 1 or 0 that submit writes.
            cb_set_default.setChecked(address.getDefAddr() == 1);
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
        // The icon, the rough-address row and the rough-address field all lead to the permission
        // check and the picker.
        if (id == R.id.iv_to_location || id == R.id.ll_consignee_address_rough || id == R.id.et_consignee_address_rough) {
            getPermission();
        } else if (id == R.id.btn_submit) {
            addNewAddress();
        }
    }

    @Override
    public void BtnSubmitEnable(boolean isEnable) {
        btn_submit.setEnabled(isEnable);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name, phone present, phone
     * exactly 11 characters after trimming, rough address, then coordinates. For example, a
     * 10-digit phone fails the length check even when name and address are filled.
     */
    public void addNewAddress() {
        if (TextUtils.isEmpty(et_consignee_name.getText().toString().trim())) {
            ToastUtil.showToast("请填写联系人");
        } else if (TextUtils.isEmpty(et_consignee_phone.getText().toString().trim())) {
            ToastUtil.showToast("请填写电话号码");
        } else if (et_consignee_phone.getText().toString().trim().length() != 11) {
            ToastUtil.showToast("请填写" + "\u0031" + "\u0031" + "位电话号码");
        } else if (TextUtils.isEmpty(et_consignee_address_rough.getText().toString().trim())) {
            ToastUtil.showToast("请选择地址");
        } else if (latlon == null) {
            ToastUtil.showToast("请重新选择所在地址");
        } else {
            // The name and both address texts are sent untrimmed, while the mobile number is
            // trimmed.
            DeliveryAddress addressVo = new DeliveryAddress();
            addressVo.setAddr(et_consignee_address_rough.getText().toString());
            addressVo.setDetailedAddress(et_consignee_address_detial.getText().toString());
            addressVo.setAddrId(addressId);
            addressVo.setName(et_consignee_name.getText().toString());
            addressVo.setMobile(et_consignee_phone.getText().toString().trim());
            addressVo.setGdXcoord(latlon.lon);
            addressVo.setGdYcoord(latlon.lat);
            // Region fields come from the newest pick when there is one, else from the edited
            // address; with neither, they stay unset.
            if (bdAddressVO != null) {
                addressVo.setDistrict(bdAddressVO.getDistrict());
                addressVo.setProvince(bdAddressVO.getProvince());
                addressVo.setCity(bdAddressVO.getCity());
                addressVo.setCityId(bdAddressVO.getCityId());
            } else if (address != null) {
                addressVo.setDistrict(address.getDistrict());
                addressVo.setProvince(address.getProvince());
                addressVo.setCity(address.getCity());
                addressVo.setCityId(address.getCityId());
            }
            addressVo.setDefAddr(cb_set_default.isChecked() ? 1 : 0);
            // A missing id (-1) fails this test, so the address goes through the plain submit
            // instead.
            if (pharmacyId > 0 && shippingId > 0) {//商城做新增地址，需要带上参数
                iPresenter.submitAddress(addressVo, pharmacyId, shippingId);
            } else {
                iPresenter.submitAddress(addressVo);
            }
        }
    }

    @Override
    public WeakReference<NewAddressActivity> getViewSelf() {
        // A new WeakReference is made on each call; the presenter dereferences it at once for each
        // UI update.
        return new WeakReference<>(this);
    }

    @Override
    public void onRelease() {
        // Called from onDestroy after super.onDestroy(); the presenter is released and the field
        // cleared.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code with RESULT_OK is handled; a cancelled pick keeps the
        // earlier rough address and coordinates.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            bdAddressVO = (BDAddressVO) data.getSerializableExtra("BDADDRESSVO");
            // The picked place's name fills the rough-address field, and its coordinates replace
            // latlon, overriding those of the edited address.
            et_consignee_address_rough.setText(bdAddressVO.getName());
            latlon = bdAddressVO.getLatLon();
        }
    }
}
