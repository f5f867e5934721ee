/*
 * Holds an answer's account info, two nullable count strings and one counts object.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import com.google.gson.annotations.SerializedName
import com.garneno.kingpharmacist.models.HealthAccountEntity

data class MinePagerContentAnswer(
    var healthAccountInfo: HealthAccountEntity,
    var viewCount: String?,
    var commentCount: String?,
    @SerializedName(
        value = "countValue",
        alternate = ["contentInteractionTotalVO", "countStatistics", "totalInfo"]
    )
    var countValue: CountValue
)
