/*
 * Drives the nearby-pharmacy and pharmacy search screens against a freshly reset StandInServer,
 * with the main looper paused, after pointing the app's URLs at the server and setting the user's
 * place. The first test reads the loaded list and checks that distances climb and that each row's
 * isBusiness matches its name. It then taps the first row through the window's touch dispatch and
 * follows the started intent into the goods page, waiting for its service tags and goods. The
 * second test checks that a new search word reaches the server and leaves a single fragment.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.search.SearchResultPharmacyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's nearby pharmacies: the store's pharmacies, nearest the user's place first, open or resting. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBNearPharmaciesTest {

    @Test
    public void nearestFirst() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        // The `$` anchor drops only a final slash, so a base URL ending in two slashes keeps one
        // of them.
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setLocation("示例市西城区长街66号", "30.5837", "114.2875", "示例市"); // at 仁和堂西城店
        // setup() takes the activity through create, start and resume, but the list loads
        // asynchronously, so nothing is read until the await below succeeds.
        NearPharmacyActivity screen = Robolectric.buildActivity(NearPharmacyActivity.class).setup().get();
        // Polls the helper, which returns null until some child fragment's list has at least one
        // row.
        await(() -> list(screen) != null);
        ListView list = list(screen);
        assertEquals(3, list.getAdapter().getCount());
        // Index 0 is the first logged request to this path; it must carry a lat parameter.
        assertNotNull(server.requests("mds/api/app/apiv2_4/listNearPharmacy.json").get(0).param("lat")); // the user's place
        // last starts at 0, so the first distance must also be non-negative; distances of 0.2, 0.5
        // and 1.3 pass, while 0.5 followed by 0.2 fails.
        double last = 0;
        for (int i = 0; i < 3; i++) {
            Pharmacy p = (Pharmacy) list.getAdapter().getItem(i);
            // getDistance is a string, so a non-numeric value fails here with
            // NumberFormatException rather than the assertion.
            assertTrue(Double.parseDouble(p.getDistance()) >= last);
            last = Double.parseDouble(p.getDistance());
            // The expected value is chosen per row: 0 for the pharmacy with that short name, 1 for
            // every other row.
            assertEquals("百草园南湖店".equals(p.getPharmShortName()) ? 0 : 1, p.getIsBusiness()); // it rests
        }
        // A filled adapter does not yet mean laid-out rows, so the looper is advanced 20 ms at a
        // time, for at most 100 rounds (2 s of simulated time), until the list has a child.
        for (int frames = 0; frames < 100 && list.getChildCount() == 0; frames++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        android.view.View row = list.getChildAt(0); // its row as the list shows it, tapped as a finger does
        int[] at = new int[2];
        // Window coordinates are needed because the events are sent to the decor view, which lays
        // out the whole window.
        row.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Touches the row's centre; a row at (0, 120) that is 1080×200 is hit at (540, 220).
            // downTime, eventTime and metaState are all 0.
            MotionEvent tap = MotionEvent.obtain(0, 0, action, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0);
            screen.getWindow().getDecorView().dispatchTouchEvent(tap);
            // Each action gets its own event, returned to the pool once it has been dispatched.
            tap.recycle();
        }
        android.content.Intent opened = null;
        // getNextStartedActivity consumes the intent, so it is assigned inside the loop condition;
        // if none starts within 100 rounds, opened stays null and the next line throws.
        for (int frames = 0; frames < 100 && (opened = shadowOf(screen).getNextStartedActivity()) == null; frames++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(PharmacyGoodsListActivity.class.getName(), opened.getComponent().getClassName());
        // The goods page is built from the very intent the tap started, so it receives exactly the
        // extras the list supplied.
        PharmacyGoodsListActivity pharmacy = Robolectric.buildActivity(PharmacyGoodsListActivity.class, opened).setup().get();
        Fragment info = pharmacy.getSupportFragmentManager().findFragmentByTag("PharmacyDetailInfoFragment");
        // The tag row's child count must equal the size of pharmType of the first list row, the
        // one that was tapped.
        await(() -> ((android.view.ViewGroup) info.getView().findViewById(R.id.qmy_layout_tag)).getChildCount() == ((Pharmacy) list.getAdapter().getItem(0)).getPharmType().size()); // its services (送药上门, …)
        Fragment goodsPart = pharmacy.getSupportFragmentManager().findFragmentByTag("PharmacyGoodsSortFragment");
        // The sort fragment's child list fragment, its view and its adapter can each still be
        // missing, so every null is treated as "not yet".
        await(() -> { // its goods, of every category
            Fragment shown = goodsPart.getChildFragmentManager().findFragmentByTag("PharmacyGoodsSortListFragment");
            ListView goods = shown == null || shown.getView() == null ? null : shown.getView().findViewById(android.R.id.list);
            return goods != null && goods.getAdapter() != null && goods.getAdapter().getCount() > 0;
        });
    }

    @Test
    public void aNewSearchReloadsTheListWithItsWord() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setLocation("示例市西城区长街66号", "30.5837", "114.2875", "示例市");
        SearchResultPharmacyListActivity screen = Robolectric.buildActivity(SearchResultPharmacyListActivity.class,
                new android.content.Intent().putExtra("PARAM_PHARMACY_KEYWORDS", "康宁")).setup().get();
        String path = "mds/api/app/apiv2_4/listNearPharmacy.json";
        await(() -> server.requests(path).size() >= 1); // a place set by another screen may load it twice
        EditText field = (EditText) screen.findViewById(R.id.search_et);
        field.setText("仁和");
        // Sends the keyboard's search action to the field, as pressing the search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Matches any logged request, not just the last one, because loads made with the intent's
        // keyword are logged as well.
        await(() -> server.requests(path).stream().anyMatch(r -> "仁和".equals(r.param("searchPharmacyName"))));
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size()); // one list, not one over another
    }

    /**
     * Searches only the child fragments of each top-level fragment and returns the first list with
     * at least one row; null tells the awaits to keep polling.
     */
    private static ListView list(NearPharmacyActivity screen) {
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                ListView list = f.getView() == null ? null : f.getView().findViewById(android.R.id.list);
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) return list;
            }
        }
        return null;
    }
}
