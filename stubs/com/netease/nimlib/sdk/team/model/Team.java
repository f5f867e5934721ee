// Stand-in for the NetEase NIM SDK's Team: an IM group.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
    /** True while the current account is a member. */
    boolean isMyTeam();

    String getExtension();
}
