/*
 * Drives the order detail screen under Robolectric against the StandInServer, then checks both
 * what the screen shows and what the server's store holds. Each test signs in through the shared
 * support and opens the screen with an order id in its intent. It waits for the loaded text, then
 * acts through clicks and dialog buttons. Results come back asynchronously, so any check that
 * depends on the server waits with await before it asserts.
 */
package com.garneno.kingpharmacist.ui.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The oldest app's order detail (from the waiting orders): its lines and total; cancelling the unpaid order is kept; a finished one's evaluation is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAOrderInfoTest {

    @Test
    public void linesTotalAndCancel() throws Exception {
        // The returned server is kept so its store can be read once the screen's requests have
        // landed.
        StandInServer server = ModularTestSupport.genASignedIn();

        OrderInfoActivity screen = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent().putExtra("orderid", "20240102000002").putExtra("pt", "0")).setup().get();
        TextView total = (TextView) screen.findViewById(R.id.tv_orderinfo_total);
        // The total stays empty until the order loads, so non-empty text marks the detail as
        // loaded.
        await(() -> total.getText().length() > 0);
        assertEquals("¥25.80", total.getText().toString());
        ListView lines = (ListView) screen.findViewById(R.id.order_info_list);
        // getView with a null convert view builds the first row straight from the adapter, so the
        // check needs no layout pass of the list.
        TextView name = (TextView) lines.getAdapter().getView(0, null, lines).findViewById(R.id.orderinfo_store_name);
        assertEquals("健胃消食片", name.getText().toString());

        screen.findViewById(R.id.btn_operation).performClick(); // 取消订单
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stored status is checked first, because the state label only follows the server's
        // answer.
        await(() -> server.store().first("orders", "orderId", "20240102000002").get("status").getAsInt() == 5);
        TextView state = (TextView) screen.findViewById(R.id.tv_orderinfo_state);
        await(() -> "交易取消".equals(state.getText().toString()));
    }

    @Test
    public void aFinishedOrderIsEvaluated() throws Exception {
        StandInServer server = ModularTestSupport.genASignedIn();
        OrderInfoActivity screen = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent().putExtra("orderid", "20240101000001").putExtra("pt", "0")).setup().get();
        TextView op = (TextView) screen.findViewById(R.id.btn_operation);
        // The operation button's label arrives with the loaded order, so clicking before it reads
        // 去评价 would act on the screen's default state.
        await(() -> "去评价".contentEquals(op.getText()));
        op.performClick();
        // The next started intent is replayed into a real MakeCommentsActivity, so the comment
        // page gets exactly the extras the detail sent.
        MakeCommentsActivity page = Robolectric.buildActivity(MakeCommentsActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) page.findViewById(R.id.et_user_comments_store)).setText("送药很快");
        page.findViewById(R.id.btn_commit_comment).performClick(); // 提交评价
        // The page finishes itself once the submit is answered, so its finishing is the signal to
        // read the stored comment.
        await(page::isFinishing);
        assertEquals("送药很快", server.store().first("orderComments", "orderId", "20240101000001").get("comment").getAsString());
    }

}
