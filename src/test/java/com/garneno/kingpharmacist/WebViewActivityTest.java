package com.garneno.kingpharmacist;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: a plain web page with its title, back and close. */
@RunWith(RobolectricTestRunner.class)
// The screen needs nothing of the app object; a plain one until ClientHealthApplication compiles.
@Config(application = android.app.Application.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageAndItsTitleAndCloses() {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        String url = StandInServer.running().baseUrl() + "h5/agreement/privacy.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.wb);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());

        shadow.getWebChromeClient().onReceivedTitle(webView, "用户隐私政策");
        assertEquals("用户隐私政策", ((TextView) activity.findViewById(R.id.tv_wb_nav_title)).getText().toString());

        activity.findViewById(R.id.btn_wb_nav_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
