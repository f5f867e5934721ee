/*
 * Holds search results as separate article, answer and video lists, together with a type string,
 * in one immutable value.
 */
package com.garneno.kingpharmacist.ui.activity.search

import com.garneno.kingpharmacist.models.HealthArticleEntity
import com.garneno.kingpharmacist.models.HomeVideoModel
import com.garneno.kingpharmacist.models.SocialAnswerEntity

data class CommunityModel(
    val article: List<HealthArticleEntity,>,
    val answer: List<SocialAnswerEntity,>,
    val video: List<HomeVideoModel,>,
    val type: String
)
