/*
 * Opens the oldest app's cart as user 1, with a GPS fix simulated near the lake. openTheCart waits
 * through three stages: first the four lines, then the nearest pharmacy's name after five seconds
 * of main-looper time, then the address, total and delivery way after another half second. The
 * tests then change a count, delete lines, filter pharmacies by area, clear a count in its dialog,
 * and switch pharmacy before placing the order through VerifyOrderActivity and
 * SubmitOrderSuccessActivity. Effects on the server are read from the carts and orders
 * collections. row() builds a fresh row view from the adapter for each click.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ShoppingAdapter;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The oldest app's cart (the header menu's 购物车) for member 1 near the lake: the lines with the nearest pharmacy that has
 *  them; a count changed and a line deleted are kept; another pharmacy chosen, 结算 and the order placed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenACartTest {
    private StandInServer server;
    /**
     * The cart screen and its list are built in openTheCart and used by every test and by text and
     * row.
     */
    private ShoppingActivity cart;
    private ListView lines;

    @Before
    public void openTheCart() throws Exception {
        server = StandInServer.running();
        server.reset();
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        PreferencesUtil.setTokenId(server.store().issueToken(1), RuntimeEnvironment.getApplication());
        PreferencesUtil.setLogin(true, RuntimeEnvironment.getApplication());
        // A GPS fix at 30.55, 114.34, stamped with the current time, is given to the
        // LocationManager shadow before the cart is built, so the screen's location request has a
        // fix to receive.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5500);
        here.setLongitude(114.3400);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        cart = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        lines = (ListView) cart.findViewById(R.id.shopping_list);
        await(() -> lines.getAdapter().getCount() == 4);
        // In paused looper mode, delayed work runs only when the clock is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the next location fix asks for the pharmacy
        await(() -> "康宁东湖店".equals(text(R.id.tv_shopping_dname)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // then for the lines' stock there
        // Every test starts from this state: 康宁东湖店 chosen, 张三's address, a total of ￥41.2 and its
        // delivery way.
        await(() -> "张三".equals(text(R.id.tv_shopping_addname))
                && "￥41.2".equals(text(R.id.tv_shopping_rental)) && "送货上门(1-3小时送达)".equals(text(R.id.tv_shopping_gotos)));
    }

    @Test
    public void countChangedAndLineDeletedAreKept() throws Exception {
        // The edit toggle is clicked before and after the plus on row 0. The wait ends when cart
        // row 1 has num 3 in the store and the toggle reads 编辑 again.
        cart.findViewById(R.id.tv_shopping_edits).performClick();
        row(0).findViewById(R.id.shopping_dr_add).performClick();
        cart.findViewById(R.id.tv_shopping_edits).performClick();
        await(() -> server.store().first("carts", "id", 1).get("num").getAsInt() == 3 && "编辑".equals(text(R.id.tv_shopping_edits)));

        cart.findViewById(R.id.tv_shopping_edits).performClick();
        row(1).findViewById(R.id.shopping_dr_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
        await(() -> server.store().first("carts", "id", 2) == null);
        // Three of user 1's four cart rows must remain.
        assertEquals(3, server.store().find("carts", "userId", 1).size());
    }

    @Test
    public void twoLinesDeletedBeforeTheRepliesLeaveTheOtherTwo() throws Exception {
        // This is the adapter's own list, so the test sees it shrink to two entries directly once
        // both replies are applied.
        List<CartJson> shown = ((ShoppingAdapter) lines.getAdapter()).getCartJsons();
        String first = shown.get(0).getProductId(), last = shown.get(3).getProductId();
        cart.findViewById(R.id.tv_shopping_edits).performClick();
        // Lines at positions 1 and 2 are deleted back to back, with no waiting between them. The
        // first and last lines must be left, in their order.
        for (int position : new int[]{1, 2}) {
            row(position).findViewById(R.id.shopping_dr_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
        }
        await(() -> server.store().find("carts", "userId", 1).size() == 2 && shown.size() == 2);
        assertEquals(first, shown.get(0).getProductId());
        assertEquals(last, shown.get(1).getProductId());
    }

    @Test
    public void anAreaChosenShowsItsPharmacies() throws Exception {
        cart.findViewById(R.id.rl_shopping_dsyes).performClick();
        ShoppingStoreActivity stores = Robolectric.buildActivity(ShoppingStoreActivity.class,
                shadowOf(cart).getNextStartedActivity().putExtra("city", "示例市")).setup().get();
        ListView list = (ListView) stores.findViewById(R.id.store_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // it asks a moment after it shows
        // The filter is used only after the city's three pharmacies are listed and the address bar
        // is visible.
        await(() -> list.getAdapter().getCount() == 3 && stores.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
        stores.findViewById(R.id.btn_store_location).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // 东湖区
        await(() -> list.getAdapter().getCount() == 1);
        // After the area is chosen, only pharmacy 101 is left.
        assertEquals("101", ((Pharmacy) list.getAdapter().getItem(0)).getPharmacyId());
    }

    @Test
    public void clearedCountInTheDialogKeepsTheCount() {
        row(0).findViewById(R.id.shopping_dr_count).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_count)).setText("");
        dialog.findViewById(R.id.btn_ok).performClick();
        // With the count field emptied, OK leaves the line at its loaded count of 2.
        assertEquals("2", ((TextView) row(0).findViewById(R.id.shopping_dr_count)).getText().toString());
    }

    @Test
    public void anotherPharmacyThenTheOrderIsPlaced() throws Exception {
        cart.findViewById(R.id.rl_shopping_dsyes).performClick();
        ShoppingStoreActivity stores = Robolectric.buildActivity(ShoppingStoreActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        ListView list = (ListView) stores.findViewById(R.id.store_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // it asks a moment after it shows
        await(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(1); // 仁和堂西城店, which has the vitamin C
        // The store screen's result code and intent, set by the tapped row, are handed to the cart
        // by hand through receiveResult.
        shadowOf(cart).receiveResult(new Intent(cart, ShoppingStoreActivity.class), shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> "仁和堂西城店".equals(text(R.id.tv_shopping_dname)) && "￥25.0".equals(text(R.id.tv_shopping_rental))
                && "送货上门(1-2小时送达)".equals(text(R.id.tv_shopping_gotos))); // its delivery ways are answered apart

        cart.findViewById(R.id.btn_shopping_settle).performClick();
        // Settling may start its next screen only after a reply, so the test polls until an intent
        // is queued.
        await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        VerifyOrderActivity verify = Robolectric.buildActivity(VerifyOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        assertEquals("示例省示例市东湖区湖滨路20号3栋502", ((TextView) verify.findViewById(R.id.tv_shopping_address)).getText().toString());
        assertEquals("送货上门(1-2小时送达)", ((TextView) verify.findViewById(R.id.tv_shopping_gotos)).getText().toString());
        // ￥31.0 on the verify screen is also the stored order total and the 31.00 payment checked
        // below.
        assertEquals("￥31.0", ((TextView) verify.findViewById(R.id.tv_shopping_rental)).getText().toString());

        verify.findViewById(R.id.btn_shopping_settle).performClick();
        await(verify::isFinishing);
        SubmitOrderSuccessActivity done = Robolectric.buildActivity(SubmitOrderSuccessActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        String orderId = ((TextView) done.findViewById(R.id.tv_order_id)).getText().toString();
        assertEquals(31.0, server.store().first("orders", "orderId", orderId).get("totalAmount").getAsDouble(), 0.001);
        assertEquals("31.00", ((TextView) done.findViewById(R.id.tv_payment)).getText().toString());
        assertNull(server.store().first("carts", "id", 2)); // the line ordered left the cart
        // The stored order's items must include the vitamin C line that the chosen pharmacy
        // stocks.
        assertTrue(server.store().first("orders", "orderId", orderId).get("items").toString().contains("维生素C咀嚼片"));
    }

    /**
     * A view missing from the layout throws here; it does not read as empty.
     */
    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /**
     * Builds a new row view from the adapter with no convertView instead of reading the ListView's
     * children, so a row exists whatever has been laid out.
     */
    private View row(int position) {
        return lines.getAdapter().getView(position, null, lines);
    }
}
