/*
 * Shows four switches for notification categories, loads their saved state through the presenter
 * and sends each user toggle back as one setting update. initPresenter creates
 * NotificationSettingPresenter and starts the load. The presenter calls bindDataToView with the
 * stored data, and onCheckedChanged passes each toggle to the presenter's setter for that
 * category. The isEdit flag separates switch changes made by binding from changes made by the
 * user, so binding never starts a request.
 */
package com.garneno.setting.ui.notifisetting;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.http.api.setting_api.NotificationSettingModel;

public class NotificationSettingActivity extends BaseActivity implements
        NotificationSettingCotract.View , CompoundButton.OnCheckedChangeListener{
    private NotificationSettingCotract.Presenter presenter;
    private Switch mSwitchOfficialBroadcast;
    private Switch mSwitchCouponNotification;
    private Switch mSwitchOrderHelper;
    private Switch mSwitchSystemNotification;
    /**
     * True only while bindDataToView sets the switches, so that onCheckedChanged ignores those
     * changes.
     */
    private volatile boolean isEdit = false;
    @Override
    protected void initData() throws NullPointerException {
        tag = "200050";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_notification_setting;
    }

    @Override
    protected void initView() {
        mSwitchOfficialBroadcast = (Switch) findViewById(R.id.switch_official_broadcast);
        mSwitchCouponNotification = (Switch) findViewById(R.id.switch_coupon_notification);
        mSwitchOrderHelper = (Switch) findViewById(R.id.switch_order_helper);
        mSwitchSystemNotification = (Switch) findViewById(R.id.switch_system_notification);
        initTitle(2, R.string.title_message);
        titleColor(R.color.white);
        title.setTextColor(getResources().getColor(R.color.base_color_title_text));
    }

    @Override
    protected void initListener() {
        setSwitchListener();
    }

    /**
     * All four switches share this activity as listener, and onCheckedChanged tells them apart by
     * view id.
     */
    private void setSwitchListener() {
        mSwitchOfficialBroadcast.setOnCheckedChangeListener(this);
        mSwitchCouponNotification.setOnCheckedChangeListener(this);
        mSwitchOrderHelper.setOnCheckedChangeListener(this);
        mSwitchSystemNotification.setOnCheckedChangeListener(this);
    }

    private void removeSwitchListener() {
        mSwitchOfficialBroadcast.setOnCheckedChangeListener(this);
        mSwitchCouponNotification.setOnCheckedChangeListener(this);
        mSwitchOrderHelper.setOnCheckedChangeListener(this);
        mSwitchSystemNotification.setOnCheckedChangeListener(this);
    }

    /**
     * The load is asynchronous; until bindDataToView runs, the switches keep their layout
     * defaults.
     */
    @Override
    protected void initPresenter() {
        presenter = new NotificationSettingPresenter(this);
        presenter.getSettingData();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    // A status of 1 means the notification is switched off
    @Override
    public void bindDataToView(NotificationSettingModel.DateBean dateBean) {
        // A null bean leaves the switches as they are, including when the presenter restores them
        // after a failed update with no data loaded.
        if (dateBean != null) {
            // setChecked fires onCheckedChanged at once, so the flag must be set before the four
            // calls and cleared only after them.
            isEdit = true;
            if (dateBean.getIsPromotion().intValue() == 1) {
                mSwitchOfficialBroadcast.setChecked(false);
            } else mSwitchOfficialBroadcast.setChecked(true);
            if (dateBean.getIsCoupon().intValue() == 1) {
                mSwitchCouponNotification.setChecked(false);
            } else mSwitchCouponNotification.setChecked(true);
            if (dateBean.getIsOrderStatus().intValue() == 1) {
                mSwitchOrderHelper.setChecked(false);
            } else mSwitchOrderHelper.setChecked(true);
            if (dateBean.getIsSystem().intValue() == 1) {
                mSwitchSystemNotification.setChecked(false);
            } else mSwitchSystemNotification.setChecked(true);
            isEdit = false;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        // The switch state is sent inverted. Example: turning the coupon switch on sends
        // setCouponData(0), and turning it off sends setCouponData(1).
        if (! isEdit) {
            int id = compoundButton.getId();
            if (id == R.id.switch_official_broadcast) {
                presenter.setBroadData(isCheck?0:1);
            } else if (id == R.id.switch_coupon_notification) {
                presenter.setCouponData(isCheck?0:1);
            } else if (id == R.id.switch_order_helper) {
                presenter.setOrderDate(isCheck?0:1);
            } else if (id == R.id.switch_system_notification) {
                presenter.setSystemData(isCheck?0:1);
            }
        }

    }
}
