package com.garneno.kingpharmacist.ui.selfdiagnosis;

import android.content.Intent;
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

/** Gen B's self-diagnosis: a body part's button opens its symptom labels from the store. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBSymptomLabelsTest {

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
        await(() -> labels.getAdapter() != null);
        assertEquals(3, labels.getAdapter().getCount());
        assertEquals("头痛", ((DiseaseInfo) labels.getAdapter().getItem(0)).getLabelName());
        assertEquals("头部", server.requests("mds/api/app/apiv2_4/getLabelListByBodyPart.json").get(0).param("parts"));
    }
}
