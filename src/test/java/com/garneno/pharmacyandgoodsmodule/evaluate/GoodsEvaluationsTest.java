/*
 * Submits an evaluation for a finished order on SubmitEvaluateActivity, then checks that
 * EvaluateListFragment for goods 1001 at pharmacy 101 shows it. The star bar is set by a raw
 * touch, after which the five-star tags appear; one tag is chosen and text is typed before
 * submitting. Success is read from the 清单评价成功 toast. The list must then show both the words and
 * the tag with its count, 送货快 1.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListFragment;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.ToEvaluateInfoModel;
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

import static com.garneno.support.ModularTestSupport.find;
import static com.garneno.support.ModularTestSupport.texts;

/** A member evaluates a finished order (stars, a tag of that level, words); the goods of the order list it among their evaluations, with its tag. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class GoodsEvaluationsTest {

    @Test
    public void submittedEvaluationIsListedWithItsTag() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // Only the order id and creation time are set. The goods list is empty, which matches the
        // 全部0件商品 awaited below.
        ToEvaluateInfoModel order = new ToEvaluateInfoModel();
        order.setOrderId("20240101000001"); // finished, 布洛芬缓释胶囊 (1001) at pharmacy 101
        order.setCreatetime("2024-01-01 08:00:00");
        order.setList(new ArrayList<>());
        View form = Robolectric.buildActivity(SubmitEvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SubmitEvaluateActivity.class).putExtra("ORDERVO", order)).setup().get().getWindow().getDecorView();
        RatingBar stars = form.findViewById(R.id.rb_evaluate);
        // The touch below needs a laid-out bar, so its width must be positive before the event is
        // sent.
        ModularTestSupport.await(() -> stars.getWidth() > 0 && find(form, "全部0件商品") != null); // the tags of each level have come
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at x = width - 1 lands at the bar's far right end, which gives the top
        // rating that brings up the five-star tags. y = 1 keeps the touch inside the bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        ModularTestSupport.await(() -> find(form, "送货快") != null); // the tags of five stars
        ((View) find(form, "送货快").getParent()).performClick();
        ((EditText) form.findViewById(R.id.et_evaluate_text)).setText("包装完好，送货及时");
        form.findViewById(R.id.btn_submit_evaluate).performClick();
        // The toast is the only success signal the test waits for before it builds the list.
        ModularTestSupport.await(() -> "清单评价成功".equals(ModularTestSupport.latestToastText()));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EvaluateListFragment list = new EvaluateListFragment();
        Bundle args = new Bundle();
        args.putLong("goodsId", 1001L);
        args.putLong("pharmacyId", 101L);
        list.setArguments(args);
        // The list is hosted in a plain FragmentActivity, with the goodsId and pharmacyId
        // arguments the fragment is given.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        View shown = host.getWindow().getDecorView();
        ModularTestSupport.await(() -> {
            // With the main looper paused, idling it 20 ms on each poll lets the queued layout and
            // binding run. Without it, the rows may never be laid out.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // a frame: the list lays out
            // 送货快 1 is the tag chosen above, shown with a count of one.
            return texts(shown).contains("包装完好，送货及时") && texts(shown).contains("送货快 1");
        });
    }
}
