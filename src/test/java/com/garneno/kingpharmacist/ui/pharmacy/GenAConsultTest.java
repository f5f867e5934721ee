/*
 * Follows the consult path from a drug's detail. ConsultActivity, opened with isFromDetail, shows
 * a dialog of pharmacists. A 咨询 click there starts PharmacistConsultingActivity, and that chat
 * screen must show the drug's panel and name. The second test keeps the panel visible across the
 * stop and restart that opening and leaving the chat records produce.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.consult.PharmacistConsultingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The oldest online consult about a drug: a pharmacist's 咨询 in the pharmacists over it opens the consult with that drug. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAConsultTest {

    @Test
    public void aPharmacistsConsultShowsTheDrug() {
        // Both tests set isFromDetail, and both check the drug panel's visibility.
        Intent fromDrug = new Intent(RuntimeEnvironment.getApplication(), ConsultActivity.class).putExtra("isFromDetail", true);
        ConsultActivity consult = Robolectric.buildActivity(ConsultActivity.class, fromDrug).setup().get();
        // The pharmacist dialog is shown through the paused main looper, so the looper is idled
        // before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView pharmacists = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_consults);
        // getChildAt reads an already laid-out row, which relies on the idle above having shown
        // the dialog.
        View first = pharmacists.getChildAt(0);
        assertEquals("黄药师", ((TextView) first.findViewById(R.id.tv_pharmacist_name)).getText().toString());
        first.findViewById(R.id.btn_pharmacist_consult).performClick(); // 咨询

        // The chat intent is replayed into a real PharmacistConsultingActivity, so its extras
        // decide what the drug panel shows.
        Intent opened = shadowOf(consult).getNextStartedActivity();
        assertEquals(PharmacistConsultingActivity.class.getName(), opened.getComponent().getClassName());
        PharmacistConsultingActivity chat = Robolectric.buildActivity(PharmacistConsultingActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_drug_detail).getVisibility());
        assertEquals("咳特灵片100s", ((TextView) chat.findViewById(R.id.tv_drug_druginfo)).getText().toString());
    }

    @Test
    public void theDrugStaysShownAfterTheChatRecords() {
        Intent fromDrug = new Intent(RuntimeEnvironment.getApplication(), PharmacistConsultingActivity.class).putExtra("isFromDetail", true);
        ActivityController<PharmacistConsultingActivity> chat = Robolectric.buildActivity(PharmacistConsultingActivity.class, fromDrug).setup();
        chat.get().findViewById(R.id.tv_consult_chat).performClick(); // 聊天记录
        // These steps stand for returning from the records screen; the panel must still be visible
        // after onRestart and onResume.
        chat.pause().stop().restart().start().resume(); // back from the records
        assertEquals(View.VISIBLE, chat.get().findViewById(R.id.rl_drug_detail).getVisibility());
    }
}
