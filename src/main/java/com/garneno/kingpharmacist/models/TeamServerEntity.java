package com.garneno.kingpharmacist.models;

/**
 * A doctor team serving the patient (health home banner, via HealthTeamEntity.getTeamList): the
 * team, its hospital and the name shown after it (hrName), and its IM team.
 */
public class TeamServerEntity {
    public String teamId;
    public String teamName;
    public String teamAvatar;
    public String hospitalName;
    public String hrName;
    public String imTeamId;
}
