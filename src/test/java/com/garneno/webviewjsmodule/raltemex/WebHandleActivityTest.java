/*
 * Drives the web route end to end under Robolectric. The router builds the intent, and the
 * activity loads a page from StandInServer with the signed-in sid cookie and the app's user agent.
 * A hand-fed bridge message asking for addToCart must then end in a cart row on the server. The
 * bridge is fed in order: onPageFinished, then the queue-message URL that makes the client
 * evaluate JavaScript to fetch the queue, then the queue's JSON answered through the last
 * evaluation callback. The toast helper reads the latest toast whether it carries a TextView or
 * plain text.
 */
package com.garneno.webviewjsmodule.raltemex;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Urls;
import com.garneno.support.router.Router;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web route loads the page with the sid cookie and the app's user agent, and serves the page's addToCart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class WebHandleActivityTest {

    @Test
    public void loadsThePageAndAddsItsGoodsToTheCart() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // Signs in user 1; the returned sid is what the cookie check below looks for.
        String sid = ModularTestSupport.signIn(server, 1);

        String url = server.baseUrl() + "h5/activity/goods.html";
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/web"))
                .putExtra("url", url);
        // Checks that the route resolves to this activity before building it, so a routing change
        // fails here rather than as a wrong screen.
        assertEquals(WebHandleActivity.class.getName(), open.getComponent().getClassName());
        WebHandleActivity screen = Robolectric.buildActivity(WebHandleActivity.class, open).setup().get();

        WebView web = screen.findViewById(R.id.detail_webview);
        ShadowWebView page = shadowOf(web);
        assertEquals(url, page.getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString(), web.getSettings().getUserAgentString().contains("melralia-android/"));
        // The cookie is read for the app's web domain, not the server's URL, so the test needs the
        // sid cookie set for that domain.
        assertTrue(CookieManager.getInstance().getCookie(Urls.WEB_DOMAIN + "/").contains("sid=" + sid));

        // The page has loaded, then calls the bridge: addToCart with its goods.
        page.getWebViewClient().onPageFinished(web, url);
        // The client intercepts the queue URL and asks the page for its queued messages through
        // evaluateJavascript; the next three lines answer that call.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        String goods = "{\"goodsId\":\"1001\",\"price\":\"18.5\",\"pharmacy\":{\"pharmacyId\":\"101\"}}";
        // The data field is itself a JSON string, so the goods are encoded twice: once here inside
        // the queue, and the whole queue again below, because evaluateJavascript hands back a
        // JSON-encoded string.
        String queue = "[{\"handlerName\":\"addToCart\",\"data\":" + new Gson().toJson(goods) + ",\"callbackId\":\"cb_1\"}]";
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(queue));

        // Waits for the toast instead of asserting at once, because the cart call goes to the
        // server asynchronously.
        ModularTestSupport.await(() -> "已加入购物车".equals(toast()));
        assertTrue(server.store().where("carts", o -> o.get("userId").getAsInt() == 1
                && o.get("goodsId").getAsLong() == 1001 && o.get("num").getAsInt() == 1).size() == 1);
    }

    /**
     * Returns null when no toast has shown; a toast whose view is a TextView is read from that
     * view, any other through the shadow's text.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
