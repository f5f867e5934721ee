package com.garneno.selfdiagnosis;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garneno.searchmodule.results.SearchResultActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Self diagnosis (link autognosis): a touch on the chest shows the trunk's parts; a part lists its labels from the stand-in; a label searches. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen reads the body picture's pixels
@Config(application = Application.class, qualifiers = "w400dp-h800dp") // the modular layer is started by ModularTestSupport.start
public class SelfDiagnosisTest {

    @Test
    public void bodyPartListsItsLabels() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        BodyActivity body = Robolectric.buildActivity(BodyActivity.class,
                (Intent) Router.invoke(app, "melralia://jzt.jump.com/autognosis")).setup().visible().get();
        ModularTestSupport.await(() -> true);
        body.findViewById(R.id.rl_guide).performClick(); // the first visit's guide

        // touch the middle of the trunk (the picture is centred; the trunk spans 390..1010 of 1700)
        View picture = body.findViewById(R.id.iv_body);
        // The centre of the picture: on the 1700 scale of the comment above, half height is 850,
        // inside the trunk's 390..1010.
        float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the wait below shows the chest part appears without an UP.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ModularTestSupport.await(() -> find(body.findViewById(R.id.ab_body_layout), "胸部") != null);

        find(body.findViewById(R.id.ab_body_layout), "胸部").performClick();
        // Tapping the chest part starts the symptom list, and that started intent is what builds
        // the next screen.
        Intent symptoms = shadowOf(body).getNextStartedActivity();
        SymptomListActivity list = Robolectric.buildActivity(SymptomListActivity.class, symptoms).setup().visible().get();
        ListView labels = list.findViewById(R.id.lv_area_disease);
        ModularTestSupport.await(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 3);
        assertEquals("咳嗽", ((DiseaseLableAdapter) labels.getAdapter()).getItem(0).getLabelName());
        // The labels request carries the sex as the param "sex", expected as 男性 here.
        assertEquals("男性", server.requests("cms/homepage/v1/getLabelt").get(0).param("sex"));

        // Position 1 is the second label; the view may be null because only the position and id
        // are used for the click.
        labels.performItemClick(null, 1, 1);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The label's name becomes the search's keyword extra.
        assertEquals("胸闷", search.getStringExtra("keyword"));
    }
}
