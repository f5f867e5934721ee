package com.garneno.kingpharmacist.common.util

/**
 * One route of [SchemeMap]: what to open for a matched link.
 */
interface SchemeAction {
    fun doAction()
}
