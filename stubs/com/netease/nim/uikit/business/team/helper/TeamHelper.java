// Stand-in for the NIM UIKit module's TeamHelper: a team's extension JSON read as a TeamExtModel.
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.uikit.custom.model.TeamExtModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamHelper {
    /** The team's extension as a model, or null when the team or its extension is unknown. */
    public static TeamExtModel getTeamInfo(String teamId) {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team == null || TextUtils.isEmpty(team.getExtension())) return null;
        try {
            return new Gson().fromJson(team.getExtension(), TeamExtModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
