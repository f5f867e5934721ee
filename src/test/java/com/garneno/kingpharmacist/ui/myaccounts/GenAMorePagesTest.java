/*
 * Covers four member pages of the oldest app, with signIn resetting a StandInServer and signing in
 * user 1 before every test. The pages are the points total, feedback stored as a
 * pharmacistMessages row, a drug's instruction page loaded by goodsId, and the link from
 * PrescriptionMedicineActivity to that page. Each test builds its activity with Robolectric. Where
 * a server reply matters, the test then waits on a view or on the store.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineSpecificationActivity;
import com.garneno.kingpharmacist.ui.medicinedetail.PrescriptionMedicineActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The oldest app's member pages: 我的积分, 意见反馈 (kept for the pharmacists) and a drug's 详细说明书. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAMorePagesTest {
    /**
     * Assigned again by signIn before every test, so each test reads the same server it signed in
     * to.
     */
    private StandInServer server;

    @Before
    public void signIn() {
        server = StandInServer.running();
        // reset runs before issueToken, so the token stored in the preferences is issued after the
        // reset.
        server.reset();
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        PreferencesUtil.setTokenId(server.store().issueToken(1), RuntimeEnvironment.getApplication());
        PreferencesUtil.setLogin(true, RuntimeEnvironment.getApplication());
    }

    @Test
    public void points() throws Exception {
        IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView points = (TextView) screen.findViewById(R.id.tv_myaccount_integral);
        // The points text stays empty until the reply arrives.
        await(() -> points.getText().length() > 0);
        assertEquals("120", points.getText().toString());
    }

    @Test
    public void feedbackIsKept() throws Exception {
        SuggestionFeedbackActivity screen = Robolectric.buildActivity(SuggestionFeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_suggestion_content)).setText("药品能否送到小区门口");
        ((EditText) screen.findViewById(R.id.et_contact_info)).setText("13800000001");
        screen.findViewById(R.id.btn_commit_suggestion).performClick();
        // The screen finishing marks the submission as done. Only then is row 0 of
        // pharmacistMessages read and compared with the typed content.
        await(screen::isFinishing);
        assertEquals("药品能否送到小区门口", server.store().all("pharmacistMessages").get(0).get("content").getAsString());
    }

    @Test
    public void drugInstructions() throws Exception {
        MedicineSpecificationActivity screen = Robolectric.buildActivity(MedicineSpecificationActivity.class,
                new Intent().putExtra("goodsId", "1001")).setup().get();
        View rows = screen.findViewById(R.id.ll_medicine_detail);
        // texts gathers the text under the detail layout; the wait ends when the manufacturer name
        // for goods 1001 appears.
        await(() -> texts(rows).contains("示例制药有限公司"));
    }

    @Test
    public void theSampleDrugsInstructionsAreAskedForByItsId() throws Exception {
        // No extras are passed, so the goodsId in the started intent comes from the screen itself.
        PrescriptionMedicineActivity drug = Robolectric.buildActivity(PrescriptionMedicineActivity.class).setup().get();
        drug.findViewById(R.id.rl_specification).performClick();
        Intent instructions = shadowOf(drug).getNextStartedActivity();
        assertEquals(MedicineSpecificationActivity.class.getName(), instructions.getComponent().getClassName());
        assertEquals("CAM016060G", instructions.getStringExtra("goodsId")); // the 商品编码 it shows
    }
}
