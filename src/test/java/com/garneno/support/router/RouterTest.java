package com.garneno.support.router;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;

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

/** A path opens the screen of the route table (query kept); a path no screen is registered for opens
 * RouterNotFoundActivity, which closes at once. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class RouterTest {

    @Test
    public void pathsGiveTheirScreensAndUnknownOnesTheNotFoundScreen() throws Exception {
        ModularTestSupport.start();
        Intent higou = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toHigouAct?from=test");
        assertEquals("com.garneno.kingpharmacist.HigouActActivity", higou.getComponent().getClassName());
        assertEquals("test", higou.getStringExtra("from"));
        assertEquals("melralia://jzt.jump.com/toHigouAct?from=test", higou.getDataString());

        // the older modules' router resolves their "melralia://toX" paths through the same table
        Intent duiba = (Intent) com.garneno.utilsmodule.router.Router.invoke(RuntimeEnvironment.getApplication(), "melralia://toDuiBu");
        assertEquals("com.garneno.webviewjsmodule.raltemex.WebHandleActivity", duiba.getComponent().getClassName());

        Intent intent = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/none?type=1");
        assertEquals(RouterNotFoundActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(RouterNotFoundActivity.class, intent).create().get();
        assertTrue(screen.isFinishing());
    }
}
