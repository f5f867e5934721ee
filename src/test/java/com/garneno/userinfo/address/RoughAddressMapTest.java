/*
 * Sets a location fix with ModularTestSupport.locateAtHubinRoad, opens the new address form, then
 * opens the rough address map picker through the intent the form starts for a result. A loop of
 * the test's own waits until the places list is visible with at least four items, idling the main
 * looper in 100 ms steps of looper time. The test then checks the city, the count and the first
 * title, and taps the second place. It hands the picker's result back to the form by calling
 * onActivityResult directly with the request code. The @After method clears the fix so it cannot
 * carry into other tests.
 */
package com.garneno.userinfo.address;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.newaddress.NewAddressActivity;
import com.garneno.userinfo.address.roughaddress.RoughAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job J20's rough address on the map: once the map has loaded, the device is located, the map moves there and
 * lists the places around it; the place tapped goes back to the new address form.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class RoughAddressMapTest {

    @After
    public void noFix() {
        // setTestFix holds static state on the location client, so the fix is reset after each
        // test, whether it passes or fails.
        AMapLocationClient.setTestFix(null);
    }

    @Test
    public void listsThePlacesAroundTheLocatedPointAndReturnsTheOneTapped() throws Exception {
        ModularTestSupport.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ModularTestSupport.locateAtHubinRoad();

        Intent intent = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toNewO2OAddress");
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
        form.findViewById(R.id.et_consignee_address_rough).performClick();
        // The form starts the picker for a result; the request code is kept so the result can be
        // routed back below.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(RoughAddressActivity.class.getName(), pick.intent.getComponent().getClassName());

        RoughAddressActivity screen = Robolectric.buildActivity(RoughAddressActivity.class, pick.intent).setup().get();
        RecyclerView places = screen.findViewById(R.id.rc_rough_address);
        // The loop ends when the list is visible with four or more items, or after 10 s of real
        // time, whichever comes first; on a timeout, the asserts below fail on what was seen.
        for (long end = System.currentTimeMillis() + 10_000; (places.getVisibility() != View.VISIBLE || places.getAdapter() == null || places.getAdapter().getItemCount() < 4) && System.currentTimeMillis() < end; ) { // up to 10 s: the places come on another thread
            // idleFor advances the paused looper's clock by 100 ms and runs the delayed messages
            // falling due, and the sleep lets background work progress between idles.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the map's camera moves take their time
            Thread.sleep(10);
        }
        assertEquals("示例市", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(4, places.getAdapter().getItemCount()); // within 1 km, nearest first
        assertEquals("湖滨花园", ((TextView) places.getChildAt(0).findViewById(R.id.tv_address_title)).getText().toString());

        // The row at index 1 is the second place in the list, and clicking it sets the picker's
        // result.
        places.getChildAt(1).findViewById(R.id.ll_item_rough_address).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The two activities run under separate controllers, so the form does not receive the
        // picker's result by itself; the test passes it by hand with the same request code.
        form.onActivityResult(pick.requestCode, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("湖滨广场", ((TextView) form.findViewById(R.id.et_consignee_address_rough)).getText().toString());
    }
}
