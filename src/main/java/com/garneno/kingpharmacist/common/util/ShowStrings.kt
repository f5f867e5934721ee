package com.garneno.kingpharmacist.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * How a publish time reads in a list: "刚刚" within a minute, "N分钟前", "N小时前" within a day,
 * "昨天", then "MM-dd" this year and "yyyy-MM-dd" before. The time is milliseconds or
 * "yyyy-MM-dd HH:mm:ss"; an empty or unreadable one shows as "".
 */
fun String?.getTimeShowString(): String {
    if (this.isNullOrBlank()) return ""
    val millis = toLongOrNull() ?: try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(this)?.time
    } catch (e: java.text.ParseException) {
        null
    } ?: return ""
    val now = System.currentTimeMillis()
    val ago = now - millis
    val then = Calendar.getInstance().apply { timeInMillis = millis }
    val today = Calendar.getInstance().apply { timeInMillis = now }
    val yesterday = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
    return when {
        ago < 60_000L -> "刚刚"
        ago < 3_600_000L -> "${ago / 60_000L}分钟前"
        ago < 86_400_000L -> "${ago / 3_600_000L}小时前"
        then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) -> "昨天"
        then.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> SimpleDateFormat("MM-dd", Locale.CHINA).format(then.time)
        else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(then.time)
    }
}

@JvmName("timeShowStringOf")
fun getTimeShowString(time: String?): String = time.getTimeShowString()

/**
 * How many took part, as an advertising card shows it: up to 9999 as it is, then in 万 with one
 * decimal ("12345" reads "1.2万"); an empty or unreadable count reads "0".
 */
fun String?.getAdNum(): String {
    val n = this?.trim()?.toLongOrNull() ?: return "0"
    return if (n > 9999) "${n / 10000}.${n % 10000 / 1000}万" else n.toString()
}
