/*
 * Under QmyApplication with a paused looper, the test resets the StandInServer and points
 * SettingsManager's base and chat URLs at it. It types a barcode into WriteScanActivity and taps
 * search. It then waits until an activity start is queued, and checks that the start is the goods
 * result list carrying the barcode as its keyword.
 */
package com.zbar.lib;

import android.content.Intent;
import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The zbar scanner's typed code: ZbarManager (its native library loaded) looks a goods' barcode up and opens its goods. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class ZbarScanSearchTest {

    @Test
    public void barcodeOpensItsGoods() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        // replaceAll("/$", "") removes a single trailing slash, so a base ending in "/" is stored
        // without it.
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        // The URLs must be set before the activity is built, since its lookup uses them.
        WriteScanActivity screen = Robolectric.buildActivity(WriteScanActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text)).setText("6901234567892");
        screen.findViewById(R.id.search).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // The typed barcode is passed unchanged as the search keyword.
        assertEquals("6901234567892", goods.getStringExtra("PARAM_GOODS_KEYWORDS"));
    }
}
