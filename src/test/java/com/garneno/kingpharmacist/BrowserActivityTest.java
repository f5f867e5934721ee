package com.garneno.kingpharmacist;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, jobs 1, 3 (bridge calls as the page makes them) and 5: BrowserActivity as the app starts it (putExtra("url", …)). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrowserActivityTest {

    private String h5;

    @Before
    public void setUp() {
        h5 = StandInServer.running().baseUrl();
        SPUtils.getInstance("appUrl").put("baseUrl", h5, true);
    }

    private static ActivityController<BrowserActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        if (url != null) intent.putExtra("url", url);
        ActivityController<BrowserActivity> c = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    @Test
    public void loadsThePageShowsItsTitleAndCloses() {
        String url = h5 + "client/cPatientHome/#/index?id=5";
        BrowserActivity activity = open(url).get();
        DWebView web = activity.findViewById(R.id.wb);
        assertEquals(url, web.getUrl());

        web.getWebChromeClient().onReceivedTitle(web, "健康主页");
        assertEquals("健康主页", ((TextView) activity.findViewById(R.id.tv_wb_nav_title)).getText().toString());

        activity.findViewById(R.id.btn_wb_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutHistoryCloses() {
        BrowserActivity activity = open(h5 + "client/mall/#/index").get();
        activity.findViewById(R.id.btn_wb_nav_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUrlLoadsTheMallIndex() {
        BrowserActivity activity = open(null).get();
        DWebView web = activity.findViewById(R.id.wb);
        assertEquals(CommonUrlConstants.INDEX, web.getUrl());
    }

    @Test
    public void paidOrderFromAServicePageLoadsItsDetail() {
        BrowserActivity activity = open(h5 + "client/mall/#/index").get();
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
        assertFalse(c.get().isFinishing());
        c.pause().stop().restart().start();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("OrderListActivity2")) {
            next = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(1, next.getIntExtra("selectedIndex", -1));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void bridgeCallsReachTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", h5 + "client/mall/#/index").putExtra("partnerId", "D1001");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JsBridge bridge = ReflectionHelpers.getField(activity, "jsBridge");

        assertEquals("D1001", bridge.getPartnerId(null));

        bridge.hideLoading(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());

        bridge.goBack(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagePayStaysUnpaidUntilAlipayAnswersPaid() throws Exception {
        AppTokenKt.saveToken("test-token-user-1", "");
        StandInServer server = StandInServer.running();
        server.store().insert("orders", Store.obj("orderId", "20991231000009", "userId", 1, "payStatus", "unpaid", "totalAmount", "9.90"));
        ActivityController<BrowserActivity> c = open(h5 + "client/mall/#/index");
        JsBridge bridge = ReflectionHelpers.getField(c.get(), "jsBridge");
        String pay = "{\"orderId\":\"20991231000009\",\"paymentAmountActual\":\"9.90\",\"platform\":\"alipay\"}";
        String[] answer = new String[1];
        CompletionHandler<String> page = new CompletionHandler<String>() {
            @Override public void complete(String retValue) { answer[0] = retValue; }
            @Override public void complete() { answer[0] = ""; }
            @Override public void setProgressData(String value) { }
        };

        bridge.aliPay(pay, page);
        for (int i = 0; i < 100 && server.store().first("payments", "orderId", "20991231000009") == null; i++) settle();
        for (int i = 0; i < 25; i++) settle();
        assertEquals("unpaid", server.store().first("payments", "orderId", "20991231000009").get("status").getAsString());
        assertNull(answer[0]);
        assertTrue(server.requests("payment/alipay/paySyncBack").isEmpty());
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        PayTask.setAnswerPaid(true);
        try {
            bridge.aliPay(pay, page);
            for (int i = 0; i < 200 && answer[0] == null; i++) settle();
        } finally {
            PayTask.setAnswerPaid(false);
        }
        assertEquals("20991231000009", answer[0]);
        assertEquals("20991231000009", server.requests("payment/alipay/paySyncBack").get(0).query("out_trade_no"));
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
