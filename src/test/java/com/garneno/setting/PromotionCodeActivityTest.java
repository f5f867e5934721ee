package com.garneno.setting;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.setting.ui.SettingActivity;
import com.garneno.setting.ui.promotion.PromotionCodeActivity;
import com.garneno.support.ModularTestSupport;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → my promotion code: the member's orders from the stand-in, and setting the member's own code. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class PromotionCodeActivityTest {

    @Test
    public void listsTheOrdersAndSetsTheCode() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_promotion).performClick();
        PromotionCodeActivity screen = Robolectric.buildActivity(PromotionCodeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        RecyclerView rows = screen.findViewById(R.id.rv_promotion);
        ModularTestSupport.await(() -> texts(rows, R.id.tv_promotion_order).size() >= 2);
        assertTrue(texts(rows, R.id.tv_promotion_title).contains("我的推广码"));
        // get(0) is the first shown order text in the view walk, so it is the top order row.
        assertTrue(texts(rows, R.id.tv_promotion_order).get(0).contains("20240101000001"));

        // Child 0 is the member's own code row; the code it submits is kept under inviteCodes for
        // member 1.
        View own = rows.getChildAt(0);
        ((EditText) own.findViewById(R.id.et_promotion_code)).setText("YAO2024");
        own.findViewById(R.id.tv_promotion_submit).performClick();
        ModularTestSupport.await(() -> texts(rows, R.id.tv_promotion_code).contains("推广码：YAO2024"));
        // The server must hold exactly the typed code, not only the screen showing it.
        assertEquals("YAO2024", server.store().first("inviteCodes", "userId", 1).get("code").getAsString());
    }

    @Test
    public void aCodeTheServerRefusesIsNotShownAsSet() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        PromotionCodeActivity screen = Robolectric.buildActivity(PromotionCodeActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_promotion);
        ModularTestSupport.await(() -> texts(rows, R.id.tv_promotion_order).size() >= 2);
        // Removing the order after the list has loaded leaves its row on screen while the server
        // no longer knows it.
        server.store().remove("orders", "orderId", "20240101000001"); // the order is gone on the server meanwhile

        // Child 2 is the order row submitted against; with its order gone, the server refuses the
        // code.
        View order = rows.getChildAt(2);
        ((EditText) order.findViewById(R.id.et_promotion_code)).setText("ORD88");
        order.findViewById(R.id.tv_promotion_submit).performClick();
        // The refusal surfaces as the toast text 订单不存在, which is what the wait looks for.
        ModularTestSupport.await(() -> "订单不存在".equals(ModularTestSupport.latestToastText()));
        // A refused code must not be shown as the row's set code.
        assertFalse(texts(rows, R.id.tv_promotion_code).contains("推广码：ORD88"));
    }

    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // The visibility check covers the view itself; isShown also needs every ancestor visible
        // and the view attached, so text inside a hidden row is left out.
        if (v.getId() == id && v instanceof TextView && v.getVisibility() == View.VISIBLE && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // Recursion goes into every child, hidden or not; each match is filtered by its own check
        // above.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }
}
