/*
 * Feeds the web screen a bridge message that carries a link needing login while no account is
 * stored. It expects login to be started for a result, with the link attached. After signing in,
 * the test replays that login intent as the OK result. It then expects a new web screen whose URL
 * is the link with the member's id appended. The page's bridge is driven by hand: the
 * page-finished hook, the queued-message URL, and then the value returned from the JavaScript the
 * client evaluated.
 */
package com.garneno.basemodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.link.LinkManagerParameter;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.webviewjsmodule.raltemex.WebHandleActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A login-only link from a page while logged out goes through login, then opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class LinkManagerTest {

    @Test
    public void loginOnlyLinkOpensAfterLogin() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // Starting logged out is what sends the link through login.
        AccountManager.getInstance().removeAccountInfo();
        String url = server.baseUrl() + "h5/activity/index.html";
        WebHandleActivity screen = Robolectric.buildActivity(WebHandleActivity.class,
                ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/web")).putExtra("url", url))
                .setup().get();
        WebView web = screen.findViewById(R.id.detail_webview);
        ShadowWebView page = shadowOf(web);
        // Robolectric's WebView loads nothing, so the client's page-finished hook is called
        // directly before any bridge message is sent.
        page.getWebViewClient().onPageFinished(web, url);

        // The page hands a link (type 5 = web page) that needs login.
        String link = "{\"linkType\":\"5\",\"linkContent\":\"" + server.baseUrl() + "h5/activity/member.html?needLogin=1\"}";
        // The wvjbscheme queue URL tells the client a message is waiting. The client responds by
        // evaluating JavaScript, and the callback of that JavaScript is fed on the next line.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        // The value is JSON-encoded twice, as evaluateJavascript returns a JSON string. The
        // message array is encoded as a string, and its data field is itself the link JSON encoded
        // as a string.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(
                "[{\"handlerName\":\"basisLinkTypeJump\",\"data\":" + new Gson().toJson(link) + "}]"));
        // peek leaves the intent in place, so the await does not consume what the next line reads.
        ModularTestSupport.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult toLogin = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LinkManager.requestLoginCode, toLogin.requestCode);
        // The link travels inside the login intent as a LinkManagerParameter under
        // requestLoginKey.
        assertTrue(toLogin.intent.getSerializableExtra(LinkManager.requestLoginKey) instanceof LinkManagerParameter);

        // Logged in, the login screen returns with the link: the page opens, for this member.
        ModularTestSupport.signIn(server, 1);
        // The login intent itself is passed back as the result data, so the parameter it carries
        // returns to the screen.
        shadowOf(screen).receiveResult(toLogin.intent, Activity.RESULT_OK, toLogin.intent);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebHandleActivity.class.getName(), opened.getComponent().getClassName());
        // The link already has a query (needLogin=1), so the member id is appended as "&userId=1",
        // where 1 is the member signed in above.
        assertEquals(server.baseUrl() + "h5/activity/member.html?needLogin=1&userId=1", opened.getStringExtra("url"));
    }
}
