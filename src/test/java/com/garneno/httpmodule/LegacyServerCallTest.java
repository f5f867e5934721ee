/*
 * Checks the older HttpUtils_2 Retrofit client and the JztNetCallback/JztNetExecute wrapper
 * against StandInServer. login fills a username and password form and enqueues loginLoader. It
 * records which of the three callbacks fired as a short string and waits for it, so each call
 * completes before the next starts. The test checks that the configured web domain starts with the
 * server's address, that a good password reports success with the member id and a wrong one
 * reports special with the body status, that the error toast appears, and that both calls reached
 * the login path.
 */
package com.garneno.httpmodule;

import android.app.Application;

import com.garneno.constantresmodule.constants.Account;
import com.garneno.constantresmodule.constants.Urls;
import com.garneno.httpmodule.api.PublicHttpApi;
import com.garneno.support.ModularTestSupport;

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
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older modules' server call (HttpUtils_2, their JztNetCallback/JztNetExecute) behaves as the newer one (ServerCallTest). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class LegacyServerCallTest {

    private String login(String password) throws Exception {
        // Written by whichever callback fires and read by the waiting test. The AtomicReference
        // carries the value safely between threads.
        AtomicReference<String> outcome = new AtomicReference<>();
        Map<String, String> form = new HashMap<>();
        form.put("username", "13800000002");
        form.put("password", password);
        HttpUtils_2.getInstance().getRetrofit().create(PublicHttpApi.class).loginLoader(form)
                .enqueue(new JztNetCallback<Account>().setJztNetExecute(new JztNetExecute<Account>() {
                    @Override
                    public void onSuccess(Call call, Response<Account> response, int flag) {
                        // Success reports the member id from the response data. For example,
                        // 13800000002 with 123456 gives "success 2".
                        outcome.set("success " + response.body().getData().getMemberId());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        outcome.set("failure");
                    }

                    @Override
                    public void onSpecial(Response<Account> response, int cause, int flag) {
                        // onSpecial reports the response body's status. The wrong password 000000
                        // gives "special 1".
                        outcome.set("special " + response.body().getStatus());
                    }
                }).build());
        ModularTestSupport.await(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void legacyCallsReachTheSameServerAndCallbacks() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // The domain itself is the assertion message, so a failure shows the address the setting
        // held.
        assertTrue(Urls.WEB_DOMAIN, Urls.WEB_DOMAIN.startsWith(server.baseUrl()));   // legacy addresses from the kept setting

        assertEquals("success 2", login("123456"));
        assertEquals("special 1", login("000000"));
        // Wait for any toast first, then compare, so a wrong text fails with its actual value
        // instead of timing out.
        ModularTestSupport.await(() -> ModularTestSupport.latestToastText() != null); // shown right after onSpecial
        assertEquals("用户名或密码错误", ModularTestSupport.latestToastText());
        // One recorded request per login call, two in all.
        assertEquals(2, server.requests("mobile/account/login.json").size());
    }
}
