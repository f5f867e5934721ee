package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * Answer of 获取专家团队列表 — GET medical/doctorTeam/doctor/team/queryAllDiseaseTeamList; 获取首页专家团队列表 — GET medical/doctorTeam/doctor/team/queryRecommendDiseaseTeamList:
 * the expert teams of one disease.
 */
public class SpecialistTeamListEntity {
    public String diseaseName;
    public List<SpecialistTeamEntity> teamList;
}
