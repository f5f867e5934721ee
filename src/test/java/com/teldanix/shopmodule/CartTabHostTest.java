/*
 * Hosts Main3rdCartFragment in CartTabTest.Host and checks it against the StandInServer cart in
 * four cases: logged out, logged in with items, logged in with an empty cart, and deleting in edit
 * mode. Each test sets or clears the token before open() attaches the tab. CartTabTest.texts
 * gathers only visible text views, and await polls until the wanted text appears. The tall screen
 * qualifier gives the list room, so RecyclerView lays out every row and their texts can be found.
 */
package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static com.teldanix.shopmodule.CartTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.fragments.Main3rdCartFragment;
import com.jk.libbase.utils.AppTokenKt;
import com.teldanix.lib.HealthApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInServer;

/**
 * The cart tab: logged out it asks to log in; logged in it shows the stand-in's cart with the
 * checked total, its tab counts; settling goes on to the mall's order page; deleting in edit mode
 * removes the checked items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class, qualifiers = "w400dp-h1400dp")
public class CartTabHostTest {

    /**
     * Runs before each test, so every test starts with ARouter ready, a reset server and the app
     * pointed at that server.
     */
    @Before
    public void setUp() {
        // the application does this at start (ClientHealthApplication)
        com.alibaba.android.arouter.launcher.ARouter.init(org.robolectric.RuntimeEnvironment.getApplication());
        StandInServer.running().reset();
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
    }

    @Test
    public void loggedOutAsksToLogIn() throws Exception {
        // With no saved token the tab takes the logged-out path.
        AppTokenKt.cleanToken();
        Main3rdCartFragment tab = open();
        await(() -> texts(tab.getView()).contains("登录查看购物车商品"));
        // After the await this repeats the check so that, on failure, the message lists every
        // gathered text.
        assertTrue(texts(tab.getView()).toString(), texts(tab.getView()).contains("登录查看购物车商品"));
    }

    @Test
    public void loggedInShowsTotalsAndSettles() throws Exception {
        AppTokenKt.saveToken("test-token-user-1", "");
        Main3rdCartFragment tab = open();
        // Waits for both strings so the assertions below don't run on a view that is only partly
        // filled.
        await(() -> texts(tab.getView()).contains("已选2件，合计") && texts(tab.getView()).contains("(1)"));
        List<String> texts = texts(tab.getView());
        // checked: 板蓝根颗粒 x2 at 12.8
        assertTrue(texts.toString(), texts.contains("已选2件，合计"));
        // Two units at 12.8 each give 2 × 12.8 = 25.6, shown as ¥25.6.
        assertEquals("¥25.6", tab.getTv_total_money().getText().toString());
        assertTrue(texts.toString(), texts.contains("(3)") && texts.contains("(1)"));

        tab.getTv_submit().performClick();
        // Peeking leaves the Intent queued, so getNextStartedActivity on the next line can still
        // take it.
        await(() -> shadowOf(tab.requireActivity()).peekNextStartedActivity() != null);
        Intent started = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertTrue(String.valueOf(started), started.getStringExtra("url").contains("client/mall/#/hys/submitOrder?storeIds=101"));
    }

    @Test
    public void loggedInWithNothingInTheCartSaysItIsEmpty() throws Exception {
        // issueToken(2) makes a valid token for user 2, so the tab loads a real but empty cart.
        AppTokenKt.saveToken(StandInServer.running().store().issueToken(2), ""); // user 2 has no cart rows
        Main3rdCartFragment tab = open();
        await(() -> texts(tab.getView()).contains("购物车还是空的"));
    }

    @Test
    public void deletesTheCheckedItems() throws Exception {
        AppTokenKt.saveToken("test-token-user-1", "");
        Main3rdCartFragment tab = open();
        await(() -> texts(tab.getView()).contains("板蓝根颗粒"));
        // The nav button switches to edit mode, where button_sure2 deletes; its confirm dialog's
        // button_sure sends the delete.
        tab.getTv_nav_right().performClick();
        tab.requireView().findViewById(R.id.button_sure2).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_sure).performClick();
        await(() -> !texts(tab.getView()).contains("板蓝根颗粒"));
        // the checked 板蓝根颗粒 (cart row 1) is gone, the unchecked 维生素C咀嚼片 stays
        assertEquals(null, StandInServer.running().store().first("carts", "id", 1));
        assertTrue(StandInServer.running().store().first("carts", "id", 2) != null);
        List<String> texts = texts(tab.getView());
        assertTrue(texts.toString(), !texts.contains("板蓝根颗粒") && texts.contains("维生素C咀嚼片"));
    }

    private static Main3rdCartFragment open() throws Exception {
        // commitNow attaches the fragment synchronously, so its view exists when open returns.
        CartTabTest.Host host = Robolectric.buildActivity(CartTabTest.Host.class).setup().get();
        Main3rdCartFragment tab = new Main3rdCartFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }
}
