/*
 * Exercises the settings screen as signed-in user 1 against the StandInServer. setUp seeds the
 * token, user id, phone and ut value. One test checks the masked phone, the new-version dot and
 * the server phone. It then logs out through the confirmation dialog and checks both the server's
 * tokens and the local fields. The other test clears the cache and copies the share link through
 * their dialogs. In both, the main looper is idled so each dialog is shown before
 * ShadowDialog.getLatestDialog is read.
 */
package com.jk.modulelogin;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.personal.ui.activity.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5: the settings screen shows the signed-in user's masked phone and the new-version dot; logging out ends the
 * session on the server and clears it locally.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest {
    /**
     * setUp saves this token, and the logout check later looks it up in the server's tokens table.
     * Both must use this one value.
     */
    private static final String TOKEN = "test-token-user-1";

    @Before
    public void setUp() {
        StandInServer server = StandInServer.running();
        server.reset();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("jk_app_config").clear();
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl());
        AppTokenKt.saveToken(TOKEN, "");
        AppConfig.getInstance().setUserId("1");
        AppConfig.getInstance().setUserPhone("13800000001");
        AppConfig.getInstance().setOdyUt("ut-1");
    }

    @Test
    public void showsUserAndLogsOut() throws Exception {
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Read straight after setup, so the masked phone comes from the saved phone without
        // waiting: 13800000001 shows as 138****0001.
        assertEquals("138****0001", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        View dot = a.findViewById(R.id.image_version_point);
        // The dot and the server phone depend on server responses, so both are awaited rather than
        // read at once.
        await(() -> dot.getVisibility() == View.VISIBLE);
        await(() -> "400-000-0000".equals(AppConfig.getInstance().getServerPhone()));

        a.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.libbase_tv_sure).performClick();
        // The local token is cleared asynchronously, and the server and field checks below run
        // only after it is empty.
        await(() -> AppTokenKt.getToken().getJkToken().isEmpty());

        assertNull(StandInServer.running().store().first("tokens", "token", TOKEN));
        assertEquals("", AppConfig.getInstance().getUserId());
        assertEquals("", AppConfig.getInstance().getOdyUt());
    }

    @Test
    public void clearsCacheAndCopiesShareLink() throws Exception {
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.tv_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.libbase_tv_sure).performClick();
        // The cache text is read right after the confirm click without idling, so the clear and
        // the text update happen within that click.
        assertEquals("0MB", ((TextView) a.findViewById(R.id.tv_cache)).getText().toString());
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_recommend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the base URL followed by the mall guidance path, so it follows
        // whatever base URL setUp stored.
        assertEquals(StandInServer.running().baseUrl() + "client/mall/#/guidanceLoad?urlType=1",
                cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制，快去粘贴吧~", ShadowToast.getTextOfLatestToast());
    }
}
