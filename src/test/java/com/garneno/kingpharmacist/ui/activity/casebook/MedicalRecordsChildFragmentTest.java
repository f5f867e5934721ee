/*
 * Hosts MedicalRecordsChildFragment in HealthLogTest.Host for patient P1 while signed in to the
 * live version. It waits for both records to be listed and opens the second one's detail, checking
 * the doctor and diagnosis. It then switches to edit mode, selects the first record and deletes it
 * through the confirm dialog. It checks that the list shrinks to one row and that caseBooks record
 * 501 is gone from the StandInServer store. The tall qualifier gives the list room to lay out
 * every row, so view holders exist for each position the test touches.
 */
package com.garneno.kingpharmacist.ui.activity.casebook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.health.HealthLogTest;
import com.garneno.support.ModularTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static com.garneno.kingpharmacist.ui.health.HealthLogTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A person's case book records: the list from the stand-in, a record's detail, deleting a record in edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class MedicalRecordsChildFragmentTest {

    @Before
    public void signIn() {
        // Runs before every test so that each one starts signed in.
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void listsOpensAndDeletesRecords() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(HealthLogTest.Host.class).setup().get();
        MedicalRecordsChildFragment records = new MedicalRecordsChildFragment();
        Bundle args = new Bundle();
        args.putString("patientId", "P1");
        args.putInt("medicalRecordsChannelId", 0);
        records.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        RecyclerView list = records.requireView().findViewById(R.id.rv_content);
        // Rows are bound asynchronously; the community hospital text shows that loading has
        // finished before the second record is checked.
        await(() -> ModularTestSupport.texts(list).contains("示例社区医院 全科"));
        assertTrue(ModularTestSupport.texts(list).contains("示例医院 心内科"));

        // the record the user entered opens its detail
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CaseBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric only records the started intent, so the detail activity is built from it
        // explicitly.
        CaseBookDetailActivity book = Robolectric.buildActivity(CaseBookDetailActivity.class, detail).setup().get();
        TextView doctor = book.findViewById(R.id.tv_doctor);
        // The detail loads asynchronously; a non-empty doctor field marks that it has been filled.
        await(() -> doctor.getText().length() > 0);
        assertEquals("王医生（示例）", doctor.getText().toString());
        assertEquals("高血压", ((TextView) book.findViewById(R.id.tv_diagnosis)).getText().toString());

        // edit mode: tick the online record, delete, confirm
        records.changEditStatus(true);
        // Switching modes rebinds the list, so the test waits for position 0 to have a holder
        // again before clicking it.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        records.requireView().findViewById(R.id.bt_delete).performClick();
        // Confirms the deletion in the dialog that the delete button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.libbase_tv_sure).performClick();
        // After the server deletes the record, the list reloads to the one remaining record, the
        // community hospital one.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, StandInServer.running().store().first("caseBooks", "id", 501));
        assertTrue(ModularTestSupport.texts(list).contains("示例社区医院 全科"));
    }
}
