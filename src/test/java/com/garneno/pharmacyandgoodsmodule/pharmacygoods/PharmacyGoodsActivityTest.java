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

/** A pharmacy's store (route pharmacy, pharmacyId as LinkManager passes it): its categories and goods; a tap on a goods opens its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class PharmacyGoodsActivityTest {

    @Test
    public void listsThePharmacysGoods() throws Exception {
        StandInServer server = ModularTestSupport.start();
        PharmacyGoodsActivity screen = openPharmacy101();

        RecyclerView goods = screen.findViewById(R.id.rv_right);
        // The expected count is the number of store goods rows with pharmacyId 101, so the wait
        // ends only when the adapter holds exactly that many rows, neither fewer nor goods of
        // other pharmacies.
        int ofPharmacy = server.store().find("goods", "pharmacyId", 101).size();
        ModularTestSupport.await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == ofPharmacy);
        ListView categories = screen.findViewById(R.id.lv_left);
        // Waiting for more than one category row means the list holds real categories besides row
        // 0, which is then expected to read 全部.
        ModularTestSupport.await(() -> categories.getChildCount() > 1);
        assertEquals("全部", ((TextView) categories.getChildAt(0)).getText().toString());
        // A row at position 0 exists only after a layout pass, so the test waits for it instead of
        // reading it right after the count matches.
        ModularTestSupport.await(() -> goods.getLayoutManager().findViewByPosition(0) != null);
        TextView name = goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name);
        // The first shown row must match the first store row of pharmacy 101, so the list keeps
        // the store's order.
        assertEquals(server.store().find("goods", "pharmacyId", 101).get(0).get("name").getAsString(), name.getText().toString());

        // a finger on the goods' name: the row takes it
        int[] at = new int[2];
        // A DOWN and UP pair is dispatched from the decor view instead of calling performClick on
        // the text, so the touch reaches whichever view in the row handles it. x and y are the
        // centre of the name in window coordinates: a name at (40, 300) sized 200 by 50 gives
        // (140, 325).
        name.getLocationInWindow(at);
        float x = at[0] + name.getWidth() / 2f, y = at[1] + name.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.View root = screen.getWindow().getDecorView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Running the queued main-looper work lets a click posted after ACTION_UP run before the
        // started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.garneno.pharmacyandgoodsmodule.goodsdetail.GoodsActivity.class.getName(), started.getComponent().getClassName());
        // The goodsId extra is read as a String, so the store's id must arrive as text, not as a
        // number.
        assertEquals(server.store().find("goods", "pharmacyId", 101).get(0).get("goodsId").getAsString(), started.getStringExtra("goodsId"));
    }

    /** The pharmacy's page lists its promotions under its coupons. */
    @Test
    public void showsThePharmacysPromotions() throws Exception {
        ModularTestSupport.start();
        PharmacyGoodsActivity screen = openPharmacy101();
        android.widget.LinearLayout activities = screen.findViewById(R.id.ll_activities);
        // Pharmacy 101 is expected to have exactly two promotion rows; only the first row's label
        // is checked.
        ModularTestSupport.await(() -> activities.getChildCount() == 2);
        assertEquals("满2件9折", ((TextView) activities.getChildAt(0).findViewById(R.id.tv_activity_label)).getText().toString());
    }

    /** A tap on the pharmacy's phone row opens the dialer with its number. */
    @Test
    public void dialsThePharmacysPhone() throws Exception {
        StandInServer server = ModularTestSupport.start();
        PharmacyGoodsActivity screen = openPharmacy101();
        TextView tel = screen.findViewById(R.id.tv_pharmacy_tel);
        String phone = server.store().first("pharmacies", "pharmacyId", 101).get("phone").getAsString();
        // endsWith lets the shown text carry words before the number while still requiring the
        // store's phone at its end.
        ModularTestSupport.await(() -> tel.getText().toString().endsWith(phone));
        tel.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is the store's phone with the tel: scheme and nothing else.
        assertEquals("tel:" + phone, dial.getData().toString());
    }

    /** Pharmacy 101's store as its route opens it (pharmacyId as LinkManager passes it). */
    private static PharmacyGoodsActivity openPharmacy101() {
        // pharmacyId goes in as the long 101L; a String or int extra under the same key would be a
        // different type to read.
        Intent open = ((Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/pharmacy"))
                .putExtra("pharmacyId", 101L);
        return Robolectric.buildActivity(PharmacyGoodsActivity.class, open).setup().get();
    }
}
