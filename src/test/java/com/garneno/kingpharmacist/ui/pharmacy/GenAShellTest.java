/*
 * Covers the oldest shell and the screens it starts. A member is signed in by issuing a server
 * token and storing it in preferences with the username and login flag. That member sees the
 * shell's three tab specs, opens the account screen from the header menu, and follows an order
 * count into the order list. Other tests leave a message from the consult tab, use the counsel
 * tab's rows on MainActivitys, and check that BackTask stops itself and is released. The page
 * helper returns null until rows are present, so await keeps waiting.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.consult.MessageBoardActivity;
import com.garneno.kingpharmacist.ui.myaccounts.MyAccountsActivity;
import com.garneno.kingpharmacist.ui.order.OrderActivity;
import com.garneno.kingpharmacist.ui.service.BackTask;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowTabHost;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The oldest shell: its three tabs, its menu's account entry, the member's order counts and the orders of one count; a message left from its consult tab; MainActivitys' counsel tab dials or opens the message board from the row that says so; its download service stops when asked to and, once destroyed, is let go. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAShellTest {

    @Test
    public void tabsAccountAndOrders() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        // The token is issued for user 1 by the server's own store, so the screens' requests are
        // answered as that member.
        PreferencesUtil.setTokenId(server.store().issueToken(1), RuntimeEnvironment.getApplication());
        PreferencesUtil.setUsername("13800000001", RuntimeEnvironment.getApplication());
        PreferencesUtil.setLogin(true, RuntimeEnvironment.getApplication());

        MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's TabHost keeps the tabs' specs (it starts no tab activities)
        ShadowTabHost tabs = shadowOf(shell.getTabHost());
        // Specs are checked by tag: One, Two and Three hold the near pharmacies, consult and find
        // screens.
        assertEquals("附近药店", shadowOf(tabs.getSpecByTag("One")).getIndicatorLabel());
        assertEquals(NearPharmacyActivity.class.getName(), shadowOf(tabs.getSpecByTag("One")).getContentAsIntent().getComponent().getClassName());
        assertEquals(LeaveMsgConsultActivity.class.getName(), shadowOf(tabs.getSpecByTag("Two")).getContentAsIntent().getComponent().getClassName());
        assertEquals(FindActivity.class.getName(), shadowOf(tabs.getSpecByTag("Three")).getContentAsIntent().getComponent().getClassName());
        // The header's right button opens the menu, and the shell's layout field holds the menu's
        // views, including the account entry.
        shell.findViewById(R.id.header_right).performClick();
        shell.layout.findViewById(R.id.ll_window_account).performClick();
        assertEquals(MyAccountsActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

        // user 1's seeded orders: one to pay (waiting), one to ship and one on its way (in hand), one done (to evaluate), one cancelled
        MyAccountsActivity account = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        // The counts load from the server, so the first is waited for; the other two are asserted
        // right after it, taken as loaded with it.
        await(() -> "2".equals(text(account, R.id.tv_myaccount_wait_deal_num)));
        assertEquals("1", text(account, R.id.tv_myaccount_wait_dispose_num));
        assertEquals("1", text(account, R.id.tv_myaccount_wait_evaluate_num));
        // The waiting entry starts OrderActivity, and its intent is replayed to build the order
        // screen.
        account.findViewById(R.id.ll_myaccount_wait_deal).performClick();
        Intent opened = shadowOf(account).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), opened.getComponent().getClassName());

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, opened).setup().get();
        // Page "1" is the fragment whose PT argument is "1"; it counts once it has any row.
        await(() -> page(orders, "1") != null && page(orders, "1").getCount() >= 1);
        // Rows are maps read by key, not typed order objects.
        HashMap<?, ?> row = (HashMap<?, ?>) page(orders, "1").getItem(0);
        assertEquals("20240105000005", row.get("orderId")); // the newest
        assertEquals("待发货", row.get("orderStatusStr"));
    }

    @Test
    public void theConsultTabsMessageIsKept() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        LeaveMsgConsultActivity tab = Robolectric.buildActivity(LeaveMsgConsultActivity.class).setup().get();
        tab.findViewById(R.id.rl_service_tel).performClick(); // 留言板
        MessageBoardActivity board = Robolectric.buildActivity(MessageBoardActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        ((TextView) board.findViewById(R.id.et_suggestion_content)).setText("头疼用什么药");
        ((TextView) board.findViewById(R.id.et_contact_info)).setText("13800000009");
        // Picking the woman radio button makes the stored sex 女.
        board.findViewById(R.id.rb_woman).performClick();
        board.findViewById(R.id.btn_commit_suggestion).performClick(); // 提交
        // The board finishes once the message is accepted, and the stored row is then found by its
        // contact number.
        await(board::isFinishing);
        assertEquals("女", server.store().first("pharmacistMessages", "tel", "13800000009").get("sex").getAsString());
    }

    @Test
    public void theCounselTabsRowsDoWhatTheySay() {
        MainActivitys home = Robolectric.buildActivity(MainActivitys.class).setup().get();
        home.findViewById(R.id.tv_main_counsel).performClick(); // 咨询药师
        // The counsel body appears only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = home.findViewById(R.id.ll_mian_body2);
        ((View) find(tab, "拨打客服电话").getParent()).performClick();
        // The row starts an ACTION_DIAL intent rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
        ((View) find(tab, "给药师留言").getParent()).performClick();
        assertEquals(MessageBoardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDownloadServiceIsLetGoOnceDestroyed() throws Exception {
        // Only a weak reference is kept, so once destroy has run nothing in the test holds the
        // service.
        WeakReference<BackTask> task = new WeakReference<>(Robolectric.buildService(BackTask.class).create().destroy().get());
        // Up to 20 rounds of gc plus a 50 ms sleep, about one second in all, give the collector
        // time; the loop ends as soon as the reference clears.
        for (int i = 0; i < 20 && task.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull("the event bus still holds the destroyed service", task.get());
    }

    @Test
    public void theDownloadServiceStopsWhenAskedTo() throws Exception {
        // TASKS_TYPE 9 is the request this test sends, and the service must stop itself on it.
        Intent stop = new Intent(RuntimeEnvironment.getApplication(), BackTask.class).putExtra(BackTask.TASKS_TYPE, 9);
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        BackTask task = Robolectric.buildService(BackTask.class, stop).create().startCommand(0, 1).get();
        assertTrue(shadowOf(task).isStoppedBySelf());
    }

    private static String text(MyAccountsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows of one order page once it has any. */
    private static ListAdapter page(OrderActivity screen, String pt) {
        // Scans every fragment for the page whose "PT" argument matches, passing over fragments
        // with no arguments or no view.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && pt.equals(f.getArguments().getString("PT")) && f.getView() != null) {
                ListAdapter a = ((ListView) f.getView().findViewById(R.id.order_list)).getAdapter();
                // A list with header or footer views wraps its adapter, so the wrapped one is
                // taken to reach the rows themselves.
                if (a instanceof android.widget.HeaderViewListAdapter) a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
                // An empty page counts as not ready and returns null, the same as a missing one.
                return a == null || a.getCount() == 0 ? null : a;
            }
        return null;
    }
}
