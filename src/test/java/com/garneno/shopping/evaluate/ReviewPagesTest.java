package com.garneno.shopping.evaluate;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garneno.shopping.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The member's reviews: the list of finished orders to review, and the form of one goods' review. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class ReviewPagesTest {

    /** Back on the list (from the rules page, say) after it has loaded, no refresh spinner runs, as nothing is loading. */
    @Test
    public void comingBackToTheListShowsNoSpinner() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        ActivityController<EvaluateCenterActivity> controller = Robolectric.buildActivity(EvaluateCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateCenterActivity.class)).setup();
        EvaluateCenterActivity list = controller.get();
        ModularTestSupport.await(() -> texts(list.getWindow().getDecorView()).contains("布洛芬缓释胶囊"));
        controller.pause().stop().restart().start().resume();
        ModularTestSupport.await(() -> true);
        assertFalse(((VerticalSwipeRefreshLayout) list.findViewById(R.id.vsrl_refresh)).isRefreshing());
    }

    /** The form of an order the server does not answer for: stars chosen and submitted, the page stays, with nothing sent. */
    @Test
    public void submittingAFormWhoseGoodsDidNotLoadKeepsThePage() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        GoodsEvaluateActivity form = Robolectric.buildActivity(GoodsEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsEvaluateActivity.class)
                        .putExtra("ORDER_ID", "20991231000009").putExtra("channelSkuId", "1001")).setup().get();
        ModularTestSupport.await(() -> !server.requests("order/v3/comments/20991231000009").isEmpty());
        ModularTestSupport.await(() -> true);
        tapThirdStar(form.findViewById(R.id.rb_evaluate));
        tapThirdStar(form.findViewById(R.id.rb_evaluate_service));
        form.findViewById(R.id.btn_submit_evaluate).performClick();
        ModularTestSupport.await(() -> true);
        assertFalse(form.isFinishing());
        assertTrue(server.requests("order/v3/comments").isEmpty());
    }

    private static void tapThirdStar(View bar) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
    }
}
