/*
 * Screen for creating or editing a B2C delivery address. `initData` reads the intent extras, and a
 * missing "PARAM_ADDRESS" extra puts the screen in new-address mode. `initView` then prefills the
 * fields for that mode. Taps on the area or township rows are passed to `NewAddressB2CPresenter`,
 * whose pickers write the chosen names back through `setAreaText` and `setTownshipText`.
 * `addNewAddress` validates the form and hands a `DeliveryAddressB2C` to the presenter to submit.
 * `initPresenter` passes on the address that `initData` stored, and `onDestroy` releases the
 * presenter.
 */
package com.garneno.addressmodule.newaddress.b2c;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garneno.addressmodule.R;
import com.garneno.basemodule.BaseActivity;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;
import com.garneno.utilsmodule.utilModel.LatLon;

import java.lang.ref.WeakReference;

public class NewAddressB2CActivity extends BaseActivity implements NewAddressB2CContract.View {
    private EditText et_name;
    private EditText et_phone;
    private EditText et_address_area;
    private EditText et_address_township;
    private EditText et_address_detial;
    private View ll_address_area;
    private View ll_address_township;
    private View iv_arrow_area;
    private View iv_arrow_township;
    private Button btn_submit;
    private CheckBox cb_set_default;

    private View ll_township;
    private View v_township_top_line;

    /**
     * True when no address extra was passed; it picks the title, decides how the fields are
     * prefilled, and decides whether the old region names and codes are copied on submit.
     */
    private boolean isNewAddress;
    /**
     * Stays empty for a new address; the presenter only puts "addrId" into the request when this
     * is non-empty, so a new address is sent without one.
     */
    private String addressId = "";
    private DeliveryAddressB2C address;
    private long pharmacyId; // 所选择的药房
    private long shippingId; // 所选择的配送方式
    private LatLon latlon;
    private NewAddressB2CPresenter iPresenter;
    private BDAddressVO bdAddressVO;

    private static final int SELECT_ADDRESS = 1;

    @Override
    protected void initData() throws NullPointerException {
        address = (DeliveryAddressB2C) getIntent().getSerializableExtra("PARAM_ADDRESS");
        isNewAddress = address == null;
        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
        shippingId = getIntent().getLongExtra("PARAM_SHIPPING", -1);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_new_address_b2c;
    }

    @Override
    protected void initView() {
        // The title text depends on the mode; the left title button behaves like back, and the
        // right one does nothing.
        initTitle(2, isNewAddress ? R.string.title_NewAddressActivity : R.string.title_ChangeAddressActivity,
                new BaseActivity.titleClick() {
                    @Override
                    public void leftClick() {
                        onBackPressed();
                    }

                    @Override
                    public void rightClick(View view) {
                    }
                });
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_address_area = findViewById(R.id.et_address_area);
        et_address_township = findViewById(R.id.et_address_township);
        et_address_detial = findViewById(R.id.et_address_detial);
        ll_address_area = findViewById(R.id.ll_address_area);
        ll_address_township = findViewById(R.id.ll_address_township);
        iv_arrow_area = findViewById(R.id.iv_arrow_area);
        iv_arrow_township = findViewById(R.id.iv_arrow_township);
        btn_submit = findViewById(R.id.btn_submit);
        cb_set_default = findViewById(R.id.cb_set_default);
        ll_township = findViewById(R.id.ll_township);
        v_township_top_line = findViewById(R.id.v_township_top_line);

        // A new address starts with the logged-in account's mobile and with the default box
        // checked. An edited address shows its stored values instead.
        if (isNewAddress) {
            et_phone.setText(AccountManager.getInstance().getMobile());
            cb_set_default.setChecked(true);
        } else {
            addressId = address.getAddrId();
            et_name.setText(address.getName());
            et_phone.setText(address.getMobile());
            // Province, city and area are joined with no separator, e.g. "P" + "C" + "A" shows as
            // "PCA".
            et_address_area.setText(address.getProvince() + address.getCity() + address.getArea());
            et_address_township.setText(address.getTownship());
            et_address_detial.setText(address.getDetailedAddress());
            // A `defAddr` of 1 marks the stored default address; any other value leaves the box
            // unchecked.
            cb_set_default.setChecked(address.getDefAddr() == 1);
        }
    }

