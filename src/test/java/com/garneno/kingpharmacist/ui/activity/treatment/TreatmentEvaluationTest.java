/*
 * Tests the treatment evaluation screens against the store that liveVersionSignedIn returns.
 * Regimens and reports are fetched through ApiFactory.HEALTH_API_SERVICE and waited on with
 * blockingFirst, then passed to the screens as intent extras or fragment arguments. The first test
 * fills the evaluation form and goes through AddSideEffectActivity and its level dialog. It hands
 * that result back to the form, commits, and inspects the JSON saved. The second checks that the
 * form lists the side effects of the patient in its intent, with another patient id kept in
 * SPUtils. The third adds ReportFragment to Host and opens StopReportDetailActivity from its first
 * row.
 */
package com.garneno.kingpharmacist.ui.activity.treatment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity;
import com.garneno.kingpharmacist.models.SingleDosageRegimenReqEntity;
import com.garneno.kingpharmacist.models.SingleDosageReportEntity;
import com.garneno.kingpharmacist.ui.fragments.ReportFragment;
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

import java.util.List;

import standin.Store;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Evaluating a medicine's effect with a side effect, and a stop report opened from the report list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class TreatmentEvaluationTest {

    /**
     * The store returned by the sign-in, queried after a commit for the evaluations it saved.
     */
    private Store store;

    @Before
    public void signIn() {
        store = ModularTestSupport.liveVersionSignedIn();
    }

    /**
     * A request for patient 11 and the given medicine. Both the regimen and the report queries
     * take it.
     */
    private static SingleDosageRegimenReqEntity regimen(long medicineId) {
        SingleDosageRegimenReqEntity req = new SingleDosageRegimenReqEntity();
        req.patientId = 11L;
        req.medicineId = medicineId;
        return req;
    }

    @Test
    public void evaluatesAMedicineWithASideEffectPickedForIt() throws Exception {
        // blockingFirst waits for the first emission, so the regimen is fully loaded before the
        // form is built with it.
        SingleDosageRegimenEntity regimen = ApiFactory.HEALTH_API_SERVICE.querySingleDosageRegimen(regimen(201)).blockingFirst().data;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EvaluationOfTherapeuticEffectDetailActivity.class)
                .putExtra("patientId", "11").putExtra("SingleDosageRegimenEntity", regimen);
        EvaluationOfTherapeuticEffectDetailActivity form = Robolectric.buildActivity(EvaluationOfTherapeuticEffectDetailActivity.class, start).setup().get();
        // The treatment_effect_3 choice is the one read back below as a treatmentEffect of 4.
        form.findViewById(R.id.treatment_effect_3_fl).performClick();
        form.findViewById(R.id.as_ordered_3_fl).performClick();
        form.findViewById(R.id.difficulty_0_fl).performClick();
        ((RadioButton) form.findViewById(R.id.extra_effect_status_no)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.activity_evaluation_therapeutic_effect_detail_side_effect_check)).setChecked(true);

        // Checking the side-effect button starts AddSideEffectActivity for a result, and its
        // intent is taken here to build that screen.
        Intent add = shadowOf(form).getNextStartedActivityForResult().intent;
        AddSideEffectActivity sideEffects = Robolectric.buildActivity(AddSideEffectActivity.class, add).setup().get();
        RecyclerView recommended = sideEffects.findViewById(R.id.activity_add_side_effect_recommend_rv);
        // The wait also needs row 1 laid out, because its view holder is tapped next.
        await(() -> recommended.getAdapter().getItemCount() == 6 && recommended.findViewHolderForAdapterPosition(1) != null);
        recommended.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The level dialog is added as a fragment after the tap, not at once.
        await(() -> sideEffects.getSupportFragmentManager().findFragmentByTag("AddSideEffectDialogFragment") != null);
        View dialog = ((DialogFragment) sideEffects.getSupportFragmentManager().findFragmentByTag("AddSideEffectDialogFragment")).requireView();
        // The level picked here is saved below as sideEffectLevel 2, and row 1 as the side effect
        // 头晕.
        dialog.findViewById(R.id.fragment_add_side_effect_dialogFl1).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The side effect counts as added only once the checked list holds it.
        await(() -> ((RecyclerView) sideEffects.findViewById(R.id.activity_add_side_effect_has_check_rv)).getAdapter().getItemCount() == 1);
        sideEffects.findViewById(R.id.save).performClick();
        // The code and intent that AddSideEffectActivity set on save are passed back to the form,
        // just as the system would.
        shadowOf(form).receiveResult(add, shadowOf(sideEffects).getResultCode(), shadowOf(sideEffects).getResultIntent());
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.effect_rv)).getAdapter().getItemCount());

        // Commit saves the evaluation, and the form finishes only afterwards.
        form.findViewById(R.id.commit).performClick();
        await(form::isFinishing);
        List<JsonObject> evaluations = store.find("treatEvaluations", "medicineId", "201");
        // The store may hold earlier evaluations for medicine 201, so the last one found is the
        // one this commit saved.
        JsonObject saved = evaluations.get(evaluations.size() - 1);
        assertEquals(4, saved.get("treatmentEffect").getAsInt());
        assertEquals("头晕", saved.getAsJsonArray("treatmentSideEffectVos").get(0).getAsJsonObject().get("sideEffect").getAsString());
        assertEquals(2, saved.getAsJsonArray("treatmentSideEffectVos").get(0).getAsJsonObject().get("sideEffectLevel").getAsInt());
    }

    @Test
    public void showsTheSideEffectsOfThePatientItIsOpenedFor() throws Exception {
        // A different patient, 12, is kept under the SPUtils file and key that the form uses.
        SPUtils.getInstance("evaluationPatientid").put("evaluationPatientid", 12L); // the member's other patient, kept from before
        SingleDosageRegimenEntity regimen = ApiFactory.HEALTH_API_SERVICE.querySingleDosageRegimen(regimen(201)).blockingFirst().data;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EvaluationOfTherapeuticEffectDetailActivity.class)
                .putExtra("patientId", "11").putExtra("SingleDosageRegimenEntity", regimen);
        EvaluationOfTherapeuticEffectDetailActivity form = Robolectric.buildActivity(EvaluationOfTherapeuticEffectDetailActivity.class, start).setup().get();
        RecyclerView effects = form.findViewById(R.id.effect_rv);
        // Only patient 11's one side effect may show, so the form must use the id in its intent,
        // not the kept 12.
        await(() -> effects.getAdapter().getItemCount() == 1); // 脚踝水肿, noted in patient 11's earlier evaluation
    }

    @Test
    public void opensAStopReportFromTheReportList() throws Exception {
        // ReportFragment.newInstance takes both the report list and the regimen of medicine 204,
        // so both are fetched first.
        SingleDosageReportEntity reports = ApiFactory.HEALTH_API_SERVICE.querySingleDosageReport(regimen(204)).blockingFirst().data;
        SingleDosageRegimenEntity regimen = ApiFactory.HEALTH_API_SERVICE.querySingleDosageRegimen(regimen(204)).blockingFirst().data;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment at once, so its list can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ReportFragment.newInstance(reports, regimen)).commitNow();
        RecyclerView list = host.findViewById(R.id.fragment_report_recycle);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Read from the application's shadow rather than the Host's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StopReportDetailActivity detail = Robolectric.buildActivity(StopReportDetailActivity.class, next).setup().get();
        // The detail screen shows the stop reason, the other-treatment answer, the medicine name
        // and the start date from report 204's data.
        assertEquals("停止服用原因:病情好转", ((TextView) detail.findViewById(R.id.activity_treatment_evaluation_detail_report_reason)).getText().toString());
        assertEquals("没有改用其他治疗方案", ((TextView) detail.findViewById(R.id.activity_treatment_evaluation_detail_other)).getText().toString());
        assertEquals("清咳阿莫西林胶囊", ((TextView) detail.findViewById(R.id.head_medication_name)).getText().toString());
        assertEquals("开始服用：2025-11-24", ((TextView) detail.findViewById(R.id.head_medication_time)).getText().toString());
    }
}
