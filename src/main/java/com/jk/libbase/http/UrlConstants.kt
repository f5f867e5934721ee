@file:JvmName("UrlConstantsKt")

package com.jk.libbase.http

import com.blankj.utilcode.util.SPUtils

/*
 * Every server address of the live app comes from one setting, the SP file "appUrl":
 * "baseUrl", when set, is the one host of every API and H5 page (a local backend);
 * otherwise "currentType" (release, pre, test, test2, test3, test4, dev) picks the hosts.
 */

private const val SP_APP_URL = "appUrl"
private const val KEY_CURRENT_TYPE = "currentType"
private const val KEY_BASE_URL = "baseUrl"

private fun setting(): SPUtils = SPUtils.getInstance(SP_APP_URL)

/** The configured single host ("…/"), or null when none is set. */
private fun configuredHost(): String? {
    val url = setting().getString(KEY_BASE_URL, "")
    if (url.isNullOrEmpty()) return null
    return if (url.endsWith("/")) url else "$url/"
}

/** "" for release, ".pre", ".test"… for the other environments. */
private fun envPart(): String {
    val type = setting().getString(KEY_CURRENT_TYPE, "release")
    return if (type.isNullOrEmpty() || type == "release") "" else ".$type"
}

fun getBaseUrl(): String = configuredHost() ?: "https://api${envPart()}.health.example/"

fun getH5Url(): String = configuredHost() ?: "https://m${envPart()}.health.example/"

@get:JvmName("h5UrlValue")
val h5Url: String
    get() = getH5Url()

fun getOpenH5Url(): String = configuredHost() ?: "https://shop${envPart()}.example/"

fun getOdyUrl(): String = configuredHost() ?: "https://mall${envPart()}.health.example/"

fun getMB2CBaseUrl(): String = configuredHost() ?: "https://b2c${envPart()}.health.example/"

/** The customer-service page; callers append "&visitorId=…", so it carries a query. */
val servicePlatformUrl: String
    get() = getH5Url() + "client/customerService/#/index?source=app"

fun getOpenMallAppKey(): String = "hys-android"

fun getOpenMallDomainType(): String = if (envPart().isEmpty()) "1" else "2"
