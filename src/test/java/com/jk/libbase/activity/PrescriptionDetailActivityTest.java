/*
 * Opens the prescription detail screens with the same extras the electronic-prescription list
 * passes, after signing in as the live version's user. Before a screen loads, the tests edit
 * StandInServer's seeded prescription row. Left unchanged, it shows the patient, pharmacist, drug
 * and diagnosis rows and a buy button with a countdown. Without a status it must still render and
 * route nothing to RxJava's error handler, and as unpaid it offers pay and opens its order. The Sb
 * variant is checked to load the same prescription.
 */
package com.jk.libbase.activity;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Prescription detail, started as the electronic-prescription list starts it: the stand-in's prescription is shown. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionDetailActivityTest {

    @Test
    public void showsPatientDrugsPharmacistsAndBuyButton() throws Exception {
        ModularTestSupport.liveVersionSignedIn();
        Intent intent = asTheListStartsIt(PrescriptionDetailActivity.class);
        PrescriptionDetailActivity activity = Robolectric.buildActivity(PrescriptionDetailActivity.class, intent).setup().get();
        // the seal shows last, once the hospital's config has come after the prescription
        await(() -> activity.findViewById(R.id.iv_sign).getVisibility() == View.VISIBLE);
        assertEquals("姓名：张三", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("审核药师：王药师", ((TextView) activity.findViewById(R.id.doctor_name_check)).getText().toString());
        // One drug row and two diagnosis rows come from the seeded prescription.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rp_rv)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.diagnosis_rv)).getAdapter().getItemCount());
        assertEquals("去购买", ((TextView) activity.findViewById(R.id.bt_buy)).getText().toString());
        // approved an hour ago: 23 of its 24 hours to buy are left
        String left = ((TextView) activity.findViewById(R.id.time_down_tv_buy)).getText().toString();
        // Approved an hour ago, the countdown reads a little under 23 hours, so 22 hours and
        // fifty-odd minutes; the prefix allows for the seconds that pass while the screen loads.
        assertTrue(left, left.startsWith("22小时5"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_sign).getVisibility());
    }

    @Test
    public void prescriptionWithoutStatusShowsItsDetail() throws Exception {
        // Removing prescriptionStatus leaves that field out of the server's answer, a case the
        // screen's answer handling has to cope with.
        ModularTestSupport.liveVersionSignedIn().update("onlinePrescriptions", "prescriptionCode", "RX20261201001",
                row -> row.remove("prescriptionStatus"));
        // what the answer's handling throws on the main thread (on a device: the app closes)
        List<Throwable> thrown = new ArrayList<>();
        // Errors RxJava cannot deliver go to this list instead of the default handler, so the test
        // can assert that the list stays empty.
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            Intent intent = asTheListStartsIt(PrescriptionDetailActivity.class);
            PrescriptionDetailActivity activity = Robolectric.buildActivity(PrescriptionDetailActivity.class, intent).setup().get();
            TextView tip = activity.findViewById(R.id.tip_tv);
            await(() -> tip.getText().length() > 0);
            assertEquals("姓名：张三", ((TextView) activity.findViewById(R.id.name)).getText().toString());
            // With no status, the tip shows only its closing sentence, with no time in front of
            // it.
            assertEquals("后失效，请及时购买。", tip.getText().toString());
            assertEquals(new ArrayList<Throwable>(), thrown);
        } finally {
            // Resets the handler so it cannot carry over into later tests in the same JVM.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void payOfAnUnpaidPrescriptionOpensItsOrder() throws Exception {
        // Status 6, isPay 0 and an order id make the prescription unpaid, so the button should
        // read pay.
        ModularTestSupport.liveVersionSignedIn().update("onlinePrescriptions", "prescriptionCode", "RX20261201001", row -> {
            row.addProperty("prescriptionStatus", 6); // 待支付
            row.addProperty("isPay", 0);
            row.addProperty("orderId", 20240102000002L);
        });
        Intent intent = asTheListStartsIt(PrescriptionDetailActivity.class);
        PrescriptionDetailActivity activity = Robolectric.buildActivity(PrescriptionDetailActivity.class, intent).setup().get();
        TextView pay = activity.findViewById(R.id.bt_buy);
        await(() -> "去支付".equals(pay.getText().toString()));
        pay.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A missing component yields null, so a wrong route fails as a mismatch instead of a
        // NullPointerException.
        assertEquals("com.teldanix.shopmodule.ui.order.OrderDetailActivity", next.getComponent() == null ? null : next.getComponent().getClassName());
        // The order id is passed along as a string extra.
        assertEquals("20240102000002", next.getStringExtra("orderCode"));
    }

    @Test
    public void theSbDetailShowsThePrescriptionItWasStartedFor() throws Exception {
        ModularTestSupport.liveVersionSignedIn();
        Intent intent = asTheListStartsIt(PrescriptionDetailSbActivity.class);
        PrescriptionDetailSbActivity activity = Robolectric.buildActivity(PrescriptionDetailSbActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);
        // Waits for the name or for any toast, so a failed load ends the wait early and the assert
        // then fails on the empty name.
        await(() -> name.getText().length() > 0 || ModularTestSupport.latestToastText() != null);
        assertEquals("姓名：张三", name.getText().toString());
    }

    /** The extras the electronic-prescription list hands a detail screen for prescription RX20261201001. */
    private static Intent asTheListStartsIt(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("PrescriptionOnlineId", "1")
                .putExtra("prescriptionOnlineCode", "RX20261201001")
                .putExtra("PrescriptionType", "PrescriptionDetail");
    }
}
