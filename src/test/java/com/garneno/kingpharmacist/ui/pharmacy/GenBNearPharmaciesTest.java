package com.garneno.kingpharmacist.ui.pharmacy;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** Gen B's nearby pharmacies: the store's pharmacies nearest the user's place first, open or resting. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBNearPharmaciesTest {

    @Test
    public void nearestFirst() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setLocation("示例市西城区长街66号", "30.5837", "114.2875", "示例市"); // at 仁和堂西城店
        NearPharmacyActivity screen = Robolectric.buildActivity(NearPharmacyActivity.class).setup().get();
        await(() -> list(screen) != null);
        ListView list = list(screen);
        assertEquals(3, list.getAdapter().getCount());
        Pharmacy nearest = (Pharmacy) list.getAdapter().getItem(0);
        assertEquals("仁和堂西城店", nearest.getPharmShortName());
        assertEquals("0.0", nearest.getDistance());
        assertEquals(0, ((Pharmacy) list.getAdapter().getItem(2)).getIsBusiness()); // 百草园南湖店 rests
        list.getAdapter().getView(0, null, list); // its row as the list shows it
    }

    private static ListView list(NearPharmacyActivity screen) {
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                ListView list = f.getView() == null ? null : f.getView().findViewById(android.R.id.list);
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) return list;
            }
        }
        return null;
    }
}
