/*
 * Animator listener whose start, end, cancel and repeat callbacks all have empty bodies, so
 * attaching it changes nothing.
 */
package com.teldanix.shopmodule.ui.main

import android.animation.Animator

class CollapseFloatingIcpEndListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
