/*
 * Opens the pharmacist list with a paused main looper on a tall 400x2000dp screen and waits for
 * the two entries from the StandInServer. It then lays the list out, checks the first row, taps
 * it, and waits for the server's stored answer count to change.
 */
package com.garneno.kingpharmacist.doctorlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.ModularTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pharmacists to consult: their list, and a tap counting one more answer for the one chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatTabLIstActivityTest {

    @Test
    public void listsThePharmacistsAndCountsTheChosenOnesAnswer() throws Exception {
        StandInServer server = ModularTestSupport.start();
        ChatTabLIstActivity activity = Robolectric.buildActivity(ChatTabLIstActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.chat_list);
        ModularTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Rows exist only after a layout pass. The width is measured EXACTLY at 1080 and the
        // height with spec 0, which is UNSPECIFIED; the layout then gives 1080x2000.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
        View first = list.getChildAt(0);
        assertEquals("王药师（示例）", ((TextView) first.findViewById(R.id.chat_list_pharmacist_name)).getText().toString().trim());
        assertEquals("99%", ((TextView) first.findViewById(R.id.chat_list_pharmacist_good_review_percent)).getText().toString());

        first.performClick();
        // The tap counts once the store's chatConsultants entry P201 has answerTime 1281 and a
        // doctorUpdateAnswerTime request with dcId P201 has been recorded.
        ModularTestSupport.await(() -> "1281".equals(server.store().first("chatConsultants", "dcId", "P201").get("answerTime").getAsString()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().endsWith("doctorUpdateAnswerTime") && "P201".equals(r.query("dcId"))));
    }
}
