/*
 * Exercises the oldest app's address book against the store set up by
 * ModularTestSupport.genASignedIn. The tests open the book from MyAccountsActivity and tap an
 * address to edit it, edit the default address, and add an address and then delete it. Each change
 * is checked in the server's addresses collection, looked up by receiver name, after the editing
 * screen finishes. The add flow first saves an empty form to see the refusal, then picks province,
 * city and district from three list dialogs in turn.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.DeliveryAddress;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.myaccounts.MyAccountsActivity;
import com.garneno.kingpharmacist.ui.myaccounts.MyDeliveryAddressActivity;
import com.garneno.support.ModularTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static com.garneno.support.ModularTestSupport.latestToastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The oldest app's address book (from My account): the member's addresses; one added with its regions chosen (an
 *  empty receiver refused first) is kept, and deleting it is kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenAAddressBookTest {

    /** My account's 收货地址 opens the book to manage (its mode rides in the intent's flags): a tapped address opens for editing. */
    @Test
    public void fromMyAccountATappedAddressOpensForEditing() throws Exception {
        ModularTestSupport.genASignedIn();
        MyAccountsActivity account = Robolectric.buildActivity(MyAccountsActivity.class).setup().get();
        account.findViewById(R.id.rl_myaccount_address).performClick();
        // The book is built from the intent MyAccountsActivity started, so it gets that intent's
        // flags, which carry the manage mode.
        MyDeliveryAddressActivity book = Robolectric.buildActivity(MyDeliveryAddressActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("收货地址", ((TextView) book.findViewById(R.id.title)).getText().toString());
        ListView lv = (ListView) book.findViewById(R.id.lv);
        // The member's list holds two addresses once the reply has filled it.
        await(() -> lv.getAdapter().getCount() == 2);
        // Passing the first row's view, position 0 and id 0 by hand acts as a tap on the first
        // address.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent edit = shadowOf(book).getNextStartedActivity();
        assertEquals(AddEditDeliveryAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("张三", ((DeliveryAddress) edit.getSerializableExtra("DeliveryAddress")).getName());
        // After the tap, the book must still be open.
        assertTrue(!book.isFinishing());
    }

    @Test
    public void theDefaultAddressEditedStaysDefault() throws Exception {
        StandInServer server = ModularTestSupport.genASignedIn();
        MyDeliveryAddressActivity book = Robolectric.buildActivity(MyDeliveryAddressActivity.class).setup().get();
        ListView lv = (ListView) book.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() == 2);
        // Item 0 is taken as the default address, because the default comes first in the list.
        DeliveryAddress zhang = (DeliveryAddress) lv.getAdapter().getItem(0); // the default comes first
        AddEditDeliveryAddressActivity edit = Robolectric.buildActivity(AddEditDeliveryAddressActivity.class,
                new Intent().putExtra("DeliveryAddress", zhang)).setup().get();
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("湖滨路20号3栋503");
        // Only the detail line changes; every other field comes from the DeliveryAddress extra.
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);
        JsonObject kept = server.store().first("addresses", "name", "张三");
        assertEquals("湖滨路20号3栋503", kept.get("detail").getAsString());
        // The stored row must keep isDefault true after an edit that touched only the detail.
        assertTrue(kept.get("isDefault").getAsBoolean());
    }

    @Test
    public void addWithRegionsThenDelete() throws Exception {
        StandInServer server = ModularTestSupport.genASignedIn();

        MyDeliveryAddressActivity book = Robolectric.buildActivity(MyDeliveryAddressActivity.class).setup().get();
        ListView lv = (ListView) book.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("张三", ((DeliveryAddress) lv.getAdapter().getItem(0)).getName());

        book.findViewById(R.id.btn_add_deliveryaddress).performClick();
        AddEditDeliveryAddressActivity add = Robolectric.buildActivity(AddEditDeliveryAddressActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        // Saving with no receiver is refused with the 请输入收货人 toast, and the same screen is then
        // filled in.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入收货人", latestToastText());
        ((EditText) add.findViewById(R.id.et_deliver_man)).setText("王五");
        ((EditText) add.findViewById(R.id.et_mp)).setText("13800000009");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("湖滨路1号");
        // One click on the province row starts the chain. In each dialog the first item is picked,
        // and the next level, city and then district, must follow.
        add.findViewById(R.id.ll_province).performClick();
        for (String region : new String[]{"示例省", "示例市", "东湖区"}) {
            // Waits until the newest dialog is a showing AlertDialog whose list starts with the
            // expected region, so the click never lands on the previous level's dialog.
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0).equals(region));
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        }
        add.findViewById(R.id.btn_save).performClick();
        await(add::isFinishing);
        JsonObject kept = server.store().first("addresses", "name", "王五");
        assertEquals("东湖区", kept.get("district").getAsString());
        assertEquals("湖滨路1号", kept.get("detail").getAsString());

        // A DeliveryAddress carrying only the id of the row just stored is what opens the editor
        // for deleting.
        DeliveryAddress mine = new DeliveryAddress();
        mine.setAddrId(kept.get("id").getAsString());
        AddEditDeliveryAddressActivity edit = Robolectric.buildActivity(AddEditDeliveryAddressActivity.class,
                new Intent().putExtra("DeliveryAddress", mine)).setup().get();
        edit.findViewById(R.id.btn_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(edit::isFinishing);
        // No address named 王五 may remain once the editor finishes.
        assertTrue(server.store().find("addresses", "name", "王五").isEmpty());
    }
}
