// Stand-in for the NIM UIKit module's team extension model (parsed from a team's extension JSON).
package com.netease.nim.uikit.custom.model;

public class TeamExtModel {
    public int groupType;
}
