package com.garneno.userinfo.address;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.router.Router;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.newaddress.NewAddressActivity;
import com.garneno.userinfo.address.orderselectaddress.OrderAddressSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J22 (choose the address for an order: the shop's reachable addresses, the others apart; the chosen one goes
 * back to the order) and J20 (change a delivery address from there, made the default, saved).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class OrderAddressSelectActivityTest {

    private StandInServer signIn() {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        return server;
    }

    /** As the order's checkout starts it (route toOrderSelectAddress) for shop 101's delivery. */
    private OrderAddressSelectActivity open() {
        // Router.invoke returns an Object, which for this route is cast to Intent; the checkout
        // extras are then added before the activity is built.
        Intent intent = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toOrderSelectAddress"))
                .putExtra("isTake", true).putExtra("pharmacyId", "101").putExtra("shippingId", "1")
                .putExtra("cityName", "示例市").putExtra("currentAddressId", "1");
        return Robolectric.buildActivity(OrderAddressSelectActivity.class, intent).setup().get();
    }

    @Test
    public void choosesAReachableAddress() throws Exception {
        StandInServer server = signIn();
        OrderAddressSelectActivity screen = open();
        RecyclerView reachable = screen.findViewById(R.id.rc_enable_address);
        RecyclerView unreachable = screen.findViewById(R.id.rc_unable_address);
        // Both lists are filled from the same list response, so the test waits for both to avoid
        // asserting while one adapter is still empty.
        ModularTestSupport.await(() -> reachable.getChildCount() == 1 && unreachable.getChildCount() == 1);
        // The pharmacyId extra is forwarded as the list request's pharmacyId query parameter.
        assertEquals("101", server.requests("user/v1/address/list").get(0).query("pharmacyId"));
        assertEquals("张三", ((TextView) reachable.getChildAt(0).findViewById(R.id.tv_consignee_name)).getText().toString());
        // The currentAddressId extra "1" marks the row of address 1 as selected.
        assertEquals(View.VISIBLE, reachable.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
        assertEquals("李四", ((TextView) unreachable.getChildAt(0).findViewById(R.id.tv_consignee_name)).getText().toString());

        // The result is set and the activity finished within the click itself, since the asserts
        // follow with no looper idle.
        reachable.getChildAt(0).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        DeliveryAddress chosen = (DeliveryAddress) shadowOf(screen).getResultIntent().getSerializableExtra("deliveryAddress");
        assertEquals("1", chosen.getAddrId());
        // The coordinate is a double, so it is compared within a 1e-9 tolerance.
        assertEquals(114.343, chosen.getGdXcoord(), 1e-9);
    }

    @Test
    public void leavingEditModeLeavesSelfPickupHiddenWhenTheOrderHasNone() throws Exception {
        signIn();
        // This is the same intent that open builds, except that isTake is false.
        Intent intent = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toOrderSelectAddress"))
                .putExtra("isTake", false).putExtra("pharmacyId", "101").putExtra("shippingId", "1")
                .putExtra("cityName", "示例市").putExtra("currentAddressId", "1");
        OrderAddressSelectActivity screen = Robolectric.buildActivity(OrderAddressSelectActivity.class, intent).setup().get();
        RecyclerView reachable = screen.findViewById(R.id.rc_enable_address);
        ModularTestSupport.await(() -> reachable.getChildCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_take_myself).getVisibility());

        // The first click on the right button enters edit mode and the second leaves it.
        screen.findViewById(R.id.tv_base_right).performClick(); // 管理
        screen.findViewById(R.id.tv_base_right).performClick(); // 完成
        // The idle runs any posted visibility updates before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, screen.findViewById(R.id.tv_take_myself).getVisibility());
    }

    @Test
    public void changesAnAddressIntoTheDefault() throws Exception {
        StandInServer server = signIn();
        OrderAddressSelectActivity screen = open();
        RecyclerView unreachable = screen.findViewById(R.id.rc_unable_address);
        ModularTestSupport.await(() -> unreachable.getChildCount() == 1);
        screen.findViewById(R.id.tv_base_right).performClick();              // 管理
        shadowOf(Looper.getMainLooper()).idle();
        // The edit button exists only in edit mode, which the idle above has applied.
        unreachable.getChildAt(0).findViewById(R.id.tv_edit).performClick();  // 编辑 李四
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), edit.getComponent().getClassName());

        // The form is built from the intent the edit button started, so it receives the address to
        // edit.
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, edit).setup().get();
        ((CheckBox) form.findViewById(R.id.cb_set_default)).setChecked(true);
        form.findViewById(R.id.btn_submit).performClick();

        ModularTestSupport.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Two requests are checked: the form's city lookup by cityCode made while it loads, and
        // the cityId the upsert then sends.
        assertEquals("900103", server.requests("common/v1/commonFront/getCity").get(0).query("cityCode"));
        assertEquals("900100", server.requests("user/v1/address/upsert").get(0).param("cityId"));
        // Address 2 gains the default flag and address 1 loses it, so the user keeps a single
        // default address.
        assertTrue(server.store().first("addresses", "id", 2).get("isDefault").getAsBoolean());
        assertFalse(server.store().first("addresses", "id", 1).get("isDefault").getAsBoolean());
    }
}
