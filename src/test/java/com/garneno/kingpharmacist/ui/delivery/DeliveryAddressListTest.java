package com.garneno.kingpharmacist.ui.delivery;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Account;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import com.garneno.support.ModularTestSupport;

import org.robolectric.shadows.ShadowAlertDialog;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gen B: a signed-in user opens the delivery address list and sees their addresses from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class DeliveryAddressListTest {

    @Test
    public void signedInUserSeesTheirAddresses() throws Exception {
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        SettingsManager.setUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        SettingsManager.setChatUrl(StandInServer.running().baseUrl().replaceAll("/$", ""));
        ObjectResult<Account> login = AccountManager.getInstance().login("13800000001", "123456");
        assertTrue(login.ok());

        DeliveryAddressListActivity screen = Robolectric.buildActivity(DeliveryAddressListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Exactly two rows are expected here; the await above only guaranteed at least one.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The name/phone view and the address view are joined, so one contains-check covers all
        // three values whichever view holds which.
        String text = ((TextView) row.findViewById(R.id.qmy_deliver_np)).getText().toString()
                + ((TextView) row.findViewById(R.id.qmy_deliver_address)).getText();
        // The joined text is passed as the failure message, so a failed check prints what the row
        // actually showed.
        assertTrue(text, text.contains("张三") && text.contains("13800000001") && text.contains("湖滨路20号3栋502"));
    }

    @Test
    public void editThenDeleteRemovesTheMembersAddress() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // visible() is needed here because rows are read as laid-out children of the list, not
        // inflated through the adapter.
        DeliveryAddressListActivity screen = Robolectric.buildActivity(DeliveryAddressListActivity.class).setup().visible().get();
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        await(() -> list.getChildCount() == 2);
        screen.findViewById(R.id.edit_text_view).performClick();
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // The delete is confirmed through the latest AlertDialog's positive button; the list is
        // then awaited until it holds one child.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getChildCount() == 1);
        // The store and the remaining row are both checked, so the removal reached the server and
        // the row left is 李四's address.
        assertEquals(1, server.store().find("addresses", "userId", 1).size());
        assertEquals("李四 13800000003", ((TextView) list.getChildAt(0).findViewById(R.id.qmy_deliver_np)).getText().toString());
    }
}
