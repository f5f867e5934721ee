/*
 * Checks the guide pages of WelcomeActivity. The pager holds two pages behind a visible indicator,
 * and the enter button on the last page sets the enter flag and starts MainActivity with
 * displayAnimal false.
 */
package com.jk.modulelogin;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.utils.AppConfig;
import com.jk.modulelogin.activitys.ViewPager2Adapter;
import com.jk.modulelogin.activitys.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2: the guide pages: two pages under a dot indicator; the last page's button sets the enter flag and opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private static final String MAIN = "com.garneno.kingpharmacist.ui.activity.MainActivity";

    @Test
    public void lastPageEntersTheApp() {
        // Clearing jk_app_config makes the enter flag start false, which the check before the
        // click relies on.
        SPUtils.getInstance("jk_app_config").clear();
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager2 pager = a.findViewById(R.id.viewpager2);
        ViewPager2Adapter adapter = (ViewPager2Adapter) pager.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // Jumps to the last page without smooth scrolling, then runs the main looper so the
        // adapter has bound that page before getViewByPosition reads its button.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View enter = adapter.getViewByPosition(1, R.id.tv_agree);
        assertNotNull(enter);
        assertEquals(View.VISIBLE, a.findViewById(R.id.indicator).getVisibility());

        assertFalse(AppConfig.getInstance().getEnterFlag());
        enter.performClick();
        // The flag is already set right after the click, so the enter button saves it
        // synchronously.
        assertTrue(AppConfig.getInstance().getEnterFlag());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        // A default of true in getBooleanExtra makes a missing extra fail, so the extra must be
        // present and false.
        assertFalse(next.getBooleanExtra("displayAnimal", true));
    }

}
