/*
 * Drives a medical team chat from launch to the prescription button against a local StandInServer.
 * It points the app's base URL at that server, saves a token, and starts the session through
 * NimUIKit from a plain activity. It then builds the started activity from the captured Intent to
 * reach its message fragment. The main looper is paused, so the certification request is polled
 * with await and is not expected to be done when the click returns.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.jk.libbase.utils.AppTokenKt;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MedicalTeamMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A medical team session opens its message fragment; sending needs team membership; prescribing asks the stand-in for the doctor's certification. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MedicalTeamMessageFragmentTest {

    @Test
    public void teamSessionOpensAndPrescribingReadsTheCertification() throws Exception {
        StandInServer server = StandInServer.running();
        server.reset();
        // The true flag makes SPUtils commit synchronously, so the base URL is stored before any
        // request is built.
        SPUtils.getInstance("appUrl").put("baseUrl", server.baseUrl(), true);
        // This token is checked below as the jk-token header of the certification request.
        AppTokenKt.saveToken("test-token-user-1", "");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NimUIKit.startMedicalTeamSession(caller, "im-team-1");
        // The Intent is reused to build the session screen, so that screen gets the same extras
        // the session start put in.
        Intent session = shadowOf(caller).getNextStartedActivity();
        assertEquals(MedicalTeamMessageActivity.class.getName(), session.getComponent().getClassName());

        MedicalTeamMessageActivity screen = Robolectric.buildActivity(MedicalTeamMessageActivity.class, session).setup().get();
        MedicalTeamMessageFragment messages = (MedicalTeamMessageFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.nim_message_fragment_container);
        assertEquals(View.GONE, messages.getView().findViewById(R.id.ll_top_message).getVisibility());
        // the IM SDK stand-in knows no team, so the member may not send
        assertFalse(messages.isAllowSendMessage(null));
        // The refusal is also shown as a toast, and this reads the latest toast's text.
        assertEquals("您已不在该团队，不能发送消息", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.nim_open_prescription).performClick();
        // Polls until the server has logged at least one certification request, so get(0) on the
        // next line has a request to read.
        await(() -> !server.requests("basic/doctor/certification/info").isEmpty());
        assertEquals("test-token-user-1", server.requests("basic/doctor/certification/info").get(0).header("jk-token"));
        // certified: it goes on to the doctor app's prescription screen, which this app doesn't have
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
