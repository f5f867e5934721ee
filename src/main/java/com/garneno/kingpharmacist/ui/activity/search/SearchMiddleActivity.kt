/*
 * Shows a search input screen that reports typing and search submissions to Sensors analytics and
 * keeps the keyboard up. initView wires the views: a TextWatcher toggles the clear button and left
 * icon and logs each non-empty change. addSearch turns the keyboard's search action into an
 * Observable, which is debounced and observed on the main thread; it either logs the keyword or
 * shows a toast. That subscription goes into the activity's disposable container. The lifecycle
 * overrides wrap the base calls with NBS trace calls, and on resume or restart they refocus the
 * input.
 */
package com.garneno.kingpharmacist.ui.activity.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.blankj.utilcode.util.KeyboardUtils
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.DDJKLifeCycleObserver
import com.jk.libbase.utils.SensorsOperaUtil
import com.jk.libbase.utils.ToastUtil
import com.jk.personal.R
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 类的介绍：搜索界面中间页
 */
class SearchMiddleActivity : HealthBaseActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    private var etSearchDynamic: EditText? = null

    override fun getContentLayoutId(): Int {
        return com.garneno.kingpharmacist.R.layout.activity_search_middle
    }

    override fun isNeedHeader(): Boolean {
        return false
    }

    override fun getHeaderTitle(): Int {
        return -1
    }

    /**
     * Returns an Observable that installs an editor action listener on editText only when
     * subscribed, and never completes. Each press of the keyboard's search action emits one
     * keyword. A null editText yields an Observable that never emits.
     */
    fun addSearch(editText: EditText?): Observable<String?> {
        return Observable.create(ObservableOnSubscribe<String?> { e ->
            editText?.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearchDynamic!!)
                    // Trimming with it <= ' ' drops leading and trailing spaces and control
                    // characters, so "  cold\n" becomes "cold". An all-space entry becomes an
                    // empty string, which the subscriber answers with a toast.
                    val tmpKeyWord: String = editText!!.text.toString().trim { it <= ' ' }
                    e.onNext(tmpKeyWord)
                    // Returning true consumes the search action; other actions return false, so
                    // the default editor handling still runs.
                    return@OnEditorActionListener true
                }
                return@OnEditorActionListener false
            })
        })
    }

    override fun initView() {
        val mIvDeleteKeyWord: ImageView = findViewById(R.id.iv_delete_keyword)
        val mTvCancel: TextView = findViewById(R.id.tv_cancel)
        val mIvLeft: ImageView = findViewById(R.id.iv_left)

        mTvCancel.setOnClickListener { view: View? ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        etSearchDynamic = findViewById(R.id.et_search_keyWord)
        etSearchDynamic?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Runs on every edit, so typing "ab" sends two EnterSearchProcess events, with keyword
            // "a" and then "ab". Clearing the text hides the delete icon and restores the white
            // search icon.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    mIvDeleteKeyWord.setVisibility(View.VISIBLE)

                    val sensorsDataMap: MutableMap<String?, Any?> = HashMap()
                    sensorsDataMap.put("business_line", "2")
                    sensorsDataMap.put("keyword_type", "1")
                    sensorsDataMap.put("keyword", s)
                    SensorsOperaUtil.track("EnterSearchProcess", sensorsDataMap)

                    mIvLeft.setImageResource(com.garneno.kingpharmacist.R.mipmap.ic_social_search)
                } else {
                    mIvDeleteKeyWord.setVisibility(View.GONE)
                    mIvLeft.setImageResource(com.garneno.kingpharmacist.R.mipmap.ic_social_search_white)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // debounce drops an emission that another follows within 300 ms, so two quick search
        // presses log only the second keyword. Results are observed on the main thread because the
        // subscriber may show a toast.
        var disposable = addSearch(etSearchDynamic)
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { s: String? ->
                if (!TextUtils.isEmpty(s)) {
                    val sensorsDataMap: MutableMap<String?, Any?> = HashMap()
                    sensorsDataMap.put("business_line", "2")
                    sensorsDataMap.put("keyword_type", "1")
                    sensorsDataMap.put("keyword", s)
                    SensorsOperaUtil.track("EnterSearchProcess", sensorsDataMap)
                } else {
                    ToastUtil.showCenterToast("请输入相应的搜索词")
                }
            }
            ) { throwable: Throwable? -> }
        // The empty error handler swallows errors. The subscription is kept in the activity's
        // disposable container, which is also handed to a DDJKLifeCycleObserver on this lifecycle.
        disposable.let {
            this.disposable.add(it)
        }
        lifecycle.addObserver(DDJKLifeCycleObserver(this.disposable))

        // Clearing with setText("") fires onTextChanged with empty text, which hides this delete
        // icon again.
        mIvDeleteKeyWord.setOnClickListener { v: View? ->
            etSearchDynamic?.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun setDataToView() {
    }

    /**
     * Refocuses the input and asks for the soft keyboard to stay visible each time the screen
     * comes back to the foreground; onRestart repeats the same steps.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        etSearchDynamic?.setFocusable(true)
        etSearchDynamic?.setFocusableInTouchMode(true)
        etSearchDynamic?.requestFocus()
        this.getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        etSearchDynamic?.setFocusable(true)
        etSearchDynamic?.setFocusableInTouchMode(true)
        etSearchDynamic?.requestFocus()
        this.getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
