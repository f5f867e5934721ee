/*
 * Promotional video payload: the playable video address and its cover image address.
 */
package com.garneno.kingpharmacist.ui.activity

data class SpreadVideoModel(
    var videoUrl: String,
    var coverUrl: String,
)
