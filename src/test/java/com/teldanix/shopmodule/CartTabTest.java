package com.teldanix.shopmodule;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.teldanix.lib.HealthApplication;
import com.teldanix.shopmodule.http.OdyHttpResponse;
import com.teldanix.shopmodule.model.CartDataModel;
import com.teldanix.shopmodule.ui.order.CartTabFragment;
import com.teldanix.shopmodule.ui.order.CartViewModel;
import com.teldanix.shopmodule.util.ShoppingCartUtils;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The cart page: the stand-in's cart fills it (stores, products, the invalid section); checking a
 * product and deleting an invalid one change the stand-in's cart and ask the host to reload; a
 * quantity typed for a row the reloaded cart no longer has sends nothing and leaves no loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthApplication.class, qualifiers = "w400dp-h2000dp")
public class CartTabTest {

    /** A plain host: the cart page needs a HealthBaseActivity (Main3rdCartFragment's activity). */
    public static class Host extends HealthBaseActivity {
        @Override public int getContentLayoutId() { return -1; }
        @Override public boolean isNeedHeader() { return false; }
        @Override public void initView() { }
        @Override public void setDataToView() { }
    }

    @Before
    public void signIn() {
        ModularTestSupport.liveVersionSignedIn();
    }

    @Test
    public void showsTheCartAndChangesIt() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CartTabFragment page = CartTabFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<Boolean> reloads = new ArrayList<>();
        new ViewModelProvider(host).get(CartViewModel.class).getChangeValueLiveData().observeForever(v -> reloads.add(true));
        load(page);
        await(() -> texts(page.getView()).contains("电子体温计"));
        List<String> texts = texts(page.getView());
        assertTrue(texts.toString(), texts.contains("康宁大药房（东湖店）") && texts.contains("板蓝根颗粒") && texts.contains("维生素C咀嚼片"));
        assertTrue(texts.toString(), texts.contains("失效商品") && texts.contains("电子体温计"));

        // check 维生素C咀嚼片 (cart row 2, unchecked in the seed)
        View row = find(page.getView(), "维生素C咀嚼片");
        ((View) row.getParent().getParent()).findViewById(R.id.iv_check).performClick();
        await(() -> !reloads.isEmpty());
        JsonObject cart = StandInServer.running().store().first("carts", "id", 2);
        assertTrue(cart.get("checked").getAsBoolean());
        assertEquals(1, reloads.size());

        // delete the invalid 电子体温计 (no confirm dialog for invalid goods)
        View invalid = find(page.getView(), "电子体温计");
        ((View) invalid.getParent().getParent()).findViewById(R.id.tv_delete).performClick();
        await(() -> reloads.size() > 1);
        assertEquals(null, StandInServer.running().store().first("carts", "id", 4));
        assertEquals(2, reloads.size());
    }

    @Test
    public void aQuantityTypedForARowTheReloadedCartLacksLeavesNoLoadingDialog() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CartTabFragment page = CartTabFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        load(page);
        await(() -> texts(page.getView()).contains("维生素C咀嚼片"));

        // the quantity dialog of 维生素C咀嚼片 (cart row 2, the last store's)
        View row = (View) find(page.getView(), "维生素C咀嚼片").getParent().getParent();
        ((ViewGroup) row.findViewById(R.id.number)).getChildAt(1).performClick();
        android.app.AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quantity.isShowing());

        // meanwhile the cart loses that store's row and the invalid one, and the page reloads
        StandInServer.running().store().remove("carts", "id", 2);
        StandInServer.running().store().remove("carts", "id", 4);
        load(page);
        await(() -> !texts(page.getView()).contains("维生素C咀嚼片"));

        quantity.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true); // the main looper runs what the tap posted
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, StandInServer.running().requests("api/cart/editItemNum").size());
    }

    private static void load(CartTabFragment page) {
        ShoppingCartUtils.getInstance().getList(null, new OdyHttpResponse<CartDataModel>() {
            @Override
            public void onSuccess(CartDataModel data) {
                page.setData(data);
            }
        });
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
