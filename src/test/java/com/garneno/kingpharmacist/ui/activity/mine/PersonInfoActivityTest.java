/*
 * Builds PersonInfoActivity and AccountActivity under Robolectric in paused looper mode after
 * signing in through ModularTestSupport.liveVersionSignedIn, which runs before every test. Because
 * the looper is paused, each text check goes through await instead of reading the views straight
 * after setup. The first test waits for the member's name and points. It then clicks each row, and
 * started reads back the activity that row launched. The second test waits for the account
 * screen's nickname to match the same member name.
 */
package com.garneno.kingpharmacist.ui.activity.mine;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.activity.order.CheckOrderListActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member's "me" page: their data from the stand-in; its rows open the account, check order, follow and collection screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonInfoActivityTest {

    @Before
    public void signIn() {
        // Runs before each test, so every screen built afterwards finds a signed-in member; the
        // value it returns is not needed in this class.
        ModularTestSupport.liveVersionSignedIn();
    }

    /**
     * Clicks the view with the given id and describes the launch it caused: the target class name,
     * then a space and the currentTypeName extra when one is present. For example, it returns
     * MineCorHActivity's name followed by " 我的收藏". getNextStartedActivity removes the intent it
     * returns, so each call sees only its own click's launch. A click that starts nothing leaves
     * next null, and the next line then throws.
     */
    private static String started(PersonInfoActivity activity, int row) {
        activity.findViewById(row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName() + (next.hasExtra("currentTypeName") ? " " + next.getStringExtra("currentTypeName") : "");
    }

    @Test
    public void showsTheMemberAndOpensItsPages() throws Exception {
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.personNameTv);
        TextView points = activity.findViewById(R.id.jifenTv);
        // Both texts are awaited in one condition; awaiting only one field could pass before the
        // other is bound.
        await(() -> "测试用户甲".equals(name.getText().toString()) && "120".equals(points.getText().toString()));

        assertEquals(AccountActivity.class.getName(), started(activity, R.id.tv_edit));
        assertEquals(CheckOrderListActivity.class.getName(), started(activity, R.id.text_check));
        assertEquals(MineFollowActivity.class.getName(), started(activity, R.id.ll_my_focus));
        // The two MineCorHActivity rows differ only in their currentTypeName extra, which is why
        // started appends it.
        assertEquals(MineCorHActivity.class.getName() + " 我的收藏", started(activity, R.id.ll_my_collect));
        assertEquals(MineCorHActivity.class.getName() + " 浏览历史", started(activity, R.id.ll_my_history));
    }

    @Test
    public void theAccountScreenShowsTheMember() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView nickname = account.findViewById(R.id.tv_account_nickname);
        await(() -> "测试用户甲".equals(nickname.getText().toString()));
    }
}
