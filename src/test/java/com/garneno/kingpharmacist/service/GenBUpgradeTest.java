/*
 * Drives the upgrade path in three stages that must run in this order. First, with a wifi network
 * reported, the version check shows the new-version dialog, and its positive button starts
 * QmyUpgradeService. Second, the package manager is primed so that the app and the file the
 * service will write report the same signer. Last, the service is started by hand with the
 * captured intent, and the test waits for a view intent that installs the downloaded file. The
 * server must have served the package exactly once.
 */
package com.garneno.kingpharmacist.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.utils.VersionUtils;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's version check: on wifi the main screen's check finds a newer version, "下载" starts the upgrade service, which
 *  downloads the package from the server and, the package being this app's signed like it, starts the installer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBUpgradeTest {

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        Application app = RuntimeEnvironment.getApplication();
        // Reports an active, connected wifi network, which is the condition under which the check
        // offers the download.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // What Gen B's MainActivity.onCreate does (its own start is blocked: activity_main is version D's layout).
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        VersionUtils.isNeedUpdate(main);
        ModularTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work queued by the button click before the started services are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start;
        // Other services may be started before the upgrade one, so started intents are taken one
        // by one until QmyUpgradeService's is found; the loop also stops when the queue is empty.
        do {
            start = shadowOf(main).getNextStartedService();
        } while (start != null && !QmyUpgradeService.class.getName().equals(start.getComponent().getClassName()));
        // Here baseUrl keeps its trailing slash, unlike the addresses set above, so it joins
        // download/melralia/2.apk directly.
        assertEquals(server.baseUrl() + "download/melralia/2.apk", start.getStringExtra("DOWNLOAD_URL"));

        // The device's package parser: the app and the package at the download path carry the same signer.
        Signature signer = new Signature("308201a2");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {signer};
        // Picks external storage when it is mounted and the app's files directory otherwise, so
        // the archive info is registered at the path the downloaded file will have.
        String dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath() : app.getFilesDir().getPath();
        File apk = new File(dir + QmyUpgradeService.mDownloadPath + "/MELRALIA" + SettingsManager.getNewVersion() + ".apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[] {signer};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);

        // startCommand(0, 1) passes no flags and start id 1; the service gets the download URL
        // only through the captured intent.
        Robolectric.buildService(QmyUpgradeService.class, start).create().startCommand(0, 1);
        ModularTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertTrue(apk.length() > 0);
        assertEquals(1, server.requests("download/melralia/2.apk").size());
    }
}
