/*
 * Signs in before each test and drives InquiryOrderListActivity. The title first names all orders
 * with their count, and clicking it shows the linear_category panel. Choosing an entry in its
 * kinds list changes the title and the fragment shown. That fragment is found by a tag equal to
 * the kind's consultation type. The running StandInServer's request log must then hold a list
 * request carrying that type. The tall w400dp-h2000dp qualifier gives the lists room to lay out
 * their rows.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's consultation orders: the kinds panel under the title and each kind's state tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class InquiryOrderListActivityTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void listsTheOrdersOfTheChosenKind() throws Exception {
        InquiryOrderListActivity activity =
                Robolectric.buildActivity(InquiryOrderListActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.text_title);
        await(() -> title.getText().length() > 0);
        assertEquals("全部问诊 (3)", title.getText().toString());

        // The kinds panel opens from the title; picking 快速问诊 shows that kind's orders only.
        title.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_category).getVisibility());
        // Runs the work posted by the click, so the kinds list is filled before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView kinds = activity.findViewById(R.id.linear_category).findViewById(R.id.recycler);
        // Measures the kinds list at exactly 1080 pixels wide with an unspecified height, then
        // lays it out in a 1080 by 600 box so getChildAt returns row views. Child 2 is the third
        // entry, the one the title then shows.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        kinds.layout(0, 0, 1080, 600);
        kinds.getChildAt(2).performClick();
        await(() -> title.getText().toString().startsWith("快速问诊"));
        assertEquals("快速问诊 (1)", title.getText().toString());

        // Each kind's fragment is tagged with its consultation type; tag "10" matches the
        // "consultationType":10 checked in the request body below.
        InquiryOrderListFragment quick = (InquiryOrderListFragment)
                activity.getSupportFragmentManager().findFragmentByTag("10");
        RecyclerView orders = quick.getView().findViewById(com.jk.personal.R.id.recycler);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size());
        assertTrue(StandInServer.running().requests().stream()
                .anyMatch(r -> r.path().endsWith("customerOrder/body/list") && r.body().contains("\"consultationType\":10")));
    }
}
