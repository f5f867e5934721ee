/*
 * Runs the add/edit screen for a B2C delivery address. It shows an empty form when no address
 * extra is passed, or a form prefilled from the serialized DeliveryAddressB2C under
 * "PARAM_ADDRESS". initData must run before initView, because initView reads the isNewAddress and
 * address values it sets. Clicks on the area and township rows go to NewAddressB2CPresenter, which
 * opens the pickers and writes the chosen text back through the View methods. Submit first checks
 * the form fields locally, then builds a DeliveryAddressB2C and hands it to the presenter.
 */
package com.garneno.userinfo.address.newaddress.b2c;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.utilsmodule.KeyBoardUtils;

public class NewAddressB2CActivity extends BaseActivity implements NewAddressB2CContract.View {


    private EditText et_name;
    private EditText et_phone;
    private EditText et_address_area;
    private EditText et_address_township;
    private EditText et_address_detial;

    private View ll_address_area;
    private View ll_address_township;

    /**
     * True when no address extra was passed. It picks the screen title, whether the fields are
     * prefilled, and whether the original region values are copied on submit.
     */
    private boolean isNewAddress;
    private View iv_arrow_area;
    private View iv_arrow_township;
    private Button btn_submit;
    private NewAddressB2CPresenter iPresenter;
    private com.garneno.support.http.api.address_api.DeliveryAddressB2C address;
    /**
     * Stays empty for a new address. The presenter only sends addrId when it is non-empty, so an
     * empty value makes the request a create rather than an update.
     */
    private String addressId = "";
    private CheckBox cb_set_default;

    @Override
    protected void initData() throws NullPointerException {
        // getSerializableExtra returns null when the extra is absent, and that null switches the
        // screen into new-address mode.
        address = (DeliveryAddressB2C) getIntent().getSerializableExtra("PARAM_ADDRESS");
        isNewAddress = address == null;
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_new_address_b2c;
    }

    @Override
    protected void initView() {

        initTitle(2, isNewAddress ? R.string.title_NewAddressActivity : R.string.title_ChangeAddressActivity, new titleClick() {

            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {

            }
        });

        et_name =  findViewById(R.id.et_b2c_name);
        et_phone =  findViewById(R.id.et_b2c_phone);

        et_address_area =  findViewById(R.id.et_address_area);

        et_address_township =  findViewById(R.id.et_address_township);

        et_address_detial =  findViewById(R.id.et_address_detial);

        ll_address_area =  findViewById(R.id.ll_address_area);
        ll_address_township =  findViewById(R.id.ll_address_township);

        iv_arrow_area = findViewById(R.id.iv_arrow_area);
        iv_arrow_township = findViewById(R.id.iv_arrow_township);



        btn_submit =  findViewById(R.id.btn_b2c_submit);

        cb_set_default =  findViewById(R.id.cb_b2c_set_default);

        // A new address starts with only the phone field filled, taken from the logged-in
        // account's mobile number.
        if (isNewAddress) {
            et_phone.setText(AccountManager.getInstance().getMobile());
        } else {
            //修改

            addressId = address.getAddrId();

            et_name.setText(address.getName());

            et_phone.setText(address.getMobile());
            // The three region parts are joined with no separator, so province "A", city "B" and
            // district "C" show as "ABC".
            et_address_area.setText(String.format("%s%s%s", address.getProvince(), address.getCity(), address.getDistrict()));

            et_address_township.setText(address.getTownship());

            et_address_detial.setText(address.getDetailedAddress());

            // 0 - 不是 1 - 是
            cb_set_default.setChecked(address.getDefAddr() == 1);

        }

    }


