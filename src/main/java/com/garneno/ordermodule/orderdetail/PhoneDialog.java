/*
 * A frameless dialog pinned to the bottom of the screen that offers contact options for one order:
 * a consultation chat, dialling the courier, dialling the pharmacy, dialling a fixed service
 * number, or cancelling. Callers fill the fields through the setters before the dialog is shown.
 * onSaveInstanceState writes those fields to a Bundle and onCreate reads them back, so a recreated
 * dialog keeps the same numbers and order id. onCreateView sets up the window and binds the rows,
 * and onStart widens the window and picks which rows are visible. Each click records a tracker
 * event when the tracker singleton exists, starts its action, and then dismisses the dialog.
 */
package com.garneno.ordermodule.orderdetail;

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

import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.constantresmodule.constants.ConstantsValue;
import com.garneno.ordermodule.R;

//联系电话弹窗
public class PhoneDialog extends DialogFragment implements View.OnClickListener, ConstantsValue {


    private View llCallConsult;
    private View ll_call_delivery_person;
    private View ll_call_delivery_platform;
    private View ll_call_pharmacy;
    private View tv_cancel;
    private TextView tv_pharmacy;
    private String courierMobile;//配送员电话
    private String pharmacyTel;//联系药房
    /**
     * The pharmacy row is shown only when this equals exactly 1. Every other value, including the
     * default 0, hides it.
     */
    private int isO2OOrders;//是否o2o订单
    /**
     * Passed unchanged as the tag argument of every tracker event this dialog records.
     */
    private String tag = "200054";
    private String businessHoursBegin;
    private String businessHoursEnd;

    /**
     * Starts as an empty string and is restored with an empty-string default, so the tracker calls
     * get "" rather than null unless setOrderId is given null.
     */
    private String orderId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Bundle is present only when the fragment is recreated. On first creation the fields
        // hold whatever the setters stored before the dialog was shown.
        if (savedInstanceState != null) {
            courierMobile = savedInstanceState.getString("courierMobile");
            pharmacyTel = savedInstanceState.getString("pharmacyTel");
            businessHoursEnd = savedInstanceState.getString("businessHoursEnd");
            businessHoursBegin = savedInstanceState.getString("businessHoursBegin");
            isO2OOrders = savedInstanceState.getInt("isO2OOrders");
            // Only orderId has a fallback here. The other strings may come back null, and
            // controlShow treats null like an empty string through TextUtils.isEmpty.
            orderId = savedInstanceState.getString("orderId", "");
        }
        // STYLE_NO_FRAME drops the default dialog frame. Theme 0 means the default theme for that
        // style is used.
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
        // Runs before inflation because it changes the dialog window itself, which already exists
        // once onCreateView is called for a shown dialog.
        initSet();

        View view = inflater.inflate(R.layout.fg_dg_phone, container);

        initView(view);
        return view;
    }

    /**
     * 根据需求设置属性
     */
    private void initSet() {
        // A touch outside the window cancels the dialog. The flags, gravity and animation only
        // take effect when setAttributes writes the params back below.
        getDialog().setCanceledOnTouchOutside(true);
        Window win=getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.AnimationPopup;

        // With FLAG_DIM_BEHIND set, 0.5 darkens the content behind the dialog to half strength.
        win.setDimAmount(0.5f);
        win.setAttributes(params);
    }

    /**
     * 初始化body的界面显示
     * @param view
     */
    private void initView(View view) {
        llCallConsult = view.findViewById(R.id.ll_call_consult);
        ll_call_delivery_person = view.findViewById(R.id.ll_call_delivery_person);
        ll_call_delivery_platform = view.findViewById(R.id.ll_call_delivery_platform);
        ll_call_pharmacy = view.findViewById(R.id.ll_call_pharmacy);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_pharmacy = (TextView) view.findViewById(R.id.tv_pharmacy);
        // The five clickable rows, including cancel, all go to onClick. tv_pharmacy is kept only
        // so controlShow can change its label.
        llCallConsult.setOnClickListener(this);
        ll_call_delivery_person.setOnClickListener(this);
        ll_call_delivery_platform.setOnClickListener(this);
        ll_call_pharmacy.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    @Override
    public void onStart() {
        // Runs on every start, so the full width and the row visibility are applied again whenever
        // the dialog comes back, picking up any field changes made since.
        super.onStart();

        //设置宽度在父容器内全包裹
        setFullWidth();
        controlShow();
    }

    /**
     * Consult and platform rows are never touched here, so they stay as the layout defines them.
     * If begin is "08:00" and end is "22:00", the pharmacy label becomes "联系药店 (08:00-22:00)". If
     * either value is empty, the label keeps its layout text.
     */
    private void controlShow(){
        //o2o为1才为o2o订单，此时才会有联系药店
        if (TextUtils.isEmpty(pharmacyTel) || 1 != isO2OOrders){
            ll_call_pharmacy.setVisibility(View.GONE);
        } else {
            ll_call_pharmacy.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(businessHoursBegin) && !TextUtils.isEmpty(businessHoursEnd)){
                String toSet = "联系药店";
                toSet += " ("+businessHoursBegin+"-"+businessHoursEnd+")";
                tv_pharmacy.setText(toSet);
            }
        }

        //配送员电话
        if (TextUtils.isEmpty(courierMobile)){
            ll_call_delivery_person.setVisibility(View.GONE);
        }else {
            ll_call_delivery_person.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置宽度与父窗口相等
     */
    private void setFullWidth() {
        // MATCH_PARENT spans the width of the screen the window is attached to. setAttributes is
        // needed for the change to apply.
        Window win=getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }

    /**
     * ACTION_DIAL opens the dialler with the number filled in but does not place the call. The
     * number is added after "tel:" exactly as given.
     */
    private void toCall(String phone_number){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + phone_number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The setters change only fields. They affect the rows at the next onStart and are saved
     * across recreation.
     */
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

    /**
     * Each dial branch sets TP, then TC, then calls addTrackerDataByLastTPAndTC, which records the
     * TP and TC just set, so this order matters. Courier and pharmacy clicks do nothing when their
     * number is empty, but dismiss still runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_call_consult) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", orderId, tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "药师咨询", "-1"));
            }
            //联系客服
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().addChatTracker(1);
            }
            // The chat starts even when the tracker singleton is null, because only the tracker
            // calls are guarded.
            QiyuChat.getInstance().startChat(getActivity(), QiyuParam.createKF(null, 1));
        } else if (id == R.id.ll_call_delivery_person) {
            //联系配送员
            if (!TextUtils.isEmpty(courierMobile)){
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", orderId, tag));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("13", courierMobile, "{btn=联系配送员}"));
                    TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(orderId, tag, false);
                }
                toCall(courierMobile);
            }
        } else if (id == R.id.ll_call_pharmacy) {
            if (!TextUtils.isEmpty(pharmacyTel)){
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", orderId, tag));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("13",pharmacyTel, "{btn=联系药店}"));
                    TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(orderId, tag, false);
                }
                toCall(pharmacyTel);
            }
        } else if (id == R.id.ll_call_delivery_platform) {
            // The platform number is a fixed literal and is used both in the tracker TC and in the
            // dial intent, so both must change together.
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", orderId, tag));
                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("13","400-000-0000", "{btn=联系客服}"));
                TrackerUtils.getInstance().addTrackerDataByLastTPAndTC(orderId, tag, false);
            }
            toCall("400-000-0000");
        }
        //取消及其他点击均关闭弹窗
        dismiss();
    }

    /**
     * Saved and restored with the other fields and sent as the order id in every tracker TP.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
