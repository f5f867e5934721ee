package com.garneno.logisticsmodule;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.garneno.logisticsmodule.pages.LogisticsListFragment;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Account;
import com.garneno.support.http.api.logistics_api.LogisticsBean;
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

import static org.junit.Assert.assertEquals;

/** Job 10 (logistics): route orderShipping loads the order's packages and opens a page for each, with its express log. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class LogisticsActivityTest {

    @Test
    public void showsThePackagesOfTheOrder() throws Exception {
        StandInServer server = ModularTestSupport.start();
        AccountManager.getInstance().saveAccountInfo(new com.google.gson.Gson().fromJson("{\"status\":0,\"data\":{"
                + "\"username\":\"13800000001\",\"mobile\":\"13800000001\",\"memberId\":1,\"sid\":\""
                + server.store().issueToken(1) + "\"}}", Account.class));

        Intent open = ((Intent) com.garneno.support.router.Router.invoke(RuntimeEnvironment.getApplication(),
                "melralia://jzt.jump.com/orderShipping")).putExtra("orderId", "20240101000001");
        LogisticsActivity screen = Robolectric.buildActivity(LogisticsActivity.class, open).setup().get();

        // one page per package, holding that package (company, number, express log) as the stand-in answered
        ModularTestSupport.await(() -> !packages(screen).isEmpty());
        assertEquals(1, server.requests("order/v3/orders/logistics/20240101000001").size());
        LogisticsBean.DataBean pack = packages(screen).get(0);
        assertEquals("SF0000000001", pack.getExpressNo());
        assertEquals("已签收，签收人：本人", pack.getExpressLog().get(0).getMemo());
    }

    private static List<LogisticsBean.DataBean> packages(LogisticsActivity screen) {
        List<LogisticsBean.DataBean> out = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LogisticsListFragment) out.add((LogisticsBean.DataBean) f.getArguments().getSerializable("logistics_content"));
        }
        return out;
    }
}
