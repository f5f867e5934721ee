/*
 * Reads, writes and clears the two user tokens under fixed keys in SPUtils' default file. getToken
 * wraps whatever is stored in an AppTokenModel, and cleanToken removes both keys.
 */
package com.jk.libbase.utils

import com.blankj.utilcode.util.SPUtils

/** SP keys (default SPUtils file) holding the user's tokens; PrivacySettingActivity reads "jk-token" directly. */
private const val KEY_JK_TOKEN = "jk-token"
private const val KEY_REFRESH_TOKEN = "refresh-token"

fun getToken(): AppTokenModel {
    val sp = SPUtils.getInstance()
    // With the "" default, a missing key reads as "", so a signed-out user gets a model holding
    // two empty strings.
    return AppTokenModel(sp.getString(KEY_JK_TOKEN, ""), sp.getString(KEY_REFRESH_TOKEN, ""))
}

fun saveToken(jkToken: String?, refreshToken: String?) {
    val sp = SPUtils.getInstance()
    // Both keys are always written together, and null is stored as "".
    sp.put(KEY_JK_TOKEN, jkToken ?: "")
    sp.put(KEY_REFRESH_TOKEN, refreshToken ?: "")
}

fun cleanToken() {
    val sp = SPUtils.getInstance()
    // After this, getToken returns two "" strings until saveToken runs again.
    sp.remove(KEY_JK_TOKEN)
    sp.remove(KEY_REFRESH_TOKEN)
}
