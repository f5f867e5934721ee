/*
 * Exercises CommonKeywordsFetchingActivity as a guest. Typing a word shows goods names holding it
 * under the content view, and a search opens SearchResultGoodsListActivity and records the word in
 * KeywordsManager's history. Before building the activity, the screen() helper resets the shared
 * StandInServer and points both SettingsManager URLs at it, so each test starts from the same
 * server data.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Gen B goods search: a typed word lists the goods names that hold it; searching keeps the word in the history. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class CommonKeywordsFetchingTest {

    @Test
    public void typedWordSuggestsGoodsAndSearchKeepsIt() throws Exception {
        CommonKeywordsFetchingActivity screen = screen();
        ((EditText) screen.findViewById(R.id.search_et)).setText("布洛芬");
        View content = screen.findViewById(R.id.content);
        // Suggestions arrive asynchronously, so the test waits until the text under the content
        // view includes a goods name that holds the typed word.
        await(() -> texts(content).contains("布洛芬缓释胶囊"));

        screen.findViewById(R.id.btn_search).performClick();
        // The result screen starts within the click itself, so it is asserted at once.
        assertEquals(SearchResultGoodsListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The history write is not in place by the time the click returns, so it is awaited rather
        // than asserted.
        await(() -> KeywordsManager.getInstance().historyKeywords().contains("布洛芬"));
    }

    @Test
    public void enterKeyOpensOneResultScreen() throws Exception {
        CommonKeywordsFetchingActivity screen = screen();
        EditText field = (EditText) screen.findViewById(R.id.search_et);
        field.setText("布洛芬");
        // A full down and up pair of Enter events is dispatched, as a hardware key sends them.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(SearchResultGoodsListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The second getNextStartedActivity returns null only if exactly one activity was started.
        // A screen that searched on both the down and the up event would fail here.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The search screen of a guest, against a fresh stand-in. */
    private static CommonKeywordsFetchingActivity screen() {
        // reset runs before every build, so the results do not depend on what earlier tests
        // changed on the shared server.
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        return Robolectric.buildActivity(CommonKeywordsFetchingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonKeywordsFetchingActivity.class)).setup().get();
    }
}
