package com.garneno.shopping.cart;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Job 1 (cart): route cart loads the signed-in user's cart from the stand-in and totals the checked lines. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CartActivityTest {

    @Test
    public void totalsTheCheckedLines() throws Exception {
        StandInServer server = ModularTestSupport.start();
        AccountManager.getInstance().saveAccountInfo(new com.google.gson.Gson().fromJson("{\"status\":0,\"data\":{"
                + "\"username\":\"13800000001\",\"mobile\":\"13800000001\",\"memberId\":1,\"sid\":\""
                + server.store().issueToken(1) + "\"}}", Account.class));

        Intent open = (Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/cart");
        CartActivity screen = Robolectric.buildActivity(CartActivity.class, open).setup().get();

        // the OTC tab totals the checked lines of the user's cart in the store: 板蓝根颗粒 x2 at 12.80
        ModularTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains("¥25.60"));
        assertTrue(server.requests("trade/shopcart/v1/shopcarts").size() > 0);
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
