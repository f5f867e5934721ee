/*
 * Checks the disease tab of a search inside a plain AppCompatActivity, against a StandInServer
 * that is reset and whose base URL is stored in the appUrl preferences first. The first fragment
 * gets a word with matches and must list it in the first row with the reference tip. A second
 * fragment replaces it with a word that has no matches and must show the empty layout with that
 * word.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garneno.kingpharmacist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** The disease tab of a search: the diseases holding the word, or the empty view with the word. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTabDiseaseFragmentTest {

    @Test
    public void listsTheDiseasesOfTheWordOrSaysNoneWereFound() throws Exception {
        StandInServer.running().reset();
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchTabDiseaseFragment tab = SearchTabDiseaseFragment.newInstance("高血压");
        // commitNow adds the tab synchronously, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.recycler);
        // Child views exist only once the list has been laid out with data, so the first row is
        // read after this wait.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals("高血压", ((TextView) list.getChildAt(0).findViewById(R.id.recommend_team_name)).getText().toString());
        assertEquals("以下结果仅供参考", ((TextView) tab.getView().findViewById(R.id.tip)).getText().toString());

        SearchTabDiseaseFragment none = SearchTabDiseaseFragment.newInstance("没有的病");
        // replace removes the first tab, so the views read below belong only to the new one.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, none).commitNow();
        View empty = none.getView().findViewById(R.id.empty_layout);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // The empty view repeats the searched word as given to newInstance.
        assertEquals("没有的病", ((TextView) none.getView().findViewById(R.id.empty_search_tv)).getText().toString());
    }
}
