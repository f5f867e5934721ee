package com.garneno.shopping.cart;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Account;
import com.garneno.support.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** Job 1 (cart): route cart lists the signed-in user's cart from the stand-in, its pharmacy and goods rows, and totals the checked lines. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class, qualifiers = "w400dp-h2000dp") // the modular layer is started by ModularTestSupport.start; a tall screen shows every row
public class CartActivityTest {

    @Test
    public void totalsTheCheckedLines() throws Exception {
        StandInServer server = ModularTestSupport.start();
        AccountManager.getInstance().saveAccountInfo(new com.google.gson.Gson().fromJson("{\"status\":0,\"data\":{"
                + "\"username\":\"13800000001\",\"mobile\":\"13800000001\",\"memberId\":1,\"sid\":\""
                + server.store().issueToken(1) + "\"}}", Account.class));

        Intent open = (Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/cart");
        CartActivity screen = Robolectric.buildActivity(CartActivity.class, open).setup().get();

        // the OTC tab lists the lines of the user's cart in the store and totals the checked ones: 板蓝根颗粒 x2 at 12.80
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("¥25.60"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("板蓝根颗粒") && shown.contains("¥ 12.80") && shown.contains("康宁大药房（东湖店）"));
        assertTrue(server.requests("trade/shopcart/v1/shopcarts").size() > 0);

        // check 维生素C咀嚼片 (unchecked in the seed), then one more 板蓝根颗粒: the store's cart follows
        View root = screen.getWindow().getDecorView();
        row(root, "维生素C咀嚼片").findViewById(R.id.ll_check).performClick();
        settle(() -> server.store().first("carts", "id", 2).get("checked").getAsBoolean());
        row(root, "板蓝根颗粒").findViewById(R.id.iv_plus).performClick();
        settle(() -> server.store().first("carts", "id", 1).get("num").getAsInt() == 3);

        // edit mode: tick 维生素C咀嚼片, delete, confirm
        root.findViewById(R.id.tv_edit).performClick();
        settle(() -> true);
        row(root, "维生素C咀嚼片").findViewById(R.id.ll_check).performClick();
        settle(() -> true);
        root.findViewById(R.id.tv_delete).performClick();
        settle(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        settle(() -> server.store().first("carts", "id", 2) == null && !texts(root).contains("维生素C咀嚼片"));
    }

    /** Runs the main looper, its clock moving on (frames, the adapter's pause before a count goes out), until the condition holds. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        } while (!done.getAsBoolean());
    }

    /** The goods row showing that name. */
    private static View row(View root, String name) {
        View v = findText(root, name);
        while (v.findViewById(R.id.ll_item_above) == null) v = (View) v.getParent();
        return v;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
