/*
 * Signs member 1 in, opens RequireActivity, waits for its list to show one row and clicks that
 * row. The intent the click started is then used to build RequireDetailActivity. Its name and sex
 * fields must show the patient's data held by the server.
 */
package com.garneno.userinfo;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;
import com.garneno.userinfo.collection_history.ui.require.RequireActivity;
import com.garneno.userinfo.collection_history.ui.require.RequireDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job J25 (demand registrations): a row of the signed-in user's list opens its detail with the patient's name and sex. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class RequireActivityTest {

    @Test
    public void aRowOpensItsDetail() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ModularTestSupport.signIn(server, 1);

        RequireActivity screen = Robolectric.buildActivity(RequireActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // getChildCount counts the rows laid out, so the wait ends once the single registration
        // from the server is shown.
        ModularTestSupport.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        // getNextStartedActivity returns the intent that the row click started. Building the
        // detail screen from it passes along whatever extras the row set.
        RequireDetailActivity detail = Robolectric.buildActivity(RequireDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("张三", ((TextView) detail.findViewById(R.id.receiveNameView)).getText().toString());
        assertEquals("男", ((TextView) detail.findViewById(R.id.receiveSexView)).getText().toString());
    }
}
