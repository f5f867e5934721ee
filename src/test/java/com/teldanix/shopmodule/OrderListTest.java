package com.teldanix.shopmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.utils.AppTokenKt;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.ui.order.OrderListActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The order list opened on "待收货" (selectedIndex 2), as the mine tab opens it, lists that state's orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class OrderListTest {

    @Before
    public void signIn() {
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        AppTokenKt.saveToken("test-token-user-1", "");
    }

    @Test
    public void opensOnTheGivenTabWithItsOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity2.class).putExtra("selectedIndex", 2);
        OrderListActivity2 activity = Robolectric.buildActivity(OrderListActivity2.class, intent).setup().get();
        settle();
        assertEquals(2, activity.mBinding.pager.getCurrentItem());
        List<String> texts = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("tabIndex") == 2) collect(f.requireView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("订单号：20240103000003"));
        assertTrue(texts.toString(), texts.contains("待收货"));
        assertTrue(texts.toString(), !texts.contains("订单号：20240102000002"));
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
