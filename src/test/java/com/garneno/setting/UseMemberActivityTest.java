/*
 * Checks that saving family member f1 unchanged keeps it as the default. The stored row is first
 * marked default and given a birthday. It is then turned into a UserListBean.Databean through Gson
 * and handed to UseMemberActivity as an extra. The test commits, waits for the screen to finish
 * and reads the flag back from the store.
 */
package com.garneno.setting;

import android.app.Application;
import android.content.Intent;

import com.garneno.setting.ui.usemember.UseMemberActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** A drug user's edit screen: saving the member as it is keeps what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class UseMemberActivityTest {

    @Test
    public void savingTheDefaultMemberUnchangedKeepsItDefault() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);
        // The change is made in the store before the bean is built, so the screen starts from
        // exactly what the server holds.
        server.store().update("familyMembers", "familyId", "f1", o -> {
            o.addProperty("isDefault", true);
            o.addProperty("birthday", "1990-05-03");
        });
        UserListBean.Databean member = new Gson().fromJson(server.store().first("familyMembers", "familyId", "f1"),
                UserListBean.Databean.class);
        UseMemberActivity screen = Robolectric.buildActivity(UseMemberActivity.class,
                new Intent().putExtra("UserListBean", member)).setup().get();

        screen.findViewById(R.id.btn_commit).performClick();
        // The screen finishing marks that the save call has returned.
        ModularTestSupport.await(screen::isFinishing);
        assertTrue(server.store().first("familyMembers", "familyId", "f1").get("isDefault").getAsBoolean());
    }
}
