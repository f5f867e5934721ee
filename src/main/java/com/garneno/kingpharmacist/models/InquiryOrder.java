package com.garneno.kingpharmacist.models;

import android.text.TextUtils;
import android.view.View;

import com.garneno.kingpharmacist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One consultation order of the user's list: the order (and its mall order code), the doctor, the
 * patient and the disease described, whether it is paid, the channel it came from and its IM
 * session.
 */
public class InquiryOrder {
    public String orderId;
    public String odyOrderCode;
    public String doctorId;
    public String supplierId;
    public String doctorAvatar;
    public String doctorName;
    public String doctorTitle;
    public String patientName;
    public String diseaseDescription;
    public int payStatus;
    public String sysChannel;
    public String imId;
    /** 1 = 图文问诊, 10 = 快速问诊 (the list's category types). */
    public int consultationType;
    /** The list tabs' states: 1 待付款, 2 进行中, 3 已完成; 4 已取消. */
    public int orderState;
    public String afterSaleStatusDesc;
    public String hospitalName;
    public String deptName;
    public double orderAmount;

    public String showOrderType() {
        return consultationType == 10 ? "快速问诊" : consultationType == 1 ? "图文问诊" : "问诊";
    }

    public String showOrderStatus() {
        switch (orderState) {
            case 1: return "待付款";
            case 2: return "进行中";
            case 3: return "已完成";
            case 4: return "已取消";
            default: return "";
        }
    }

    public String showAfterSaleStatus() {
        return afterSaleStatusDesc == null ? "" : afterSaleStatusDesc;
    }

    /** The doctor card shows once a doctor has taken the order. */
    public int showDoctorVisible() {
        return TextUtils.isEmpty(doctorName) ? View.GONE : View.VISIBLE;
    }

    public String showDoctorAddress() {
        return ((hospitalName == null ? "" : hospitalName) + " " + (deptName == null ? "" : deptName)).trim();
    }

    public int showListPatientInfoVisible() {
        return TextUtils.isEmpty(patientName) ? View.GONE : View.VISIBLE;
    }

    public String showPrice() {
        return String.format(Locale.CHINA, "¥%.2f", orderAmount);
    }

    /** Ids of the row's buttons for the state: pay when unpaid, consult while in progress, consult again and the doctor's page when done. */
    public List<Integer> showListButtonVisible() {
        List<Integer> ids = new ArrayList<>();
        if (orderState == 1) {
            ids.add(R.id.text_pay);
        } else if (orderState == 2) {
            ids.add(R.id.text_consult_one);
        } else if (orderState == 3) {
            ids.add(R.id.text_consult_two);
            if (!TextUtils.isEmpty(doctorId)) ids.add(R.id.text_consult_three);
        }
        return ids;
    }
}
