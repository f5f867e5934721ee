/*
 * Builds SearchMiddleActivity under HealthApplication, then checks that the clear icon follows the
 * box's text and that searching with an empty box shows a toast asking for a word.
 */
package com.garneno.kingpharmacist.ui.activity.search;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.latestToastText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.teldanix.lib.HealthApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The health search middle page: typing shows the clear button, clearing hides it, an empty search asks for a word. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class)
public class SearchMiddleActivityTest {

    @Test
    public void typeClearAndSearchNothing() throws Exception {
        SearchMiddleActivity activity = Robolectric.buildActivity(SearchMiddleActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.et_search_keyWord);
        View clear = activity.findViewById(R.id.iv_delete_keyword);

        box.setText("感冒");
        // The icon shows as soon as the box holds text, with no wait needed.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", box.getText().toString());
        // Clearing empties the box, and the empty box hides the icon again.
        assertEquals(View.GONE, clear.getVisibility());

        // The box is now empty, so this search has no word to send.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The toast may come from posted work, so the test polls latestToastText instead of
        // checking it once.
        await(() -> "请输入相应的搜索词".equals(latestToastText()));
    }
}
