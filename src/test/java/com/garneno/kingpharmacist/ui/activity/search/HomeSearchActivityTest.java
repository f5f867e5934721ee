/*
 * Signs in before each test and checks HomeSearchActivity against the server's search data. The
 * first test waits for the history words and the hot list, then taps a word and expects
 * OverallSearchMainActivity with that word while the search page finishes. The second test opens
 * results for a new word, finds it at the front of the history, then clears the history through
 * the confirm dialog and checks the store. The third types a character and waits for the
 * suggestions. word reads one history tag's text by position.
 */
package com.garneno.kingpharmacist.ui.activity.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health app's search page: the member's history and the hot words; a searched word is kept, clearing empties it; typing lists suggestions. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeSearchActivityTest {

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    /**
     * Each child of the flow layout is a tag whose text sits in tv_history; index 0 is the first
     * tag shown.
     */
    private static String word(FlowTagLayout history, int index) {
        return ((TextView) history.getChildAt(index).findViewById(R.id.tv_history)).getText().toString();
    }

    @Test
    public void aHistoryWordOpensItsResults() throws Exception {
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        FlowTagLayout history = activity.findViewById(R.id.ftl_history_words);
        RecyclerView hot = activity.findViewById(R.id.rv_search_hot);
        // Waits for the history and the hot list together, since either can arrive first.
        await(() -> history.getChildCount() == 2 && hot.getAdapter().getItemCount() == 3);
        assertEquals("降压药", word(history, 0));

        // Tapping the second tag rather than the first shows that the click sends its own word.
        history.getChildAt(1).findViewById(R.id.tv_history).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OverallSearchMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("感冒", next.getStringExtra("SearchContent"));
        // The search page closes itself after handing off to the results screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchIsKeptAndClearingEmptiesTheHistory() throws Exception {
        // keyType and keyCode are passed empty. Opening the results screen for 高血压 is what must
        // record it in the history.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), OverallSearchMainActivity.class)
                .putExtra("SearchContent", "高血压").putExtra("keyType", "").putExtra("keyCode", "");
        OverallSearchMainActivity results = Robolectric.buildActivity(OverallSearchMainActivity.class, search).setup().get();
        TabLayout tabs = results.findViewById(R.id.tabLayout);
        // Tabs appearing marks that the results screen has loaded, by which time the word is
        // expected in the history.
        await(() -> tabs.getTabCount() > 0);

        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        FlowTagLayout history = activity.findViewById(R.id.ftl_history_words);
        // One more tag than the first test found, with the newly searched word at index 0.
        await(() -> history.getChildCount() == 3);
        assertEquals("高血压", word(history, 0));

        activity.findViewById(R.id.iv_history_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button confirms the clear, and the history section must be hidden once it
        // is empty.
        await(() -> activity.findViewById(R.id.rl_history_search).getVisibility() == View.GONE);
        // No searchKeywords record may remain for userId 1.
        assertTrue(StandInServer.running().store().find("searchKeywords", "userId", 1).isEmpty());
    }

    @Test
    public void typingListsTheHealthWordsHoldingIt() throws Exception {
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_search_keyWord)).setText("高");
        RecyclerView found = activity.findViewById(R.id.rv_search_result);
        // texts collects what the list shows. containsAll ignores order and extra entries, so
        // further suggestions do not fail the test.
        await(() -> ModularTestSupport.texts(found).containsAll(java.util.List.of("高血压", "高血压性心脏病")));
        // Once suggestions are listed, their frame must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_search_result).getVisibility());
    }
}
