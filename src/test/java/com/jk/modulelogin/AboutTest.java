package com.jk.modulelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.jk.personal.ui.activity.setting.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: About opens the agreement, about and privacy pages of the H5 host in the app's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static final String BROWSER = "com.garneno.kingpharmacist.BrowserActivity";

    @Test
    public void linksOpenTheStaticPages() {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        String h5 = StandInServer.running().baseUrl();
        SPUtils.getInstance("appUrl").put("baseUrl", h5);
        Activity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] views = {R.id.agreement, R.id.privacy, R.id.copyright};
        String[] pages = {"agreement", "about", "privacy"};
        for (int i = 0; i < views.length; i++) {
            // ButterKnife's debounced click listener is re-enabled by a posted runnable.
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(views[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next click only after this
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(BROWSER, next.getComponent().getClassName());
            assertEquals(h5 + "server/staticPage/#/" + pages[i] + "?appClient=100&platform=1", next.getStringExtra("url"));
        }
    }

}
