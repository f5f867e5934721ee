package com.garneno.basemodule;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garneno.basemodule.tools.MonitorToolAc;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Account;
import com.garneno.support.manager.AccountManager;
import com.garneno.userinfo.login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Base screens and fragments run their steps in order; login-gated actions wait for the login screen's OK. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class BaseScreensTest {

    /** A fragment of a module, as the modules write them. */
    public static class StepsFragment extends BaseFragment<MonitorToolAc> {
        /**
         * Filled in call order; the test compares its toString, so both the entries and their
         * order must match exactly.
         */
        final List<String> steps = new ArrayList<>();

        @Override
        protected void initData(Bundle savedInstanceState) {
            steps.add("initData");
        }

        @Override
        protected int setContentLayout() {
            steps.add("setContentLayout");
            // ac_monitor contains tv_bug, so the initView entry reads "true" only when the root
            // passed in is the layout returned here.
            return R.layout.ac_monitor;
        }

        @Override
        protected void initView(View root) {
            // Records whether the root handed to initView already holds the inflated layout's
            // views.
            steps.add("initView " + (root.findViewById(R.id.tv_bug) != null));
        }

        @Override
        protected void initListener() {
            steps.add("initListener");
        }

        @Override
        protected void initPresenter() {
            steps.add("initPresenter");
        }
    }

    @Test
    public void stepsRunInOrderAndLoginGatedActionsWaitForTheLogin() throws Exception {
        standin.StandInServer server = ModularTestSupport.start();
        // Removing any saved account makes the first call take the logged-out path whatever
        // earlier state is present.
        AccountManager.getInstance().removeAccountInfo();
        MonitorToolAc screen = Robolectric.buildActivity(MonitorToolAc.class, new Intent()).setup().get();

        StepsFragment fragment = new StepsFragment();
        // commitNow runs the fragment's lifecycle synchronously, so steps is complete before the
        // assertion with no looper idling.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("[initData, setContentLayout, initView true, initListener, initPresenter]", fragment.steps.toString());

        // not logged in: the login route opens for a result, and the action runs when it comes back OK
        List<String> done = new ArrayList<>();
        screen.toDoSomethingWithLogin(new LoginOnResult() {
            @Override
            protected void todo() {
                done.add("todo");
            }
        });
        // Takes and removes the one intent the screen started for a result.
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OnActivityResultCallBack.requestCodeNeedCallBack, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(0, done.size());
        // Replays RESULT_OK for that intent into the screen; the pending action runs only now,
        // taking done from 0 to 1.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(1, done.size());

        // logged in: at once, nothing opened
        AccountManager.getInstance().saveAccountInfo(new com.google.gson.Gson().fromJson(
                "{\"status\":0,\"data\":{\"mobile\":\"13800000001\",\"password\":\"123456\",\"memberId\":1,\"sid\":\""
                        + server.store().issueToken(1) + "\"}}", Account.class));
        // The sid is a token the server issued for member 1. The wait lets the binding request
        // land in the server's appDevices table before the next call.
        ModularTestSupport.await(() -> !server.store().find("appDevices", "memberId", 1).isEmpty()); // the device binding it starts
        fragment.toDoSomethingWithLogin(new LoginOnResult() {
            @Override
            protected void todo() {
                done.add("todo");
            }
        });
        assertEquals(2, done.size());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
