package com.garneno.kingpharmacist.myprofile;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.collection_history_module.ui.collection.CollectionActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.messagemodule.MessageActivity;
import com.garneno.setting.ui.SettingActivity;
import com.garneno.shopping.evaluate.EvaluateCenterActivity;
import com.garneno.setting.ui.recharge.RechargeCenterActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.widgetmodule.widget.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab, hosted as the modular main screen hosts it (a fragment added to a BaseActivity's container):
 * the member, the order badges, the tool buttons and the Higou mark come from the stand-in; its entries open
 * the screens they name.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class MyprofileFregmentTest {

    @Test
    public void showsTheMemberAndOpensItsEntries() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);

        MyProfileTestAc host = Robolectric.buildActivity(MyProfileTestAc.class).setup().get();
        MyprofileFregment tab = new MyprofileFregment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        View head = tab.getHeadView();
        ModularTestSupport.await(() -> "测试用户甲".equals(((TextView) head.findViewById(R.id.tv_nick_name)).getText().toString())
                && ((RecyclerView) head.findViewById(R.id.rv_btns)).getAdapter() != null
                && badges(head).size() == 3
                && "120".equals(((TextView) head.findViewById(R.id.tv_point)).getText().toString())); // the profile's answer, which 设置 passes on
        assertEquals(4, ((RecyclerView) head.findViewById(R.id.rv_btns)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_higou).getVisibility());
        assertEquals("[1, 1, 1]", badges(head).toString()); // to pay, to receive, to comment
        assertTrue(server.requests("order/v3/orders/front-count").size() > 0);
        ModularTestSupport.await(() -> server.requests("user/v1/identity/info").size() > 0); // asked apart from what the head shows

        // the orders entry to pay: shown with its word, the header as wide as the tab (a finger reaches it)
        View toPay = head.findViewById(R.id.ll_my_pending_pay);
        assertTrue(toPay.getWidth() > 0 && toPay.getHeight() > 0 && head.getWidth() == tab.getView().getWidth());
        toPay.performClick();
        Intent orders = shadowOf(host).getNextStartedActivity();
        assertEquals(com.garneno.shopping.order.orderlist.OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("orderListItemId", 0));

        // the member without the visitor's login; the settings row and the figures with their words, a finger's size
        assertFalse(head.findViewById(R.id.btn_login).isShown());
        assertTrue(head.findViewById(R.id.tv_nick_name).isShown());
        assertTrue(head.findViewById(R.id.ll_setting).getHeight() > 0);
        assertEquals("[120, 积分]", ModularTestSupport.texts((View) head.findViewById(R.id.tv_point).getParent()).toString());
        head.findViewById(R.id.ll_setting).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("测试用户甲", settings.getStringExtra("headName"));

        head.findViewById(R.id.ll_collection).performClick();
        assertEquals(CollectionActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        head.findViewById(R.id.ll_news).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        head.findViewById(R.id.tv_recharge).performClick();
        assertEquals(RechargeCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A visitor sees the login and none of the member's rows. */
    @Test
    public void aVisitorSeesTheLogin() throws Exception {
        ModularTestSupport.start();
        MyProfileTestAc host = Robolectric.buildActivity(MyProfileTestAc.class).setup().get();
        MyprofileFregment tab = new MyprofileFregment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View head = tab.getHeadView();
        ModularTestSupport.await(() -> head.findViewById(R.id.btn_login).isShown());
        assertFalse(head.findViewById(R.id.tv_nick_name).isShown());
        assertFalse(head.findViewById(R.id.tv_recharge).isShown());
    }

    /** 待评价 opens the review center, which lists the member's finished order with its goods to review. */
    @Test
    public void toReviewListsTheFinishedOrder() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        MyProfileTestAc host = Robolectric.buildActivity(MyProfileTestAc.class).setup().get();
        MyprofileFregment tab = new MyprofileFregment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getHeadView().findViewById(R.id.ll_my_evaluated).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        EvaluateCenterActivity center = Robolectric.buildActivity(EvaluateCenterActivity.class, open).setup().get();
        RecyclerView orders = center.findViewById(R.id.rv_list);
        ModularTestSupport.await(() -> orders.getChildCount() > 0
                && ModularTestSupport.texts(orders.getChildAt(0)).contains("布洛芬缓释胶囊"));
        assertTrue(ModularTestSupport.texts(orders.getChildAt(0)).contains("评价"));
    }

    /** The texts of the shown order badges. */
    private static List<String> badges(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE) out.add(((BadgeView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(badges(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
