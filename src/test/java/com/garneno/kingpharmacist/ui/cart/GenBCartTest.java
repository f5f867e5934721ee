/*
 * Tests the Gen B cart under QmyApplication with a paused looper. Member tests sign in with
 * genBSignedIn, build GoodsToCartActivity or MainActivity, and wait for the cart's two pharmacy
 * groups. They then check names and the checked total, deleting every line, changing a line's
 * promotion, or a re-created cart. The guest test resets the server and points SettingsManager at
 * it without signing in, then expects only the empty layout. Changes are checked in the views'
 * visibility and in the rows of StandInServer's carts store.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.app.DialogFragment;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.support.ModularTestSupport;
import com.ixretec.service.StepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's cart: a member's lines by pharmacy with the checked total; a guest with no local cart sees the empty cart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBCartTest {

    @Test
    public void memberCartListsItsGoods() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        GoodsToCartActivity screen = Robolectric.buildActivity(GoodsToCartActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.cart_content);
        // Each group is one pharmacy. Its lines load after creation, so the test waits for both
        // groups.
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("板蓝根颗粒", ((Goods) list.getExpandableListAdapter().getChild(0, 0)).getName());
        // The first pharmacy has two lines, with 板蓝根颗粒 as its first line.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("维生素C咀嚼片", ((Goods) list.getExpandableListAdapter().getChild(1, 0)).getName());
        assertEquals("￥41.20", ((TextView) screen.findViewById(R.id.total_price)).getText().toString()); // 2 × 12.80 + 15.60 checked
    }

    @Test
    public void deletingTheLastGoodsHidesTheTabsCount() throws Exception {
        ModularTestSupport.genBSignedIn();
        AppManager.getInstance().setFirstStart(); // the guide was seen on an earlier start
        Intent step = new Intent(RuntimeEnvironment.getApplication(), StepService.class); // the step service the main screen binds, as on a device
        // A real StepService, created and started, whose binder is handed out below.
        Service service = Robolectric.buildService(StepService.class, step).create().startCommand(0, 1).get();
        // Robolectric gives bindService the binder registered here, so the main screen's
        // connection receives StepService's own onBind result.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(step, step.getComponent(), service.onBind(step));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cart tab builds the cart page inside MainActivity, where cart_content is then looked
        // up.
        main.findViewById(R.id.radio_cart).performClick();
        TextView count = (TextView) main.findViewById(R.id.cart_icon);
        // The badge and the cart lines are both awaited, so the delete below works on a loaded
        // cart.
        await(() -> count.getVisibility() == View.VISIBLE && "4".equals(count.getText().toString())
                && main.findViewById(R.id.cart_content) != null // the lines loaded
                && ((ExpandableListView) main.findViewById(R.id.cart_content)).getExpandableListAdapter().getGroupCount() == 2);
        // Edit mode, then select all, so the delete takes every line of both pharmacies.
        main.findViewById(R.id.qmy_cart_edit).performClick();
        main.findViewById(R.id.check_all).performClick();
        main.findViewById(R.id.cart_goods_del).performClick();
        // Deletion waits on the confirm dialog, and its positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> main.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // With no goods left, the tab's count badge is hidden, not set to 0.
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void guestSeesTheEmptyCart() throws Exception {
        StandInServer server = StandInServer.running();
        // reset clears the server's data, and no sign-in follows, so the screen runs as a guest.
        server.reset();
        // replaceAll strips one trailing slash from the server's base URL before it is stored.
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        GoodsToCartActivity screen = Robolectric.buildActivity(GoodsToCartActivity.class).setup().get();
        View sync = screen.findViewById(R.id.cart_sync); // shown once the local cart is loaded
        await(() -> sync.getVisibility() == View.VISIBLE);
        // Only the empty layout shows. The content and error layouts both stay gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.dl_error).getVisibility());
    }

    @Test
    public void aLineTakesAPromotionItLists() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // visible() is added here, unlike the first test.
        GoodsToCartActivity screen = Robolectric.buildActivity(GoodsToCartActivity.class).setup().visible().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.cart_content);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // getChildView with a null convertView builds a fresh row view for group 0, child 0, and
        // its 换活动 button still reaches the screen's handler.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.change_activity).performClick(); // 板蓝根颗粒's 换活动
        // Idling runs the pending fragment commit, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // A platform android.app.DialogFragment, found through getFragmentManager and not the
        // support manager.
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("changeAcDialogFragment");
        ListView promotions = (ListView) dialog.getView().findViewById(R.id.change_listAc);
        assertEquals(2, promotions.getAdapter().getCount());
        // A fresh row view for position 0 is passed with position 0 and id 0, so the list's item
        // listener picks the first promotion.
        promotions.performItemClick(promotions.getAdapter().getView(0, null, promotions), 0, 0); // 满2件9折
        dialog.getView().findViewById(R.id.change_ok).performClick();
        // Confirming sends the change. Cart row 1 gains an activityId of 11 once the server has
        // stored it.
        await(() -> server.store().first("carts", "id", 1).has("activityId"));
        assertEquals(11, server.store().first("carts", "id", 1).get("activityId").getAsInt());
    }

    /** The promotion choice over a re-created cart (a rotation): the copy the system rebuilds has no line, and is closed. */
    @Test
    public void thePromotionChoiceOverARecreatedCartIsClosed() throws Exception {
        ModularTestSupport.genBSignedIn();
        ActivityController<GoodsToCartActivity> cart = Robolectric.buildActivity(GoodsToCartActivity.class).setup().visible();
        ExpandableListView list = (ExpandableListView) cart.get().findViewById(R.id.cart_content);
        await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.change_activity).performClick(); // 板蓝根颗粒's 换活动
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        cart.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be absent from the new activity's fragment manager, so it is not left
        // open over the new cart.
        assertNull(cart.get().getFragmentManager().findFragmentByTag("changeAcDialogFragment"));
    }
}
