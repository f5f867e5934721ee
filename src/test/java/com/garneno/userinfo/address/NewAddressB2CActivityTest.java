package com.garneno.userinfo.address;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.http.api.address_api.DeliveryAddressB2C;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.myaddress.MyAddressActivity;
import com.garneno.userinfo.address.newaddress.b2c.NewAddressB2CActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J19 (new mail address): from my addresses, add one with its region and township; it is saved as the default. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class NewAddressB2CActivityTest {

    @Test
    public void savesANewDefaultAddress() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        // Waiting for the list request makes sure the list screen has made its first load before
        // the add button is pressed.
        ModularTestSupport.await(() -> !server.requests("user/v1/address/list").isEmpty());
        list.findViewById(R.id.btn_add_addresss).performClick();
        // getNextStartedActivity removes the intent from the recorded queue, so it is read once
        // here and reused to build the form with the same extras.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(NewAddressB2CActivity.class.getName(), add.getComponent().getClassName());

        ActivityController<NewAddressB2CActivity> c = Robolectric.buildActivity(NewAddressB2CActivity.class, add).setup();
        NewAddressB2CActivity screen = c.get();
        // The region data request must be on its way before the region row is tapped;
        // confirmPicker still taps again if the data has not arrived yet.
        ModularTestSupport.await(() -> !server.requests("common/v1/commonFront/getCityJson").isEmpty());
        ((EditText) screen.findViewById(R.id.et_b2c_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.et_b2c_phone)).setText("13800000009");
        // Confirming with the picker's initial selection takes the first entry at each level.
        confirmPicker(screen.findViewById(R.id.ll_address_area));    // region picker: first province, city, district
        ModularTestSupport.await(() -> !server.requests("common/v1/commonFront/getCity").isEmpty());
        // The township list is fetched for the chosen district, which is checked here through the
        // request's cityId query.
        assertEquals("900102", server.requests("common/v1/commonFront/getCity").get(0).query("cityId"));
        confirmPicker(screen.findViewById(R.id.ll_address_township)); // township picker: first township
        assertEquals("湖滨街道", ((TextView) screen.findViewById(R.id.et_address_township)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_address_detial)).setText("湖滨路8号");
        ((CheckBox) screen.findViewById(R.id.cb_b2c_set_default)).setChecked(true);
        System.out.println("DBG texts " + ModularTestSupport.texts(screen.getWindow().getDecorView()) + " finishing=" + screen.isFinishing() + " enabled=" + screen.findViewById(R.id.btn_b2c_submit).isEnabled());
        // The click starts the save request; the form finishes only after the reply, hence the
        // wait that follows.
        screen.findViewById(R.id.btn_b2c_submit).performClick();
        System.out.println("DBG toast " + ModularTestSupport.latestToastText() + " reqs=" + server.requests());

        ModularTestSupport.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The cast and getName rely on the form writing the address under this exact extra key;
        // any other key gives null here.
        DeliveryAddressB2C saved = (DeliveryAddressB2C) shadowOf(screen).getResultIntent().getSerializableExtra("PARAM_DELIVERY_ADDRESS_B2C");
        assertEquals("王五", saved.getName());
        List<JsonObject> mine = server.store().find("addresses", "userId", 1);
        // User 1 starts with two stored addresses, as the list test shows, so saving a new one
        // makes three.
        assertEquals(3, mine.size());
        JsonObject row = server.store().first("addresses", "name", "王五");
        assertEquals("示例市", row.get("city").getAsString());
        assertEquals("900102001", row.get("townId").getAsString());
        assertEquals("湖滨路8号", row.get("detail").getAsString());
        assertTrue(row.get("isDefault").getAsBoolean());
        // Saving the new address as the default clears the flag on address 1.
        assertFalse(server.store().first("addresses", "id", 1).get("isDefault").getAsBoolean());
    }

    /** The pickers close on their confirm button; a phone of ten digits and a space is refused, as the message asks for 11. */
    @Test
    public void picksTheRegionThenRefusesATenDigitPhone() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        NewAddressB2CActivity screen = Robolectric.buildActivity(NewAddressB2CActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_b2c_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.et_b2c_phone)).setText("1380000000 ");
        confirmPicker(screen.findViewById(R.id.ll_address_area));
        // confirmPicker returns after clicking confirm and idling the looper, so the picker must
        // already be dismissed by then.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ModularTestSupport.await(() -> !server.requests("common/v1/commonFront/getCity").isEmpty());
        confirmPicker(screen.findViewById(R.id.ll_address_township));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) screen.findViewById(R.id.et_address_detial)).setText("湖滨路8号");
        screen.findViewById(R.id.btn_b2c_submit).performClick();
        // The validation toast is posted through the main looper, so the looper is idled before
        // the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请填写11位电话号码", ModularTestSupport.latestToastText());
        // Validation stops the form before any network call, so the server records no upsert
        // request.
        assertTrue(server.requests("user/v1/address/upsert").isEmpty());
    }

    /** Taps the row until its picker opens (before the region list has loaded a tap only says it is loading), then confirms. */
    private static void confirmPicker(View row) throws InterruptedException {
        // Clearing the recorded dialogs keeps a picker left over from an earlier call from being
        // taken for the new one.
        ShadowDialog.reset();
        // A one-element array lets the lambda update the next tap time, since a lambda can only
        // capture effectively final locals.
        long[] tapAt = {0};
        ModularTestSupport.await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            // A dialog counts as the picker only when it is showing and holds the confirm view;
            // any other dialog keeps the loop tapping.
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.tv_confrim) != null) return true;
            if (System.currentTimeMillis() < tapAt[0]) return false; // each tap before the list fetches it again: not each 10 ms
            // Each tap blocks further taps for 500 ms however often await checks; for example, a
            // tap at t=0 allows the next one no earlier than t=500 ms.
            tapAt[0] = System.currentTimeMillis() + 500;
            row.performClick();
            return false;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // The confirm click closes the picker and applies the selection; the idle then runs the
        // work it posts.
        picker.findViewById(R.id.tv_confrim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
