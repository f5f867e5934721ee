/*
 * Tests the web screen's share panel and the customer-service page. The first test marks the
 * WeChat package as installed and opens a share page. It shares to WeChat, reading the new record
 * from ShareAction.shared(), then copies the link and opens the chat page. The second checks that
 * closing the panel makes SharePop.getInstance hand out a different instance. The third checks
 * that a member name with a space and non-ASCII characters reaches the chat page's nickName
 * parameter unchanged once decoded.
 */
package com.garneno.basemodule.share;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;

import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;
import com.garneno.webviewjsmodule.raltemex.WebHandleActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's share panel hands the page to WeChat (the share stand-in records it) or copies its link; customer service opens the chat page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SharePopTest {

    @Test
    public void sharesThePageCopiesItsLinkAndOpensCustomerService() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers the WeChat package name with the package manager, so it counts as installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        String url = server.baseUrl() + "h5/activity/share.html";
        WebHandleActivity screen = Robolectric.buildActivity(WebHandleActivity.class,
                ((Intent) Router.invoke(app, "melralia://jzt.jump.com/web")).putExtra("url", url).putExtra("title", "活动"))
                .setup().get();
        // The size is taken before the tap, so the new record sits at index before whatever
        // earlier tests recorded.
        int before = ShareAction.shared().size();

        screen.findViewById(R.id.iv_web_share_redbag).performClick();
        // The panel is a PopupWindow, found as the application's latest popup.
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.weixin).performClick();

        // Reads the record added by this tap, not the last in the list.
        ShareAction shared = ShareAction.shared().get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertTrue(((UMWeb) shared.getMedia().get(0)).toUrl().startsWith(url + "?")); // the share link marks its source

        // A second tap opens a fresh panel; the latest popup is now that one.
        screen.findViewById(R.id.iv_web_share_redbag).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the same marked query as the shared URL.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(url + "?"));

        // Starts the chat page from the screen, so the screen's shadow holds the intent.
        HlyjManager.getInstance().toHlyjH5(screen);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebHandleActivity.class.getName(), chat.getComponent().getClassName());
        // The chat URL names phone_webChat.html and starts its query with accountId.
        assertTrue(chat.getStringExtra("url").contains("phone_webChat.html?accountId="));
    }

    /** Once its panel is closed, the shared share panel no longer holds the page that opened it. */
    @Test
    public void closingThePanelLetsGoOfThePage() {
        ModularTestSupport.start();
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The instance is kept so that, after closing, it can be compared by identity with what
        // getInstance returns then.
        SharePop pop = SharePop.getInstance();
        pop.startShare(ShareFactory.getShareFactory().setActContext(screen), screen, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
        // Taps the panel's button view; afterwards getInstance must return a new instance rather
        // than this one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button).performClick();
        assertNotSame(pop, SharePop.getInstance());
    }

    /** The chat page gets the member's name as it reads (encoded once), not its encoded form. */
    @Test
    public void customerServiceGetsTheMembersName() throws Exception {
        ModularTestSupport.start();
        // The name has a space and non-ASCII characters. getQueryParameter decodes once, so the
        // equality below holds only if the URL encodes the name exactly once.
        com.garneno.support.manager.SettingsManager.getInstance().setName("张 三");
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HlyjManager.getInstance().toHlyjH5(screen);
        android.net.Uri chat = android.net.Uri.parse(shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
        assertEquals("张 三", chat.getQueryParameter("nickName"));
    }
}
