/*
 * Signs in before each test and covers the second-opinion order list and the upload form. The list
 * test lays the recycler out by hand and checks the first row's upload action. It binds the second
 * row into a fresh holder, then follows the upload click to SecondaryTreatmentUploadData carrying
 * the order id. The upload test submits a description, reads the server store for the changed
 * order, and expects the detail screen next. The last test checks that the leave-confirmation
 * fragment outlives a recreation of the form.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.activity.order.secondaryTreatment.SecondaryTreatmentUploadData;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;
import com.jk.libbase.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second-opinion screens the upload-message link leads to: the order list and the upload form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class SecondaryTreatmentOrderListActivityTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void listsTheUsersOrdersWithTheirActions() throws Exception {
        SecondaryTreatmentOrderListActivity activity =
                Robolectric.buildActivity(SecondaryTreatmentOrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.jk.personal.R.id.recycler);
        // At least two adapter items are needed because both the first and second rows' actions
        // are checked below.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(list.getAdapter().getItemCount() >= 2);

        // A width spec of exactly 1080 and a height spec of 0, which is UNSPECIFIED, let each row
        // take its natural height before layout places them in a 2000-pixel box.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
        View first = list.getChildAt(0);
        assertEquals("李医生（示例）", ((android.widget.TextView) first.findViewById(R.id.text_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.text_upload).getVisibility());
        // The second row is bound off-screen: rows are as tall as their layout makes them.
        RecyclerView.Adapter adapter = list.getAdapter();
        // createViewHolder and bindViewHolder run the adapter directly, so the second order's data
        // alone decides its buttons: upload hidden and go-to-session shown.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        View second = holder.itemView;
        assertEquals(View.GONE, second.findViewById(R.id.text_upload).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.text_go_seesion).getVisibility());

        first.findViewById(R.id.text_upload).performClick();
        // Read from this activity's shadow, so the intent must have been started by the activity
        // itself; the call also removes it from the queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SecondaryTreatmentUploadData.class.getName(), next.getComponent().getClassName());
        assertEquals("ST20240101001", next.getStringExtra("orderId"));
    }

    @Test
    public void uploadSendsTheDescriptionAndOpensTheDetail() throws Exception {
        // With IS_BACK_TO_DETAIL set to true, the test expects finishing the form to start
        // SecondaryTreatmentOrderDetailActivity, as checked at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryTreatmentUploadData.class)
                .putExtra("orderId", "ST20240101001").putExtra(Constants.Login.IS_BACK_TO_DETAIL, true);
        SecondaryTreatmentUploadData activity =
                Robolectric.buildActivity(SecondaryTreatmentUploadData.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edit_upload_desc)).setText("近两周血压偏高");
        activity.findViewById(R.id.text_upload_submit).performClick();
        // The submit goes to the server; finishing is the sign that it came back, after which the
        // store can be read directly.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Finds the first secondTreatmentOrders record whose orderId matches. Its sessionStatus
        // must now be 1, and its first materials entry must carry the typed description.
        JsonObject order = StandInServer.running().store().first("secondTreatmentOrders", "orderId", "ST20240101001");
        assertEquals(1, order.get("sessionStatus").getAsInt());
        assertEquals("近两周血压偏高", order.getAsJsonArray("materials").get(0).getAsJsonObject().get("description").getAsString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondaryTreatmentOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The form receives the id as orderId, but the detail screen is sent it under order_id.
        assertEquals("ST20240101001", next.getStringExtra("order_id"));
    }

    @Test
    public void theLeaveQuestionSurvivesARotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryTreatmentUploadData.class).putExtra("orderId", "ST20240101001");
        ActivityController<SecondaryTreatmentUploadData> c = Robolectric.buildActivity(SecondaryTreatmentUploadData.class, intent).setup();
        ((EditText) c.get().findViewById(R.id.edit_upload_desc)).setText("近两周血压偏高");
        c.get().onBackPressed(); // unsent input: asks before leaving
        // Runs the work posted by the back press, so the confirmation fragment is added before the
        // activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        c.recreate();
        // The fragment manager restores added fragments into the new instance, so the tag lookup
        // finds the dialog on the recreated activity.
        assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag("secondary_treatment_save"));
    }
}
