/*
 * Builds two Shipping ways, with way 1 checked, passes them as PARAM_SHIPPING to the filter
 * screen, taps the second row, and reads the result. The screen must finish with RESULT_OK and
 * return the list under the same key, with way 1 unchecked and way 2 checked. So a tap moves the
 * check rather than adding a second one.
 */
package com.garneno.kingpharmacist.ui.filter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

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
import java.util.List;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B shipping filter: the ways sent in are listed; the one tapped comes back as the only checked one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class ShippingFilterTest {

    @Test
    public void tappedWayComesBackChecked() throws Exception {
        ArrayList<Shipping> ways = new ArrayList<>();
        // Each pair is an id then a name; only id "1" starts checked.
        for (String[] w : new String[][]{{"1", "送货上门"}, {"2", "到店自提"}}) {
            Shipping s = new Shipping();
            s.setShippingId(Integer.valueOf(w[0]));
            s.setShippingName(w[1]);
            s.setChecked("1".equals(w[0]));
            ways.add(s);
        }
        // ArrayList is Serializable, so the list goes in as a serializable extra and comes back
        // under the same key the same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShippingFilterActivity.class).putExtra("PARAM_SHIPPING", ways);
        ShippingFilterActivity screen = Robolectric.buildActivity(ShippingFilterActivity.class, intent).setup().get();
        // The list fragment is the first one in the screen's fragment manager; its ListView exists
        // only after the fragment's view is created, hence the wait.
        ShippingFilterActivity.ShippingFilterFragment list = (ShippingFilterActivity.ShippingFilterFragment)
                screen.getSupportFragmentManager().getFragments().get(0);
        await(() -> list.getListView() != null && list.getListView().getAdapter() != null && list.getListView().getAdapter().getCount() == 2);

        ListView view = list.getListView();
        // performItemClick with a freshly inflated row, position 1 and id 1 acts as a user's tap
        // on the second way.
        view.performItemClick(view.getAdapter().getView(1, null, view), 1, 1);
        // No await is used here because the result is expected to be set and the screen finished
        // within the click itself.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The cast is unchecked; the extra holds whatever list the screen put back.
        List<Shipping> back = (List<Shipping>) shadowOf(screen).getResultIntent().getSerializableExtra("PARAM_SHIPPING");
        assertFalse(back.get(0).isChecked());
        assertTrue(back.get(1).isChecked());
        assertEquals("到店自提", back.get(1).getShippingName());
    }
}
