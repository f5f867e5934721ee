package com.garneno.kingpharmacist.models

import java.io.Serializable

/** One service of an expert team as the team list shows it. */
data class DoctorTeamServerEntity(
    val id: String? = null,
    val name: String? = null,
    val servicePrice: String? = null,
    val servicePriceInfo: String? = null,
    val durationUnit: String? = null,
    val specialChannelFlag: String? = null
) : Serializable
