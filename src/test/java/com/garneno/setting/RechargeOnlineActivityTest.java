package com.garneno.setting;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.setting.ui.recharge.RechargeOnlineActivity;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;

/** Balance → online recharge: the amount takes two decimals; a key past them is dropped and typing goes on at the end. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class RechargeOnlineActivityTest {

    @Test
    public void keysPastTwoDecimalsAreDropped() throws Exception {
        ModularTestSupport.signIn(ModularTestSupport.start(), 1);
        RechargeOnlineActivity screen = Robolectric.buildActivity(RechargeOnlineActivity.class).setup().get();
        EditText amount = screen.findViewById(R.id.et_amount);
        amount.requestFocus();
        for (String key : new String[] {"1", "2", ".", "3", "4", "5", "6"}) {
            amount.getText().insert(amount.getSelectionStart(), key); // a key typed at the cursor
        }
        assertEquals("12.34", amount.getText().toString());
        assertEquals("¥12.34", ((TextView) screen.findViewById(R.id.tv_pay_amount)).getText().toString());
    }
}
