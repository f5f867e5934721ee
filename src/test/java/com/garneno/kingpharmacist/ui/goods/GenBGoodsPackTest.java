/*
 * Checks that the goods page for goods 1003 at pharmacy 102 shows its packs and adds goods to the
 * cart. Signing in through genBSignedIn gives the server whose store is checked at the end. The
 * page is started visible, the test waits for the pack title and the add button, then checks the
 * shown texts. The click on 加入清单 must leave a cart row for user 1 and goods 1003 with num 1.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.content.Intent;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.find;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertTrue;

/** Gen B's goods page: the goods' packs show their titles and goods, and 加入清单 puts the pack's goods in the cart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBGoodsPackTest {

    @Test
    public void showsThePackAndAddsItsGoods() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // The flag is set false before the page is built, so its value is in place when the page
        // starts.
        AppManager.getInstance().setFirstStartGuideGoodDetail(false);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("PARAM_GOODS_ID", 1003L).putExtra("PARAM_PHARMACY_ID", 102L)).setup().visible().get();
        // Both the pack title and bt_add can appear only after the data loads, so the wait checks
        // both before any text is read.
        await(() -> find(page.findViewById(R.id.rv_union_title), "两周调理") != null && page.findViewById(R.id.bt_add) != null);
        java.util.List<String> shown = texts(page.findViewById(R.id.container));
        // The list of shown texts is the failure message, so a failing run prints what the page
        // held.
        assertTrue(shown.toString(), shown.contains("消食搭配") && shown.contains("维生素C咀嚼片100mg*60片") && shown.contains("34.9"));
        page.findViewById(R.id.bt_add).performClick();
        // Polls the store until such a cart row exists; a row with another num does not count.
        await(() -> !server.store().where("carts", c -> c.get("userId").getAsLong() == 1 && c.get("goodsId").getAsLong() == 1003
                && c.get("num").getAsInt() == 1).isEmpty());
    }
}
