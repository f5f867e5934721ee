/*
 * Opens the new delivery address form through its router route, taps the rough address field and
 * builds RoughAddressActivity from the intent the form starts. On that screen the test opens the
 * city list, picks the third city, types a keyword, and waits until both the search result area
 * and layout_def are visible. It then gathers the visible text with collect and looks for the
 * not-found message. No user is signed in; location permissions are granted before either screen
 * is built.
 */
package com.garneno.userinfo.address;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.newaddress.NewAddressActivity;
import com.garneno.userinfo.address.roughaddress.RoughAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job J20's rough address: the new delivery address form opens the map picker, which searches places by keyword in
 * the chosen service city (no place service here: the search answers that nothing was found).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class RoughAddressActivityTest {

    @Test
    public void searchesPlacesInTheChosenCity() throws Exception {
        ModularTestSupport.start();
        // Location permissions are granted before the screens are created, so any permission check
        // they make during setup sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = (Intent) Router.invoke(RuntimeEnvironment.getApplication(), "melralia://jzt.jump.com/toNewO2OAddress");
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
        // The rough field is clicked rather than typed into, and the click starts the picker
        // activity.
        form.findViewById(R.id.et_consignee_address_rough).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(RoughAddressActivity.class.getName(), pick.getComponent().getClassName());

        RoughAddressActivity screen = Robolectric.buildActivity(RoughAddressActivity.class, pick).setup().get();
        screen.findViewById(R.id.ll_city).performClick();
        RecyclerView cities = screen.findViewById(R.id.rc_city_list);
        // The city list loads from the server; three rows are expected, and the one at index 2 is
        // chosen.
        ModularTestSupport.await(() -> cities.getChildCount() == 3);
        cities.getChildAt(2).findViewById(R.id.tv_item_city).performClick(); // 样板市
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("样板市", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_search)).setText("南山");
        // Setting the text starts the search, and the wait covers its reply; both views must be
        // visible, because the result area alone may show before layout_def does.
        ModularTestSupport.await(() -> screen.findViewById(R.id.fl_select_address_search_result).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.layout_def).getVisibility() == View.VISIBLE);
        StringBuilder shown = new StringBuilder();
        collect(screen.findViewById(R.id.fl_select_address_search_result), shown);
        // contains is used instead of equality because collect joins every visible text, each
        // followed by a newline.
        assertEquals(true, shown.toString().contains("没有找到相关地址，切换城市试试"));
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not visible is skipped along with its whole subtree, so text inside a
        // hidden parent is not collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // A view's own text is added before its children are visited, so the text follows the
        // tree's depth-first order.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
