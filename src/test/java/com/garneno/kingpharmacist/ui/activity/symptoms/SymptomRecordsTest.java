/*
 * Tests a symptom's record page and the symptom picker dialog against StandInServer data, with a
 * member signed in and ButterKnife clicks re-enabled before each test. The record test lists two
 * records on SingleSymptomClockRecordsActivity, deletes them all in edit mode, and starts
 * SymptomsOfClockActivity for a result from the empty page. Feeding that result back reloads the
 * list. The picker tests show SeleSymptomsDialogFragment over HealthLogTest.Host through shown(),
 * and switch the dialog's groups by hand where the soft keyboard would. They then read the checked
 * symptoms from the listener, or the saved configs from the store.
 */
package com.garneno.kingpharmacist.ui.activity.symptoms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SearchSymptomsListEntity;
import com.garneno.kingpharmacist.ui.fragments.SeleSymptomsDialogFragment;
import com.garneno.kingpharmacist.ui.health.HealthLogTest;
import com.garneno.support.ModularTestSupport;
import standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.garneno.kingpharmacist.ui.health.HealthLogTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garneno.support.ModularTestSupport.texts;

/** A symptom's records: listed by month, deleted in edit mode, noted again from the empty page; and picking symptoms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class SymptomRecordsTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    /** ButterKnife takes a tap only after the frame of the last one; a test that ended right after a tap leaves that frame undone. */
    @Before
    public void clicksTaken() throws Exception {
        // The flag is a static field, so setBoolean takes null as its receiver, and one value is
        // shared by every test in the run.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Forcing it true means the first tap of each test is taken, whatever state the last test
        // left behind.
        enabled.setBoolean(null, true);
    }

    @Test
    public void listsDeletesAndNotesASymptom() throws Exception {
        // Patient P1 and symptom S001 pick which records the page loads, and the name is shown as
        // given.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SingleSymptomClockRecordsActivity.class)
                .putExtra("patientId", "P1").putExtra("symptomCode", "S001").putExtra("symptomName", "头晕");
        SingleSymptomClockRecordsActivity records = Robolectric.buildActivity(SingleSymptomClockRecordsActivity.class, start).setup().get();
        TextView count = records.findViewById(R.id.tv_count);
        // getText returns a CharSequence, hence contentEquals. The count reads 2 once the server's
        // two records have loaded.
        await(() -> "合计：2条".contentEquals(count.getText()));
        RecyclerView list = records.findViewById(R.id.rv_content);
        assertTrue(texts(list).containsAll(List.of("轻度", "中度")));

        // edit, select all, delete, confirm: the page is empty and offers to note the symptom
        records.onMenuClick(records.findViewById(R.id.tv_edit));
        records.findViewById(R.id.cb_check_all).performClick();
        await(() -> true); // a ButterKnife click takes the next one only after a frame
        records.findViewById(R.id.bt_delete).performClick();
        // Deletion asks for confirmation, and the sure button of the latest dialog sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.libbase_tv_sure).performClick();
        // Once every record is deleted, the list shows its empty row with the 去记录 prompt.
        await(() -> texts(list).contains("去记录"));

        // The add button belongs to the list's empty row, so it is found through the list.
        list.findViewById(R.id.bt_add).performClick();
        ShadowActivity.IntentForResult clock = shadowOf(records).getNextStartedActivityForResult();
        // Request code 100 is the one the record page starts the note page with; the same intent
        // is used to deliver the result below.
        assertEquals(100, clock.requestCode);
        SymptomsOfClockActivity note = Robolectric.buildActivity(SymptomsOfClockActivity.class, clock.intent).setup().get();
        assertEquals("头晕", ((TextView) note.findViewById(R.id.tv_symptom_name)).getText().toString());
        note.findViewById(R.id.rb_level_3).performClick();
        note.findViewById(R.id.tv_submit).performClick();
        // Submitting sends the new record, and the page finishes only after that.
        await(note::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        // receiveResult matches this intent to the pending start, so the record page gets
        // onActivityResult for request 100, with no data.
        shadowOf(records).receiveResult(clock.intent, Activity.RESULT_OK, null);
        // Two records were deleted and one was noted, so the total reads 1.
        await(() -> "合计：1条".contentEquals(count.getText()));
        assertTrue(texts(list).contains("重度"));
    }

    @Test
    public void picksSymptomsFromTheOfferedAndTheFound() throws Exception {
        // Host is an AppCompatActivity that only gives the dialog a fragment manager to live in.
        AppCompatActivity host = Robolectric.buildActivity(HealthLogTest.Host.class).setup().get();
        SeleSymptomsDialogFragment picker = shown(host, "P1", "symptoms");
        List<SearchSymptomsListEntity> picked = new ArrayList<>();
        // The listener hands over a list on confirm, and addAll keeps every entry of it.
        picker.setOnSeleSymptomsListener(picked::addAll);
        RecyclerView offered = picker.requireDialog().findViewById(R.id.rv_symptoms);
        // The offered symptoms load from the server after the dialog shows.
        await(() -> texts(offered).containsAll(List.of("头晕", "头痛", "胸闷")));

        ((EditText) picker.requireDialog().findViewById(R.id.et_search)).setText("心");
        // the soft keyboard that typing brings up swaps the offered symptoms for the search results
        picker.requireDialog().findViewById(R.id.group_title).setVisibility(View.GONE);
        picker.requireDialog().findViewById(R.id.group_search_result).setVisibility(View.VISIBLE);
        RecyclerView found = picker.requireDialog().findViewById(R.id.rvSearchResult);
        await(() -> texts(found).contains("心悸"));
        // Row 0 of the results for 心 is 心悸, the first search result.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        offered.findViewHolderForAdapterPosition(0).itemView.performClick(); // 头晕 picked too
        // A symptom picked from the results is added to the offered list, next to the ones already
        // offered.
        await(() -> texts(offered).contains("心悸"));
        picker.requireDialog().findViewById(R.id.tv_confirm).performClick();
        List<String> chosen = new ArrayList<>();
        // Filtering on isChecked keeps the check to chosen symptoms, whatever else the listener
        // passes.
        for (SearchSymptomsListEntity s : picked) if (s.isChecked) chosen.add(s.symptomName);
        // The expected order is 头晕 first, then 心悸, though 心悸 was tapped first.
        assertEquals(List.of("头晕", "心悸"), chosen);
    }

    @Test
    public void addsAFoundAndATypedSymptomShownWhenPickingAgain() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(HealthLogTest.Host.class).setup().get();
        // Patient P2, so its saved configs don't mix with those P1 gets in other tests.
        android.app.Dialog dialog = shown(host, "P2", "symptoms").requireDialog();
        RecyclerView found = dialog.findViewById(R.id.rvSearchResult);
        for (String word : List.of("心悸", "耳痛")) { // a standard symptom found, then one it doesn't know, typed in
            dialog.findViewById(R.id.group_title).setVisibility(View.GONE); // as the soft keyboard swaps them
            dialog.findViewById(R.id.group_search_result).setVisibility(View.VISIBLE);
            ((EditText) dialog.findViewById(R.id.et_search)).setText(word);
            // A known word lists the symptom itself. An unknown one offers a row with 添加为新症状
            // instead.
            await(() -> texts(found).contains(word.equals("心悸") ? word : "添加为新症状"));
            // The tap lands on the name for a found symptom, and on the add-new button for a typed
            // one.
            found.findViewHolderForAdapterPosition(0).itemView.findViewById(word.equals("心悸") ? R.id.tv_name : R.id.bt_add_new).performClick();
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming saves one config per picked symptom, so P2 ends with two.
        await(() -> StandInServer.running().store().find("symptomConfigs", "patientId", "P2").size() == 2);

        // A second picker under a new tag; its offered list must now hold both saved symptoms next
        // to 头晕.
        RecyclerView offered = shown(host, "P2", "again").requireDialog().findViewById(R.id.rv_symptoms);
        await(() -> texts(offered).containsAll(List.of("头晕", "心悸", "耳痛")));
    }

    @Test
    public void anAddAnsweredAfterTheAppWentToTheBackgroundClosesThePicker() throws Exception {
        // The controller is kept so the host's lifecycle can be driven after the confirm.
        ActivityController<HealthLogTest.Host> host = Robolectric.buildActivity(HealthLogTest.Host.class).setup();
        SeleSymptomsDialogFragment picker = shown(host.get(), "P1", "symptoms");
        RecyclerView offered = picker.requireDialog().findViewById(R.id.rv_symptoms);
        await(() -> texts(offered).contains("头晕"));
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.requireDialog().findViewById(R.id.tv_confirm).performClick();
        host.pause().stop(); // home pressed while the add is on its way: the host's state is saved
        // The server's answer arrives after the host stopped, and the test waits until the picker
        // has left the host.
        await(() -> !picker.isAdded());
        // The add itself must still reach the store, even though the screen went to the
        // background.
        assertTrue(StandInServer.running().store().find("symptomConfigs", "patientId", "P1").stream()
                .anyMatch(c -> "头晕".equals(c.get("symptomName").getAsString())));
    }

    /** The symptom picker of the person (patientId), shown over the host. */
    private static SeleSymptomsDialogFragment shown(AppCompatActivity host, String patientId, String tag) throws Exception {
        // The picker reads the patient from its arguments, so they are set before show().
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        SeleSymptomsDialogFragment picker = new SeleSymptomsDialogFragment();
        picker.setArguments(args);
        // show() commits the fragment asynchronously, so the dialog exists only after the wait
        // below.
        picker.show(host.getSupportFragmentManager(), tag);
        await(() -> picker.getDialog() != null);
        return picker;
    }
}
