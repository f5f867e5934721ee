package com.garneno.kingpharmacist.models

import java.io.Serializable

/**
 * An expert team as the team lists show it: its name and leading expert, its main hospital (name,
 * logo, level) and its services.
 */
data class SpecialistTeamEntity(
    val id: String? = null,
    val teamName: String? = null,
    val mainHospital: String? = null,
    val mainHospitalLogo: String? = null,
    val orgName: String? = null,
    val orgLevelNameShort: String? = null,
    val isTopOrg: Boolean? = null,
    val teamServiceTag: String? = null,
    val leadingExpertText: String? = null,
    val teamServerList: List<DoctorTeamServerEntity>? = null
) : Serializable
