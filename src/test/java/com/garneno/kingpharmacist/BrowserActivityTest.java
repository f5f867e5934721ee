/*
 * Tests BrowserActivity, its DWebView and its JsBridge against StandInServer. Most tests open the
 * screen with a url extra through open. They take the jsBridge field by reflection and call bridge
 * methods as the page would. Then they check started activities and results, stored records, shown
 * dialogs, and the answer delivered to a completion handler. setUp resets the store and points the
 * appUrl baseUrl at the server before each test, and h5 is the prefix every expected address is
 * built from. Helpers hand back album, ID card camera and system camera results, and write picture
 * files of a set byte size whose stored size tells uploads apart. Because the main looper is
 * paused, steps idle it before the screen is read.
 */
package com.garneno.kingpharmacist;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.garneno.kingpharmacist.models.ChannelBackEntity;
import com.garneno.kingpharmacist.ui.activity.social.HealthAccountCertificationActivity;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;
import com.jk.libbase.idcardcamera.camera.CameraActivity;
import com.jk.libbase.idcardcamera.camera.IDCardCamera;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.SelectImageUtils;
import com.netease.nim.uikit.custom.model.PayInfo;
import com.netease.nim.uikit.custom.model.RateInfo;
import com.teldanix.lib.gallery.GalleryActivity;
import com.teldanix.shopmodule.ui.b2c.B2CPagerActivity;
import com.teldanix.lib.gallery.model.PhotoItem;
import com.teldanix.lib.utils.PictureUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.libbase.utils.CommonUrlConstants;
import com.teldanix.shopmodule.model.PayOkEvent;
import com.teldanix.shopmodule.model.PayOkSkipEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import org.robolectric.util.ReflectionHelpers;

import com.garneno.kingpharmacist.common.jsbridge.JsBridge;

