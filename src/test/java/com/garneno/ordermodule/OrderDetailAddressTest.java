package com.garneno.ordermodule;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.ordermodule.orderdetail.OrderDetailActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** An order's page shows its shipping address without the parts the order has not got. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class OrderDetailAddressTest {

    @Test
    public void anOrderWithNoCityOrCountyShowsItsAddress() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);

        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "20240102000002")).setup().get();
        View root = screen.getWindow().getDecorView();
        TextView number = root.findViewById(R.id.tv_order_number);
        ModularTestSupport.await(() -> "20240102000002".equals(number.getText().toString()));
        // the stand-in's order names no city or county apart: its address is the whole text
        assertEquals("示例省示例市东湖区湖滨路20号3栋502", ((TextView) root.findViewById(R.id.tv_order_address)).getText().toString());
    }
}
