package com.jk.modulelogin.activitys

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.jk.modulelogin.R
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Animates the guide page that comes into view: the first time a page shows, its intro animation plays
 * once and then its loop animation repeats; on later visits only the loop plays.
 * The files come loop first, then intro, then the page's "first time" flag, for page 1 and page 2.
 */
class WelcomePageChangeCallback(
    private val adapter: ViewPager2Adapter,
    private val activity: Activity,
    private val pag1Loop: PAGFile?,
    private val pag1Intro: PAGFile?,
    private var welcome1State: Boolean,
    private val pag2Loop: PAGFile?,
    private val pag2Intro: PAGFile?,
    private var welcome2State: Boolean
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (activity.isFinishing) return
        val pagView = adapter.getViewByPosition(position, R.id.pag_view) as? PAGView ?: return
        if (position == 0) {
            play(pagView, pag1Intro, pag1Loop, welcome1State)
            welcome1State = false
        } else {
            play(pagView, pag2Intro, pag2Loop, welcome2State)
            welcome2State = false
        }
    }

    private fun play(view: PAGView, intro: PAGFile?, loop: PAGFile?, first: Boolean) {
        view.stop()
        if (first && intro != null) {
            view.setComposition(intro)
            view.setRepeatCount(1)
            view.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(v: PAGView) {}
                override fun onAnimationEnd(v: PAGView) {
                    v.removeListener(this)
                    playLoop(v, loop)
                }
                override fun onAnimationCancel(v: PAGView) {
                    v.removeListener(this)
                }
                override fun onAnimationRepeat(v: PAGView) {}
                override fun onAnimationUpdate(v: PAGView) {}
            })
            view.play()
        } else {
            playLoop(view, loop)
        }
    }

    private fun playLoop(view: PAGView, loop: PAGFile?) {
        if (loop == null) return
        view.setComposition(loop)
        // 0 repeats without end
        view.setRepeatCount(0)
        view.play()
    }
}
