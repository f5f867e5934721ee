/*
 * Evaluates a finished order through SubmitEvaluateActivity and checks what StandInServer keeps.
 * The test builds the order by hand with an empty goods list and passes it under the ORDERVO
 * extra. It waits for the rating bar to be measured and the goods count to show, then touches the
 * bar's right edge for five stars. It types a comment and submits. Last it checks the success
 * toast, the orderComments record for that order id, and that the screen is finishing.
 */
package com.garneno.evaluatemodule;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;
import com.hedgehog.ratingbar.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Evaluating a finished order: five stars, a comment, sent to the server, which keeps it with the order. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SubmitEvaluateTest {

    @Test
    public void fiveStarCommentIsKeptWithTheOrder() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);

        // The order id set here is the key used below to find the stored comment.
        ToEvaluateInfoModel order = new ToEvaluateInfoModel();
        order.setOrderId("20240101000001");
        order.setPharmacyName("康宁大药房（东湖店）");
        order.setCreatetime("2024-01-01 08:00:00");
        order.setFinalAmount(23.5f);
        // An empty goods list makes the counter read 全部0件商品, the text the wait below looks for.
        order.setList(new ArrayList<>());
        SubmitEvaluateActivity screen = Robolectric.buildActivity(SubmitEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitEvaluateActivity.class).putExtra("ORDERVO", order)).setup().get();
        View root = screen.getWindow().getDecorView();
        RatingBar stars = root.findViewById(R.id.rb_evaluate);
        TextView goods = root.findViewById(R.id.tv_goods_num);
        // Width must be positive before the touch. With a zero width the x position width − 1
        // would be −1 and fall outside the bar.
        ModularTestSupport.await(() -> stars.getWidth() > 0 && "全部0件商品".contentEquals(goods.getText())); // the tags have come

        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP at the last pixel column (x = width − 1, y = 1) lands on the highest
        // star, so the star value becomes 5.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        assertEquals(5f, stars.getStar(), 0f);
        ((EditText) root.findViewById(R.id.et_evaluate_text)).setText("送货很快，包装完好");
        root.findViewById(R.id.btn_submit_evaluate).performClick();

        // The toast shows once the server has answered, so the store is read only after it.
        ModularTestSupport.await(() -> "清单评价成功".equals(ModularTestSupport.latestToastText()));
        JsonObject comment = server.store().first("orderComments", "orderId", "20240101000001");
        // The star count is stored as level, 5 here, next to the typed comment text.
        assertEquals(5, comment.get("level").getAsInt());
        assertEquals("送货很快，包装完好", comment.get("comment").getAsString());
        // A successful submit finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
