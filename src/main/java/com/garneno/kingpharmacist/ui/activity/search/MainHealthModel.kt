/*
 * Server reply for a health-account page: an optional entity list plus a type string.
 */
package com.garneno.kingpharmacist.ui.activity.search

import com.garneno.kingpharmacist.models.HealthAccountEntity

data class MainHealthModel(val data: List<HealthAccountEntity>?, val type: String)
