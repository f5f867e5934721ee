/*
 * Checks the consultation form from start to finish. With an account saved, the name and phone
 * fields start filled from it, and submitting without a gender is refused with a toast. Once
 * gender and age are set, submitting starts the web page screen with a URL containing the phone,
 * finishes the form and stores the form as JSON, gender included, under the "user" key of the
 * "qiyu" preferences. The account must be saved before the activity is built, because the fields
 * are already filled right after setup.
 */
package com.garneno.kingpharmacist.qiyu;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;
import com.garneno.support.constants.Account;
import com.garneno.support.manager.AccountManager;
import com.garneno.webviewjsmodule.raltemex.WebHandleActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consultation form (from the doctor list): filled from the account, checked, saved, then the consultation page opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class QiyuUserInputActivityTest {

    @Test
    public void savesTheFormAndOpensTheConsultation() throws Exception {
        ModularTestSupport.start();
        // The JSON is parsed by Gson into Account, so its field names must match Account's; the
        // mobile 13800000001 is what the phone field and the page URL are checked for below.
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson("{\"status\":0,\"data\":{"
                + "\"username\":\"13800000001\",\"mobile\":\"13800000001\",\"name\":\"张三\",\"memberId\":1,\"sid\":\"s\"}}", Account.class));
        Application app = RuntimeEnvironment.getApplication();
        QiyuUserInputActivity form = Robolectric.buildActivity(QiyuUserInputActivity.class,
                new Intent(app, QiyuUserInputActivity.class)).setup().get();
        assertEquals("张三", ((TextView) form.findViewById(R.id.qi_yu_user_input_name)).getText().toString());
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.qi_yu_user_input_phone)).getText().toString());

        // no gender yet: refused
        form.findViewById(R.id.tv_base_right).performClick();
        // The main looper is paused, so the toast may not be shown yet when the click returns; the
        // test waits for the latest toast text instead of reading it at once.
        ModularTestSupport.await(() -> "请输入性别".equals(ModularTestSupport.latestToastText()));

        ((TextView) form.findViewById(R.id.qi_yu_user_input_gender)).setText("女"); // as the pickers set them
        ((TextView) form.findViewById(R.id.qi_yu_user_input_age)).setText("30");
        form.findViewById(R.id.tv_base_right).performClick();
        Intent page = shadowOf(form).getNextStartedActivity();
        assertEquals(WebHandleActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("13800000001"));
        assertTrue(form.isFinishing());
        // getString falls back to the empty string when nothing was saved, so a missing entry
        // fails the contains check instead of throwing.
        assertTrue(app.getSharedPreferences("qiyu", 0).getString("user", "").contains("\"gender\":\"女\""));
    }
}
