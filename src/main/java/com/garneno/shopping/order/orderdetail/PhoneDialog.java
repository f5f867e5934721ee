/*
 * Bottom-anchored, full-width dialog that offers contact actions for an order: open the Hlyj
 * consultation page, dial the courier, dial the pharmacy, dial a fixed platform number, or cancel.
 * The caller supplies the phone numbers, business hours, O2O flag and order id through setters
 * before the dialog starts. onStart then decides from those values which rows are visible. The
 * values are written to the saved state and read back in onCreate, so a recreated dialog keeps
 * them. Every click dismisses the dialog; the contact rows first send tracker data when a tracker
 * instance exists.
 */
package com.garneno.shopping.order.orderdetail;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.shopping.R;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;

/**
 * 线上订单或O2O拨打电话时的弹出窗
 */
public class PhoneDialog extends DialogFragment implements View.OnClickListener, ConstantsValue {

    private TextView tv_pharmacy;
    private View llCallConsult;
    private View ll_call_delivery_person;//联系配送员
    private View ll_call_delivery_platform;//联系平台
    private View ll_call_pharmacy;//联系药店
    private View tv_cancel;
    private String businessHoursEnd;//营业结束时间
    private String businessHoursBegin;//营业开始时间
    /**
     * Only the value 1 makes the pharmacy row visible; it stays 0 when the setter is never called.
     */
    private int isO2OOrders;//是否o2o订单（0-否，1-是）
    private String pharmacyTel;
    private String courierMobile;
    /**
     * Passed as the tag argument of every tracker call in onClick.
     */
    private String tag = "200054";
    /**
     * Starts as "" so tracker calls get an empty id rather than null when setOrderId is never
     * called.
     */
    private String orderId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment loses everything set through the setters, so the values saved in
        // onSaveInstanceState are read back here.
        if (savedInstanceState != null) {
            courierMobile = savedInstanceState.getString("courierMobile");
            pharmacyTel = savedInstanceState.getString("pharmacyTel");
            businessHoursEnd = savedInstanceState.getString("businessHoursEnd");
            businessHoursBegin = savedInstanceState.getString("businessHoursBegin");
            isO2OOrders = savedInstanceState.getInt("isO2OOrders");
            // The default of "" keeps orderId non-null when the key is absent from the restored
            // bundle.
            orderId = savedInstanceState.getString("orderId", "");
        }
        // setStyle is called here in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("courierMobile", courierMobile);
        outState.putString("pharmacyTel", pharmacyTel);
        outState.putString("businessHoursEnd", businessHoursEnd);
        outState.putString("businessHoursBegin", businessHoursBegin);
        outState.putInt("isO2OOrders", isO2OOrders);
        outState.putString("orderId", orderId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initSet reads getDialog(), so the dialog window must already exist when onCreateView
        // runs.
        initSet();
        View view = inflater.inflate(R.layout.fg_dg_phone, container);
        initView(view);

        return view;
    }

    private void initSet() {
        // A touch outside the dialog closes it without any tracker call or dial.
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // FLAG_DIM_BEHIND with the dim amount of 0.5 set below darkens the screen behind the
        // dialog at half strength.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.BOTTOM;
        //动画
        params.windowAnimations = R.style.AnimationPopup;
        //背景色
        win.setDimAmount(0.5f);
        //设置好属性后重新设回去
        win.setAttributes(params);
    }

    private void initView(View view) {
        llCallConsult = view.findViewById(R.id.ll_call_consult);//联系药询
        ll_call_delivery_person = view.findViewById(R.id.ll_call_delivery_person);
        ll_call_delivery_platform = view.findViewById(R.id.ll_call_delivery_platform);
        ll_call_pharmacy = view.findViewById(R.id.ll_call_pharmacy);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_pharmacy = (TextView) view.findViewById(R.id.tv_pharmacy);
        llCallConsult.setOnClickListener(this);
        ll_call_delivery_person.setOnClickListener(this);//联系配送员
        ll_call_delivery_platform.setOnClickListener(this);//联系平台
        ll_call_pharmacy.setOnClickListener(this);//联系药店
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the width and the row visibility use the field values current at
        // that moment, including ones set after onCreate.
        setFullWidth();
        controlShow();
    }

    /*控制联系药店和联系配送员的显示与否*/

