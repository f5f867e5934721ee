/*
 * Signs in before each test and keeps the returned Store, so each test can drive the medicine
 * screens and then read the records they wrote. Screens are chained by hand. An action's started
 * intent is taken from a shadow and used to build the next activity, and results are passed back
 * with receiveResult. rows counts adapter data, and text reads a field of the first row. find
 * walks a view tree for an exact text and returns its clickable view, and firstEdit returns the
 * first EditText under a view.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.UsageDoseEntity;
import com.garneno.kingpharmacist.ui.activity.withdrawal.WithdrawalReportActivity;
import com.garneno.kingpharmacist.ui.drugs.DrugsInfoActivity;
import com.garneno.kingpharmacist.ui.drugs.DrugsInfoAssessmentActivity;
import com.garneno.kingpharmacist.ui.drugs.DrugsUsageSettingActivity;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import standin.Store;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The medicine manager: medicines in use and stopped, stopping one from its menu, adding one, its assessment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class PharmacyManagerActivityTest {

    /**
     * Assigned in signIn before each test; JUnit makes a new instance for every test, so it never
     * carries over from one test to the next.
     */
    private Store store;

    @Before
    public void signIn() {
        store = ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void listsTheMedicinesAndStopsOneFromItsMenu() throws Exception {
        // The manager takes patient 11 as a long extra, while the add screens below are given the
        // same patient as the string "11".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PharmacyManagerActivity.class).putExtra("id", 11L);
        ActivityController<PharmacyManagerActivity> c = Robolectric.buildActivity(PharmacyManagerActivity.class, start).setup();
        RecyclerView using = c.get().findViewById(R.id.rv_pharmacy_list);
        RecyclerView stopped = c.get().findViewById(R.id.rv_pharmacy_online_list);
        // Waits on adapter data sizes rather than laid-out children, so two items in each list is
        // enough even before layout.
        await(() -> rows(using) == 2 && rows(stopped) == 2);
        assertEquals("已停用药品(2)", ((TextView) c.get().findViewById(R.id.tv_online_pharmacy_num)).getText().toString());

        using.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_pharmacy_more).performClick();
        // The row's more button opens a PopupWindow. The latest one is read from the application's
        // shadow, and its stop item is found by its text.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(menu.getContentView(), "停用此药").performClick();
        // Read from the application's shadow, so the launch is seen whichever context started it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawalReportActivity.class.getName(), next.getComponent().getClassName());
        WithdrawalReportActivity report = Robolectric.buildActivity(WithdrawalReportActivity.class, next).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rv_reason);
        // Picks the first reason. Commit then sends the stop, and finishing marks that the request
        // returned.
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        report.findViewById(R.id.tv_commit).performClick();
        await(report::isFinishing);
        // The regimen of medicine 201 must now be stopped. substring(0, 11) keeps its start date
        // plus the trailing dash, 11 characters in all.
        assertEquals("stopped", store.first("dosageRegimens", "medicineId", "201").get("status").getAsString());
        assertEquals("2025.12.01-", store.first("dosageRegimens", "medicineId", "201").get("useDosageTimes").getAsString().substring(0, 11)); // taken since its start

        // Pausing and resuming is expected to reload both lists, after which one medicine has
        // moved from using to stopped: 2 and 2 become 1 and 3.
        c.pause().resume();
        await(() -> rows(using) == 1 && rows(stopped) == 3);
        // another patient of the member who takes the same medicine still takes it
        Intent other = new Intent(RuntimeEnvironment.getApplication(), PharmacyManagerActivity.class).putExtra("id", 12L);
        // Patient 12 gets its own manager. Its single using row must still be the same medicine,
        // so the stop applied only to patient 11's regimen.
        RecyclerView theirs = Robolectric.buildActivity(PharmacyManagerActivity.class, other).setup().get().findViewById(R.id.rv_pharmacy_list);
        await(() -> rows(theirs) == 1);
        assertEquals("安平苯磺酸氨氯地平片", text(theirs, R.id.tv_pharmacy_name));
    }

    @Test
    public void addsAWaitingMedicineOnceItsUsageIsSet() throws Exception {
        // PATIENT_ID is a string extra here, unlike the long id extra the manager takes.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DrugHelperAddActivity.class).putExtra(DrugHelperAddActivity.PATIENT_ID, "11");
        DrugHelperAddActivity helper = Robolectric.buildActivity(DrugHelperAddActivity.class, start).setup().get();
        RecyclerView list = helper.findViewById(R.id.recycler);
        await(() -> rows(list) == 2);
        // Tapping add on the first waiting medicine leads to the usage screen, but not at once, so
        // the started intent is awaited below.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_add).performClick();
        // A one-slot array lets the await lambda keep the intent it finds, since a lambda can
        // capture only effectively final locals. getNextStartedActivity removes the intent, so it
        // must be kept on the call that returns it.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        DrugsUsageSettingActivity usage = Robolectric.buildActivity(DrugsUsageSettingActivity.class, next[0]).setup().get();
        assertEquals("舒心阿托伐他汀钙片", ((TextView) usage.findViewById(R.id.tv_title)).getText().toString());
        usage.findViewById(R.id.tv_preview).performClick(); // the dose per time opens (its rows set again don't call their listeners again)
        // Built from the intent the usage screen started for a result; only its unit label is
        // checked, and no result is sent back.
        AddMedicalUsageActivity dose = Robolectric.buildActivity(AddMedicalUsageActivity.class, shadowOf(usage).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("单位：片", ((TextView) dose.findViewById(R.id.tv_SpaceWidget)).getText().toString());

        // Saving before a frequency is chosen must be refused, with a toast asking for the
        // frequency.
        usage.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择服用频次", latestToastText());
        usage.findViewById(R.id.redTipTopView).performClick();
        // The frequency picker is the latest dialog. Confirming it without a change keeps its
        // default, which the store check below expects to be 每日.
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), "确定").performClick();
        // The dose field is the first EditText under the bottom row; the 2 typed here is stored as
        // usageDose.
        firstEdit(usage.findViewById(R.id.redTipBottomView)).setText("2");
        usage.findViewById(R.id.btn_save).performClick();
        await(usage::isFinishing);
        JsonObject added = store.first("dosageRegimens", "medicineId", "203");
        assertEquals("using", added.get("status").getAsString());
        assertEquals("每日", added.getAsJsonObject("usage").get("usageFrequency").getAsString());
        assertEquals("2", added.getAsJsonObject("usage").get("usageDose").getAsString());
        // After the waiting medicine is added, the drugSyncs record S1 must no longer be found.
        assertNull(store.first("drugSyncs", "id", "S1"));
    }

    @Test
    public void addsAMedicineFoundInTheLibrary() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddMedicationActivity.class)
                .putExtra(AddMedicationActivity.PATIENT_ID, "11").putExtra(AddMedicationActivity.COUNT, 2);
        AddMedicationActivity add = Robolectric.buildActivity(AddMedicationActivity.class, start).setup().get();
        RecyclerView rows = add.findViewById(R.id.rv_medication);
        // Committing before any medicine is chosen must show the red tip on the first row instead
        // of saving.
        add.findViewById(R.id.tv_commit).performClick();
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_red_tips).getVisibility());

        row.findViewById(R.id.cl_drug).performClick();
        // The intent started for a result is kept so the same object can be given to
        // receiveResult, which uses it to match the request.
        Intent search = shadowOf(add).getNextStartedActivityForResult().intent;
        SearchGoodsActivity box = Robolectric.buildActivity(SearchGoodsActivity.class, search).setup().get();
        ((EditText) box.findViewById(R.id.et_search)).setText("缬沙坦");
        box.findViewById(R.id.tv_search).performClick();
        Intent found = shadowOf(box).getNextStartedActivityForResult().intent;
        SearchGoodsResultActivity results = Robolectric.buildActivity(SearchGoodsResultActivity.class, found).setup().get();
        RecyclerView list = results.findViewById(R.id.rv_list);
        await(() -> rows(list) == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Results go back in two hops, innermost first. The results list answers the search box,
        // then the search box answers the add screen, each with RESULT_OK and the intent its child
        // set.
        shadowOf(box).receiveResult(found, Activity.RESULT_OK, shadowOf(results).getResultIntent());
        shadowOf(add).receiveResult(search, Activity.RESULT_OK, shadowOf(box).getResultIntent());
        // text looks up position 0 on every poll, so a row rebound into a new holder is still
        // read.
        await(() -> "安平缬沙坦胶囊".equals(text(rows, R.id.tv_drug_content)));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_usage).performClick();
        Intent set = shadowOf(add).getNextStartedActivityForResult().intent;
        DrugsUsageSettingActivity usage = Robolectric.buildActivity(DrugsUsageSettingActivity.class, set).setup().get();
        usage.findViewById(R.id.redTipTopView).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        firstEdit(usage.findViewById(R.id.redTipBottomView)).setText("1");
        usage.findViewById(R.id.btn_save).performClick();
        // Hands the usage screen's own result code and intent to the add screen. The row then
        // shows the default frequency and a dose of 1 as text.
        shadowOf(add).receiveResult(set, shadowOf(usage).getResultCode(), shadowOf(usage).getResultIntent());
        await(() -> "每日1次，每次1粒".equals(text(rows, R.id.tv_usage_content)));

        add.findViewById(R.id.tv_commit).performClick();
        await(add::isFinishing);
        // Medicine 205, the one picked from the library, must now have a using regimen.
        assertEquals("using", store.first("dosageRegimens", "medicineId", "205").get("status").getAsString());
    }

    @Test
    public void keepsTheLibrarySearchWhenItsScreenIsRecreated() throws Exception {
        // The goods list extra is empty, so the one row shown after recreation has to come from
        // the keyword search.
        Intent found = new Intent(RuntimeEnvironment.getApplication(), SearchGoodsResultActivity.class)
                .putExtra("keyword", "缬沙坦").putExtra("keywordType", 3).putParcelableArrayListExtra("goodsList", new ArrayList<>());
        ActivityController<SearchGoodsResultActivity> c = Robolectric.buildActivity(SearchGoodsResultActivity.class, found).setup();
        c.recreate(); // e.g. turned to landscape: the list is made again from what it kept
        RecyclerView list = c.get().findViewById(R.id.rv_list);
        await(() -> rows(list) == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // c.get() now returns the recreated instance, and choosing its row must set RESULT_OK
        // there.
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
    }

    @Test
    public void savesTheDoseOfEachTimeTypedInItsRow() throws Exception {
        DrugsUsageSettingActivity usage = usageOfTwiceADay();
        RecyclerView doses = usage.findViewById(R.id.mRecyclerView_content);
        // Position 1 is the second time of day. Waiting for its holder makes sure the per-time
        // rows exist before typing into them.
        await(() -> doses.findViewHolderForAdapterPosition(1) != null);
        ((EditText) doses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_rightTitle)).setText("2");
        usage.findViewById(R.id.btn_save).performClick();
        await(usage::isFinishing);
        // usageExtraInfo holds one dose per time of day. The intent set 1 and 1, and the second
        // row was typed as 2, so the stored JSON array is ["1","2"].
        assertEquals("[\"1\",\"2\"]", store.first("dosageRegimens", "medicineId", "202").getAsJsonObject("usage").get("usageExtraInfo").toString());
    }

    /** 用药设置 of patient 11's medicine 202, taken 每日 2 times, 1 片 each time. */
    private static DrugsUsageSettingActivity usageOfTwiceADay() {
        // usageExtraInfo gets two entries, one dose per time, to match usageTimes of 2.
        UsageDoseEntity set = new UsageDoseEntity();
        set.setUsageFrequency("每日");
        set.setUsageTimes("2");
        set.setUsageDose("1");
        set.setUsageDoseUnit("片");
        set.setUsageExtraInfo(new ArrayList<>(Arrays.asList("1", "1")));
        // patientId and medicineId name the regimen that saving updates: medicine 202 of patient
        // 11.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DrugsUsageSettingActivity.class).putExtra("patientId", "11")
                .putExtra("medicineId", "202").putExtra("usageDoseUnit", "片").putExtra(AddMedicalUsageActivity.USAGE_DOSE_RESP, set).putExtra("editType", true);
        return Robolectric.buildActivity(DrugsUsageSettingActivity.class, start).setup().get();
    }

    @Test
    public void bringsBackTheDoseOfEachTimeTypedInTheDoseScreen() throws Exception {
        DrugsUsageSettingActivity usage = usageOfTwiceADay();
        usage.findViewById(R.id.tv_preview).performClick();
        // The dose screen is started for a result; this same intent is given to receiveResult
        // below.
        Intent preview = shadowOf(usage).getNextStartedActivityForResult().intent;
        AddMedicalUsageActivity dose = Robolectric.buildActivity(AddMedicalUsageActivity.class, preview).setup().get();
        RecyclerView doses = dose.findViewById(R.id.mRecyclerViewContent);
        await(() -> doses.findViewHolderForAdapterPosition(1) != null);
        ((EditText) doses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_rightTitle)).setText("2");
        dose.findViewById(R.id.btn_save).performClick();
        // Passes the dose screen's result back by hand. Saving the usage screen must then store
        // the per-time doses exactly as typing in its own rows does.
        shadowOf(usage).receiveResult(preview, shadowOf(dose).getResultCode(), shadowOf(dose).getResultIntent());
        usage.findViewById(R.id.btn_save).performClick();
        await(usage::isFinishing);
        assertEquals("[\"1\",\"2\"]", store.first("dosageRegimens", "medicineId", "202").getAsJsonObject("usage").get("usageExtraInfo").toString());
    }

    @Test
    public void showsTheAssessmentAndDeletesIt() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DrugsInfoActivity.class).putExtra("patientId", "11").putExtra("medicineId", "1"); // as the list names it
        ActivityController<DrugsInfoActivity> info = Robolectric.buildActivity(DrugsInfoActivity.class, open).setup();
        // find returns null until some text view shows exactly this count text, so this waits for
        // the medicine's assessment count to load.
        await(() -> find(info.get().findViewById(R.id.cvdi), "已评估1次") != null);
        info.get().findViewById(R.id.tv_assessment).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DrugsInfoAssessmentActivity assessment = Robolectric.buildActivity(DrugsInfoAssessmentActivity.class, start).setup().get();
        TextView suggest = assessment.findViewById(R.id.tv_experience_suggestions);
        await(() -> suggest.getText().length() > 0);
        assertEquals("共 1 次评估", ((TextView) assessment.findViewById(R.id.tv_evaluationCount)).getText().toString());

        // The title bar's more button is found by its text. Its menu offers delete, and a
        // confirmation dialog follows whose delete button is found by id.
        find(assessment.findViewById(R.id.titleBarView), "···").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除") != null);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.delete).performClick();
        // Deletion keeps the treatEvaluations record and only sets its deleteStatus to "1".
        await(() -> "1".equals(store.first("treatEvaluations", "id", "1").get("deleteStatus").getAsString()));
        info.pause().stop().restart().resume(); // back on the medicine: it no longer counts the assessment
        await(() -> find(info.get().findViewById(R.id.cvdi), "暂无评估") != null);
    }

    /**
     * Counts adapter data items, not laid-out children, so the count is right before layout and
     * for rows off screen. The cast requires a BaseQuickAdapter.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** A text of the list's first row as shown now (a changed row may be shown by a new holder). */
    private static String text(RecyclerView list, int id) {
        // Returns null while position 0 has no holder. Await conditions that compare a literal
        // with equals read that as not ready yet.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given one. On the way back up,
     * a match that is not clickable is replaced by its nearest clickable ancestor, so a label
     * inside a clickable row returns the row. A match at the starting root is returned as is, and
     * null means no match.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found.isClickable() || !(found.getParent() instanceof View) ? found : clickable(found);
            }
        }
        return null;
    }

    /**
     * Climbs parents until it reaches a clickable view or the top of the tree, and returns the
     * last view reached even when that one is not clickable.
     */
    private static View clickable(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /**
     * Depth-first in child order: returns the first EditText found, or null when there is none.
     */
    private static EditText firstEdit(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
