/*
 * Exercises the member's profile pages after the shared signed-in setup. Each test opens one
 * screen (coupons, collections, personal info, nickname or messages) and waits for its data from
 * StandInServer. The tests check the shown items, the nickname kept in the store and that opening
 * a message kind marks its messages read. The two list helpers find a fragment of a given type
 * whose list is filled; for coupon pages they also match the page's type argument and require the
 * pager to show that page.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.CouponListVO;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.collection.CollectionActivity;
import com.garneno.kingpharmacist.ui.collection.GoodsCollectionFragment;
import com.garneno.kingpharmacist.ui.coupon.CouponDetailInfoActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponActivity;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponListFragment;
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
import static org.robolectric.Shadows.shadowOf;

/** Gen B's profile entries 我的优惠券, 我的收藏, 我的消息 and the head's personal info: the member's usable coupons, kept goods, message kinds and profile from the store, and a new nickname kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBMemberPagesTest {

    @Before
    public void signIn() {
        // Runs before each test, so every screen here opens with the member signed in.
        ModularTestSupport.genBSignedIn();
    }

    @Test
    public void usableCoupons() throws Exception {
        MemberCouponActivity screen = Robolectric.buildActivity(MemberCouponActivity.class).setup().get();
        // The two-argument helper asks for coupon type 1, the pager's first page.
        await(() -> list(screen, MemberCouponListFragment.class) != null);
        ListView usable = list(screen, MemberCouponListFragment.class); // the first page: type 1
        assertEquals(1, usable.getAdapter().getCount());
        CouponListVO coupon = (CouponListVO) usable.getAdapter().getItem(0);
        assertEquals("新人满49减10", coupon.getCouponName());
        // getCouponType is unboxed to int, so assertEquals compares the numbers 3 and the coupon's
        // type.
        assertEquals(3, (int) coupon.getCouponType()); // for all pharmacies
    }

    @Test
    public void aUsedCouponsDetail() throws Exception {
        MemberCouponActivity screen = Robolectric.buildActivity(MemberCouponActivity.class).setup().get();
        // The helper then waits for the fragment whose type argument is 2 and for the pager to be
        // on index 1.
        screen.findViewById(R.id.used).performClick(); // the 已使用 tab
        await(() -> list(screen, MemberCouponListFragment.class, 2) != null);
        ListView used = list(screen, MemberCouponListFragment.class, 2);
        // getView builds a fresh row outside the list, and its coupon_item is clicked directly.
        used.getAdapter().getView(0, null, used).findViewById(R.id.coupon_item).performClick();
        CouponDetailInfoActivity detail = Robolectric.buildActivity(CouponDetailInfoActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // contentEquals compares the CharSequence directly, so the shown text is not turned into a
        // String first.
        await(() -> "康宁东湖店满99减20".contentEquals(((android.widget.TextView) detail.findViewById(R.id.coupon_name)).getText()));
    }

    @Test
    public void keptGoods() throws Exception {
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        await(() -> list(screen, GoodsCollectionFragment.class) != null);
        ListView goods = list(screen, GoodsCollectionFragment.class);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("维生素C咀嚼片", ((Goods) goods.getAdapter().getItem(0)).getName()); // the last kept first
        // There is no assertion here: building the first row makes the test fail if binding that
        // good throws.
        goods.getAdapter().getView(0, null, goods); // its row as the list shows it
    }

    @Test
    public void personalInfoOfAReturningMember() throws Exception { // its page asks over OkHttp with the kept session
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        android.widget.TextView name = screen.findViewById(R.id.tv_username);
        // TextView.length() is the length of the shown text, so the wait ends once the profile has
        // loaded.
        await(() -> name.length() > 0);
        assertEquals("测试用户甲", name.getText().toString());
    }

    @Test
    public void newNicknameIsSaved() throws Exception {
        EditNickNameActivity screen = Robolectric.buildActivity(EditNickNameActivity.class,
                new android.content.Intent().putExtra("PARAM_NICK_NAME", "测试用户甲")).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.name)).setText("新昵称乙");
        // The save control is found by its label text within the whole window.
        ModularTestSupport.find(screen.getWindow().getDecorView(), "保存").performClick();
        // isFinishing becomes true once the screen calls finish after saving; the result intent
        // below depends on it.
        await(screen::isFinishing);
        assertEquals("新昵称乙", shadowOf(screen).getResultIntent().getStringExtra("PARAM_NICK_NAME"));
        // The store's user 1 must hold the new nickname, showing that the save reached the server.
        assertEquals("新昵称乙", StandInServer.running().store().first("users", "id", 1).get("nickName").getAsString());
    }

    @Test
    public void aNicknameOverTheLimitIsTypedOverWhole() throws Exception {
        EditNickNameActivity screen = Robolectric.buildActivity(EditNickNameActivity.class,
                new android.content.Intent().putExtra("PARAM_NICK_NAME", "一二三四五六七八九十甲")).setup().get(); // 22 units, kept before the 20-unit limit
        android.widget.EditText name = screen.findViewById(R.id.name);
        // Replacing the whole range passes the new text through the field's input filters, as
        // typing does; the check expects all four characters to stay.
        name.getText().replace(0, name.length(), "新昵称乙"); // all of it selected and typed over
        assertEquals("新昵称乙", name.getText().toString());
    }

    @Test
    public void messageKindsAndReadingOne() throws Exception {
        com.garneno.kingpharmacist.ui.message.MessageActivity screen = Robolectric.buildActivity(com.garneno.kingpharmacist.ui.message.MessageActivity.class).setup().get();
        await(() -> list(screen, com.garneno.kingpharmacist.ui.message.MessageFragment.class) != null);
        ListView kinds = list(screen, com.garneno.kingpharmacist.ui.message.MessageFragment.class);
        com.garneno.kingpharmacist.data.MessageType orders = (com.garneno.kingpharmacist.data.MessageType) kinds.getAdapter().getItem(0);
        assertEquals("订单消息", orders.getTitle());
        // The order kind must report two unread messages.
        assertEquals(2, orders.getNoread());
        // With a null view and id 0, performItemClick invokes the list's item click listener as a
        // tap on the first kind.
        kinds.performItemClick(null, 0, 0);
        // Waits until no unread pushMessages of type 3 remain, the kind opened by the click.
        await(() -> StandInServer.running().store().where("pushMessages", m -> m.get("type").getAsInt() == 3 && !m.get("read").getAsBoolean()).isEmpty());
    }

    /** The filled list of the fragment of that type (of the coupons' pages, the first: type 1), or null. */
    private static ListView list(FragmentActivity screen, Class<? extends Fragment> type) {
        // For fragments without coupon arguments the type and page checks are skipped, so the
        // value 1 matters only for coupon pages.
        return list(screen, type, 1);
    }

    /** The same, of the coupons' page of that type, once it is the one shown. */
    private static ListView list(FragmentActivity screen, Class<? extends Fragment> type, int coupons) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // page is the map stored under ARG_PARAMS, or null when the fragment has no arguments
            // or no such entry.
            java.util.Map<?, ?> page = f.getArguments() == null ? null
                    : (java.util.Map<?, ?>) f.getArguments().getSerializable(MemberCouponListFragment.ARG_PARAMS);
            // The type must equal an Integer of that value; a stored Long 2, for example, does not
            // match.
            if (type.isInstance(f) && f.getView() != null && (page == null || Integer.valueOf(coupons).equals(page.get("type")))
                    && (page == null || ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem() == coupons - 1)) {
                ListView list = f.getView().findViewById(android.R.id.list);
                // The first matching fragment decides: an empty or unset list returns null rather
                // than trying other fragments, so the await keeps polling.
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
            }
        }
        return null;
    }
}
