package com.garneno.kingpharmacist.models

/**
 * A page of a patient's online pharmacy records.
 */
data class PostPharmacyOnlineEntity(var page: Int = 1, var patientId: String? = null)