    @Override
    protected void initListener() {

        // Each row has three clickable parts (text, arrow, container). onClick maps all three ids
        // of a row to the same selector.
        et_address_area.setOnClickListener(this);
        iv_arrow_area.setOnClickListener(this);
        ll_address_area.setOnClickListener(this);

        et_address_township.setOnClickListener(this);
        iv_arrow_township.setOnClickListener(this);
        ll_address_township.setOnClickListener(this);

        btn_submit.setOnClickListener(this);

        cb_set_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tracks only the change to checked, and only when a tracker instance exists.
                // Unchecking records nothing.
                if (isChecked && ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance();
                    ZhugeUtils.eventTrack("点击设为默认地址",null,null);
                }
            }
        });

    }

    @Override
    protected void initPresenter() {
        iPresenter = new NewAddressB2CPresenter(this);

        // Passes the edited address, or null for a new one, so the presenter can seed its region
        // selections before any picker opens.
        iPresenter.startToloadData(address);
    }



    @Override
    public void setTownshipEnable(boolean canClick) {

        // The presenter turns this off while the township list request is running and back on when
        // it ends, whether it succeeds or fails.
        ll_address_township.setClickable(canClick);
        et_address_township.setClickable(canClick);
        iv_arrow_township.setClickable(canClick);
    }

    @Override
    public void setTownshipShow(boolean isShow){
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
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // The area picker also comes from the presenter. If its lists have not loaded yet, the
        // presenter shows a toast and starts fetching them instead.
        if (id == R.id.ll_address_area || id == R.id.et_address_area || id == R.id.iv_arrow_area) {

            KeyBoardUtils.hideSoftInput(NewAddressB2CActivity.this);
            iPresenter.showAreaSelector();

        } else if (id == R.id.ll_address_township || id == R.id.et_address_township || id == R.id.iv_arrow_township) {

            iPresenter.showTownshipSelector();
            KeyBoardUtils.hideSoftInput(NewAddressB2CActivity.this);

        } else if (id == R.id.btn_b2c_submit) {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance();
                ZhugeUtils.eventTrack("点击提交地址", null,null);
            }
            addNewAddress();

        }
    }

    @Override
    public void BtnSubmitEnable(boolean isEnable) {
        // The presenter disables submit while an upsert request is running and re-enables it in
        // onSuccess, onFailure and onSpecial.
        btn_submit.setEnabled(isEnable);
    }

    /**
     * 新增地址
     */
    public void addNewAddress() {

        // Checks run in form order. The first one that fails shows its toast and returns, so the
        // user sees one message at a time and nothing is sent.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtil.showToast("请填写联系人");
            return;
        }

        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.showToast("请填写电话号码");
            return;
        }

        // This counts trimmed characters and requires exactly 11. For example, 10 digits plus a
        // trailing space fails.
        if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtil.showToast("请填写11位电话号码");
            return;
        }

        if (TextUtils.isEmpty(et_address_area.getText().toString().trim())) {
            ToastUtil.showToast("请选择所在区域");
            return;
        }

        if (TextUtils.isEmpty(et_address_township.getText().toString().trim())) {
            ToastUtil.showToast("请选择所在街道");
            return;
        }

        if (TextUtils.isEmpty(et_address_detial.getText().toString().trim())) {
            ToastUtil.showToast("请填写详细地址");
            return;
        }


        // The name and detailed address are stored untrimmed, while the mobile is trimmed. The
        // presenter takes the region names and codes from its own selection model, not from this
        // object.
        DeliveryAddressB2C addressVo = new DeliveryAddressB2C();

        addressVo.setAddrId(addressId);

        addressVo.setName(et_name.getText().toString());
        addressVo.setMobile(et_phone.getText().toString().trim());

        // 省市区街道
        addressVo.setDetailedAddress(et_address_detial.getText().toString());
        // In edit mode the original region values are copied. cityCode is turned into a String by
        // concatenating it with an empty string.
        if (!isNewAddress) {
            addressVo.setProvince(address.getProvince());
            addressVo.setCity(address.getCity());
            addressVo.setArea(address.getDistrict());
            addressVo.setTownship(address.getTownship());
            addressVo.setProvinceCode(address.getProvinceCode());
            addressVo.setCityCode(address.getCityCode() + "");
            addressVo.setAreaCode(address.getAreaCode());
            addressVo.setTownshipCode(address.getTownshipCode());
        }

        // The checkbox maps to the same 0/1 default flag that initView reads when prefilling.
        addressVo.setDefAddr(cb_set_default.isChecked() ? 1 : 0);

        iPresenter.submitAddress(addressVo);

    }


    @Override
    public Context getViewSelf() {
        return this;

    }

    /**
     * Releases the presenter and drops the reference. onDestroy calls this after the base class
     * has done its own teardown.
     */
    @Override
    public void onRelease() {

        iPresenter.onRelease();

        iPresenter = null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        onRelease();
    }


}
