/*
 * Drives the red-envelope campaign screens under Robolectric against a StandInServer. In the first
 * test, member 1 opens the campaign and asks for a code, member 2 scans a QR image built from that
 * code, and member 1's coupon rows are then counted in the server's store. Each AccountManager
 * login replaces the current account, so the order of the logins decides whose data each screen
 * loads. The second test checks that the campaign fragment is attached once, into the content
 * container.
 */
package com.garneno.kingpharmacist.ui.marchActivity;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.garneno.kingpharmacist.ProxyScannerActivityTest.camera;
import static com.garneno.kingpharmacist.ProxyScannerActivityTest.frame;
import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red envelopes: the member's campaign coupons from the stand-in; a friend scans the member's code and the member receives one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class RedEnvelopesTest {

    @Test
    public void friendsScanGivesTheMemberACoupon() throws Exception {
        StandInServer server = ModularTestSupport.start(); // the scanner is a screen of the modular layer
        // Both base URLs point at the server with any trailing slash dropped, so paths the app
        // appends do not produce a double slash.
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());

        ReceiveRedEnvelopesActivitiesActivity mine = campaign();
        assertEquals("¥10.00", text(mine, R.id.march_activity_pickup_coupon_money));
        assertEquals("新人无门槛5元券", text(mine, R.id.march_activity_unpickup_info_content));
        mine.findViewById(R.id.gen_qrcode_view).performClick();
        // The click only records the intent; GenQRcodeActivity is never built, and the member's
        // code is read from the intent's GEN_QRCODE_VIEW extra below.
        Intent myCode = shadowOf(mine).getNextStartedActivity();
        assertEquals(GenQRcodeActivity.class.getName(), myCode.getComponent().getClassName());

        // the friend scans the code GenQRcodeActivity shows
        assertTrue(AccountManager.getInstance().login("13800000002", "123456").ok());
        ScanQRcodeActivity scanner = Robolectric.buildActivity(ScanQRcodeActivity.class).setup().get();
        // The scanned text is the app download URL followed by the member's code, encoded as a
        // 400x400 QR matrix and passed to the shadow camera's preview callback as one frame.
        shadowOf(camera(scanner)).invokePreviewCallback(frame(new QRCodeWriter().encode(
                Urls.getAppDownloadUrl() + myCode.getStringExtra("GEN_QRCODE_VIEW"), BarcodeFormat.QR_CODE, 400, 400)));
        // The scanner finishing marks the scan result as handled, so the toast is read only after
        // that.
        await(scanner::isFinishing);
        assertEquals("扫码成功，好友获得新人满49减10", ShadowToast.getTextOfLatestToast());

        // Signing member 1 in again makes the reloaded campaign show that member's side.
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());
        ReceiveRedEnvelopesActivitiesActivity again = campaign();
        await(() -> text(again, R.id.march_activity_pickup_info_time).startsWith("有效期:"));
        // After the friend's scan, user 1 must hold exactly two userCoupons rows for coupon 1.
        assertEquals(2, server.store().where("userCoupons", c -> c.get("userId").getAsInt() == 1 && c.get("couponId").getAsInt() == 1).size());
    }

    @Test
    public void theCampaignShowsOnceBelowTheHeader() throws Exception {
        StandInServer server = ModularTestSupport.start();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());

        ReceiveRedEnvelopesActivitiesActivity mine = campaign();
        assertEquals(1, mine.getSupportFragmentManager().getFragments().size());
        // The fragment's view must sit directly in R.id.content, the activity's content frame, and
        // not in some other container.
        assertEquals(R.id.content, ((android.view.View) mine.getSupportFragmentManager().getFragments().get(0).getView().getParent()).getId());
    }

    /**
     * Opens the campaign with the HAS_LOGGED_IN extra set and blocks until the server's reply has
     * put the 新人满49减10 rule into the pickup info, so callers always get a loaded screen.
     */
    private static ReceiveRedEnvelopesActivitiesActivity campaign() throws InterruptedException {
        ReceiveRedEnvelopesActivitiesActivity screen = Robolectric.buildActivity(ReceiveRedEnvelopesActivitiesActivity.class,
                new Intent().putExtra("HAS_LOGGED_IN", true)).setup().get();
        await(() -> "新人满49减10".equals(text(screen, R.id.march_activity_pickup_info_content)));
        return screen;
    }

    /**
     * Returns an empty string when the id is not in the current layout, so await conditions can
     * poll before the view exists without throwing.
     */
    private static String text(ReceiveRedEnvelopesActivitiesActivity screen, int id) {
        TextView v = screen.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }
}
