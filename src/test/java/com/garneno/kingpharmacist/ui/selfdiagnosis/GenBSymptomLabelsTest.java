/*
 * Covers two self-diagnosis screens. On BodyActivity, the first-visit guide is removed on a tap
 * and SettingsManager's first-start flag is cleared. SymptomListActivity loads the labels for a
 * BodyButton's part from the StandInServer. The second test points SettingsManager at a reset
 * server and checks both the list shown and the parts parameter of the recorded request.
 */
package com.garneno.kingpharmacist.ui.selfdiagnosis;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DiseaseInfo;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.selfdiagnosis.modle.BodyButton;
import com.garneno.selfdiagnosis.modle.BodyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Gen B's self-diagnosis: the first visit's guide goes on a tap; a body part's button opens its symptom labels from the store. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBSymptomLabelsTest {

    @Test
    public void firstVisitGuideGoesOnTap() {
        BodyActivity screen = Robolectric.buildActivity(BodyActivity.class).setup().get();
        ViewGroup frame = screen.findViewById(R.id.rl_body);
        View guide = frame.getChildAt(frame.getChildCount() - 1); // laid over the figure on a first visit
        frame.performClick(); // the guide passes its tap to the figure's frame
        // A null parent means the guide view was taken out of the frame.
        assertNull(guide.getParent());
        // The first-visit flag must read false once the guide is gone.
        assertFalse(SettingsManager.fisrstStartBody());
    }

    @Test
    public void headLabels() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        BodyButton head = new BodyButton(); // as the body page's button hands it on
        head.setName("头部");
        head.setBodyType(BodyType.Man);
        SymptomListActivity screen = Robolectric.buildActivity(SymptomListActivity.class, new Intent().putExtra("info", head)).setup().get();
        ListView labels = screen.findViewById(R.id.lv_area_disease);
        // Only the adapter is awaited, so it must be set already holding the loaded labels for the
        // count below to be right.
        await(() -> labels.getAdapter() != null);
        assertEquals(3, labels.getAdapter().getCount());
        assertEquals("头痛", ((DiseaseInfo) labels.getAdapter().getItem(0)).getLabelName());
        // The request's parts parameter must be the button's name, so labels are fetched by body
        // part name.
        assertEquals("头部", server.requests("mds/api/app/apiv2_4/getLabelListByBodyPart.json").get(0).param("parts"));
    }
}
