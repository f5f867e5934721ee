/*
 * Checks that a code typed with spaces around it, followed by pressing search, sends the trimmed
 * code to the scan endpoint as its "content" parameter and opens the goods search result list with
 * that code as the keyword.
 */
package com.garneno.kingpharmacist.scan;

import android.content.Intent;
import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older app's manual scan entry: a typed code the server knows opens the goods list searched by it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class WriteScanActivityTest {

    @Test
    public void knownCodeOpensTheGoodsList() throws Exception {
        StandInServer server = StandInServer.running();
        // The server is reset before the addresses are pointed at it and before the screen is
        // built.
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        WriteScanActivity screen = Robolectric.buildActivity(WriteScanActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text)).setText(" 国药准字H00000001 ");
        screen.findViewById(R.id.search).performClick();
        // The list opens only after the server answers, so the test waits until a started activity
        // is queued; peek leaves it in the queue for getNextStartedActivity to take.
        ModularTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultGoodsListActivity.class.getName(), list.getComponent().getClassName());
        // The input " 国药准字H00000001 " arrives without its leading and trailing spaces, both here
        // in the extra and in the request parameter below.
        assertEquals("国药准字H00000001", list.getStringExtra("PARAM_GOODS_KEYWORDS"));
        assertEquals("国药准字H00000001", server.requests("mobile/scan/scanHandle.json").get(0).param("content"));
    }
}
