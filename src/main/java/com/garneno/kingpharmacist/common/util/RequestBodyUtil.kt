package com.garneno.kingpharmacist.common.util

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/** Request bodies the app builds from a map: the map as JSON. */
object RequestBodyUtil {
    fun toRequestBody(params: Map<String, Any?>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
}
