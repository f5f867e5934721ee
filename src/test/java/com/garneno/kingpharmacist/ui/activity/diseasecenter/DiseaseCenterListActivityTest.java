/*
 * Opens DiseaseCenterListActivity with the API base URL pointed at a freshly reset StandInServer.
 * It waits for the two seeded centres to appear as rows and then checks the first row's name.
 */
package com.garneno.kingpharmacist.ui.activity.diseasecenter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** The disease centres page (the search results' "more" of the centres): every centre from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiseaseCenterListActivityTest {

    @Test
    public void listsEveryCentre() throws Exception {
        StandInServer.running().reset();
        // Committed synchronously (true) so the activity reads the new base URL on create.
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        DiseaseCenterListActivity activity = Robolectric.buildActivity(DiseaseCenterListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // It counts laid-out child views, not adapter items, so both rows must be attached before
        // getChildAt(0) is read.
        await(() -> list.getChildCount() == 2);
        assertEquals("高血压疾病中心", ((TextView) list.getChildAt(0).findViewById(R.id.tv_center_name)).getText().toString());
    }
}
