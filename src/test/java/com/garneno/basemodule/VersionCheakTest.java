/*
 * Holds two tests for the version check and update flow. In the first, a bridge link of type 33
 * leads the web screen to check the server for a newer version. The test waits for the static
 * VersionUtils dialog, taps its image, and checks the upgrade service intent. It then gives the
 * app and the downloaded archive the same signer, runs the service, and waits for an install
 * intent. In the second, the version dialog is shown in a plain FragmentActivity and the activity
 * is recreated. The test then checks the restored dialog's text.
 */
package com.garneno.basemodule;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.version.QmyUpgradeService;
import com.garneno.support.version.VersionModel;
import com.garneno.webviewjsmodule.raltemex.WebHandleActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version on the server shows the update dialog; a tap starts the upgrade service, which downloads the package and starts the installer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class VersionCheakTest {

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.androidCallbacks(); // the dialog loads its image with Glide, which runs on the main thread only
        Application app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "h5/activity/index.html";
        WebHandleActivity screen = Robolectric.buildActivity(WebHandleActivity.class,
                ((Intent) Router.invoke(app, "melralia://jzt.jump.com/web")).putExtra("url", url)).setup().get();
        WebView web = screen.findViewById(R.id.detail_webview);
        ShadowWebView page = shadowOf(web);
        // WebView loads nothing here, so the page-finished hook is called by hand before bridge
        // messages are sent.
        page.getWebViewClient().onPageFinished(web, url);

        // A link of a type this version does not know (33): the app checks for a newer version.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        // The bridge value is a JSON string whose data field is the link JSON encoded again as a
        // string.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(
                "[{\"handlerName\":\"basisLinkTypeJump\",\"data\":" + new Gson().toJson("{\"linkType\":\"33\"}") + "}]"));
        // dialogPlus is a static field, read directly; both the null check and isShowing are
        // needed because the field may be set before the dialog is shown.
        ModularTestSupport.await(() -> VersionUtils.dialogPlus != null && VersionUtils.dialogPlus.isShowing());

        View image = VersionUtils.dialogPlus.getHolderView().findViewById(R.id.iv_img_version);
        image.performClick();
        // The service is started from the screen, so the screen's shadow holds its intent.
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(QmyUpgradeService.class.getName(), start.getComponent().getClassName());
        // The download URL points at the server's package path; the service below fetches from it.
        assertEquals(server.baseUrl() + "download/melralia/2.apk", start.getStringExtra("DOWNLOAD_URL"));

        // The device's package parser: the app and the package at the download path carry the same signer.
        Signature signer = new Signature("308201a2");
        // Edits the installed package's info in place, so later lookups of the app's own package
        // see this signer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {signer};
        // The directory is external storage when it is mounted, else the app's files directory.
        // The path registered below must match the path the service asks about exactly.
        String dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath() : app.getFilesDir().getPath();
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[] {signer};
        // The file name is "MELRALIA" followed by the new version from SettingsManager, then
        // ".apk", inside the service's download path.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(dir + QmyUpgradeService.mDownloadPath + "/MELRALIA"
                + SettingsManager.getInstance().getNewVersion() + ".apk", archive);

        // startCommand(0, 1) passes flags 0 and start id 1, with the intent the screen started.
        QmyUpgradeService service = Robolectric.buildService(QmyUpgradeService.class, start).create().startCommand(0, 1).get();
        // The installer start is read from the application, not the screen; the wait requires
        // ACTION_VIEW so other starts don't satisfy it.
        ModularTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Exactly one download request reached the server.
        assertEquals(1, server.requests("download/melralia/2.apk").size());
        assertNotNull(service);
    }

    @Test
    public void theVersionDialogKeepsItsVersionWhenTheScreenTurns() {
        VersionModel.VersionBean version = new Gson().fromJson("{\"versionName\":\"2.1.0\",\"msg\":\"修复已知问题\"}",
                VersionModel.VersionBean.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // show commits its transaction asynchronously; idling the looper runs it before
        // recreation.
        new VersionDialog(version).show(host.get().getSupportFragmentManager(), "version");
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation destroys and rebuilds the activity. The fragment manager restores the dialog
        // by its tag, and the view it builds shows only what survived recreation.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = ((VersionDialog) host.get().getSupportFragmentManager().findFragmentByTag("version")).getView();
        // The version name is shown with a "v" prefix: "2.1.0" becomes "v2.1.0".
        assertEquals("v2.1.0", ((TextView) shown.findViewById(R.id.tv_version)).getText().toString());
    }
}