    private void controlShow() {
        // The pharmacy row needs both a number and isO2OOrders == 1; a number with isO2OOrders 0
        // still hides it.
        if (!TextUtils.isEmpty(pharmacyTel) && 1 == isO2OOrders) {
            ll_call_pharmacy.setVisibility(View.VISIBLE);
            // Hours are appended only when both ends are non-empty. For example, begin "08:00" and
            // end "22:00" give "联系药店 (08:00-22:00)". If either is empty, the layout's own text
            // stays.
            if (!TextUtils.isEmpty(businessHoursBegin) && !TextUtils.isEmpty(businessHoursEnd)) {
                String toSet = "联系药店";
                toSet = toSet + " (" + businessHoursBegin + "-" + businessHoursEnd + ")";
                tv_pharmacy.setText(toSet);
            }
        } else {
            ll_call_pharmacy.setVisibility(View.GONE);
        }
        // Unlike the pharmacy row, the courier row depends only on the number, whatever the O2O
        // flag.
        if (TextUtils.isEmpty(courierMobile)) {
            ll_call_delivery_person.setVisibility(View.GONE);
        } else {
            ll_call_delivery_person.setVisibility(View.VISIBLE);
        }
    }

    private void setFullWidth() {
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // MATCH_PARENT width, together with the bottom gravity from initSet, makes the dialog span
        // the screen along its bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置好属性后重新设回去
        win.setAttributes(params);
    }

    private void toCall(String phone_number) {
        Intent intent = new Intent();
        //android.intent.action.DIAL
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone_number));
        startActivity(intent);
    }

    public String getCourierMobile() {
        return courierMobile;
    }

    public void setCourierMobile(String courierMobile) {
        this.courierMobile = courierMobile;
    }

    public String getPharmacyTel() {
        return pharmacyTel;
    }

    public void setPharmacyTel(String pharmacyTel) {
        this.pharmacyTel = pharmacyTel;
    }

    public int getIsO2OOrders() {
        return isO2OOrders;
    }

    public void setIsO2OOrders(int isO2OOrders) {
        this.isO2OOrders = isO2OOrders;
    }

    public String getBusinessHoursEnd() {
        return businessHoursEnd;
    }

    public void setBusinessHoursEnd(String businessHoursEnd) {
        this.businessHoursEnd = businessHoursEnd;
    }

    public String getBusinessHoursBegin() {
        return businessHoursBegin;
    }

    public void setBusinessHoursBegin(String businessHoursBegin) {
        this.businessHoursBegin = businessHoursBegin;
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.ll_call_consult) {
            // If the tracker instance is null, tracking is skipped but the consultation page still
            // opens.
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", orderId, tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "药师咨询", "-1"));
            }
            if (TrackerUtils.getInstance() != null) {
                // 点击药师咨询
                TrackerUtils.getInstance().addChatTracker(1);
            }
            HlyjManager.getInstance().toHlyjH5(getActivity());
        } else if (id == R.id.ll_call_delivery_person) {
            // The number is checked again here. If it is empty, nothing is tracked or dialed, but
            // the dialog is still dismissed below.
            if (!TextUtils.isEmpty(courierMobile)) {
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", orderId, tag));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("13", courierMobile, "{btn=联系配送员}"));
                    // Runs only after setTrackerTP and setTrackerTC, and gets the same orderId and
                    // tag that went into setTrackerTP.
                    TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(orderId, tag, false);
                }
                toCall(courierMobile);
            }
        } else if (id == R.id.ll_call_pharmacy) {
            if (!TextUtils.isEmpty(pharmacyTel)) {
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", orderId, tag));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("13", pharmacyTel, "{btn=联系药店}"));
                    TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(orderId, tag, false);
                }
                toCall(pharmacyTel);
            }
        } else if (id == R.id.ll_call_delivery_platform) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", orderId, tag));
                // The same fixed number string is both logged and dialed, so a change to one must
                // be made to the other.
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("13", "400-000-0000", "{btn=联系客服}"));
                TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(orderId, tag, false);
            }
            toCall("400-000-0000");
        } else if (id == R.id.tv_cancel) {
        }
        // Reached after every branch, including cancel and the empty-number cases, so any click
        // closes the dialog.
        dismiss();
    }

    /**
     * Like the other setters, this must be called before the dialog starts. The value is saved
     * with the instance state.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
