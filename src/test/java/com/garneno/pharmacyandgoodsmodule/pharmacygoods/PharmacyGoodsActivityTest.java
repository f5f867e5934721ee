package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A pharmacy's store (route pharmacy, pharmacyId as LinkManager passes it): its categories and goods; a goods opens its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class PharmacyGoodsActivityTest {

    @Test
    public void listsThePharmacysGoods() throws Exception {
        StandInServer server = ModularTestSupport.start();
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/pharmacy"))
                .putExtra("pharmacyId", 101L);
        PharmacyGoodsActivity screen = Robolectric.buildActivity(PharmacyGoodsActivity.class, open).setup().get();

        RecyclerView goods = screen.findViewById(R.id.rv_right);
        int ofPharmacy = server.store().find("goods", "pharmacyId", 101).size();
        ModularTestSupport.await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == ofPharmacy);
        ListView categories = screen.findViewById(R.id.lv_left);
        ModularTestSupport.await(() -> categories.getChildCount() > 1);
        assertEquals("全部", ((TextView) categories.getChildAt(0)).getText().toString());
        ModularTestSupport.await(() -> goods.getLayoutManager().findViewByPosition(0) != null);
        TextView name = goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name);
        assertEquals(server.store().find("goods", "pharmacyId", 101).get(0).get("name").getAsString(), name.getText().toString());

        goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_goods).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.garneno.pharmacyandgoodsmodule.goodsdetail.GoodsActivity.class.getName(), started.getComponent().getClassName());
    }
}
