package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取专家团队列表 — GET medical/doctorTeam/doctor/team/queryAllDiseaseTeamList; 获取首页专家团队列表 — GET medical/doctorTeam/doctor/team/queryRecommendDiseaseTeamList. No caller reads a field of it yet.
 */
public class SpecialistTeamListEntity {
}
