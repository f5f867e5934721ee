/*
 * Resets a StandInServer, signs in user 1 by writing a token and a login flag through
 * PreferencesUtil, and opens CollectActivity to check both collection pages. The drug page
 * (fragment argument PT "0") must list goods 1004 before 1002. The pharmacy page (PT "1") must
 * list pharmacy 102, which is inserted before the screen is built. Tapping the first row of either
 * page must start its detail screen. The helpers find a page's ListView by its PT argument and
 * unwrap the header adapter.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.drugstoreintro.DrugStoreIntroActivity;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineDetailActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;

import standin.Store;
import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The oldest app's collections: the drugs and pharmacies the member keeps, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenACollectionsTest {

    @Test
    public void keptDrugsAndPharmacies() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        // The app builds its requests from app_url, so app_url must be the server's base URL plus
        // /mobile/ before any screen starts.
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        PreferencesUtil.setTokenId(server.store().issueToken(1), RuntimeEnvironment.getApplication());
        PreferencesUtil.setLogin(true, RuntimeEnvironment.getApplication());
        // The row is inserted before CollectActivity is built, so the pharmacy page's first load
        // already includes it.
        server.store().insert("pharmacyCollections", Store.obj("userId", 1, "pharmacyId", 102, "time", 1L));

        CollectActivity first = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // user 1 keeps drugs 1002 and 1004 (seed), the last kept first
        await(() -> page(first, "0") != null && rows(page(first, "0")).getCount() >= 2);
        ListView drugs = page(first, "0");
        assertEquals("1004", ((HashMap<?, ?>) rows(drugs).getItem(0)).get("goodsId"));
        assertEquals("1002", ((HashMap<?, ?>) rows(drugs).getItem(1)).get("goodsId"));
        // The position passed to the click counts the header views, while rows() skips them, so
        // adding the header count taps the first real item.
        shadowOf(drugs).performItemClick(drugs.getHeaderViewsCount());
        Intent detail = shadowOf(first).getNextStartedActivity();
        assertEquals(MedicineDetailActivity.class.getName(), detail.getComponent().getClassName());

        // A second CollectActivity is used for the pharmacy page. Its stores tab is clicked, and
        // the test waits until the PT "1" page has at least one row.
        CollectActivity shown = Robolectric.buildActivity(CollectActivity.class).setup().get();
        shown.findViewById(R.id.tv_collect_stores).performClick();
        await(() -> page(shown, "1") != null && rows(page(shown, "1")).getCount() >= 1);
        ListView stores = page(shown, "1");
        assertEquals("102", ((HashMap<?, ?>) rows(stores).getItem(0)).get("pharmacy_id"));
        shadowOf(stores).performItemClick(stores.getHeaderViewsCount());
        assertEquals(DrugStoreIntroActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows of the list, without the pull-to-refresh header and footer views. */
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        // Only a HeaderViewListAdapter is unwrapped; any other adapter is returned as is.
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Returns the list of the fragment whose PT argument equals pt. It returns null while no such
     * fragment has a view or its list has no adapter yet, so await can keep polling.
     */
    private static ListView page(CollectActivity screen, String pt) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && pt.equals(f.getArguments().getString("PT")) && f.getView() != null) {
                ListView list = (ListView) f.getView().findViewById(R.id.collect_list);
                return list.getAdapter() == null ? null : list;
            }
        return null;
    }
}
