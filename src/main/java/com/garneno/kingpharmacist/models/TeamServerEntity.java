package com.garneno.kingpharmacist.models;

/**
 * A doctor team serving the patient (health home banner, via HealthTeamEntity.getTeamList). No
 * caller reads a field of it yet.
 */
public class TeamServerEntity {
}
