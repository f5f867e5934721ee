/*
 * Bottom sheet dialog that offers to dial the courier, the delivery platform or the pharmacy.
 * Callers set the numbers, the business hours and the O2O flag through setters before showing it,
 * and onSaveInstanceState and onCreate carry those values across re-creation. onCreateView
 * configures the dialog window and wires the clicks, then onStart widens the window and decides
 * which rows are visible from the stored values. Each choice opens the dialer with a tel: URI
 * rather than placing the call, and every tap dismisses the dialog.
 */
package com.garneno.kingpharmacist.ui.order;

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

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;

/**
 * 拨打电话弹出框
 */
public class PhoneDialog extends DialogFragment implements View.OnClickListener,Constant{


    private View ll_call_delivery_person, ll_call_delivery_platform, ll_call_pharmacy;
    private View tv_cancel;
    /**
     * All null until set by a caller or restored; a null or empty number hides its row, and the
     * hours only change the pharmacy label.
     */
    private String courierMobile,pharmacyTel,businessHoursEnd,businessHoursBegin;
    /**
     * Only the value 1 lets the pharmacy row show; the int defaults to 0 when it is never set.
     */
    private int isO2OOrders;
    private TextView tv_pharmacy;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values are restored only after re-creation; on first creation the fields keep whatever
        // the setters assigned before the fragment was shown.
        if (savedInstanceState != null) {
            courierMobile = savedInstanceState.getString("courierMobile");
            pharmacyTel = savedInstanceState.getString("pharmacyTel");
            businessHoursEnd = savedInstanceState.getString("businessHoursEnd");
            businessHoursBegin = savedInstanceState.getString("businessHoursBegin");
            isO2OOrders = savedInstanceState.getInt("isO2OOrders");
        }
        // No frame and theme 0, so the inflated layout supplies the dialog's whole look.
        setStyle(DialogFragment.STYLE_NO_FRAME,  0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("courierMobile", courierMobile);
        outState.putString("pharmacyTel", pharmacyTel);
        outState.putString("businessHoursEnd", businessHoursEnd);
        outState.putString("businessHoursBegin", businessHoursBegin);
        outState.putInt("isO2OOrders", isO2OOrders);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is already available here because a DialogFragment creates its dialog before
        // it asks for the content view.
        initSet();
        View view = inflater.inflate(R.layout.fg_dg_phone, container);
        initView(view);
        return view;
    }

    private void initSet() {
        getDialog().setCanceledOnTouchOutside(true);
        Window win = this.getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // FLAG_DIM_BEHIND with a dim amount of 0.5 darkens the screen behind the dialog by half;
        // bottom gravity anchors the dialog to the lower edge.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.AnimationPopup;
        win.setDimAmount(0.5f);
        win.setAttributes(params);
    }

    private void initView(View view) {
        ll_call_delivery_person = view.findViewById(R.id.ll_call_delivery_person);
        ll_call_delivery_platform = view.findViewById(R.id.ll_call_delivery_platform);
        ll_call_pharmacy = view.findViewById(R.id.ll_call_pharmacy);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_pharmacy = (TextView) view.findViewById(R.id.tv_pharmacy);
        ll_call_delivery_person.setOnClickListener(this);
        ll_call_delivery_platform.setOnClickListener(this);
        ll_call_pharmacy.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    @Override
    public void onStart() {
        super.onStart();

        // Width is applied on each start, after the dialog window exists, so the sheet spans the
        // full screen width.
        setFullWidth();

        controlShow();

    }

    private void controlShow() {
        // The pharmacy row needs both a number and isO2OOrders equal to 1; a number with flag 0
        // still hides it. With begin 08:00 and end 20:00 the label becomes the call_pharmacy text
        // followed by " (08:00-20:00)"; if either end is empty, the label keeps its layout text.
        if(TextUtils.isEmpty(pharmacyTel) || 1 != isO2OOrders){
            ll_call_pharmacy.setVisibility(View.GONE);
        }else {
            ll_call_pharmacy.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(businessHoursBegin) && !TextUtils.isEmpty(businessHoursEnd)){
                String toSet = getResources().getString(R.string.call_pharmacy);
                toSet = toSet + " (" + businessHoursBegin + "-" + businessHoursEnd + ")";
                tv_pharmacy.setText(toSet);
            }
        }

        // The courier row depends only on whether a courier number is set.
        if(TextUtils.isEmpty(courierMobile)){
            ll_call_delivery_person.setVisibility(View.GONE);
        }else{
            ll_call_delivery_person.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 使dialog宽度为屏幕宽度
     */
    private void setFullWidth() {
        Window win = this.getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_call_delivery_person://拨打配送员
                // These checks repeat the visibility rules, so a tap on a row that has no number
                // just dismisses the dialog.
                if(!TextUtils.isEmpty(courierMobile)){
                    toCall(courierMobile);
                }
                dismiss();
                break;
            case R.id.ll_call_delivery_platform://拨打配送平台
                // The platform number is a fixed literal, so this row has no setter and is never
                // hidden.
                toCall("400-000-0000");
                dismiss();
                break;
            case R.id.ll_call_pharmacy://拨打药房电话
                if(!TextUtils.isEmpty(pharmacyTel)){
                    toCall(pharmacyTel);
                }
                dismiss();
                break;
            case R.id.tv_cancel://取消
                dismiss();
                break;
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer and needs no call permission; the number is passed
     * through as given, dashes included.
     */
    private void toCall(String phone_number){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+phone_number));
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

    /**
     * The hours are stored and shown as plain text, with no parsing or format check.
     */
    public void setBusinessHoursEnd(String businessHoursEnd) {
        this.businessHoursEnd = businessHoursEnd;
    }

    public String getBusinessHoursBegin() {
        return businessHoursBegin;
    }

    public void setBusinessHoursBegin(String businessHoursBegin) {
        this.businessHoursBegin = businessHoursBegin;
    }
}
