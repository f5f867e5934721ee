/*
 * Covers the prescription screens, each test starting signed in with the Store from
 * liveVersionSignedIn, which the tests read or change to check what was saved. The helper host
 * puts a fragment into a HealthLogTest Host activity. The uploaded-list tests open
 * PrescriFilterActivity, pick a filter and hand its result back by hand. Other tests buy an online
 * prescription at a chosen pharmacy and check that new pictures replace the old ones. The
 * dose-sheet tests open AddMedicationDialogFragment through doseSheet, pick an amount in its
 * picker dialog and confirm, with the regimen present, removed, or answered after the host went to
 * the background.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.PresciptListEntity;
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity;
import com.garneno.kingpharmacist.models.SingleDosageRegimenReqEntity;
import com.garneno.kingpharmacist.ui.activity.ChosePharmacyActivity;
import com.garneno.kingpharmacist.ui.activity.PrescriFilterActivity;
import com.garneno.kingpharmacist.ui.activity.UpPrescriptionDetailActivity;
import com.garneno.kingpharmacist.ui.adapter.PictureOfPreAdapter;
import com.garneno.kingpharmacist.ui.health.HealthLogTest.Host;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.Store;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.find;
import static com.garneno.support.ModularTestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prescriptions: the uploaded list and its filter, choosing a pharmacy for an online one, the dose sheet, the note after a dose is updated. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class PrescriptionsTest {

    /**
     * Set before each test; the tests use it to check what the server saved or to remove data
     * between steps.
     */
    private Store store;

    @Before
    public void signIn() {
        store = ModularTestSupport.liveVersionSignedIn();
    }

    /**
     * commitNow adds the fragment synchronously, so its views can be looked up as soon as this
     * returns.
     */
    private static Host host(Fragment page) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    @Test
    public void filtersTheUploadedPrescriptionsAndOpensOne() throws Exception {
        Host host = host(PrescriptionUploadFragment.newInstance(-1));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        await(() -> rows(list) == 2);

        host.findViewById(R.id.tv_upload_filter).performClick();
        // The fragment starts the filter for a result, so the intent is read from the
        // started-for-result queue; the same intent is passed back in receiveResult below.
        Intent filter = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PrescriFilterActivity.class.getName(), filter.getComponent().getClassName());
        PrescriFilterActivity filters = Robolectric.buildActivity(PrescriFilterActivity.class, filter).setup().get();
        View sheet = ((DialogFragment) filters.getSupportFragmentManager().findFragmentByTag("PrescriFilterFragment")).requireView();
        // The check passes only once the patient list holds 3 entries and the diagnosis list has
        // any entry, so rb3 is set after both loads.
        await(() -> ((RecyclerView) sheet.findViewById(R.id.patients_list)).getAdapter().getItemCount() == 3
                && ((RecyclerView) sheet.findViewById(R.id.diagnosis_list)).getAdapter().getItemCount() > 0); // both lists loaded
        ((RadioButton) sheet.findViewById(R.id.rb3)).setChecked(true);
        sheet.findViewById(R.id.comfrim).performClick();
        // The filter activity sets its result before finishing, so the result code and intent are
        // read only after this wait.
        await(filters::isFinishing);
        shadowOf(host).receiveResult(filter, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        await(() -> rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // The label joins the three chosen filters with 、; with rb3 checked, the middle one reads
        // 上传处方.
        assertEquals("全部、上传处方、全部", ((TextView) host.findViewById(R.id.tv_upload_filter)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The application's shadow is asked because the start may come from the fragment's context
        // rather than from the host.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UpPrescriptionDetailActivity detail = Robolectric.buildActivity(UpPrescriptionDetailActivity.class, next).setup().get();
        TextView disease = detail.findViewById(R.id.tv_disease);
        // More than three characters means text beyond the 3-character prefix 诊断：, so the
        // diagnosis has arrived; 诊断：高血压 has 6.
        await(() -> disease.getText().length() > 3);
        assertEquals("诊断：高血压", disease.getText().toString());
    }

    @Test
    public void filtersTheUploadedPrescriptionsByADiagnosis() throws Exception {
        Host host = host(PrescriptionUploadFragment.newInstance(-1));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        await(() -> rows(list) == 2);
        host.findViewById(R.id.tv_upload_filter).performClick();
        Intent filter = shadowOf(host).getNextStartedActivityForResult().intent;
        PrescriFilterActivity filters = Robolectric.buildActivity(PrescriFilterActivity.class, filter).setup().get();
        View sheet = ((DialogFragment) filters.getSupportFragmentManager().findFragmentByTag("PrescriFilterFragment")).requireView();
        RecyclerView diagnoses = sheet.findViewById(R.id.diagnosis_list);
        RecyclerView patients = sheet.findViewById(R.id.patients_list);
        await(() -> diagnoses.getAdapter().getItemCount() == 4 && diagnoses.findViewHolderForAdapterPosition(1) != null
                && patients.getAdapter().getItemCount() > 0);
        // Adapter position 1 is used because position 0 of the 4 diagnosis entries is 全部.
        diagnoses.findViewHolderForAdapterPosition(1).itemView.performClick(); // 高血压, after 全部
        sheet.findViewById(R.id.comfrim).performClick();
        await(filters::isFinishing);
        shadowOf(host).receiveResult(filter, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        await(() -> rows(list) == 1);
        // With a diagnosis picked and rb3 left unset, the label reads 全部、全部、高血压、 and ends with the
        // separator.
        assertEquals("全部、全部、高血压、", ((TextView) host.findViewById(R.id.tv_upload_filter)).getText().toString());
    }

    @Test
    public void newPicturesOfAPrescriptionReplaceTheShownOnes() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The adapter is built with a null second argument and shown in a plain vertical list,
        // without any fragment.
        PictureOfPreAdapter pictures = new PictureOfPreAdapter(host, null);
        list.setAdapter(pictures);
        host.setContentView(list);
        pictures.setData(Arrays.asList("a.png"));
        shadowOf(Looper.getMainLooper()).idle();
        pictures.setData(Arrays.asList("b.png", "c.png"));
        shadowOf(Looper.getMainLooper()).idle();
        // Two image views under nl_image show that b.png and c.png replaced a.png; keeping the old
        // picture would give 3.
        assertEquals(2, ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nl_image)).getChildCount());
    }

    @Test
    public void anOnlinePrescriptionInTheUploadedListOpensNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as a device: an intent with no target throws
        Host host = host(PrescriptionUploadFragment.newInstance(-1));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        await(() -> rows(list) == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // The first uploaded row has prescriptionType 1, and clicking it must start no activity;
        // with checkActivities on, an intent to an unregistered activity would throw.
        assertEquals(1, ((PresciptListEntity.PageDataBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getPrescriptionType());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void buysAnOnlinePrescriptionAtTheChosenPharmacy() throws Exception {
        // PrescriptionElectronicFragment is opened with 11, and its single row offers the 去购药
        // button.
        Host host = host(PrescriptionElectronicFragment.newInstance(11));
        RecyclerView list = host.findViewById(R.id.mRecyclerView);
        await(() -> rows(list) == 1 && list.findViewHolderForAdapterPosition(0) != null);
        TextView buy = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_sub);
        assertEquals("去购药", buy.getText().toString());
        buy.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChosePharmacyActivity chose = Robolectric.buildActivity(ChosePharmacyActivity.class, next).setup().get();
        RecyclerView stores = chose.findViewById(R.id.rv_pharmacy);
        await(() -> rows(stores) == 2 && stores.findViewHolderForAdapterPosition(1) != null);
        // Confirming with no pharmacy checked only shows the 请选择药房 toast and leaves the activity
        // open.
        chose.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择药房", latestToastText());
        stores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_box).performClick();
        chose.findViewById(R.id.tv_confirm).performClick();
        await(chose::isFinishing);
        JsonObject rx = store.first("onlinePrescriptions", "prescriptionCode", "RX20261201001");
        // After the purchase, the prescription RX20261201001 in the store has status 3 and storeId
        // 102, the pharmacy checked at position 1.
        assertEquals(3, rx.get("prescriptionStatus").getAsInt());
        assertEquals("102", rx.get("storeId").getAsString());
    }

    @Test
    public void setsTheDoseOfAMedicineOnceItIsGiven() throws Exception {
        AddMedicationDialogFragment sheet = doseSheet();
        View v = sheet.requireView();
        ((TextView) v.findViewById(R.id.fragment_add_medication_dialog_metering)).setText("");
        v.findViewById(R.id.tv_confirm).performClick();
        assertEquals("服用剂量不能为空！", latestToastText());

        shadowOf(Looper.getMainLooper()).idle(); // the sheet takes one tap a frame
        v.findViewById(R.id.fragment_add_medication_dialog_metering_layout).performClick();
        // The amount picker is the latest dialog shown; its 确定 is confirmed without changing the
        // selection, which gives the 0.25 片 checked below.
        Dialog amounts = ShadowDialog.getLatestDialog();
        find(amounts.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.tv_confirm).performClick();
        // The sheet is removed only after the update answer arrives, so the store is read after
        // this wait.
        await(() -> !sheet.isAdded());
        JsonObject usage = store.first("dosageRegimens", "medicineId", "202").getAsJsonObject("usage");
        assertEquals("0.25", usage.get("usageDose").getAsString());
        assertEquals("片", usage.get("usageDoseUnit").getAsString());
    }

    @Test
    public void theUpdatedMedicationNoteKeepsItsTextWhenTheScreenTurns() throws Exception {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        // The note's text goes in through the constructor, so the recreated fragment must show it
        // without that constructor argument.
        new UpdateMedicationSuccessDialogFragment("用药方案已更新").show(host.get().getSupportFragmentManager(), "updated");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one, restoring the dialog fragment under
        // the same tag.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = ((DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("updated")).requireView();
        assertEquals("用药方案已更新", ((TextView) shown.findViewById(R.id.fr_update_tv)).getText().toString());
        shown.findViewById(R.id.to_TherapeuticEffect).performClick(); // no listener on the re-created note
    }

    /** The dose sheet of patient 11's medicine 202, as the treatment page opens it with the regimen it loaded. */
    private static AddMedicationDialogFragment doseSheet() throws Exception {
        return doseSheet(Robolectric.buildActivity(Host.class).setup());
    }

    /**
     * Stores patient 11 under evaluationPatientid, fetches the regimen of medicine 202 with
     * blockingFirst, which blocks until the answer arrives, and passes its data in the arguments
     * under SingleDosageRegimenEntity before showing the sheet with the tag sheet.
     */
    private static AddMedicationDialogFragment doseSheet(ActivityController<Host> host) throws Exception {
        SPUtils.getInstance("evaluationPatientid").put("evaluationPatientid", 11L);
        SingleDosageRegimenReqEntity req = new SingleDosageRegimenReqEntity();
        req.patientId = 11L;
        req.medicineId = 202L;
        SingleDosageRegimenEntity regimen = ApiFactory.HEALTH_API_SERVICE.querySingleDosageRegimen(req).blockingFirst().data;
        AddMedicationDialogFragment sheet = new AddMedicationDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("SingleDosageRegimenEntity", regimen);
        sheet.setArguments(args);
        sheet.show(host.get().getSupportFragmentManager(), "sheet");
        // Returns only once the dialog fragment has created its view, so callers can use
        // requireView at once.
        await(() -> sheet.getView() != null);
        return sheet;
    }

    /**
     * Counts the adapter's data rather than its child views, so no layout is needed; -1 while
     * there is no adapter keeps comparisons with 1 or 2 false until the list is set up.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aDoseTheServerRefusesLeavesTheSheetUsable() throws Exception {
        AddMedicationDialogFragment sheet = doseSheet();
        View v = sheet.requireView();
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.fragment_add_medication_dialog_metering_layout).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The regimen is removed after the amount is picked but before confirming, so the update
        // targets a regimen the server no longer has.
        store.remove("dosageRegimens", "medicineId", "202"); // stopped meanwhile on another device
        v.findViewById(R.id.tv_confirm).performClick();
        await(() -> "用药方案不存在".equals(latestToastText()));
        // After the refusal, the latest dialog, the loading dialog, is no longer showing, and the
        // sheet stays added so the dose can be tried again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        assertTrue(sheet.isAdded());
    }

    @Test
    public void aDoseAnsweredAfterTheAppWentToTheBackgroundClosesTheSheet() throws Exception {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        AddMedicationDialogFragment sheet = doseSheet(host);
        View v = sheet.requireView();
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.fragment_add_medication_dialog_metering_layout).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.tv_confirm).performClick();
        // The host is paused and stopped after the confirm but before the answer, so the answer
        // reaches a host whose state is saved; the sheet must still close and the dose still be
        // stored.
        host.pause().stop(); // home pressed while the dose is on its way: the host's state is saved
        await(() -> !sheet.isAdded());
        assertEquals("0.25", store.first("dosageRegimens", "medicineId", "202").getAsJsonObject("usage").get("usageDose").getAsString());
    }
}
