/*
 * Converts a ContentValue's data, when it is an ArrayList, into a list of clazz by round-tripping
 * each element through Gson JSON, otherwise returning an empty list.
 */
@file:JvmName("SearchMainPresentKt")

package com.garneno.kingpharmacist.ui.activity.search

import com.google.gson.Gson

fun <T> build(it: ContentValue, clazz: Class<T>, gson: Gson): ArrayList<T> {
    val concurrentList = it.data as? ArrayList<*>
    val list: ArrayList<T> = java.util.ArrayList<T>()
    if (concurrentList != null && concurrentList.size > 0) {
        concurrentList.forEach { any ->
            val json = gson.toJson(any)
            val entity = gson.fromJson<T>(json, clazz);
            list.add(entity)
        }
    }
    return list
}
