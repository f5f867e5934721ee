package com.garneno.support.utils;

import android.app.Application;
import android.os.AsyncTask;

import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.ThreadPoolExecutor;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** The web page's 保存图片 (JsWebViewActivity): a picture that can't be fetched is not saved, and the user is told only that. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class GlideHelperSaveTest {

    @Test
    public void aFailedSaveIsNotReportedAsSaved() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        GlideHelper.downloadImg(app, server.baseUrl() + "images/no-such-picture.jpg");
        ModularTestSupport.await(() -> ModularTestSupport.latestToastText() != null
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        assertEquals("保存失败，请重试", ModularTestSupport.latestToastText());
    }
}
