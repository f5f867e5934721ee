/*
 * Opens SpecialistTeamActivity with the API base URL pointed at a freshly reset StandInServer. It
 * waits until the team list holds the two seeded teams, then checks the first team's name and its
 * first service.
 */
package com.garneno.kingpharmacist.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.SpecialistTeamEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;

/** The expert teams page (the search results' "more" of the teams): every disease's teams from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpecialistTeamActivityTest {

    @Test
    public void listsTheTeamsOfEveryDisease() throws Exception {
        StandInServer.running().reset();
        // The third argument to SPUtils.put is true, so the value is committed synchronously and
        // is stored before the activity reads it.
        SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        SpecialistTeamActivity activity = Robolectric.buildActivity(SpecialistTeamActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The teams load asynchronously; the seeded store yields exactly two, and a different
        // count makes await keep polling.
        await(() -> list.getAdapter().getItemCount() == 2);
        // The data is read from the BaseQuickAdapter's model list rather than from views, so the
        // check does not depend on which rows are laid out.
        SpecialistTeamEntity first = (SpecialistTeamEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("高血压专病团队", first.getTeamName());
        assertEquals("图文问诊", first.getTeamServerList().get(0).getName());
    }
}
