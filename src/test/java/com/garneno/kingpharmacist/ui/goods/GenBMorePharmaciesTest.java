/*
 * Opens the goods detail screen for a signed-in Gen B session on goods 1001 at pharmacy 101 and
 * waits until the goods name has loaded. It then taps the more-pharmacies entry and checks that
 * the popup window it opens lists exactly one SalePharmacy with the expected short name. The
 * shared await drives the paused main looper until each condition holds.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.SalePharmacy;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's goods page: 参与活动的药店 lists the pharmacies selling the goods (no flash sale runs). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBMorePharmaciesTest {

    @Test
    public void morePharmaciesListsThoseSellingIt() throws Exception {
        ModularTestSupport.genBSignedIn();
        AppManager.getInstance().setFirstStartGuideGoodDetail(false);
        // The screen is also made visible so that its views are attached and can take clicks. Both
        // ids are passed as long extras, matching the keys the page reads.
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("PARAM_GOODS_ID", 1001L).putExtra("PARAM_PHARMACY_ID", 101L)).setup().visible().get();
        // The tap comes only after the detail is on screen. contentEquals compares the
        // CharSequence that getText returns without converting it to a String.
        await(() -> "布洛芬缓释胶囊 0.3g*20粒".contentEquals(((android.widget.TextView) page.findViewById(R.id.goods_name)).getText()));
        page.findViewById(R.id.more_pharmacy).performClick();
        // The popup appears after the click has been handled, so the application's latest popup
        // window is polled. It stays null until one has been shown.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The list is looked up inside the popup's own content view, not the activity's.
        ListView list = popup.getContentView().findViewById(R.id.pharmacy_listView);
        // The adapter's count is the number of pharmacies listed. Its first item is read back as a
        // SalePharmacy.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("康宁东湖店", ((SalePharmacy) list.getAdapter().getItem(0)).getPharmShortName());
    }
}