    @Override
    protected void initListener() {
        // Each region row registers its text field, arrow and container, so a tap on any of the
        // three opens the same picker; `onClick` tells them apart by view id.
        et_address_area.setOnClickListener(this);
        iv_arrow_area.setOnClickListener(this);
        ll_address_area.setOnClickListener(this);
        et_address_township.setOnClickListener(this);
        iv_arrow_township.setOnClickListener(this);
        ll_address_township.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        iPresenter = new NewAddressB2CPresenter(this);
        iPresenter.startToloadData(address);
    }

    @Override
    public void onClick(View v) {
        // Calls the base class first so it can handle its own views before this screen's ids are
        // checked.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.et_address_area || id == R.id.ll_address_area || id == R.id.iv_arrow_area) {
            // Hides the soft keyboard so it does not sit over the picker dialog; the township
            // branch below hides it after asking for the picker.
            KeyBoardUtils.hideSoftInput(getViewSelf().get());
            iPresenter.showAreaSelector();
        } else if (id == R.id.et_address_township || id == R.id.ll_address_township || id == R.id.iv_arrow_township) {
            iPresenter.showTownshipSelector();
            KeyBoardUtils.hideSoftInput(getViewSelf().get());
        } else if (id == R.id.btn_submit) {
            addNewAddress();
        }
    }

    @Override
    public void BtnSubmitEnable(boolean isEnable) {
        btn_submit.setEnabled(isEnable);
    }

    /**
     * Runs the checks in form order, and the first failure shows a toast and stops. The phone must
     * be exactly 11 characters after trimming the ends: " 12345678901 " passes, while a 10-digit
     * entry is rejected.
     */
    public void addNewAddress() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtil.showToast("请填写联系人");
        } else if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.showToast("请填写电话号码");
        } else if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtil.showToast("请填写11位电话号码");
        } else if (TextUtils.isEmpty(et_address_area.getText().toString().trim())) {
            ToastUtil.showToast("请选择所在区域");
        } else if (TextUtils.isEmpty(et_address_township.getText().toString().trim())) {
            ToastUtil.showToast("请选择所在街道");
        } else if (TextUtils.isEmpty(et_address_detial.getText().toString().trim())) {
            ToastUtil.showToast("请填写详细地址");
        } else {
            // The phone is trimmed before it is sent, but the name and detailed address keep any
            // leading or trailing spaces.
            DeliveryAddressB2C addressVo = new DeliveryAddressB2C();
            addressVo.setAddrId(addressId);
            addressVo.setName(et_name.getText().toString());
            addressVo.setMobile(et_phone.getText().toString().trim());
            addressVo.setDetailedAddress(et_address_detial.getText().toString());
            // When editing, the old region names and codes are copied into the object. For a new
            // address they stay unset, because `submitAddress` takes region fields from the
            // presenter's selection model.
            if (!isNewAddress) {
                addressVo.setProvince(address.getProvince());
                addressVo.setCity(address.getCity());
                addressVo.setArea(address.getArea());
                addressVo.setTownship(address.getTownship());
                addressVo.setProvinceCode(address.getProvinceCode());
                addressVo.setCityCode(address.getCityCode());
                addressVo.setAreaCode(address.getAreaCode());
                addressVo.setTownshipCode(address.getTownshipCode());
            }
            // Sends 1 for a checked default box and 0 otherwise, matching the value `initView`
            // reads back.
            addressVo.setDefAddr(cb_set_default.isChecked() ? 1 : 0);

            iPresenter.submitAddress(addressVo);
        }
    }

    @Override
    public void setAreaText(String areaText) {
        et_address_area.setText(areaText);
    }

    @Override
    public void setTownshipText(String townshipText) {
        et_address_township.setText(townshipText);
    }

    @Override
    public void setTownshipShow(boolean isShow) {

    }

    /**
     * Returns a new weak reference on each call; the presenter calls `get()` at every use rather
     * than holding the activity.
     */
    @Override
    public WeakReference<NewAddressB2CActivity> getViewSelf() {
        return new WeakReference<>(this);
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after `super.onDestroy()`, so the presenter is released and its field is nulled
        // once the screen is torn down.
        onRelease();
    }
}
