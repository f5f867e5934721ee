/*
 * Builds NearPharmacyFiltersActivity in near mode with two shipping ways. Picking one must finish
 * the screen with RESULT_OK and an intent holding that way's id and name. The ArrayList goes
 * through Intent's Serializable putExtra overload, so Shipping must be Serializable for the extra
 * to carry.
 */
package com.garneno.kingpharmacist.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.ui.QmyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B near-pharmacy filter: switching to the shipping tab and picking a way hands its id and name back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class NearPharmacyFiltersTest {

    @Test
    public void pickedShippingIsReturned() {
        ArrayList<Shipping> ways = new ArrayList<>();
        // Each pair holds an id string, parsed with Integer.valueOf, and a name.
        for (String[] w : new String[][]{{"1", "送货上门"}, {"2", "到店自提"}}) {
            Shipping s = new Shipping();
            s.setShippingId(Integer.valueOf(w[0]));
            s.setShippingName(w[1]);
            ways.add(s);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearPharmacyFiltersActivity.class)
                .putExtra("isNear", true).putExtra("ShipList", ways);
        NearPharmacyFiltersActivity screen = Robolectric.buildActivity(NearPharmacyFiltersActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.ship_filter_layout);
        // Before the tab switch the list shows 3 rows, a set other than the 2 shipping ways that
        // were passed.
        assertEquals(3, list.getAdapter().getCount());

        screen.findViewById(R.id.shipping_filter).performClick();
        // After the switch the list holds exactly the two ways passed in.
        assertEquals(2, list.getAdapter().getCount());
        // Clicks position 1 with a row view from the adapter's own getView. That is the second
        // way, so the result must carry id 2 and 到店自提.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("id", -1));
        assertEquals("到店自提", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }
}
