/*
 * Builds the first-start guide with a paused main looper and checks that it has four pages and
 * that the first page's animation image is loaded. It then jumps to the last page and taps its
 * view, expecting the screen to finish with RESULT_OK.
 */
package com.garneno.kingpharmacist.appguide;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start: the four guide pages play their frames; a tap on the last returns RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class GuideActivityTest {

    @Test
    public void lastPageReturnsOk() throws Exception {
        ModularTestSupport.start();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());
        // With the looper paused, the pager's page views are created only once queued work runs,
        // so the looper is idled before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.iv_anim)).getDrawable());

        // Passing false jumps straight to index 3 without a smooth scroll, and the following idle
        // lets that page be built before its view is used.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        GuideFragment_4 last = (GuideFragment_4) ((GuideFragmentPagerAdapter) pager.getAdapter()).getItem(3);
        // The click goes to the fragment's root view, which is where the last page takes its tap.
        last.getView().performClick();

        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }
}
