/*
 * Covers SelectAddressActivity for a signed-in Gen B session: the current-address row with a fixed
 * location, the two rows and the new-address form, and the header's title and back button. The
 * last test shows SelectAddressDialogFragment over a plain activity. It then recreates the
 * activity and expects no fragment under the dialog's tag afterwards. noFix clears any location
 * fix after every test.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.delivery.CreateDeliveryAddressActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B's 选择地址 (the home's address button): its rows 新增地址 and 当前地址 are shown; 新增地址 opens the new-address form,
 *  whose place row (it opens the map) and 保存 are shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBSelectAddressTest {

    @After
    public void noFix() {
        // Runs after each test, even one that fails, so the fix set by locateAtHubinRoad never
        // reaches another test.
        AMapLocationClient.setTestFix(null);
    }

    /** 当前地址 locates the device (the manifest declares the location permissions it checks) and hands its address back. */
    @Test
    public void currentAddressLocatesTheDevice() throws Exception {
        ModularTestSupport.genBSignedIn();
        ModularTestSupport.locateAtHubinRoad();
        SelectAddressActivity screen = Robolectric.buildActivity(SelectAddressActivity.class, new Intent()).setup().visible().get();
        screen.findViewById(R.id.location_address).performClick();
        // The screen finishes once the located address is handed back, so isFinishing is the
        // wait's condition.
        ModularTestSupport.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The returned AddressName is the fixed location's address.
        assertEquals("示例省示例市东湖区湖滨路18号", shadowOf(screen).getResultIntent().getStringExtra("AddressName"));
    }

    @Test
    public void theRowsAreShownAndNewAddressOpensTheForm() throws Exception {
        ModularTestSupport.genBSignedIn();
        SelectAddressActivity screen = Robolectric.buildActivity(SelectAddressActivity.class, new Intent()).setup().visible().get();
        // idle runs pending layout, so the rows' heights can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup add = screen.findViewById(R.id.create_address), here = screen.findViewById(R.id.location_address);
        // Each row's first child is its label.
        assertEquals("新增地址", ((TextView) add.getChildAt(0)).getText().toString());
        assertEquals("当前地址", ((TextView) here.getChildAt(0)).getText().toString());
        // Positive heights show the rows are laid out, not only present in the tree.
        assertTrue(add.getHeight() > 0 && here.getHeight() > 0);
        add.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateDeliveryAddressActivity.class.getName(), opened.getComponent().getClassName());
        CreateDeliveryAddressActivity form = Robolectric.buildActivity(CreateDeliveryAddressActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup place = form.findViewById(R.id.select_address_layout); // the row that opens the map holds the picked place
        // The view for the picked place's name is the row's first child.
        assertEquals(form.findViewById(R.id.select_address_name), place.getChildAt(0));
        assertTrue(place.getHeight() > 0);
        assertEquals("保存", ((TextView) form.findViewById(R.id.btn_save)).getText().toString());
    }

    @Test
    public void theHeaderShowsTheTitleAndItsBackClosesTheScreen() throws Exception {
        ModularTestSupport.genBSignedIn();
        SelectAddressActivity screen = Robolectric.buildActivity(SelectAddressActivity.class, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择地址", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        screen.findViewById(R.id.back).performClick();
        // The back button's click finishes the screen at once.
        assertTrue(screen.isFinishing());
    }

    /** The home's list of the member's addresses (shown when the device is far from them) survives its screen being
     *  re-created, as on a rotation: the copy the system rebuilds has no list, and is closed. */
    @Test
    public void theAddressListOverARecreatedScreenIsClosed() {
        // A plain Activity is enough, since the dialog is shown with the framework
        // FragmentManager.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        // An empty list and callbacks that do nothing: only the dialog's life through re-creation
        // is under test.
        new SelectAddressDialogFragment(new ArrayList<DeliveryAddress>(), new SelectAddressDialogFragment.SelectAddress() {
            @Override public void SelectAddressCallback(DeliveryAddress deliveryAddress) { }
            @Override public void noChooseCallBack() { }
        }).show(host.get().getFragmentManager(), "selectAddressDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        // It must be visible before re-creation, so the later null means it was closed, not that
        // it was never shown.
        assertTrue(host.get().getFragmentManager().findFragmentByTag("selectAddressDialogFragment").isVisible());
        // recreate destroys and rebuilds the activity as on a configuration change; host.get()
        // then returns the new instance.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getFragmentManager().findFragmentByTag("selectAddressDialogFragment"));
    }
}
