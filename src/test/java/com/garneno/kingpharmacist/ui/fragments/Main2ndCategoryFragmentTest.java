/*
 * Drives MainActivity's category tab under Robolectric with a paused main looper, so posted work
 * runs only when the test idles the looper or waits. Both tests reset the StandInServer, store its
 * base URL under the appUrl preferences, and start MainActivity with Index=1. Each test then finds
 * the Main2ndCategoryFragment, waits until both RecyclerViews hold data, and lays them out by hand
 * so their rows exist as child views. The first test clicks a third-level item, another
 * first-level entry and the search box. The second fires two first-level taps back to back and
 * checks that the grid ends with the last tapped entry's rows.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teldanix.shopmodule.ui.sort.SortResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.find;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The category tab as MainActivity opens it with Index=1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class Main2ndCategoryFragmentTest {

    /**
     * Measures exactly 1080 by 4000 pixels and lays the view out at that size, so a RecyclerView
     * creates and binds its rows; find only sees rows that exist as child views, so it is called
     * again whenever the adapter's data changes.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    @Test
    public void listsTheTreeAndOpensAnItem() throws Exception {
        // The reset comes first so the request log and data start empty; the third argument of put
        // makes SPUtils commit synchronously, so the base URL is stored before MainActivity is
        // built.
        StandInServer.running().reset();
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("displayAnimal", true).putExtra("Index", 1);
        // setup() runs create, start, resume and visible, but with the looper paused, the work
        // those steps post is still pending afterwards.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_message, // Index=1: the category tab is the one chosen
                ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_bar)).getSelectedItemId());

        // Keeps the last Main2ndCategoryFragment in the manager's list; the assert below fails if
        // MainActivity never added one.
        Fragment category = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main2ndCategoryFragment) category = f;
        }
        assertNotNull(category);
        View root = category.getView();
        RecyclerView primary = root.findViewById(R.id.rv_primary);
        RecyclerView items = root.findViewById(R.id.rv_items);
        // Waits for at least 4 first-level entries and any grid items; the exact count is checked
        // next, so a fifth entry fails the test rather than being ignored.
        await(() -> primary.getAdapter() != null && primary.getAdapter().getItemCount() >= 4
                && items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        assertEquals(4, primary.getAdapter().getItemCount());

        layout(primary);
        assertNotNull(find(primary, "感冒发烧"));
        layout(items);
        View title = find(items, "退热止痛");
        View child = find(items, "布洛芬");
        assertNotNull(title);
        assertNotNull(child);

        // A third-level item: classLevel 3.
        View row = child;
        while (row.getParent() != items) row = (View) row.getParent();
        // The click goes to the RecyclerView's direct child, the item view, not to the text view
        // found inside it; the loop above climbs to that child.
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so the later check for
        // SearchActivity sees only intents started after this point.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SortResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("布洛芬", next.getStringExtra("categoryName"));
        assertEquals(3, next.getIntExtra("classLevel", -1));
        SortResultActivity goods = Robolectric.buildActivity(SortResultActivity.class, next).setup().get(); // its goods only
        // The goods list for classLevel 3 and 布洛芬 must hold 布洛芬缓释胶囊 and, per the next line, not
        // 维生素C咀嚼片, so the category narrows the goods.
        await(() -> texts(goods.findViewById(R.id.list)).contains("布洛芬缓释胶囊"));
        assertFalse(texts(goods.findViewById(R.id.list)).contains("维生素C咀嚼片"));

        // Another first-level entry reloads the grid with its own items.
        View rowPrimary = find(primary, "肠胃用药");
        while (rowPrimary.getParent() != primary) rowPrimary = (View) rowPrimary.getParent();
        rowPrimary.performClick();
        // The layout is redone inside the condition because the grid gets new data after the
        // click, and find needs the new rows bound.
        await(() -> { layout(items); return find(items, "消化不良") != null; });
        assertNotNull(find(items, "消化不良"));

        // A finger's tap on the search box opens the goods search (it is an entry, not a field).
        View search = root.findViewById(R.id.search);
        // Moving focus to the primary list leaves the search view unfocused, as after a real tap
        // elsewhere, before the touch events are fed to it.
        primary.setFocusableInTouchMode(true);
        primary.requestFocus(); // the focus elsewhere, as after a tap on the list
        // A DOWN then an UP at (1,1) is passed straight to the view's onTouchEvent, and a click is
        // expected to start SearchActivity.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            search.onTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle(); // the click is posted
        assertEquals(com.teldanix.shopmodule.ui.search.SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoQuickTapsShowTheLastCategoryOnce() throws Exception {
        StandInServer.running().reset();
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("displayAnimal", true).putExtra("Index", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Fragment category = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Main2ndCategoryFragment) category = f;
        }
        RecyclerView primary = category.getView().findViewById(R.id.rv_primary);
        RecyclerView items = category.getView().findViewById(R.id.rv_items);
        await(() -> primary.getAdapter() != null && primary.getAdapter().getItemCount() >= 4
                && items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        int rows = items.getAdapter().getItemCount(); // 感冒发烧's
        layout(primary);
        // The request count is taken after the first load, so the wait below counts only the two
        // requests the taps cause.
        int asked = StandInServer.running().requests("api/dolphin/list").size();
        find(primary, "肠胃用药").performClick();
        layout(primary);
        // No looper idle runs between the two clicks, so both requests are in flight together.
        find(primary, "感冒发烧").performClick(); // before 肠胃用药's answer
        await(() -> StandInServer.running().requests("api/dolphin/list").size() == asked + 2);
        // Fifty rounds of idling with 20 ms sleeps, about one second, let both responses reach the
        // main thread in whatever order they arrive.
        for (int i = 0; i < 50; i++) { // both answers
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The grid must hold exactly 感冒发烧's row count: an earlier 肠胃用药 answer arriving last, or
        // both answers appended, would change it.
        assertEquals(rows, items.getAdapter().getItemCount());
    }
}
