package com.garneno.support.manager;

import android.app.Application;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Saving the account stores it where the code reads it, and binds the device to the member. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SessionTest {

    @Test
    public void savedAccountIsLoggedInAndBindsTheDevice() throws Exception {
        StandInServer server = ModularTestSupport.start();
        AccountManager manager = AccountManager.getInstance();
        manager.removeAccountInfo();
        assertFalse(manager.hasLogin());
        // signing out binds the device to nobody: kept before the sign-in binds it (the two may reach the server either way round)
        ModularTestSupport.await(() -> !server.store().all("appDevices").isEmpty());

        Account account = new com.google.gson.Gson().fromJson("{\"status\":0,\"data\":{\"username\":\"13800000002\","
                + "\"mobile\":\"13800000002\",\"password\":\"123456\",\"memberId\":2,\"name\":\"测试用户乙\",\"sid\":\""
                + server.store().issueToken(2) + "\"}}", Account.class);
        manager.saveAccountInfo(account);

        assertTrue(manager.hasLogin());
        assertEquals(2L, manager.getMemberId());
        assertEquals("13800000002", manager.getMobile());
        assertEquals("测试用户乙", manager.getName());
        // stored in the app's preferences file, under the key names of its string resources
        assertEquals("13800000002", RuntimeEnvironment.getApplication().getSharedPreferences("melralia", 0)
                .getString("account_mobile_key", null));

        ModularTestSupport.await(() -> !server.store().find("appDevices", "memberId", 2).isEmpty());
        assertEquals("2", server.requests("membercenter/v1/push/appDevices").get(
                server.requests("membercenter/v1/push/appDevices").size() - 1).form("memberId"));
    }
}
