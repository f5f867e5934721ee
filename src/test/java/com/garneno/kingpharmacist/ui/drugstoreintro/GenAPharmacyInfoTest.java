package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** The oldest app's pharmacy page (from the map's pharmacy): its info tab, 暂无药店公告 for a pharmacy without an announcement. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAPharmacyInfoTest {

    @Test
    public void pharmacyWithoutAnnouncementSaysSo() throws Exception {
        ModularTestSupport.genASignedIn();
        Pharmacy pharmacy = new Pharmacy(); // as the map's pharmacy hands it on
        pharmacy.setPharmacyId("102");
        DrugStoreIntroActivity screen = Robolectric.buildActivity(DrugStoreIntroActivity.class,
                new Intent().putExtra("Pharmacy", pharmacy).putExtra("type", 1)).setup().get();
        TextView address = (TextView) screen.findViewById(R.id.tv_location);
        await(() -> address.getText().length() > 0);
        assertEquals("暂无药店公告", ((TextView) screen.findViewById(R.id.tv_msg)).getText().toString());
    }
}
