/*
 * Sends a login through Retrofit with a JztNetCallback and checks which callback the reply's
 * status selects. A correct password reaches onSuccess with a sid, and a wrong one reaches
 * onSpecial with status 1 and then a toast. The test then stores an account whose sid the server
 * does not know. The cart count call is refused, a login runs again, and the count call is sent a
 * second time with the new session. The outcome field carries each callback's result to the
 * waiting test thread and must be cleared between logins.
 */
package com.garneno.support.http;

import android.app.Application;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.constants.Account;
import com.garneno.support.http.api.PublicHttpApi;
import com.garneno.support.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;
import standin.Request;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A server call through HttpUtils + JztNetCallback: success, a refused call, an expired session. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class ServerCallTest {

    /**
     * Whichever callback runs writes this field. The wait in login ends as soon as it is non-null,
     * so a stale value would end the next wait at once.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();

    private void login(String user, String password) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("username", user);
        form.put("password", password);
        PublicHttpApi api = HttpUtils.getInstance().getRetrofit().create(PublicHttpApi.class);
        // Each callback writes a distinct prefix so the assertions can tell which path ran.
        // onSpecial takes the status from the reply body.
        api.loginLoader(form).enqueue(new JztNetCallback<Account>().setJztNetExecute(new JztNetExecute<Account>() {
            @Override
            public void onSuccess(Call call, Response<Account> response, int flag) {
                outcome.set("success " + response.body().getData().getSid());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                outcome.set("failure " + t);
            }

            @Override
            public void onSpecial(Response<Account> response, int cause, int flag) {
                outcome.set("special " + response.body().getStatus());
            }
        }).build());
        // Blocks until one of the three callbacks has written the outcome.
        ModularTestSupport.await(() -> outcome.get() != null);
    }

    @Test
    public void statusDecidesTheCallbackAndAnExpiredSessionLogsInAgain() throws Exception {
        StandInServer server = ModularTestSupport.start();

        login("13800000001", "123456");
        assertTrue(outcome.get(), outcome.get().startsWith("success "));
        // The first recorded login request shows what the client added: a platformId form field
        // from the public parameters and a Cookie that carries sid.
        Request sent = server.requests("user/v1/user/login").get(0);
        assertEquals("1", sent.form("platformId"));                  // public parameters merged into the form
        assertTrue(sent.header("Cookie").contains("sid="));

        // Cleared so that the wait for the wrong-password login does not return on the earlier
        // success.
        outcome.set(null);
        login("13800000001", "wrong");
        assertEquals("special 1", outcome.get());
        ModularTestSupport.await(() -> ModularTestSupport.latestToastText() != null); // shown right after onSpecial
        assertEquals("用户名或密码错误", ModularTestSupport.latestToastText());

        // A stored account whose session has expired: the count call gets 302, logs in again, is sent again.
        AccountManager.getInstance().saveAccountInfo(new com.google.gson.Gson().fromJson(
                "{\"status\":0,\"data\":{\"username\":\"13800000001\",\"mobile\":\"13800000001\",\"password\":\"123456\","
                        + "\"memberId\":1,\"sid\":\"expired-sid\"}}", Account.class));
        // The callback fills the array as all, otc, rx and sets done last, so the array is read
        // only after all three values are in it.
        int[] counts = new int[3];
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        new GetCartNumPresenter((all, otc, rx) -> {
            counts[0] = all;
            counts[1] = otc;
            counts[2] = rx;
            done.set(true);
        });
        ModularTestSupport.await(done::get);
        int rx = 0, lines = server.store().find("carts", "userId", 1).size();   // user 1's cart in the stand-in
        for (com.google.gson.JsonObject row : server.store().find("carts", "userId", 1)) {
            if (server.store().first("goods", "goodsId", row.get("goodsId")).get("rx").getAsBoolean()) rx++;
        }
        assertEquals(lines, counts[0]);
        assertEquals(lines - rx, counts[1]);
        assertEquals(rx, counts[2]);
        String newSid = AccountManager.getInstance().getSid();
        assertNotEquals("expired-sid", newSid);
        assertFalse(newSid.isEmpty());
        // Exactly two count requests mean exactly one retry. The first carries the expired sid and
        // is refused, and the second follows the automatic login.
        java.util.List<Request> countCalls = server.requests("trade/shopcart/v1/shopcarts/item/catalog/count");
        assertEquals(2, countCalls.size());
        assertEquals("expired-sid", countCalls.get(0).cookie("sid"));
        String replayed = countCalls.get(1).cookie("sid");                // sent again with a session of the new login
        assertNotEquals("expired-sid", replayed);
        // The replayed cookie and the saved sid must both be tokens the store issued, not merely
        // different from the expired one.
        assertTrue(server.store().first("tokens", "token", replayed) != null);
        assertTrue(server.store().first("tokens", "token", newSid) != null);
    }
}
