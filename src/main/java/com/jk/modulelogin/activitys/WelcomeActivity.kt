/*
 * Shows the first-launch welcome pager, loads four PAG animation assets and hands them with the
 * adapter to a page-change callback, while reporting lifecycle timing to the TingYun agent. Each
 * lifecycle override wraps its super call with TingYun begin or end markers.
 */
package com.jk.modulelogin.activitys

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.jk.modulelogin.R
import com.jk.modulelogin.weiget.BannerIndicator
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.tbruyelle.rxpermissions2.RxPermissions
import org.libpag.PAGFile

/**
 * 闪屏页落地页，包括第一次需要展示的引导页
 */
class WelcomeActivity : AppCompatActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the trace covers the whole creation, and the
        // status bar color is set before the layout is attached.
        NBSTraceEngine.startTracing(javaClass.name)
        BarUtils.setStatusBarColor(this, Color.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        val pages = mutableListOf<SplashMultipleEntity>()

        //交给翻页回调的状态标记
        var welcome1State = true
        // Kotlin passes these Booleans by value, so the callback gets its own copies and changes
        // there never reach these locals.
        var welcome2State = true

        //第一页素材
        pages.add(SplashMultipleEntity(0))
        //第二页素材
        pages.add(SplashMultipleEntity(1))

        // The four files are loaded once here and passed to the callback below, which receives
        // each pair with the _2 file before the _1 file.
        val pag1_1 = PAGFile.Load(baseContext?.assets, "launch/welcome_1.pag")
        val pag1_2 = PAGFile.Load(baseContext?.assets, "launch/welcome_1_1.pag")
        val pag2_1 = PAGFile.Load(baseContext?.assets, "launch/welcome_2.pag")
        val pag2_2 = PAGFile.Load(baseContext?.assets, "launch/welcome_2_2.pag")

        val mViewPagerAdapter = ViewPager2Adapter()
        // Keeps up to two pages on each side of the current one alive, so with these pages none is
        // recreated while swiping.
        findViewById<ViewPager2>(R.id.viewpager2).offscreenPageLimit = 2
        findViewById<ViewPager2>(R.id.viewpager2).adapter = mViewPagerAdapter
        mViewPagerAdapter.setNewInstance(pages)
        findViewById<BannerIndicator>(R.id.indicator).setUpWidthViewPager(findViewById<ViewPager2>(R.id.viewpager2))

        requestPermission()

        findViewById<ViewPager2>(R.id.viewpager2).registerOnPageChangeCallback(WelcomePageChangeCallback(
            mViewPagerAdapter, this, pag1_2, pag1_1, welcome1State, pag2_2, pag2_1, welcome2State
        ))

        // Marks the end of creation for the TingYun agent, matching startTracing at the top.
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun requestPermission() {
        val rxPermissions = RxPermissions(this)
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports the key to TingYun, then keeps default handling such as back navigation.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        // Start and stop are reported to the TingYun state monitor before super runs; stop has no
        // end marker.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
