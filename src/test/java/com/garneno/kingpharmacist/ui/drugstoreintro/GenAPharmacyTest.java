/*
 * Exercises the older pharmacy intro screen, which is built from a Pharmacy passed as the
 * "Pharmacy" extra. The first test wires the older client by hand: it resets the store, sets
 * ConstantUrls.app_url to the server's /mobile/ path, and stores a token issued for user 1 along
 * with the login flag. It then checks the address, hours and review text, and that tapping collect
 * flips the label and writes a pharmacyCollections row for 101. The second test uses the Gen A
 * sign-in helper with pharmacy 102 to check the announcement placeholder.
 */
package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The oldest screens' pharmacy page: a pharmacy of the near list shows its info from the server (暂无药店公告 without an announcement), and a member collects it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAPharmacyTest {

    @Test
    public void pharmacyInfoAndCollect() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        // The trailing slash is stripped before /mobile/ is appended, so the joined URL carries a
        // single slash at each join.
        ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        // The token is issued by the store itself for user 1, so the later collect request is made
        // as that user.
        PreferencesUtil.setTokenId(server.store().issueToken(1), RuntimeEnvironment.getApplication());
        PreferencesUtil.setLogin(true, RuntimeEnvironment.getApplication());

        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setPharmacyId("101");
        pharmacy.setPharmName("康宁大药房（东湖店）");
        pharmacy.setPharmShortName("康宁东湖店");
        DrugStoreIntroActivity screen = Robolectric.buildActivity(DrugStoreIntroActivity.class,
                new Intent().putExtra("Pharmacy", pharmacy)).setup().get();
        TextView address = (TextView) screen.findViewById(R.id.tv_location);
        // The address fills in only after the pharmacy info arrives, so non-empty text marks the
        // load as done before the other fields are read.
        await(() -> address.getText().length() > 0);
        assertEquals("示例市东湖区湖滨路18号", address.getText().toString());
        assertEquals("08:00 ~ 22:00", ((TextView) screen.findViewById(R.id.tv_open_hour)).getText().toString());
        assertEquals("送药很快，药师很耐心", ((TextView) screen.findViewById(R.id.tv_medicine_evaluate_content)).getText().toString());

        TextView collect = (TextView) screen.findViewById(R.id.tv_drugstore_collect);
        assertEquals("收藏药店", collect.getText().toString());
        screen.findViewById(R.id.ll_collect).performClick();
        // The label is expected to change from 收藏药店 to 取消收藏 after the collect; contentEquals
        // compares the CharSequence without converting it.
        await(() -> "取消收藏".contentEquals(collect.getText()));
        // A pharmacyCollections row for 101 shows the collect reached the server, not just the
        // label.
        assertNotNull(server.store().first("pharmacyCollections", "pharmacyId", 101));
    }

    @Test
    public void pharmacyWithoutAnnouncementSaysSo() throws Exception {
        ModularTestSupport.genASignedIn();
        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setPharmacyId("102");
        DrugStoreIntroActivity screen = Robolectric.buildActivity(DrugStoreIntroActivity.class,
                new Intent().putExtra("Pharmacy", pharmacy)).setup().get();
        TextView address = (TextView) screen.findViewById(R.id.tv_location);
        // The same load signal as in the first test: the announcement text is checked only once
        // the address has been filled.
        await(() -> address.getText().length() > 0);
        assertEquals("暂无药店公告", ((TextView) screen.findViewById(R.id.tv_msg)).getText().toString());
    }
}
