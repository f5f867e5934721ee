package com.garneno.shopping.order.prepareorder;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods' quantity on the order's confirmation: fixed for a cart's checkout, to be changed when bought at once. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CheckoutQuantityTest {

    private static final String LINE = "{\"pharmacyId\":101,\"listCart\":[{\"cartId\":1,\"channelSkuId\":1002,\"itemQuantity\":%d,\"itemPrice\":12.8}]}";

    /** The cart's checkout (no isFromBuyNow) shows the line's count, without the plus and minus of a purchase at once. */
    @Test
    public void cartCheckoutShowsTheCountOnly() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PrepareOrderActivity.class).putExtra("cartJson", String.format(LINE, 2))).setup().get();
        TextView toPay = checkout.findViewById(R.id.tv_total_to_pay);
        ModularTestSupport.await(() -> toPay.getText().toString().contains("30.60"));
        assertTrue(checkout.findViewById(R.id.tv_num_only).isShown());
        assertFalse(checkout.findViewById(R.id.ll_num).isShown());
    }

    /** Bought at once (the goods' page hands on the line the server made of it), one 板蓝根颗粒 (12.80 and 5 of delivery); plus makes it two, which the sum to pay then holds. */
    @Test
    public void raisingTheQuantityOfAPurchaseAtOnceReachesTheSum() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        PrepareOrderActivity checkout = Robolectric.buildActivity(PrepareOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PrepareOrderActivity.class).putExtra("cartJson", "{\"pharmacyId\":101,\"listCart\":[{\"channelSkuId\":1002,\"itemQuantity\":1}]}")
                .putExtra("isFromBuyNow", true)).setup().get();
        TextView toPay = checkout.findViewById(R.id.tv_total_to_pay);
        ModularTestSupport.await(() -> toPay.getText().toString().contains("17.80"));
        checkout.findViewById(R.id.iv_plus).performClick();
        ModularTestSupport.await(() -> toPay.getText().toString().contains("30.60"));
    }
}
