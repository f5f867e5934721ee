package com.garneno.webviewjsmodule.raltemex;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The web route's links: a page link whose query holds "tel:" opens in the page, not in the dialer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class JsWebViewLinksTest {

    @Test
    public void aPageLinkHoldingTelOpensInThePage() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/web"))
                .putExtra("url", server.baseUrl() + "h5/about");
        WebHandleActivity screen = Robolectric.buildActivity(WebHandleActivity.class, open).setup().get();
        WebView web = screen.findViewById(R.id.detail_webview);

        String link = server.baseUrl() + "h5/activity/goods.html?contact=tel:4000000000";
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link)); // the web view loads it
        assertNull(shadowOf(screen).getNextStartedActivity()); // no dialer
    }
}
