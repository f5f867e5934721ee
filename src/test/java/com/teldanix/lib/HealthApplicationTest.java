/*
 * Checks that the application Robolectric builds from the manifest is the same object behind every
 * static application holder, and that the setting module's callback is the app's implementation.
 * It then confirms that clearing ActivityManager finishes an open activity.
 */
package com.teldanix.lib;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garneno.kingpharmacist.ui.QmyApplication;
import com.teldanix.lib.utils.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application chain (ClientHealthApplication, from the manifest): one running application serves every generation's holder, and tracks activities. */
@RunWith(RobolectricTestRunner.class)
public class HealthApplicationTest {

    @Test
    public void oneApplicationForEveryHolderAndLogoutFinishesActivities() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof com.garneno.kingpharmacist.ClientHealthApplication);
        assertSame(app, HealthApplication.getInstance());
        assertSame(app, QmyApplication.getInstance());
        assertSame(app, com.garneno.kingpharmacist.app.QmyApplication.appContext);
        assertSame(app, com.garneno.support.ApplicationForModule.appContext);
        assertSame(app, com.garneno.utilsmodule.ApplicationForModule.appContext);
        assertTrue(com.garneno.setting.module_interface.SettingModuleImplManage.getModuleCallback()
                instanceof com.garneno.kingpharmacist.ToSettingModuleImpl);

        // Nothing here hands this activity to ActivityManager, so seeing it finish after clear
        // shows the application tracks created activities by itself.
        Activity open = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.getInstance().clear();
        assertTrue(open.isFinishing());
    }
}
