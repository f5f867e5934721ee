/*
 * Opens PromotionActivity with the extras the member-centre entry uses, then checks both the URL
 * its web view loaded and the page the StandInServer returns for that URL. The session is set up
 * by hand rather than through genBSignedIn. SettingsManager's url and chat url point at the
 * server, and a token issued for user 1 is stored as the sid.
 */
package com.garneno.kingpharmacist.ui.promotion;

import android.content.Intent;
import android.webkit.WebView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.utils.HttpUtils_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.garneno.support.ModularTestSupport;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's member centre (我的 → 会员中心): the promotion page opens, showing the member's points-store page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBMemberCentreTest {

    @Test
    public void memberCentreShowsItsPage() throws Exception {
        StandInServer server = ModularTestSupport.start(); // the application's start of the web view's layer
        // Drops one trailing slash from the server's base URL before handing it to the app.
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setSid(server.store().issueToken(1));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class) // as the mine tab's 会员中心 starts it
                .putExtra("JS_PROMOTION_TYPE", "会员中心").putExtra("isShareShow", false)
                .putExtra("PARAM_WEB_URL", HttpUtils_2.getCutUrlForMemberInfo(Urls.GET_MEMBER_DETAIL_INFO));
        PromotionActivity page = Robolectric.buildActivity(PromotionActivity.class, open).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.detail_webview)).getLastLoadedUrl();
        // The loaded URL must begin with the member-detail address followed by a memberId query.
        // Passing url as the message shows the actual value when this fails.
        assertTrue(url, url.startsWith(Urls.GET_MEMBER_DETAIL_INFO + "?memberId="));
        // Robolectric's web view only records the URLs it loads and renders nothing. To check what
        // would be shown, the URL is fetched over a real connection to the server.
        try (InputStream in = new URL(url).openStream()) { // what the web view shows
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("会员中心"));
        }
    }
}
