package com.garneno.kingpharmacist.models

import java.io.Serializable

/** One service of an expert team as the search answers it: its name, price and duration unit. */
data class DoctorTeamServerItemEntity(
    val id: String? = null,
    val name: String? = null,
    val servicePrice: String? = null,
    val servicePriceInfo: String? = null,
    val durationUnit: String? = null,
    val specialChannelFlag: String? = null
) : Serializable
