package com.garneno.kingpharmacist.ui.marchActivity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.scannermodule.scanner.scancode.ScannerActivity;
import com.garneno.support.ModularTestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.StandInServer;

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
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());

        ReceiveRedEnvelopesActivitiesActivity mine = campaign();
        assertEquals("¥10.00", text(mine, R.id.march_activity_pickup_coupon_money));
        assertEquals("新人无门槛5元券", text(mine, R.id.march_activity_unpickup_info_content));
        mine.findViewById(R.id.gen_qrcode_view).performClick();
        Intent myCode = shadowOf(mine).getNextStartedActivity();
        assertEquals(GenQRcodeActivity.class.getName(), myCode.getComponent().getClassName());

        // the friend scans the code GenQRcodeActivity shows
        assertTrue(AccountManager.getInstance().login("13800000002", "123456").ok());
        ScanQRcodeActivity scanner = Robolectric.buildActivity(ScanQRcodeActivity.class).setup().get();
        SurfaceView preview = scanner.findViewById(com.garneno.scannermodule.R.id.sv_preview);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        Field field = ScannerActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame(Urls.getAppDownloadUrl() + myCode.getStringExtra("GEN_QRCODE_VIEW"), 640, 480));
        await(scanner::isFinishing);
        assertEquals("扫码成功，好友获得新人满49减10", ShadowToast.getTextOfLatestToast());

        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());
        ReceiveRedEnvelopesActivitiesActivity again = campaign();
        await(() -> text(again, R.id.march_activity_pickup_info_time).startsWith("有效期:"));
        assertEquals(2, server.store().where("userCoupons", c -> c.get("userId").getAsInt() == 1 && c.get("couponId").getAsInt() == 1).size());
    }

    private static ReceiveRedEnvelopesActivitiesActivity campaign() throws InterruptedException {
        ReceiveRedEnvelopesActivitiesActivity screen = Robolectric.buildActivity(ReceiveRedEnvelopesActivitiesActivity.class,
                new Intent().putExtra("HAS_LOGGED_IN", true)).setup().get();
        await(() -> "新人满49减10".equals(text(screen, R.id.march_activity_pickup_info_content)));
        return screen;
    }

    private static String text(ReceiveRedEnvelopesActivitiesActivity screen, int id) {
        TextView v = screen.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /** A preview frame (NV21) showing the QR code black on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++)
            for (int x = 0; x < code.getWidth(); x++)
                if (code.get(x, y)) nv21[(top + y) * width + left + x] = 0;
        return nv21;
    }
}
