package com.garneno.kingpharmacist.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garneno.kingpharmacist.BrowserActivity;
import com.garneno.kingpharmacist.models.InquiryOrder;
import com.netease.nim.uikit.api.NimUIKit;
import com.jk.libbase.utils.CommonUrlConstants;

/**
 * Entry points of the inquiry-order screens that the order lists call: the doctor home page jump
 * and the order's IM session; the inquiry-order detail screen itself is not
 * started by any caller in the build yet.
 */
public class InquiryOrderDetailActivity {

    private InquiryOrderDetailActivity() {
    }

    /**
     * Opens the doctor's home page (H5 "registrationProcess/#/doctorIndex") in BrowserActivity,
     * with the supplier id when one is given, as the other doctor cards build that link.
     */
    public static void toDoctorIndex(Context context, String doctorId, String supplierId) {
        if (context == null || TextUtils.isEmpty(doctorId)) {
            return;
        }
        String url = CommonUrlConstants.DOCTOR_INDEX_ + doctorId;
        if (!TextUtils.isEmpty(supplierId)) {
            url += "&supplierId=" + supplierId;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the consultation's IM team session (the order's imId). */
    public static void toIM(Context context, InquiryOrder order) {
        if (context == null || order == null || TextUtils.isEmpty(order.imId)) {
            return;
        }
        NimUIKit.startMedicalTeamSession(context, order.imId);
    }
}
