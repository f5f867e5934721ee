/*
 * Drives UpVersionActivity against the StandInServer's version data. The screen shows the newer
 * version, the update button opens an AlertDialog, and its positive button downloads the package
 * and starts the installer. A second test sets the appForceUpdate config to true and makes
 * Robolectric refuse activity starts that nothing resolves. The installer then cannot open, and a
 * new dialog with an exit button must appear.
 */
package com.jk.modulelogin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.jk.personal.ui.activity.setting.UpVersionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.lang.reflect.Field;
import java.util.Map;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10: the version screen finds the server's newer version, offers it, downloads the package and opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl());
        // the package's provider keeps the folders it first read for the process; each test has its own cache folder
        Field folders = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so access must be opened first, and get(null) reads it as a static
        // field.
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        Activity a = Robolectric.buildActivity(UpVersionActivity.class).setup().get();
        TextView news = a.findViewById(R.id.tv_new_version);
        // The version text starts empty and is filled once the server's answer arrives.
        await(() -> news.getText().length() > 0);
        assertEquals("发现新版本 V6.3.1", news.getText().toString());

        a.findViewById(R.id.tv_update).performClick();
        // The offer dialog appears asynchronously. Checking isShowing as well as the type ensures
        // the click reaches an AlertDialog that is on screen.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // peek waits without consuming the intent, so getNextStartedActivity below still finds it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the file name at the end of the URI is checked, so the check does not depend on the
        // cache folder the package is saved in.
        assertTrue(install.getData().toString().endsWith("hys-6.3.1.apk"));
    }

    @Test
    public void aForcedUpdateThatCannotBeInstalledIsOfferedAgain() throws Exception {
        // Sets the server config before the screen is built, so the screen's first version request
        // already sees a forced update.
        StandInServer.running().store().setConfig("appForceUpdate", "true");
        Activity a = Robolectric.buildActivity(UpVersionActivity.class).setup().get();
        // With checkActivities on, starting an activity that no installed app resolves throws
        // ActivityNotFoundException, which is how opening the installer fails here.
        shadowOf(a.getApplication()).checkActivities(true); // no app on the device opens the package
        TextView news = a.findViewById(R.id.tv_new_version);
        await(() -> news.getText().length() > 0);

        a.findViewById(R.id.tv_update).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 立即更新: the package downloads, the installer can't be opened

        // Keeps the offer reference so the earlier dialog cannot satisfy the wait. Only a
        // different shown dialog ends it.
        await(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("退出应用", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
