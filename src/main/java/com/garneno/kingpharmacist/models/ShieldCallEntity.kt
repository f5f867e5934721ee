package com.garneno.kingpharmacist.models

/** The shield choices fetched for the feed item at position. */
data class ShieldCallEntity(var position: Int, var shieldList: List<ShieldEntity>?)
