package com.teldanix.shopmodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jk.libbase.http.UrlConstantsKt;
import com.jk.libbase.utils.AppTokenKt;
import com.teldanix.shopmodule.model.Address;
import com.teldanix.shopmodule.ui.onhour.ArriveAnHourSelectAddressActivity;

/**
 * Login state and the jumps the shop's screens make to other screens.
 */
public class SwitchUtils {

    private static boolean hideRxImageDetial;

    /** Logged in = a token is stored. */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(AppTokenKt.getToken().getJkToken());
    }

    public static void toLogin(Context context) {
        if (context == null) return;
        Intent intent = new Intent().setClassName(context, "com.jk.modulelogin.activitys.LoginGetNetActivity");
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The after-sale list page of the mall. */
    public static void toAfterSaleList(Context context) {
        toBrowser(context, UrlConstantsKt.getOpenH5Url() + "client/mall/#/hys/afterSaleList");
    }

    /** The address list of the mall, for choosing the delivery address of a B2C order. */
    public static void toB2CSelectAddress(Context context, int type, String addressId, int requestCode) {
        String url = UrlConstantsKt.getOpenH5Url() + "client/mall/#/hys/addressList?type=" + type
                + (TextUtils.isEmpty(addressId) ? "" : "&addressId=" + addressId);
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(browser(context, url), requestCode);
        } else {
            toBrowser(context, url);
        }
    }

    /** An online-consultation order (the H5 order page); fromPay: opened right after paying. */
    public static void toInquiryOrderDetail(Context context, String orderId, boolean fromPay) {
        toBrowser(context, UrlConstantsKt.getH5Url() + "client/inquiry/#/orderDetail?orderId=" + orderId + "&fromPay=" + fromPay);
    }

    /** Pays a consultation order (its mall order code) on the H5 cashier. */
    public static void toPayWithInquiry(Context context, String odyOrderCode, boolean fromDetail) {
        toBrowser(context, UrlConstantsKt.getOpenH5Url() + "client/mall/#/hys/cashier?orderCode=" + odyOrderCode + "&fromDetail=" + fromDetail);
    }

    /** A return-visit (secondary treatment) order. */
    public static void toSecondaryTreatmentOrderDetail(Context context, String orderId) {
        toBrowser(context, UrlConstantsKt.getH5Url() + "client/secondaryTreatment/#/orderDetail?orderId=" + orderId);
    }

    /** Pays one of our own service orders on the H5 cashier. */
    public static void toPayForOur(Context context, String orderId, boolean finishAfterPay) {
        toBrowser(context, UrlConstantsKt.getH5Url() + "client/serviceOrder/#/cashier?orderId=" + orderId + "&finish=" + finishAfterPay);
    }

    /** The one-hour delivery page (the pharmacy nearest the user's place). */
    public static void toArriveAnHour(Context context) {
        if (context == null) return;
        context.startActivity(new Intent().setClassName(context, "com.melralia.onehourdelivery.ui.activity.OneHourDeliveryActivity"));
    }

    /** Picks another delivery place; the screen answers requestCode with it ("data" bundle, key_0). */
    public static void toArriveAnHourSelectAddress(Activity activity, Address address, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ArriveAnHourSelectAddressActivity.class).putExtra("key_0", address), requestCode);
    }

    /** A pharmacy's shop page. */
    public static void toPhShopHomepage(Context context, String pharmacyId) {
        toPhShopHomepage(context, pharmacyId, "", null, null);
    }

    /** A pharmacy's shop page (the modular version's pharmacy page, which lists its goods). */
    public static void toPhShopHomepage(Context context, String pharmacyId, String keyword, String channelSkuId, String firstClassStoreId) {
        if (context == null || TextUtils.isEmpty(pharmacyId)) return;
        Intent intent = new Intent().setClassName(context, "com.melralia.onehourdelivery.ui.activity.OneHourDeliveryActivity")
                .putExtra("pharmacyId", Long.parseLong(pharmacyId));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether prescription drugs show their picture and details, from the global config. */
    public static void setHideRxImageDetial(boolean hide) {
        hideRxImageDetial = hide;
    }

    private static Intent browser(Context context, String url) {
        Intent intent = new Intent().setClassName(context, "com.garneno.kingpharmacist.BrowserActivity");
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void toBrowser(Context context, String url) {
        if (context == null) return;
        context.startActivity(browser(context, url));
    }
}
