/*
 * Drives OverallSearchMainActivity under Robolectric, started for the word 高血压 after a signed-in
 * setup, and checks what its tabs list and where its taps lead. The setup builds a fresh activity
 * for each test and waits for three tabs, so tests can index tabs 0 to 2. tabList then polls the
 * fragment manager until a page's list has rows, so adapter data is read only after it loaded.
 * Results are checked in the rows' item types, in intents recorded by the activity's shadow, and
 * in the requests and records StandInServer kept. With the looper paused, posted work runs only
 * when a test idles the main looper or waits with await.
 */
package com.garneno.kingpharmacist.ui.activity.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garneno.kingpharmacist.BrowserActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.google.android.material.tabs.TabLayout;
import com.jk.libbase.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.find;
import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search results: the all tab's sections, a doctor's page, the content tab's follow, a new word from the search box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class OverallSearchMainActivityTest {

    private OverallSearchMainActivity activity;
    private TabLayout tabs;

    @Before
    public void searchAsMember() throws Exception {
        // Called before the activity is built, so the activity is created after this sign-in setup
        // has run.
        ModularTestSupport.liveVersionSignedIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OverallSearchMainActivity.class)
                .putExtra("SearchContent", "高血压").putExtra("keyType", "").putExtra("keyCode", "");
        // setup() takes the activity through create, start, resume and visible, so the tabs and
        // pages can be laid out.
        activity = Robolectric.buildActivity(OverallSearchMainActivity.class, start).setup().get();
        tabs = activity.findViewById(R.id.tabLayout);
        // The tabs fill in after creation; the count of three is what lets the tests below select
        // tab 2.
        await(() -> tabs.getTabCount() == 3);
    }

    /** The list of the tab's page (ViewPager2 keeps page n's fragment under the tag "f" + n), once it has rows. */
    private RecyclerView tabList(int tab, int id) throws InterruptedException {
        // A one-slot array, because the lambda passed to await can't assign a local variable but
        // can write into an array it captured.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            androidx.fragment.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
            // Until the pager has built the page, the fragment is null; before its view is
            // created, getView() is null. Both cases leave the slot null and the wait goes on.
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(id);
            // A list with an adapter but no rows still fails the check, so callers always get a
            // list that already holds data.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    @Test
    public void theAllTabListsEachKindAndADoctorOpensHisPage() throws Exception {
        assertEquals("全部", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.name)).getText().toString());
        RecyclerView all = tabList(0, R.id.main_recycle);
        List<Integer> kinds = new ArrayList<>();
        // Each row of the quick adapter is cast to MultiItemEntity, and its item type is collected
        // in display order.
        for (Object row : ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData()) kinds.add(((MultiItemEntity) row).getItemType());
        // An exact list, so an added, missing or reordered section fails, not just a missing one.
        assertEquals(List.of(110, 109, 102, 117, 1111), kinds);

        View doctor = find(all, "张明  主任医师");
        while (!doctor.isClickable()) doctor = (View) doctor.getParent();
        doctor.performClick();
        // getNextStartedActivity hands back the next recorded start and removes it from the queue.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The doctor's page opens as a web page, and its url carries the id p1 of the doctor
        // tapped.
        assertTrue(page.getStringExtra("url").contains("doctorId=p1"));
    }

    @Test
    public void followingAHealthAccountOfTheContentTab() throws Exception {
        // Selecting the tab makes the pager create page 2's fragment, which tabList then waits
        // for.
        tabs.getTabAt(2).select();
        RecyclerView content = tabList(2, R.id.mRecyclerView);
        List<Integer> kinds = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) content.getAdapter()).getData()) kinds.add(((MultiItemEntity) row).getItemType());
        assertEquals(List.of(9, 1, 1, 1, 6, 8), kinds);

        // One account found: it shows as a list row with its own follow button.
        assertTrue(find(content, "心血管张医生") != null);
        // findViewById returns the first match in the list, the follow button of the single
        // account row.
        content.findViewById(R.id.tv_follow_single).performClick();
        // The follow is sent asynchronously, so the test waits until a follow record for target a1
        // appears in the store.
        await(() -> !StandInServer.running().store().find("follows", "targetId", "a1").isEmpty());
        // The follow is stored under user id 1.
        assertEquals(1, StandInServer.running().store().find("follows", "targetId", "a1").get(0).get("userId").getAsInt());
    }

    @Test
    public void aNewWordFromTheSearchBoxIsSearched() throws Exception {
        activity.findViewById(R.id.edi).performClick();
        // Tapping the box opens MainSearchMiddleActivity instead of editing the word in place,
        // with the current word passed as keyWord.
        Intent box = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainSearchMiddleActivity.class.getName(), box.getComponent().getClassName());
        assertEquals("高血压", box.getStringExtra("keyWord"));

        // The middle page is built from the very intent the results page started, so it receives
        // the same keyWord.
        MainSearchMiddleActivity middle = Robolectric.buildActivity(MainSearchMiddleActivity.class, box).setup().get();
        EditText word = middle.findViewById(R.id.et_search_keyWord);
        word.setText("感冒");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(middle.isFinishing());
        // Idling runs the posted work that carries the new word back to the results page; before
        // it, the box would still read 高血压.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感冒", ((TextView) activity.findViewById(R.id.edi)).getText().toString());
        // The new word must show up in the body of a later global search request, not just in the
        // box.
        await(() -> StandInServer.running().requests("searchmain/global/search").stream()
                .anyMatch(r -> r.body().contains("感冒")));
    }

    @Test
    public void aResultsPageLeftNoLongerTakesTheBoxsWord() throws Exception {
        // A second results page, built from the same intent as the first.
        ActivityController<OverallSearchMainActivity> left = Robolectric.buildActivity(OverallSearchMainActivity.class, activity.getIntent()).setup();
        // The second page is fully destroyed before any word is posted.
        left.pause().stop().destroy();
        // An event with functionType, word, type and code extras, the shape of the reply the
        // search box sends back.
        RxBus.getInstance().post(new Intent().putExtra("functionType", "返回数据").putExtra("word", "感冒").putExtra("type", "").putExtra("code", ""));
        shadowOf(Looper.getMainLooper()).idle();
        // The destroyed page keeps its original word. If it still took events, it would now read
        // 感冒.
        assertEquals("高血压", ((TextView) left.get().findViewById(R.id.edi)).getText().toString());
    }
}
