/*
 * Opens the weight page with sex 0, as the sex page would pass it, and checks that the ruler is
 * shown. It then presses next and inspects the intent started toward StepHeadActivity. That intent
 * must carry the sex unchanged and a weight taken from the page. Only ModularTestSupport.start is
 * called; no member is signed in for this page.
 */
package com.garneno.steptowinmodule;

import android.app.Application;
import android.content.Intent;

import com.garneno.kingpharmacist.R;
import com.garneno.steptowinmodule.ui.StepHeadActivity;
import com.garneno.steptowinmodule.ui.stepweight.StepWeightActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The modular step profile's weight page (after the sex page): its scale, then on to the head page with sex and weight. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class StepWeightTest {

    @Test
    public void weightGoesOnWithTheSex() throws Exception {
        ModularTestSupport.start();
        StepWeightActivity weight = Robolectric.buildActivity(StepWeightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StepWeightActivity.class).putExtra("step_sex", 0)).setup().get();
        assertTrue(weight.findViewById(R.id.ruler_view).isShown());
        weight.findViewById(R.id.tv_stepWeight_next).performClick();
        Intent toHead = shadowOf(weight).getNextStartedActivity();
        assertEquals(StepHeadActivity.class.getName(), toHead.getComponent().getClassName());
        // -1 is the fallback, so a missing extra fails instead of matching 0 by chance.
        assertEquals(0, toHead.getIntExtra("step_sex", -1));
        // The exact starting weight is not fixed by the test, only a floor of 25. A missing extra
        // gives -1 and fails this check as well.
        assertTrue(toHead.getIntExtra("step_weight", -1) >= 25);
    }
}
