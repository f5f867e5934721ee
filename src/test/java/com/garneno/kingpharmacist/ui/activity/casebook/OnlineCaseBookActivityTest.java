/*
 * Opens OnlineCaseBookActivity for case 501 of type 3, with an order id and patient P1, while
 * signed in to the live version. It checks the loaded doctor and treatment advice. It then follows
 * the "more" link to SecondaryTreatmentPatientActivity and checks the patient summary that
 * activity loads for the order.
 */
package com.garneno.kingpharmacist.ui.activity.casebook;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentPatientActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An online consultation's case book record, and the order's patient data it links to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class OnlineCaseBookActivityTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void showsTheRecordAndOpensThePatientData() throws Exception {
        // The four extras identify the record to load and the order and patient that the patient
        // page receives.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OnlineCaseBookActivity.class)
                .putExtra("caseId", 501).putExtra("caseType", 3)
                .putExtra("orderId", "ST20240101002").putExtra("patientId", "P1");
        OnlineCaseBookActivity book = Robolectric.buildActivity(OnlineCaseBookActivity.class, start).setup().get();
        TextView doctor = book.findViewById(R.id.tv_doctor);
        // The record arrives asynchronously; the test waits until the doctor field is filled.
        await(() -> doctor.getText().length() > 0);
        assertEquals("李医生（示例）", doctor.getText().toString());
        assertEquals("低盐饮食，按时服药，两周后复诊", ((TextView) book.findViewById(R.id.tv_treat_suggest)).getText().toString());

        book.findViewById(R.id.tv_info_more).performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        // The next activity is built from the recorded intent, so it receives whatever extras
        // OnlineCaseBookActivity put there.
        SecondaryTreatmentPatientActivity patient = Robolectric.buildActivity(SecondaryTreatmentPatientActivity.class, next).setup().get();
        TextView person = patient.findViewById(R.id.text_person);
        await(() -> person.getText().length() > 0);
        // Name, sex and age are shown in a single text view separated by spaces.
        assertEquals("张三 男 45岁", person.getText().toString());
        assertEquals("是", ((TextView) patient.findViewById(R.id.text_check)).getText().toString());
    }
}
