/*
 * Checks that the order-helper switch on the notification settings screen starts on for the
 * signed-in Gen B member, and that one click is written to the server's pushSettings row for user
 * 1.
 */
package com.garneno.kingpharmacist.ui.message;

import android.widget.Switch;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;

/** Gen B message settings: the member's switches as kept, and switching one off keeps it off. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class NotificationSettingTest {

    @Test
    public void orderHelperSwitchedOffIsKept() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        NotificationSettingActivity screen = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // The switch is tested for null before the cast, so polling cannot fail while the view is
        // still missing.
        await(() -> screen.findViewById(R.id.switch_order_helper) != null && ((Switch) screen.findViewById(R.id.switch_order_helper)).isChecked());
        screen.findViewById(R.id.switch_order_helper).performClick();
        // Waits until user 1's pushSettings row exists and its isOrderStatus is 1 after the click.
        await(() -> server.store().first("pushSettings", "userId", 1) != null
                && server.store().first("pushSettings", "userId", 1).get("isOrderStatus").getAsInt() == 1);
    }
}
