/*
 * Walks from an order's detail page to its e-invoice and through the mail dialog. The detail
 * activity is opened with an order id. Its invoice row is clicked once shown, and the intent that
 * click started builds InvoiceDetailActivity. The dialog's confirm is pressed twice: first with
 * the e-mail field empty, which must bring the refusal toast, then with an address typed, which
 * must bring the success toast. The last assertion reads the invoiceMails entry the server stored
 * for the order, so it checks what reached the server and not only the toast.
 */
package com.garneno.shopping.order.invoice;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garneno.shopping.R;
import com.garneno.shopping.order.orderdetail.OrderDetailActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An order's e-invoice, opened from its detail's invoice row: issued, and sent to a typed e-mail (an empty one refused). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class InvoiceDetailActivityTest {

    @Test
    public void invoiceIsShownAndMailed() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderId", "20240101000001")).setup().get();
        // The row is clicked only after await sees it shown, since it may still be hidden while
        // the detail loads.
        ModularTestSupport.await(() -> detail.findViewById(R.id.tv_invoice_open).isShown());
        detail.findViewById(R.id.tv_invoice_open).performClick();
        InvoiceDetailActivity invoice = Robolectric.buildActivity(InvoiceDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ModularTestSupport.await(() -> invoice.findViewById(R.id.btn_send_email).isShown()); // issued: its buttons show

        invoice.findViewById(R.id.btn_send_email).performClick();
        // This dialog object is used for both confirms below, so the refusal of an empty field
        // must leave it open for the second try.
        Dialog mail = ShadowDialog.getLatestDialog();
        mail.findViewById(R.id.tv_sure).performClick();
        ModularTestSupport.await(() -> "请输入邮箱地址".equals(ModularTestSupport.latestToastText()));
        ((EditText) mail.findViewById(R.id.et_email)).setText("member1@example.com");
        // The second confirm goes through only because the field now holds an address; the success
        // toast is awaited before the store is read.
        mail.findViewById(R.id.tv_sure).performClick();
        ModularTestSupport.await(() -> "发送成功".equals(ModularTestSupport.latestToastText()));
        assertEquals("member1@example.com", server.store().first("invoiceMails", "orderId", "20240101000001").get("mailAddress").getAsString());
    }
}
