/*
 * Tests the collection screen, opened through the collection route with type=1 after signing in as
 * member 1. The first test checks the two collected goods and a price, then deletes all goods
 * through edit, select all and the confirm dialog. It waits for the delete-all request and the
 * empty page, checks the server store, then finds a collected article on the information tab. The
 * second checks that deleting everything ends edit mode, so one tap on 编辑 edits the information
 * tab. The third collects an article on its detail page and finds it on that tab. The texts and
 * names helpers read row text from the view tree.
 */
package com.garneno.collection_history_module;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.collection_history_module.ui.collection.CollectionActivity;
import com.garneno.healthinformationmodule.ui.activity.HealthInformationDetailActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My collections (route "collection"): the member's collected goods from the stand-in, newest first, at their prices; delete all of them,
 * which leaves the empty page; the information tab lists the collected articles, one collected on its page too. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class CollectionActivityTest {

    @Test
    public void listsAndDeletesTheCollectedGoods() throws Exception {
        StandInServer server = ModularTestSupport.start();
        // Signs in as member 1 before any screen is built, so the collection requests are made for
        // that member.
        ModularTestSupport.signIn(server, 1);

        Intent open = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/collection?type=1");
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        // Rows arrive from the server after setup, so the test waits for two names before reading
        // them.
        ModularTestSupport.await(() -> names(screen.findViewById(R.id.rv_collection)).size() == 2);
        // The order in the string must match the row order exactly.
        assertEquals("[维生素C咀嚼片, 板蓝根颗粒]", names(screen.findViewById(R.id.rv_collection)).toString());
        // on sale: their prices, no "off sale" note
        assertTrue(texts(screen.findViewById(R.id.rv_collection), R.id.tv_price).toString(),
                texts(screen.findViewById(R.id.rv_collection), R.id.tv_price).contains("\u00A5 12.80"));

        screen.findViewById(R.id.tv_base_right).performClick(); // 编辑
        // The edit bar shows only after the edit tap; select all and delete are pressed once it is
        // visible.
        ModularTestSupport.await(() -> screen.findViewById(R.id.ll_edit).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.iv_chackbok).performClick();   // 全选
        screen.findViewById(R.id.tv_delect).performClick();
        // The confirm dialog is a platform AlertDialog, the latest one shown; its positive button
        // sends the delete.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen change is checked only after the server has received exactly one delete-all
        // request.
        ModularTestSupport.await(() -> server.requests("user/v1/userCollection/delete/all").size() == 1);
        ModularTestSupport.await(() -> screen.findViewById(R.id.dl_error).getVisibility() == View.VISIBLE); // the empty page
        // The server's store has no goods collections left for user 1.
        assertTrue(server.store().find("goodsCollections", "userId", 1).isEmpty());

        ((android.support.design.widget.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 资讯
        // The information tab's list request is made once the tab is selected.
        ModularTestSupport.await(() -> server.requests("user/v1/mobile/homePage/getEhaoyaoCollect.json").size() == 1);
        // The search covers the whole pager, so the article counts on whichever page holds it.
        ModularTestSupport.await(() -> texts(screen.findViewById(R.id.ns_view_pager), R.id.tv_information_name).contains("布洛芬怎么吃才安全"));
    }

    /** Deleting every goods while editing ends the edit: on the information tab one tap on 编辑 edits it. */
    @Test
    public void editingEndsWhenEveryGoodsIsDeleted() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class,
                (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/collection?type=1")).setup().get();
        ModularTestSupport.await(() -> names(screen.findViewById(R.id.rv_collection)).size() == 2);
        screen.findViewById(R.id.tv_base_right).performClick(); // 编辑
        screen.findViewById(R.id.iv_chackbok).performClick();   // 全选
        screen.findViewById(R.id.tv_delect).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ModularTestSupport.await(() -> screen.findViewById(R.id.dl_error).getVisibility() == View.VISIBLE);

        ((android.support.design.widget.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 资讯
        ModularTestSupport.await(() -> texts(screen.findViewById(R.id.ns_view_pager), R.id.tv_information_name).contains("布洛芬怎么吃才安全"));
        // After every goods row is deleted, the shared title button reads 编辑 again rather than its
        // editing label.
        assertEquals("编辑", ((TextView) screen.findViewById(R.id.tv_base_right)).getText().toString());
        screen.findViewById(R.id.tv_base_right).performClick();
        // findFirst().get() throws if no InformationFragment is attached, failing the test there.
        android.support.v4.app.Fragment information = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.garneno.userinfo.collection_history.ui.infomation.InformationFragment).findFirst().get();
        // Waits on the fragment's own edit bar, not the goods tab's ll_edit, which the screen
        // lookup could return.
        ModularTestSupport.await(() -> information.getView().findViewById(R.id.ll_edit).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anArticleCollectedOnItsPageIsInTheInformationTab() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // The detail screen is opened for article 502.
        HealthInformationDetailActivity article = Robolectric.buildActivity(HealthInformationDetailActivity.class,
                new Intent().putExtra("newsId", 502)).setup().get();
        // The article's collect state request is awaited before tapping, so the tap acts on the
        // loaded state.
        ModularTestSupport.await(() -> server.requests("mobile/homePage/ehaoyaoIscollect.json").size() == 1);
        article.findViewById(R.id.information_detail_collect).performClick();
        // The collect request reaches the server once.
        ModularTestSupport.await(() -> server.requests("mobile/homePage/ehaoyaoCollect.json").size() == 1);

        Intent open = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/collection?type=1");
        // A new collection screen is built after the collect, so its information list loads from
        // the updated store.
        CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        ((android.support.design.widget.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 资讯
        ModularTestSupport.await(() -> texts(screen.findViewById(R.id.ns_view_pager), R.id.tv_information_name).contains("感冒药不要混着吃"));
    }

    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // A matching TextView is added, and the search continues into children, so every view with
        // the id is collected in tree order.
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** The goods names shown in the list's rows. */
    public static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The null check lets callers poll before the list exists; only rows currently laid out
        // are read.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_goods_name);
            // Rows whose name view is missing or empty are skipped, so the count holds only filled
            // rows.
            if (name instanceof TextView && ((TextView) name).getText().length() > 0) out.add(((TextView) name).getText().toString());
        }
        return out;
    }
}
