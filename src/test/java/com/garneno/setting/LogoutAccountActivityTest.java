package com.garneno.setting;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garneno.kingpharmacist.ToSettingModuleImpl;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.setting.ui.logoutaccount.LogoutAccountActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** Safe center → close the account: the 其他 reason goes to the stand-in with the text the member typed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class LogoutAccountActivityTest {

    @Test
    public void sendsTheTypedOtherReason() throws Exception {
        StandInServer server = ModularTestSupport.start();
        SettingModuleImplManage.setModuleCallback(new ToSettingModuleImpl()); // as HealthApplication does
        ModularTestSupport.signIn(server, 1);
        LogoutAccountActivity screen = Robolectric.buildActivity(LogoutAccountActivity.class).setup().get();
        ViewGroup reasons = screen.findViewById(R.id.ll_logout_reason);
        // The row is looked up again after the click because the choice rebuilds the rows, so a
        // reference taken before it could point at a replaced view.
        otherRow(reasons).performClick();
        ((EditText) otherRow(reasons).findViewById(R.id.et_reason)).setText("不常用");
        screen.findViewById(R.id.btn_logout).performClick();
        // 确认 is searched for in the latest dialog's decor view, so it must be the dialog the
        // logout button just opened.
        ModularTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();

        ModularTestSupport.await(() -> server.store().first("accountCancellations", "userId", 1) != null);
        assertEquals("其他-不常用", server.store().first("accountCancellations", "userId", 1).get("reason").getAsString());
    }

    /** The reason row labelled 其他 (the rows are rebuilt on each choice). */
    private static View otherRow(ViewGroup reasons) {
        // find searches each row and its children for the text, and the first row containing it is
        // returned.
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (ModularTestSupport.find(reasons.getChildAt(i), "其他") != null) return reasons.getChildAt(i);
        }
        // An AssertionError fails the test with a clear message instead of a null pointer later.
        throw new AssertionError("no 其他 row");
    }
}
