package com.jk.libbase.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.model.WXPayBean;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.libbase.utils.WxPayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import wendu.dsbridge.CompletionHandler;

/** WeChat pay of a page's order: the server prepares the pay request; without WeChat the payment stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayPresentTest {

    @Test
    public void preparedRequestButUnpaidWithoutWeChat() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        AppTokenKt.saveToken("test-token-user-1", "");
        WXPayBean[] bean = new WXPayBean[1];
        new PayPresent(new PayView() {
            @Override
            public void onSuccess(WXPayBean wxPayBean, String payType, CompletionHandler<String> handler) {
                bean[0] = wxPayBean;
            }

            @Override
            public void onSyncResult(String result, String payType, String response, CompletionHandler<String> handler) {
            }

            @Override
            public void onError(String msg, String payType) {
            }
        }).getOrderInfo("18.00", "20240102000002", "wxPay", null);
        com.garneno.support.ModularTestSupport.await(() -> bean[0] != null); // the server's answer has come
        assertNotNull(bean[0]);
        assertEquals("wx20240102000002", bean[0].prepayid);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new WxPayUtils().pay(activity, bean[0]).blockingFirst().payResult);
        assertEquals("unpaid", StandInServer.running().store().first("payments", "orderId", "20240102000002").get("status").getAsString());
    }
}
