package com.garneno.healthinformationmodule;

import android.app.Application;
import android.content.Intent;

import com.garneno.healthinformationmodule.ui.activity.HealthInformationDetailActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

/** Job J30 (health news): an article opened the way a collected article's row opens it loads its detail, and the view is counted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class HealthInformationDetailActivityTest {

    @Test
    public void openingAnArticleCountsTheView() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://toHealthNewsContent"))
                .putExtra("url", "pages/news/501.html").putExtra("newsId", 501);
        Robolectric.buildActivity(HealthInformationDetailActivity.class, open).setup();

        ModularTestSupport.await(() -> server.store().first("healthArticles", "id", 501).get("browsingNum").getAsInt() == 1281);
    }
}
