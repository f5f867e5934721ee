/*
 * Exercises the pharmacy detail screen, opened with a long PHARMACY_ID extra, against
 * StandInServer. The first test signs in, compares the shown address with pharmacy 101's record in
 * the store and checks that the coupon block is visible. It then taps collect and waits for a
 * pharmacyCollections row for user 1. The second test uses the shared signed-in setup and pharmacy
 * 102 to check the text shown when there is no announcement. The third waits for the latest
 * comment's author, taps the comment block and opens the comments list from the started intent.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.comment.PharmacyCommentsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B pharmacy detail: the page shows the pharmacy's address, goods count and coupons to claim (暂无公告 without an announcement), and the member keeps it; its latest comment opens its comments. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class PharmacyDetailInfoTest {

    @Test
    public void detailShowsAndCollectKeepsThePharmacy() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        // Signs in on the test thread; the collect check below looks under userId 1, so this
        // account must be user 1 in the store.
        assertTrue(AccountManager.getInstance().login("13800000001", "123456").ok());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PharmacyDetailInfoActivity.class).putExtra("PHARMACY_ID", 101L);
        PharmacyDetailInfoActivity screen = Robolectric.buildActivity(PharmacyDetailInfoActivity.class, intent).setup().get();
        TextView address = (TextView) screen.findViewById(R.id.pharmAddress);
        // The detail is filled asynchronously; a non-empty address is the sign that it has loaded,
        // and the checks that follow rely on that.
        await(() -> address.getText().length() > 0);
        // The expected address comes from the store's record rather than a literal, so the check
        // follows the seeded data.
        assertEquals(server.store().first("pharmacies", "pharmacyId", 101).get("address").getAsString(), address.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pharmCoupon_layout).getVisibility()); // its running coupons and those for all

        screen.findViewById(R.id.to_collect).performClick();
        // Collecting finishes after the click returns, so the test polls until the store holds a
        // row for user 1.
        await(() -> !server.store().find("pharmacyCollections", "userId", 1).isEmpty());
        // Only the first row is checked, so the store must hold no earlier collection for user 1.
        assertEquals(101, server.store().find("pharmacyCollections", "userId", 1).get(0).get("pharmacyId").getAsInt());
    }

    @Test
    public void pharmacyWithoutAnnouncementSaysSo() throws Exception {
        com.garneno.support.ModularTestSupport.genBSignedIn(); // its addresses, the chat's too (Urls reads them once)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PharmacyDetailInfoActivity.class).putExtra("PHARMACY_ID", 102L);
        PharmacyDetailInfoActivity screen = Robolectric.buildActivity(PharmacyDetailInfoActivity.class, intent).setup().get();
        TextView address = (TextView) screen.findViewById(R.id.pharmAddress);
        // The announcement is read only once the address shows, so both texts come from the same
        // finished load.
        await(() -> address.getText().length() > 0);
        assertEquals("暂无公告", ((TextView) screen.findViewById(R.id.announcement)).getText().toString());
    }

    @Test
    public void latestCommentShowsAndOpensThePharmacysComments() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PharmacyDetailInfoActivity.class).putExtra("PHARMACY_ID", 101L);
        PharmacyDetailInfoActivity screen = Robolectric.buildActivity(PharmacyDetailInfoActivity.class, intent).setup().get();
        TextView name = (TextView) screen.findViewById(R.id.comment_name);
        // The latest comment is shown asynchronously; the test waits for the author's name before
        // comparing it.
        await(() -> name.getText().length() > 0);
        assertEquals("测试用户甲", name.getText().toString());

        screen.findViewById(R.id.comment_layout).performClick();
        // Read straight after the click with no polling, so the comments screen has to be started
        // within the click itself.
        Intent list = shadowOf(screen).getNextStartedActivity();
        PharmacyCommentsListActivity comments = Robolectric.buildActivity(PharmacyCommentsListActivity.class, list).setup().get();
        View content = comments.findViewById(android.R.id.content);
        // texts gathers all text under the content view; the wait ends once the comment's body
        // appears anywhere on the screen.
        await(() -> texts(content).contains("送药很快，药师很耐心"));
    }
}
