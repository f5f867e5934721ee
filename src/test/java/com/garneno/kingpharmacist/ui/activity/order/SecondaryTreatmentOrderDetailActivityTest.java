package com.garneno.kingpharmacist.ui.activity.order;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N8: a second-opinion order opened from its link shows the order and its patient data. */
@RunWith(RobolectricTestRunner.class)
// The screen needs nothing of the app object; a plain one until ClientHealthApplication compiles.
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SecondaryTreatmentOrderDetailActivityTest {

    @Test
    public void showsTheOrderAndItsPatient() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        StandInServer server = StandInServer.running();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryTreatmentOrderDetailActivity.class)
                .putExtra("order_id", "ST20240101002");
        SecondaryTreatmentOrderDetailActivity activity =
                Robolectric.buildActivity(SecondaryTreatmentOrderDetailActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler_order_detail);
        await(() -> rows.getAdapter().getItemCount() >= 2);

        assertEquals(8, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        TextView patient = rows.getChildAt(1).findViewById(R.id.text_value);
        assertEquals("张三 男 45岁", patient.getText().toString());
        assertTrue(activity.findViewById(R.id.text_go_session).isShown());
    }
}
