package com.garneno.kingpharmacist.models

import java.io.Serializable

/** An expert team found by the global search, with its services. */
data class DoctorTeamEntity(
    val id: String? = null,
    val teamName: String? = null,
    val teamLogo: String? = null,
    val titleName: String? = null,
    val orgName: String? = null,
    val orgLevelNameShort: String? = null,
    val isTopOrg: Boolean? = null,
    val teamServiceTag: String? = null,
    val leadingExpertText: String? = null,
    val doctorTeamServiceRespList: List<DoctorTeamServerItemEntity>? = null
) : Serializable
