/*
 * Resets a StandInServer, signs in user 1 through PreferencesUtil, and opens CouponActivity. The
 * test checks the header count and total for usable coupons, the single row on the usable page (PT
 * 0) and on the expired page (PT 2), and activating a typed code. The code's row is inserted into
 * the store during the test. Activation is judged by a new userCoupons row for coupon 3.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The oldest app's coupons: the member's usable ones with their count and worth, the expired page, and activating a code. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenACouponsTest {

    @Test
    public void couponsByStateAndActivateACode() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        PreferencesUtil.setTokenId(server.store().issueToken(1), RuntimeEnvironment.getApplication());
        PreferencesUtil.setUsername("13800000001", RuntimeEnvironment.getApplication());
        PreferencesUtil.setLogin(true, RuntimeEnvironment.getApplication());

        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        TextView count = (TextView) screen.findViewById(R.id.tv_coupon_count);
        // The count text stays empty until the server's reply is shown, so non-empty text marks
        // the load as done.
        await(() -> count.getText().length() > 0);
        assertEquals("共1张", count.getText().toString());
        assertEquals("合计10.00元", ((TextView) screen.findViewById(R.id.tv_coupon_money)).getText().toString());
        // pageList is null until the PT 0 fragment has a list with an adapter, so it is rechecked
        // on each poll.
        await(() -> pageList(screen, 0) != null && pageList(screen, 0).getAdapter().getCount() == 1);
        assertEquals("新人满49减10", ((HashMap<?, ?>) pageList(screen, 0).getAdapter().getItem(0)).get("rule"));

        // The expired page PT 2 is awaited only after this tab click; page 1 is not checked here.
        screen.findViewById(R.id.tv_coupon_past).performClick();
        await(() -> pageList(screen, 2) != null && pageList(screen, 2).getAdapter().getCount() == 1);
        assertEquals("元旦满30减3", ((HashMap<?, ?>) pageList(screen, 2).getAdapter().getItem(0)).get("rule"));

        // XMAS3 leads to coupon 3 only because of this insert, made after the screen has loaded.
        server.store().insert("couponCodes", standin.Store.obj("code", "XMAS3", "couponId", 3));
        ((EditText) screen.findViewById(R.id.et_coupon_number)).setText("XMAS3");
        screen.findViewById(R.id.btn_coupon_act).performClick();
        await(() -> server.store().find("userCoupons", "userId", 1).stream().anyMatch(c -> c.get("couponId").getAsInt() == 3));
        // After activation, the test expects the code's row to still be in couponCodes.
        assertNotNull(server.store().first("couponCodes", "code", "XMAS3"));
    }

    /** The list of the coupon page with that index ("PT"), once it is made. */
    private static ListView pageList(CouponActivity screen, int index) {
        // Compares the string form of index with the PT argument; for example, index 2 matches PT
        // "2". It returns null until that fragment has a view and its list has an adapter.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && String.valueOf(index).equals(f.getArguments().getString("PT")) && f.getView() != null) {
                ListView list = (ListView) f.getView().findViewById(R.id.coupon_list);
                return list.getAdapter() == null ? null : list;
            }
        }
        return null;
    }
}