import standin.StandInServer;
import standin.Store;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BrowserActivity as the app starts it (putExtra("url", …)), with the bridge calls as the page makes them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrowserActivityTest {

    /**
     * The running server's base address, set in setUp. Page urls and expected upload addresses are
     * built from it.
     */
    private String h5;

    @Before
    public void setUp() {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        h5 = StandInServer.running().baseUrl();
        // Stored in the appUrl preferences so the screen builds its page and upload addresses from
        // h5. The true argument commits the write at once.
        SPUtils.getInstance("appUrl").put("baseUrl", h5, true);
    }

    private static ActivityController<BrowserActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        // A null url leaves the extra off, which noUrlLoadsTheMallIndex needs in order to reach
        // the default page.
        if (url != null) intent.putExtra("url", url);
        ActivityController<BrowserActivity> c = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        // Runs the work posted during setup, such as the first page load, before a test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void loadsThePageShowsItsTitleAndCloses() {
        String url = h5 + "client/cPatientHome/#/index?id=5";
        BrowserActivity activity = open(url).get();
        DWebView web = activity.findViewById(R.id.wb);
        assertEquals(url, web.getUrl());

        // The page title arrives through the chrome client, as a loaded page would report it, and
        // the screen copies it into the nav bar.
        web.getWebChromeClient().onReceivedTitle(web, "健康主页");
        assertEquals("健康主页", ((TextView) activity.findViewById(R.id.tv_wb_nav_title)).getText().toString());

        activity.findViewById(R.id.btn_wb_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutHistoryCloses() {
        BrowserActivity activity = open(h5 + "client/mall/#/index").get();
        // A freshly opened page has no back history, so the back button closes the screen instead
        // of going back in the web view.
        activity.findViewById(R.id.btn_wb_nav_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUrlLoadsTheMallIndex() {
        BrowserActivity activity = open(null).get();
        DWebView web = activity.findViewById(R.id.wb);
        // Without a url extra the web view loads CommonUrlConstants.INDEX.
        assertEquals(CommonUrlConstants.INDEX, web.getUrl());
    }

    @Test
    public void paidOrderFromAServicePageLoadsItsDetail() {
        BrowserActivity activity = open(h5 + "client/mall/#/index").get();
        // A PayOkSkipEvent from serviceList for order O100 leads the web view to load the order
        // detail address with orderId=O100.
        EventBus.getDefault().post(new PayOkSkipEvent("serviceList", "O100"));
        shadowOf(Looper.getMainLooper()).idle();
        DWebView web = activity.findViewById(R.id.wb);
        assertEquals(CommonUrlConstants.COMMODITY_ORDER_DETAIL + "?orderId=O100", web.getUrl());
    }

    @Test
    public void paymentOkOpensThePaidOrdersOnReturn() {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        EventBus.getDefault().post(new PayOkEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // The payment event alone does not close the screen. The paid orders page opens on the
        // pause, stop, restart and start cycle that follows, as on returning to the screen.
        assertFalse(c.get().isFinishing());
        c.pause().stop().restart().start();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        // Other starts may have been recorded first, so started intents are drained until the one
        // for OrderListActivity2.
        while (next != null && !next.getComponent().getClassName().endsWith("OrderListActivity2")) {
            next = shadowOf(c.get()).getNextStartedActivity();
        }
        // selectedIndex must be 1. The -1 default shows only if the extra is missing.
        assertEquals(1, next.getIntExtra("selectedIndex", -1));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void bridgeCallsReachTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", h5 + "client/mall/#/index").putExtra("partnerId", "D1001");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Read by reflection because the tests call the bridge directly rather than through page
        // script.
        JsBridge bridge = ReflectionHelpers.getField(activity, "jsBridge");

        // With a null argument getPartnerId answers the partnerId extra the screen was opened
        // with.
        assertEquals("D1001", bridge.getPartnerId(null));

        // hideLoading is asked for the loading layer, and the idle lets its posted work hide
        // ll_loading.
        bridge.hideLoading(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());

        // goBack(2) on a page without history must end with the screen finishing.
        bridge.goBack(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagePayStaysUnpaidUntilAlipayAnswersPaid() throws Exception {
        // A token for user 1, so the payment calls are made for the owner of the order inserted
        // next.
        AppTokenKt.saveToken("test-token-user-1", "");
        StandInServer server = StandInServer.running();
        // An unpaid order for 9.90 belonging to user 1, matching the order id and amount in the
        // pay JSON below.
        server.store().insert("orders", Store.obj("orderId", "20991231000009", "userId", 1, "payStatus", "unpaid", "totalAmount", "9.90"));
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        JsBridge bridge = ReflectionHelpers.getField(c.get(), "jsBridge");
        String pay = "{\"orderId\":\"20991231000009\",\"paymentAmountActual\":\"9.90\",\"platform\":\"alipay\"}";
        String[] answer = new String[1];
        // Records what the page would receive: the value, or an empty string for a completion
        // without one.
        CompletionHandler<String> page = new CompletionHandler<String>() {
            @Override public void complete(String retValue) { answer[0] = retValue; }
            @Override public void complete() { answer[0] = ""; }
            @Override public void setProgressData(String value) { }
        };

        boolean[] answered = new boolean[1]; // Alipay's answer reaches the screen's handler
        Handler screen = ReflectionHelpers.getField(c.get(), "mHandler");
        // The screen's own handler is kept and wrapped. Each message still reaches it first, then
        // the flag marks that Alipay's answer arrived, the only completion signal when nothing is
        // paid.
        ReflectionHelpers.setField(c.get(), "mHandler", new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message m) { screen.handleMessage(m); answered[0] = true; }
        });
        bridge.aliPay(pay, page);
        await(() -> answered[0]);
        // With PayTask not answering paid, the payment record stays unpaid, the page gets no
        // answer, no paySyncBack request is made and no screen is started.
        assertEquals("unpaid", server.store().first("payments", "orderId", "20991231000009").get("status").getAsString());
        assertNull(answer[0]);
        assertTrue(server.requests("payment/alipay/paySyncBack").isEmpty());
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // Reset in finally so later tests do not inherit a paid answer.
        PayTask.setAnswerPaid(true);
        try {
            bridge.aliPay(pay, page);
            await(() -> answer[0] != null);
        } finally {
            PayTask.setAnswerPaid(false);
        }
        // Once paid, the page is answered with the order id, and paySyncBack is requested with
        // that id as out_trade_no.
        assertEquals("20991231000009", answer[0]);
        assertEquals("20991231000009", server.requests("payment/alipay/paySyncBack").get(0).query("out_trade_no"));
    }

    // ---- the remaining bridge calls, each answered through its completion handler

    /** What the page gets back through a completion handler. */
    private static final class Page<T> implements CompletionHandler<T> {
        /**
         * value keeps the last completion's argument and done marks any completion, with or
         * without a value. progress keeps each setProgressData call in order.
         */
        Object value;
        boolean done;
        final List<Object> progress = new ArrayList<>();

        @Override public void complete(T retValue) { value = retValue; done = true; }
        @Override public void complete() { done = true; }
        @Override public void setProgressData(T value) { progress.add(value); }
    }

    private static JsBridge bridgeOf(ActivityController<BrowserActivity> c) {
        return ReflectionHelpers.getField(c.get(), "jsBridge");
    }

    /** A picture on the device, as the camera or the album leaves it. */
    private static String picture(String name, int size) throws Exception {
        // Written as size zero bytes in the app cache directory. The upload record's size then
        // shows which picture arrived.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file.getAbsolutePath();
    }

    /** The album (GalleryActivity) the screen opened answers with these pictures. */
    private static void albumAnswers(BrowserActivity activity, int maxCount, String... paths) {
        // Takes the latest start for result, so it must follow the call that opened the album.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), album.intent.getComponent().getClassName());
        // The album is opened with request code 8. maxCount checks the limit the bridge passed,
        // for example 9 for uploadMultiImage and 3 from imageMaxNum for uploadCommonImage.
        assertEquals(8, album.requestCode);
        assertEquals(maxCount, album.intent.getIntExtra(GalleryActivity.EXTRA_MAX_COUNT, -1));
        ArrayList<PhotoItem> photos = new ArrayList<>();
        for (String path : paths) photos.add(new PhotoItem(path));
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(GalleryActivity.RESULT_PHOTOS, photos));
    }

    /** The ID card camera (CameraActivity) the screen opened leaves a picture of size bytes where it was asked. */
    private static void idCardCameraAnswers(BrowserActivity activity, int size) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera is told where to save. The picture is written to that path, and the result is
        // delivered with IDCardCamera.RESULT_CODE rather than RESULT_OK.
        String path = camera.intent.getStringExtra(IDCardCamera.IMAGE_PATH);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[size]);
        }
        shadowOf(activity).receiveResult(camera.intent, IDCardCamera.RESULT_CODE,
                new Intent().putExtra(IDCardCamera.IMAGE_PATH, path));
    }

    /** The "拍照 / 从相册选择" choice SelectImageUtils offers: take the album. */
    private static void chooseAlbum() {
        // The first idle lets the chooser dialog show. Position 1, the second item, is the album.
        // The second idle lets the album start be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<JsonObject> uploads(StandInServer server) {
        // Every upload record. Tests take the last one as the upload just made.
        return server.store().all("uploads");
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void locationComesFromTheAMapFixAndIsSaved() throws Exception {
        // Both location permissions plus an enabled GPS provider, so the service check answers 1
        // and a fix can be taken.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setCity("杭州市");
        fix.setCityCode("0571");
        fix.setAdCode("330106");
        // The fix AMapLocationClient will report. It is cleared in finally so later tests do not
        // get it.
        AMapLocationClient.setTestFix(fix);
        try {
            JsBridge bridge = bridgeOf(open(h5 + "client/mall/#/index"));
            // getLocation answers an empty object until the fix is handled, so the test waits for
            // a non-empty one.
            ModularTestSupport.await(() -> ((JSONObject) bridge.getLocation(null)).length() > 0);

            assertEquals("1", bridge.detectionLocationService(null));
            JSONObject location = (JSONObject) bridge.getLocation(null);
            assertEquals(30.2741, location.getDouble("latitude"), 1e-9);
            assertEquals(120.1551, location.getDouble("longitude"), 1e-9);
            assertEquals("0571", location.getString("cityCode"));
            assertEquals("330106", location.getString("adCode"));
            assertEquals("杭州市", location.getString("cityName"));
            // The fix is also saved as strings in the default preferences, for example latitude
            // 30.2741 as "30.2741".
            assertEquals("30.2741", SPUtils.getInstance().getString("LATITUDE"));
            assertEquals("120.1551", SPUtils.getInstance().getString("LONGITUDE"));
            assertEquals("杭州市", SPUtils.getInstance().getString("CITYNAME"));
            assertEquals("0571", SPUtils.getInstance().getString("CITYCODE"));
            assertEquals("330106", SPUtils.getInstance().getString("ADCODE"));
        } finally {
            AMapLocationClient.setTestFix(null);
        }
    }

    @Test
    public void locationOffAnswersNoLocation() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and network providers off, the service check answers 0 and getLocation
        // answers an empty object.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        JsBridge bridge = bridgeOf(open(h5 + "client/mall/#/index"));
        assertEquals("0", bridge.detectionLocationService(null));
        assertEquals(0, ((JSONObject) bridge.getLocation(null)).length());
    }

    @Test
    public void uploadImageSendsTheAlbumPictureAndAnswersItsAddress() throws Exception {
        StandInServer server = StandInServer.running();
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<String> page = new Page<>();
        // The argument is null. The address comes back through page after the album picture is
        // uploaded.
        bridgeOf(c).uploadImage(null, page);
        chooseAlbum();
        albumAnswers(c.get(), 1, picture("one.jpg", 300));
        ModularTestSupport.await(() -> page.done);

        // The newest upload record belongs to this call: 300 bytes match the picture, and "3" is
        // the type this call is expected to send.
        JsonObject upload = uploads(server).get(uploads(server).size() - 1);
        assertEquals(300, upload.get("size").getAsInt());
        assertEquals("3", upload.get("type").getAsString());
        // Answered address: h5 + files/upload/ + the record id.
        assertEquals(h5 + "files/upload/" + upload.get("id").getAsLong(), page.value);
    }

    @Test
    public void uploadMultiImageAnswersEveryAddress() throws Exception {
        StandInServer server = StandInServer.running();
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        bridgeOf(c).uploadMultiImage(null, page);
        // No chooser dialog here: uploadMultiImage goes straight to the album with a limit of 9.
        shadowOf(Looper.getMainLooper()).idle();
        albumAnswers(c.get(), 9, picture("a.jpg", 10), picture("b.jpg", 20));
        ModularTestSupport.await(() -> page.done);

        JSONArray addresses = (JSONArray) page.value;
        assertEquals(2, addresses.length());
        for (int i = 0; i < 2; i++) {
            // The id is the part after the last slash. Picture i was written with 10 × (i + 1)
            // bytes, so 10 then 20 bytes prove both order and content.
            String id = addresses.getString(i).substring(addresses.getString(i).lastIndexOf('/') + 1);
            assertEquals(10 * (i + 1), server.store().first("uploads", "id", Long.parseLong(id)).get("size").getAsInt());
        }
    }

    @Test
    public void uploadCommonImageGoesToTheBucketAndReportsProgress() throws Exception {
        StandInServer server = StandInServer.running();
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        bridgeOf(c).uploadCommonImage("{\"isPublic\":false,\"bucket\":\"community\",\"imageMaxNum\":3}", page);
        chooseAlbum();
        albumAnswers(c.get(), 3, picture("c.jpg", 40));
        ModularTestSupport.await(() -> page.done);

        // One progress report comes before the answer, a JSON array holding "0". The stored type
        // is "6", unlike uploadImage's "3".
        assertEquals("[\"0\"]", page.progress.get(0).toString());
        JSONArray addresses = (JSONArray) page.value;
        assertEquals(1, addresses.length());
        assertEquals("6", uploads(server).get(uploads(server).size() - 1).get("type").getAsString());
    }

    @Test
    public void uploadPublishSendsAPublicPicture() throws Exception {
        StandInServer server = StandInServer.running();
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<String> page = new Page<>();
        bridgeOf(c).uploadPublish("true", page);
        chooseAlbum();
        albumAnswers(c.get(), 1, picture("d.jpg", 50));
        ModularTestSupport.await(() -> page.done);

        JsonObject upload = uploads(server).get(uploads(server).size() - 1);
        // uploadPublish("true") stores type "4" and answers the upload address like the other
        // single-picture calls.
        assertEquals("4", upload.get("type").getAsString());
        assertEquals(h5 + "files/upload/" + upload.get("id").getAsLong(), page.value);
    }

    @Test
    public void takePhotoFromTheAlbumAnswersItsAddress() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandInServer server = StandInServer.running();
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<String> page = new Page<>();
        // takePhoto(0) goes straight to the album with a limit of 1. In the tests below, 2 opens
        // the ID card camera and 1 the system camera.
        bridgeOf(c).takePhoto(0, page);
        shadowOf(Looper.getMainLooper()).idle();
        albumAnswers(c.get(), 1, picture("e.jpg", 60));
        ModularTestSupport.await(() -> page.done);

        JsonObject upload = uploads(server).get(uploads(server).size() - 1);
        assertEquals(60, upload.get("size").getAsInt());
        assertEquals(h5 + "files/upload/" + upload.get("id").getAsLong(), page.value);
    }

    @Test
    public void takePhotoOfAnIdCardAnswersItsAddress() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandInServer server = StandInServer.running();
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<String> page = new Page<>();
        bridgeOf(c).takePhoto(2, page);
        shadowOf(Looper.getMainLooper()).idle();

        // 70 bytes are written at the path the camera was given, and that size is then looked for
        // in the store.
        idCardCameraAnswers(c.get(), 70);
        ModularTestSupport.await(() -> page.done);

        JsonObject upload = uploads(server).get(uploads(server).size() - 1);
        assertEquals(70, upload.get("size").getAsInt());
        assertEquals(h5 + "files/upload/" + upload.get("id").getAsLong(), page.value);
    }

    @Test
    public void takePhotoUploadsAfterAnEarlierSelectionKeptItsPictureLocal() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandInServer server = StandInServer.running();
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        List<String> kept = new ArrayList<>();
        // An earlier selection through SelectImageUtils with uploading off hands back only the
        // local path. The takePhoto call after it must still upload.
        SelectImageUtils.getInstance().setContext(c.get()).setNeedUpload(false).photoAlbum(1)
                .setOnIconUploadCallBack(new SelectImageUtils.OnIconUploadCallBack() {
                    @Override public void goCamera() { }
                    @Override public void selectLocalImgs(List<String> list) { }
                    @Override public void callBackList(List<String> list) { kept.addAll(list); }
                });
        String local = picture("f.jpg", 90);
        albumAnswers(c.get(), 1, local);
        assertEquals(1, kept.size());
        assertEquals(local, kept.get(0));

        Page<String> page = new Page<>();
        bridgeOf(c).takePhoto(2, page);
        shadowOf(Looper.getMainLooper()).idle();
        idCardCameraAnswers(c.get(), 70);
        ModularTestSupport.await(() -> page.done);

        String address = (String) page.value;
        // The answer must still be an upload address, so the earlier setNeedUpload(false) did not
        // carry over to takePhoto.
        assertEquals(h5 + "files/upload/", address.substring(0, address.lastIndexOf('/') + 1));
        long id = Long.parseLong(address.substring(address.lastIndexOf('/') + 1));
        assertEquals(70, server.store().first("uploads", "id", id).get("size").getAsInt());
    }

    /** The device's media store, as far as the camera needs it: a new picture gets a file of its own. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each inserted picture's file in insertion order. A uri's id is its position plus one, so
         * id 1 maps to index 0.
         */
        private final List<File> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // A file named after the DISPLAY_NAME value in the cache directory. The id returned is
            // the new list size.
            files.add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // One row in the DATA column holding that file's path. The test resolves the capture
            // uri to a writable path through this column.
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1).getAbsolutePath()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void takePhotoWithTheCameraAnswersItsAddress() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registered under the media store authority so the output uri the screen inserts can be
        // resolved to a file.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        StandInServer server = StandInServer.running();
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<String> page = new Page<>();
        bridgeOf(c).takePhoto(1, page);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // 80 bytes are written where the output uri points. Then RESULT_OK arrives with no data
        // intent, as from a camera that saved to EXTRA_OUTPUT.
        try (OutputStream out = new FileOutputStream(PictureUtil.getRealPathFromURI(c.get(), output))) {
            out.write(new byte[80]);
        }
        shadowOf(c.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ModularTestSupport.await(() -> page.done);

        JsonObject upload = uploads(server).get(uploads(server).size() - 1);
        assertEquals(80, upload.get("size").getAsInt());
        assertEquals(h5 + "files/upload/" + upload.get("id").getAsLong(), page.value);
    }

    @Test
    public void consultAgainOpensTheDoctorsPage() {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        bridgeOf(c).consultAgain("D77");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The doctor id goes into the query, and source carries 卡片列表 as is, without URL encoding.
        assertEquals(h5 + "client/registrationProcess/#/doctorIndex?doctorId=D77&source=卡片列表", next.getStringExtra("url"));
    }

    @Test
    public void consultPageReadsThePaymentAndRatingItWasOpenedWith() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", h5 + "client/registrationProcess/#/payment")
                .putExtra("payinfo", new PayInfo("O555", "30.00", true))
                .putExtra("rateinfo", new RateInfo("S1", "P2", "王医生", "3"))
                .putExtra("keyWord", "咳嗽");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        JsBridge bridge = ReflectionHelpers.getField(activity, "jsBridge");

        // payMethods answers the PayInfo extra as JSON: the order id, the amount, and its native
        // flag.
        JSONObject pay = (JSONObject) bridge.payMethods(null);
        assertEquals("O555", pay.getString("orderId"));
        assertEquals("30.00", pay.getString("paymentAmountActual"));
        assertTrue(pay.getBoolean("native"));
        JSONObject rate = (JSONObject) bridge.getRateInfo(null);
        assertEquals("S1", rate.getString("sessionId"));
        assertEquals("王医生", rate.getString("partnerName"));
        // resultKeyWord answers the keyWord extra.
        assertEquals("咳嗽", bridge.resultKeyWord(null));
    }

    @Test
    public void customServiceLoadsTheServicePageForTheUser() throws Exception {
        AppConfig.getInstance().setUserId("42");
        AppConfig.getInstance().setUserName("张 三");
        AppConfig.getInstance().setUserPhone("13800000000");
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        bridgeOf(c).customService(null);
        shadowOf(Looper.getMainLooper()).idle();
        DWebView web = c.get().findViewById(R.id.wb);
        // The query is built from AppConfig's user id, URL-encoded name and phone. The space in
        // the name shows the encoding.
        assertEquals(h5 + "client/customerService/#/index?source=app&visitorId=42&nickName="
                + URLEncoder.encode("张 三", "UTF-8") + "&phone=13800000000", web.getUrl());
        assertEquals(android.view.View.VISIBLE, c.get().findViewById(R.id.rl_nav).getVisibility());
    }

    @Test
    public void medicationReminderAnswersTimeAndDose() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        // The data field is a JSON string nested inside the JSON. Confirming the dialog without
        // changes answers the values it opened with; reminderType 1 below does the same with
        // amount and unit.
        bridgeOf(c).editMedication("{\"reminderType\":2,\"data\":\"{\\\"value1\\\":\\\"07:30\\\",\\\"value2\\\":\\\"2片\\\"}\"}", page);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = (JSONObject) page.value;
        assertEquals("07:30", answer.getString("value1"));
        assertEquals("2片", answer.getString("value2"));
    }

    @Test
    public void medicineLeftAnswersAmountAndUnit() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        bridgeOf(c).editMedication("{\"reminderType\":1,\"data\":\"{\\\"value1\\\":\\\"12\\\",\\\"value2\\\":\\\"粒\\\"}\"}", page);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject answer = (JSONObject) page.value;
        assertEquals("12", answer.getString("value1"));
        assertEquals("粒", answer.getString("value2"));
    }

    @Test
    public void intakeSuggestionAnswersTheComment() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        // After idling, the latest dialog is the comment dialog. Its content view is an EditText
        // whose text is answered under comment.
        bridgeOf(c).marginMedical(null, page);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("饭后服用");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("饭后服用", ((JSONObject) page.value).getString("comment"));
    }

    @Test
    public void channelBackHandsTheChannelToTheOpener() {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        bridgeOf(c).channelBack("{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Result code 10 with a ChannelBackEntity under channel, and the screen finishes.
        assertEquals(10, shadowOf(c.get()).getResultCode());
        assertTrue(shadowOf(c.get()).getResultIntent().getSerializableExtra("channel") instanceof ChannelBackEntity);
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void scanGoodsAnswersTheScannedCode() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        bridgeOf(c).scanGoods(null, page);
        // The scan is answered through request code 22. The barCode extra reaches the page as a
        // one-element JSON array.
        shadowOf(c.get()).callOnActivityResult(22, Activity.RESULT_OK, new Intent().putExtra("barCode", "6901234567892"));
        assertEquals("[\"6901234567892\"]", page.value.toString());
    }

    @Test
    public void selectAddressAnswersOnceChosen() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        bridgeOf(c).selectAddress(null, page);
        // Request code 23 with RESULT_OK answers result true.
        shadowOf(c.get()).callOnActivityResult(23, Activity.RESULT_OK, new Intent());
        assertTrue(((JSONObject) page.value).getBoolean("result"));
    }

    @Test
    public void healthRecordAnswersOnceSaved() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        bridgeOf(c).healthRecord(null, page);
        // Both request 13 and request 200 answer result true. The value is cleared between them so
        // the second check sees a fresh answer.
        shadowOf(c.get()).callOnActivityResult(13, Activity.RESULT_OK, null);
        assertTrue(((JSONObject) page.value).getBoolean("result"));
        page.value = null;
        shadowOf(c.get()).callOnActivityResult(200, Activity.RESULT_OK, new Intent());
        assertTrue(((JSONObject) page.value).getBoolean("result"));
    }

    @Test
    public void pageWeChatPayStaysUnpaidWithoutWeChat() throws Exception {
        AppTokenKt.saveToken("test-token-user-1", "");
        StandInServer server = StandInServer.running();
        server.store().insert("orders", Store.obj("orderId", "20991231000010", "userId", 1, "payStatus", "unpaid", "totalAmount", "18.00"));
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<String> page = new Page<>();
        bridgeOf(c).pay("{\"payType\":\"wxPay\",\"data\":{\"orderId\":\"20991231000010\",\"paymentAmountActual\":\"18.00\"}}", page);
        // Without WeChat the pay call shows 支付失败, and only then are the store and requests
        // checked.
        ModularTestSupport.await(() -> "支付失败".equals(ModularTestSupport.latestToastText()));

        assertEquals("unpaid", server.store().first("payments", "orderId", "20991231000010").get("status").getAsString());
        // The page is never answered on this failure.
        assertFalse(page.done);
        assertTrue(server.requests("payment/wxpay/paySyncBack").isEmpty());
    }

    @Test
    public void prescriptionDialogAnswersTheChosenDose() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        // The dialog opens at value 2 and unit 粒. Confirming unchanged answers them under the keys
        // values and units.
        bridgeOf(c).prescriptionDialog("{\"values\":[\"1\",\"2\",\"3\"],\"units\":[\"片\",\"粒\"],\"value\":\"2\",\"unit\":\"粒\"}", page);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((JSONObject) page.value).getString("values"));
        assertEquals("粒", ((JSONObject) page.value).getString("units"));
    }

    @Test
    public void showTitleBarShowsTheBarWithoutClose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", h5 + "client/diseaseCenterH5/#/index").putExtra("isJHJK", true);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        JsBridge bridge = ReflectionHelpers.getField(activity, "jsBridge");
        // On a screen opened with isJHJK, showTitleBar shows the nav bar but keeps the close
        // button hidden.
        bridge.showTitleBar("{\"title\":\"健康\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.rl_nav).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.btn_wb_close).getVisibility());
    }

    @Test
    public void loginOpensTheLoginAndAnswersOnceSignedIn() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        Page<Object> page = new Page<>();
        bridgeOf(c).login(null, page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.jk.modulelogin.activitys.LoginGetNetActivity",
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // Opening the login screen does not answer the page yet.
        assertFalse(page.done);

        // Sign-in arrives as an Intent posted on EventBus with a LOGIN extra, and only then is the
        // page answered with result "true".
        EventBus.getDefault().post(new Intent().putExtra("LOGIN", "登录成功"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", ((JSONObject) page.value).getString("result"));
    }

    @Test
    public void writeAnswerWithoutHealthAccountOpensTheCertification() throws Exception {
        AppTokenKt.saveToken("test-token-user-1", "");
        // Removing user 1's health account record makes goToWriteAnswer open the certification
        // screen.
        StandInServer.running().store().remove("healthAccounts", "userId", 1);
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        bridgeOf(c).doAction("goToWriteAnswer");
        Intent[] next = new Intent[1];
        // The certification screen is started through the application, so the application's
        // started intents are read, not the screen's.
        ModularTestSupport.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(HealthAccountCertificationActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void requestSkusO2OOpensTheOrderPageWithTheStoresItem() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        bridgeOf(c).requestSkus("{\"drugCode\":\"国药准字H00000001\",\"storeId\":\"101\",\"skusType\":\"o2o\"}");
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(c.get()).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), next[0].getComponent().getClassName());
        // The address names skus=1001:1 for the given drug code and carries store 101 as both
        // storeIds and prescriptionCenterNo.
        assertEquals(h5 + "client/mall/#/hys/submitOrder?channel=O2O&storeIds=101&skus=1001:1&type=0&prescriptionCenterNo=101",
                next[0].getStringExtra("url"));
    }

    @Test
    public void requestSkusB2COpensTheB2CPager() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        bridgeOf(c).requestSkus("{\"drugCode\":\"1001\",\"storeId\":\"101\",\"skusType\":\"b2c\"}");
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(c.get()).getNextStartedActivity()) != null);
        assertEquals(B2CPagerActivity.class.getName(), next[0].getComponent().getClassName());
        // A b2c request opens B2CPagerActivity, with the store id passed as prescriptionCenterNo.
        assertEquals("101", next[0].getStringExtra("prescriptionCenterNo"));
    }

    @Test
    public void requestUrlOpensTheInterviewPage() throws Exception {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        bridgeOf(c).requestUrl("{\"url\":\"rx/1\",\"storeId\":\"101\",\"skusType\":\"1\"}");
        Intent[] next = new Intent[1];
        ModularTestSupport.await(() -> (next[0] = shadowOf(c.get()).getNextStartedActivity()) != null);
        // The url value is encoded into source as rx%2F1, while the button names stay unencoded.
        assertEquals(h5 + "h5/interview.html?source=rx%2F1&storeId=101&carUrl=goCart&carUrlType=1&buyUrl=goO2OPager"
                + "&buyUrlType=1&carName=去购物车&buyName=立即购买", next[0].getStringExtra("url"));
    }

    @Test
    public void pageReadsWhatTheScreenWasOpenedWith() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", h5 + "client/cPatientHome/#/index").putExtra("healthId", "H9").putExtra("tabId", "T3")
                .putExtra("userId", "U5").putExtra("source", 2).putExtra("page", "record")
                .putExtra("medicatiUpType", "photo").putExtra("medicatiMethods", "oral");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        JsBridge bridge = ReflectionHelpers.getField(activity, "jsBridge");

        assertEquals("H9", bridge.getHealthId(null));
        assertEquals("T3", bridge.getChannelId(null));
        // getUserId(2) answers the userId extra and getUserId(1) an empty string.
        assertEquals("U5", bridge.getUserId(2));
        assertEquals("", bridge.getUserId(1));
        assertEquals("record", bridge.goH5Page(null));
        JSONObject type = (JSONObject) bridge.getMediUpLoadType(null);
        assertEquals("photo", type.getString("type"));
        assertEquals("oral", type.getString("methods"));
    }

    @Test
    public void pageFileInputGetsThePickedImage() {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        DWebView web = c.get().findViewById(R.id.wb);
        Uri[][] chosen = new Uri[1][];
        // The chrome client takes the file request (returns true) and starts a chooser for result.
        assertTrue(web.getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null));
        ShadowActivity.IntentForResult chooser = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(222, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked uri comes back as the result's data and reaches the page's callback as a
        // one-element array.
        shadowOf(c.get()).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, chosen[0].length);
        assertEquals(picked, chosen[0][0]);
    }

    @Test
    public void pageFileInputIsAnsweredWhenThePickIsCancelled() {
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        DWebView web = c.get().findViewById(R.id.wb);
        boolean[] answered = {false};
        // On cancel, the page's callback still receives null.
        web.getWebChromeClient().onShowFileChooser(web, value -> answered[0] = value == null, null);
        ShadowActivity.IntentForResult chooser = shadowOf(c.get()).getNextStartedActivityForResult();
        shadowOf(c.get()).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertTrue(answered[0]);
    }
}
