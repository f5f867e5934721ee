/*
 * Counts down the time left on the prescription, rewriting the fragment header's tvAddRxDes once a
 * second. The LongRef value is read once at construction, so later changes to it do not move the
 * timer.
 */
package com.teldanix.shopmodule.ui.b2c

import android.graphics.Color
import android.os.CountDownTimer

import com.blankj.utilcode.util.SpanUtils
import com.teldanix.shopmodule.util.TimeUtils

import kotlin.jvm.internal.Ref

/**
 * 处方单失效剩余时间倒计时，更新 tvAddRxDes 文本。
 */
class PrescriptionCountDownTimer(
    remainingMs: Ref.LongRef,
    private val fragment: B2CCommitOrderDialogFragment,
) : CountDownTimer(remainingMs.element, 1000) {
    override fun onTick(time: Long) {
        // setForegroundColor applies only to the last append, so only the remaining time is
        // coloured.
        SpanUtils.with(fragment.headerView.tvAddRxDes)
            .append("距处方单失效还剩 ")
            .append(TimeUtils.getRemainingTimeZh(time))
            .setForegroundColor(Color.parseColor("#FF0075C2"))
            .create()
    }

    /**
     * A CountDownTimer ends without a tick at zero, so zero is written here explicitly.
     */
    override fun onFinish() {
        SpanUtils.with(fragment.headerView.tvAddRxDes)
            .append("距处方单失效还剩 ")
            .append(TimeUtils.getRemainingTimeZh(0L))
            .setForegroundColor(Color.parseColor("#FF0075C2"))
            .create()
    }
}
