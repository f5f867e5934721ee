package com.garneno.cartmodule;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Account;
import com.garneno.support.manager.AccountManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The modular cart fragment, hosted in a plain activity: the user's cart from the stand-in; check, quantity and delete change it there. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class, qualifiers = "w400dp-h2000dp") // the modular layer is started by ModularTestSupport.start
public class CartFragmentTest {

    /** A plain host: the fragment needs a basemodule BaseActivity. */
    public static class Host extends BaseActivity {
        @Override protected void onCreate(android.os.Bundle state) { setTheme(R.style.ModStartTheme); super.onCreate(state); }
        @Override protected int setContentLayout() { return R.layout.layout_empty_shop_cart; }
        @Override protected void initListener() { }
        @Override protected void initPresenter() { }
        @Override protected void initView() { }
        @Override protected void initData() { }
    }

    @Test
    public void listsChecksCountsAndDeletes() throws Exception {
        StandInServer server = ModularTestSupport.start();
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson("{\"status\":0,\"data\":{"
                + "\"username\":\"13800000001\",\"mobile\":\"13800000001\",\"memberId\":1,\"sid\":\""
                + server.store().issueToken(1) + "\"}}", Account.class));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CartFragment cart = new CartFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cart).commitNow();

        // user 1's lines: 板蓝根颗粒 x2 and 维生素C咀嚼片 (OTC), 阿莫西林胶囊 (Rx); checked: 2 x 12.80 + 15.60
        settle(() -> texts(cart.getView()).contains("维生素C咀嚼片"));
        List<String> texts = texts(cart.getView());
        assertTrue(texts.toString(), texts.contains("板蓝根颗粒") && texts.contains("阿莫西林胶囊"));
        assertTrue(texts.toString(), String.join(" ", texts).contains("41.2"));

        // check 维生素C咀嚼片 (unchecked in the seed)
        row(cart, "维生素C咀嚼片").findViewById(R.id.ll_check).performClick();
        settle(() -> server.store().first("carts", "id", 2).get("checked").getAsBoolean()
                && String.join(" ", texts(cart.getView())).contains("66.2"));

        // one more 板蓝根颗粒: sent after the adapter's pause
        row(cart, "板蓝根颗粒").findViewById(R.id.iv_plus).performClick();
        settle(() -> server.store().first("carts", "id", 1).get("num").getAsInt() == 3
                && String.join(" ", texts(cart.getView())).contains("79"));

        // edit mode: tick 阿莫西林胶囊, delete, confirm
        cart.getView().findViewById(R.id.tv_edit).performClick();
        settle(() -> true);
        row(cart, "阿莫西林胶囊").findViewById(R.id.ll_check).performClick();
        settle(() -> true);
        cart.getView().findViewById(R.id.tv_delete).performClick();
        settle(() -> true);
        View sure = find(host.getWindow().getDecorView().getRootView(), R.id.tv_sure);
        sure.performClick();
        settle(() -> server.store().first("carts", "id", 3) == null
                && !texts(cart.getView()).contains("阿莫西林胶囊"));
        assertNull(server.store().first("carts", "id", 3));
        assertEquals(1, server.requests("mds/api/app/apiv3_0/batchDeleteCarts3_2.json").size());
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

    private static View row(CartFragment cart, String name) {
        View v = findText(cart.getView(), name);
        while (v.findViewById(R.id.ll_item_above) == null) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, int id) {
        return v.findViewById(id);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
