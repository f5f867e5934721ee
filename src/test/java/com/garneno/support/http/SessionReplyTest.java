package com.garneno.support.http;

import android.app.Application;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.constants.Account;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;
import standin.Request;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** The modular client's session and replies: a session kept from the start, an empty reply, signing out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SessionReplyTest {

    @Test
    public void aSessionKeptFromTheStartIsReplacedByTheNewLogin() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // A returning member whose kept session has expired; the loading page builds the client (LoadPresenter).
        AccountManager.getInstance().saveAccountInfo(new com.google.gson.Gson().fromJson(
                "{\"status\":0,\"data\":{\"username\":\"13800000001\",\"mobile\":\"13800000001\",\"password\":\"123456\","
                        + "\"memberId\":1,\"sid\":\"expired-sid\"}}", Account.class));
        HttpUtils.setConnectTimeout(false);
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        new GetCartNumPresenter((all, otc, rx) -> done.set(true));
        ModularTestSupport.await(done::get);

        List<Request> countCalls = server.requests("trade/shopcart/v1/shopcarts/item/catalog/count");
        assertEquals(2, countCalls.size());                                // refused, logged in again, sent again
        String replayed = countCalls.get(1).cookie("sid");                 // a session of the new login (the device bind
        assertNotEquals("expired-sid", replayed);                          // may log in again too, so not always the kept one)
        assertNotNull(server.store().first("tokens", "token", replayed));
    }

    @Test
    public void anEmptyReplyStillReachesTheCallback() {
        AtomicReference<String> outcome = new AtomicReference<>();
        JztHttpInterceptor<BaseModel> interceptor = new JztHttpInterceptor<>();
        interceptor.setCallback(new JztNetExecute<BaseModel>() {
            @Override
            public void onSuccess(Call call, Response<BaseModel> response, int flag) {
                outcome.set("success");
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                outcome.set("failure");
            }

            @Override
            public void onSpecial(Response<BaseModel> response, int cause, int flag) {
                outcome.set("special " + cause);
            }
        }, 0, "t");
        interceptor.executeResponse(null, null, Response.success(null), 0, true);  // HTTP 200 with no body
        assertEquals("special " + JztNetExecute.CAUSE_BY_DATAERROR, outcome.get());
    }

    @Test
    public void theOlderModulesSignOut() throws Exception {
        ModularTestSupport.start();
        ModularTestSupport.signIn(StandInServer.running(), 1);
        com.garneno.httpmodule.manager.AccountManager.getInstance().removeAccountInfo(); // as their auto login does when refused
        assertFalse(AccountManager.getInstance().hasLogin());
    }
}
