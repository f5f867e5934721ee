package com.garneno.kingpharmacist.models

/**
 * A page of a topic's feed: the page index and the topic (channel) code.
 */
data class PostTopicEntity(var pageIndex: Int = 1, var code: String? = null)
