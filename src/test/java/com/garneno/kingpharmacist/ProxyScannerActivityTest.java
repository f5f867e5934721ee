/*
 * Drives the scanner screen under Robolectric with a paused main looper. Each test starts the
 * StandInServer and the modular layer, builds the activity, makes it open its camera with
 * camera(), then feeds it one NV21 frame from frame() that holds an EAN-13 code. The two helpers
 * are used as a pair, and both are fixed at 640x480. A known code must produce a lookup request, a
 * search request and a started search screen; an unmatched code must produce only a toast.
 */
package com.garneno.kingpharmacist;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garneno.scannermodule.scanner.scancode.ScannerActivity;
import com.garneno.searchmodule.results.SearchResultActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Scan (link scan): the camera shows a product barcode; the app looks it up at the stand-in and searches for it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class ProxyScannerActivityTest {

    @Test
    public void scannedBarcodeIsLookedUpAndSearched() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        // The intent is the scan route resolved by the Router, so the screen opens the way a link
        // would open it; invoke returns an Object, hence the cast.
        ProxyScannerActivity scanner = Robolectric.buildActivity(ProxyScannerActivity.class,
                (Intent) Router.invoke(app, "melralia://jzt.jump.com/scan")).setup().get();

        // the preview surface comes up: the screen opens the camera
        Camera camera = camera(scanner);

        // the camera delivers a frame (NV21) showing the EAN-13 of 板蓝根颗粒
        shadowOf(camera).invokePreviewCallback(frame(new EAN13Writer().encode("6901234567892", BarcodeFormat.EAN_13, 480, 160)));
        // Decoding and lookup finish after the preview callback returns, so the test waits for a
        // recorded start before asserting.
        ModularTestSupport.await(() -> shadowOf(scanner).peekNextStartedActivity() != null);

        Intent search = shadowOf(scanner).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("6901234567892", search.getStringExtra("keyword"));
        // The lookup carries the code in its JSON body as barCode, while the search carries it as
        // the searchGoodsBrief parameter; each check reads the first request recorded on that
        // path.
        assertEquals("6901234567892", server.requests("item/v2/channel-items/post-query").get(0).jsonObject().get("barCode").getAsString());
        assertEquals("6901234567892", server.requests("search/goods").get(0).param("searchGoodsBrief"));
    }

    @Test
    public void unknownBarcodeSaysNoSuchGoods() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ProxyScannerActivity scanner = Robolectric.buildActivity(ProxyScannerActivity.class).setup().get();

        shadowOf(camera(scanner)).invokePreviewCallback(frame(new EAN13Writer().encode("6901234567885", BarcodeFormat.EAN_13, 480, 160)));
        // The miss shows only as a toast, so the wait polls the latest toast text.
        ModularTestSupport.await(() -> "无此商品".equals(ModularTestSupport.latestToastText()));

        assertNull(shadowOf(scanner).peekNextStartedActivity());
        assertEquals(0, server.requests("search/goods").size());
    }

    /** The scanner's camera once its preview surface has come up, giving 640x480 frames. */
    public static Camera camera(ScannerActivity scanner) throws Exception {
        SurfaceView preview = scanner.findViewById(com.garneno.scannermodule.R.id.sv_preview);
        // The fake surface holder does not fire its callbacks by itself; calling surfaceCreated on
        // each registered one is what makes the screen open its camera.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        // The camera is a private ScannerActivity field read by reflection, so renaming that field
        // makes this throw NoSuchFieldException.
        Field field = ScannerActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the fixed 640x480 buffers that frame() builds, so the two
        // change together.
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        return camera;
    }

    /** A 640x480 preview frame (NV21): the code black on white in the luminance plane, neutral chroma. */
    public static byte[] frame(BitMatrix code) {
        int width = 640, height = 480;
        // NV21 is a full luminance plane followed by interleaved chroma of half that size: 307200
        // + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        // After everything is filled white (255), the chroma from index 307200 on is set to 128,
        // the neutral value.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        // For the 480x160 matrices the tests pass, left = (640 - 480) / 2 = 80 and top = (480 -
        // 160) / 2 = 160, which centres the code; the matrix must fit inside 640x480.
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Each set module becomes a black luminance byte, written row by row; module (0,
                // 0) lands at 160 * 640 + 80 = 102480.
                if (code.get(x, y)) nv21[(top + y) * width + left + x] = 0;
            }
        }
        return nv21;
    }
}
