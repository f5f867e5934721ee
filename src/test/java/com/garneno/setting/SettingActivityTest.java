/*
 * Exercises SettingActivity for member 1 across three actions that share one settings screen:
 * editing the nickname through PersonalInfoActivity and EditNickNameActivity, clearing the image
 * cache, and logging out. Glide's static instances are reset through reflection before any screen
 * is built. A 2048-byte file is then written into the photo cache so the screen has a known size
 * to show and then clear. Each step is checked both on screen and in the server's store, and
 * logout is also checked through the broadcast the host callback sends.
 */
package com.garneno.setting;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.kingpharmacist.ToSettingModuleImpl;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.setting.ui.SettingActivity;
import com.garneno.setting.ui.personalInfo.EditNickNameActivity;
import com.garneno.setting.ui.personalInfo.PersonalInfoActivity;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: the personal info row opens the profile, a new nickname typed on its edit screen is saved on the
 * stand-in and shown; the image cache is cleared; logging out ends the session there, hides the signed-in rows and
 * has the host (its SettingModuleImpl) clear the step count.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class SettingActivityTest {

    @Test
    public void savesTheNicknameAndLogsOut() throws Exception {
        StandInServer server = ModularTestSupport.start();
        SettingModuleImplManage.setModuleCallback(new ToSettingModuleImpl()); // as HealthApplication does
        // The token is kept so the test can later check that its row is gone from the store.
        String token = ModularTestSupport.signIn(server, 1);
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null); // one Glide (and disk cache) per process: an earlier test's keeps that test's cache folder
        // The disk cache wrapper is also held in a static field and is nulled in the same way, so
        // no cache object from an earlier test is reused.
        java.lang.reflect.Field disk = com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        disk.setAccessible(true);
        disk.set(null, null);
        java.io.File cached = new java.io.File(com.bumptech.glide.Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "a.0");
        // 2048 bytes show as 2.00KB (2048 / 1024), the size asserted before clearing.
        java.nio.file.Files.write(cached.toPath(), new byte[2048]); // an image Glide keeps
        // The headName extra gives the name the profile is expected to show.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("headName", "测试用户甲")).setup().get();

        settings.findViewById(R.id.ll_user_info).performClick();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView name = info.findViewById(R.id.tv_username);
        ModularTestSupport.await(() -> "测试用户甲".equals(name.getText().toString()));

        info.findViewById(R.id.rl_mine_username).performClick();
        // The nickname editor is started for a result, so both its intent and its request are
        // taken from the profile's record.
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        EditNickNameActivity editor = Robolectric.buildActivity(EditNickNameActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.name)).setText("小药师");
        editor.findViewById(R.id.tv_base_right).performClick();
        // The result is passed back by hand through receiveResult, using the recorded request
        // intent with the editor's result code and data.
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ModularTestSupport.await(() -> "小药师".equals(name.getText().toString()));
        // The new name is stored under nickName, so it is read back from there.
        assertEquals("小药师", server.store().first("users", "id", 1).get("nickName").getAsString());

        assertEquals("2.00KB", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
        settings.findViewById(R.id.ll_clear).performClick();
        ModularTestSupport.await(() -> "缓存清理完成".equals(ModularTestSupport.latestToastText()));
        assertEquals("0B", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());

        settings.findViewById(R.id.btn_logout).performClick();
        // The logout button going GONE marks that logout has finished and the screen has redrawn
        // for a signed-out user.
        ModularTestSupport.await(() -> settings.findViewById(R.id.btn_logout).getVisibility() == View.GONE);
        assertFalse(AccountManager.getInstance().hasLogin());
        // With the token row removed, the session no longer exists on the server.
        assertNull(server.store().first("tokens", "token", token));
        assertEquals(View.GONE, settings.findViewById(R.id.ll_user_info).getVisibility());
        // getBroadcastIntents holds every broadcast the application sent; if none has this action,
        // findFirst is empty and an AssertionError fails the test.
        Intent clearSteps = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream() // the host's logout callback
                .filter(i -> "BROADACTION_STEP_LOGOUT".equals(i.getAction())).findFirst().orElseThrow(AssertionError::new);
        // The broadcast is explicit, aimed at this receiver class by its component.
        assertEquals("com.garneno.steptowinmodule.service.BatInfoReceiver", clearSteps.getComponent().getClassName());
    }
}
