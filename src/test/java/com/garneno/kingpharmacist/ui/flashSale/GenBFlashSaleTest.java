/*
 * Opens the flash-sale screen as the home does and finds views by their text with find on the
 * decor view. The first test checks the tabs and the sold share, taps 立即抢购, and expects
 * GoodsDetailActivity for goods 1001. The second switches to the 明日预告 tab, sets a reminder, and
 * reads the store's reminder row. The third moves scene 2's purchase window around the current
 * time and calls refreshTabFragment, expecting 提醒我 to disappear once the tabs reload.
 */
package com.garneno.kingpharmacist.ui.flashSale;

import android.content.Intent;
import android.view.View;

import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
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
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's 限时抢购 (the home's flash sale): the store's scenes as tabs, the running scene's goods with its sold share;
 *  立即抢购 opens the goods, an upcoming scene's 提醒我 keeps the member's reminder. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBFlashSaleTest {

    @Test
    public void snapUpOpensTheRunningScenesGoods() throws Exception {
        ModularTestSupport.genBSignedIn();
        // visible() attaches the window so the tab pages are laid out and their views can be found
        // and clicked by text.
        FlashSaleActivity screen = Robolectric.buildActivity(FlashSaleActivity.class, new Intent()).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        // The button text appears only after the scenes load, so it marks the screen as ready.
        await(() -> find(root, "立即抢购") != null);
        assertEquals(View.VISIBLE, find(root, "明日预告").getVisibility());
        assertEquals(View.VISIBLE, find(root, "已售24%").getVisibility());
        find(root, "立即抢购").performClick();
        // The intent is read right after the click with no wait, so opening the goods is expected
        // to happen within the click.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // 0 is the default when the extra is missing, so an absent id fails against 1001.
        assertEquals(1001L, opened.getLongExtra("PARAM_GOODS_ID", 0));
    }

    @Test
    public void remindMeKeepsTheMembersReminder() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        FlashSaleActivity screen = Robolectric.buildActivity(FlashSaleActivity.class, new Intent()).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        await(() -> find(root, "提醒我") != null); // 明日预告's 板蓝根颗粒
        // The 明日预告 tab is selected first so that the 提醒我 tapped next belongs to that scene's
        // goods.
        find(root, "明日预告").performClick();
        find(root, "提醒我").performClick();
        // The label switching to 取消提醒 is the sign the reminder was accepted, before the store is
        // read.
        await(() -> find(root, "取消提醒") != null);
        // Only user 1's first reminder row is checked, and it must point at goods 1002.
        assertEquals(1002, server.store().find("flashSaleReminders", "userId", 1).get(0).get("goodsId").getAsInt());
    }

    @Test
    public void aRefreshShowsTheScenesAsLoadedAgain() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        FlashSaleActivity screen = Robolectric.buildActivity(FlashSaleActivity.class, new Intent()).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        await(() -> find(root, "提醒我") != null); // 明日预告 has not begun
        // Scene 2's window is changed in the store only; the screen learns of it only when the
        // refresh below fetches the scenes again.
        server.store().first("flashSaleScenes", "sceneId", 2).addProperty("purchaseBeginTime", "2024-01-01 00:00:00");
        server.store().first("flashSaleScenes", "sceneId", 2).addProperty("purchaseEndTime", "2099-12-31 23:59:59");
        screen.refreshTabFragment(); // as its countdown does when the scene begins
        // Once scene 2 counts as running, its 提醒我 button is gone, which shows the refreshed tabs
        // use the new times.
        await(() -> find(root, "提醒我") == null);
    }
}
