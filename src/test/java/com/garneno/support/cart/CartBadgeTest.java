/*
 * Checks that GetCartNumPresenter reports the signed-in member's cart as total, non-prescription
 * and prescription counts, and reports zeros when the count call fails. The test signs member 1 in
 * with a token issued by the server's store and adds one cart row. It derives the expected counts
 * from the store's carts and goods tables. It then replaces the count route with a failing one and
 * registers the normal routes again afterwards.
 */
package com.garneno.support.cart;

import android.app.Application;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Account;
import com.garneno.support.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.atomic.AtomicReference;

import standin.Response;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** The cart badge counts the user's cart held by the stand-in; a refused call gives (0,0,0). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CartBadgeTest {

    /**
     * Builds a presenter whose callback joins the three counts as "all,otc,rx", then waits until
     * that callback has set the reference. Nothing else starts the request, so constructing the
     * presenter must send it.
     */
    private String counts() throws Exception {
        AtomicReference<String> got = new AtomicReference<>();
        new GetCartNumPresenter((all, otc, rx) -> got.set(all + "," + otc + "," + rx));
        ModularTestSupport.await(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void badgeCountsTheCartOrZeroOnFailure() throws Exception {
        StandInServer server = ModularTestSupport.start();
        AccountManager.getInstance().saveAccountInfo(new com.google.gson.Gson().fromJson("{\"status\":0,\"data\":{"
                + "\"mobile\":\"13800000001\",\"password\":\"123456\",\"memberId\":1,\"sid\":\""
                + server.store().issueToken(1) + "\"}}", Account.class));
        server.store().insert("carts", standin.Store.obj("userId", 1, "goodsId", 1005, "pharmacyId", 101, "num", 1));
        // The expected counts are read from the store, so cart rows seeded before this insert are
        // counted too. A row counts as prescription when its goods has rx true, and otc is lines
        // minus rx. For example, 3 lines with 1 rx give "3,2,1".
        int lines = server.store().find("carts", "userId", 1).size(), rx = 0;
        for (com.google.gson.JsonObject row : server.store().find("carts", "userId", 1)) {
            if (server.store().first("goods", "goodsId", row.get("goodsId")).get("rx").getAsBoolean()) rx++;
        }
        assertEquals(lines + "," + (lines - rx) + "," + rx, counts());

        // After this route is replaced, every count call is answered with a 500 failure, and the
        // presenter must turn that into zeros.
        server.routes().get("trade/shopcart/v1/shopcarts/item/catalog/count", q -> Response.modularFail(500, "系统繁忙"));
        try {
            assertEquals("0,0,0", counts());
        } finally {
            // Running this in finally restores the normal count route even when the assertion
            // fails.
            standin.routes.ModularRoutes.register(server.routes(), server.store()); // the stand-in's own entries again
        }
    }
}
