// Stand-in for the NetEase NIM SDK's TeamService: lookups of the IM teams known locally.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    /** The locally known team with this id, or null. */
    Team queryTeamBlock(String teamId);
}
