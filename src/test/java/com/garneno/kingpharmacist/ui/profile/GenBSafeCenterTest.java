/*
 * Drives three Gen B profile screens under Robolectric against a StandInServer that
 * ModularTestSupport.genBSignedIn returns signed in, and after each screen finishes it checks the
 * server's store. The two security tests read the SMS code that the screen asked the server to
 * send straight from the store's smsCodes table. They type that code in, submit, and wait for the
 * activity to finish. They then look up the changed users row.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.widget.EditText;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.feedback.FeedbackActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** Gen B's profile: 安全中心's new password with the code sent to the member's mobile and a new bound mobile, and 意见反馈 kept. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = QmyApplication.class)
public class GenBSafeCenterTest {

    @Test
    public void newPasswordWithTheCodeSentToTheMobile() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        // The code is awaited under this number and the user is later found by it, so the screen
        // must send its code request to the mobile held in SettingsManager.
        SettingsManager.setMobile("13800000001");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.findViewById(R.id.btn_send_verify_code).performClick();
        // With the looper paused, the send-code request completes only as await idles. The code
        // row is polled for here, because reading it straight after the click would give null.
        await(() -> server.store().first("smsCodes", "phone", "13800000001") != null);
        ((EditText) screen.findViewById(R.id.verify_code)).setText(server.store().first("smsCodes", "phone", "13800000001").get("code").getAsString());
        ((EditText) screen.findViewById(R.id.password)).setText("abc12345");
        screen.findViewById(R.id.submit).performClick();
        // The screen finishing is taken as the sign that the server accepted the change. Reading
        // the store before that could still show the old password.
        await(screen::isFinishing);
        // The stored password must equal the typed text exactly.
        assertEquals("abc12345", server.store().first("users", "mobile", "13800000001").get("password").getAsString());
    }

    @Test
    public void boundMobileChangesWithTheCodesOfBoth() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        SettingsManager.setMobile("13800000001");
        MobileRebindActivity screen = Robolectric.buildActivity(MobileRebindActivity.class).setup().get();
        screen.findViewById(R.id.btn_send_verify_code).performClick();
        await(() -> server.store().first("smsCodes", "phone", "13800000001") != null);
        ((EditText) screen.findViewById(R.id.verify_code)).setText(server.store().first("smsCodes", "phone", "13800000001").get("code").getAsString());
        screen.findViewById(R.id.submit).performClick();
        // isShown is true only when step2 and all its parents are visible, so this waits for the
        // screen to accept the first code.
        await(() -> screen.findViewById(R.id.step2).isShown());
        ((EditText) screen.findViewById(R.id.phone2)).setText("13912340000");
        screen.findViewById(R.id.btn_send_verify_code2).performClick();
        await(() -> server.store().first("smsCodes", "phone", "13912340000") != null);
        ((EditText) screen.findViewById(R.id.verify_code2)).setText(server.store().first("smsCodes", "phone", "13912340000").get("code").getAsString());
        screen.findViewById(R.id.submit2).performClick();
        await(screen::isFinishing);
        // The user is found by id 1 rather than by mobile, because the mobile itself is what
        // changed.
        assertEquals("13912340000", server.store().first("users", "id", 1).get("mobile").getAsString());
    }

    @Test
    public void feedbackIsKept() throws Exception {
        StandInServer server = ModularTestSupport.genBSignedIn();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.feed_back)).setText("希望增加夜间配送");
        screen.findViewById(R.id.submit_feedback).performClick();
        await(screen::isFinishing);
        // get(0) is the new row only while the store starts with no feedback rows.
        assertEquals("希望增加夜间配送", server.store().all("feedbacks").get(0).get("content").getAsString());
    }
}
