/*
 * Lets the user build a list of side effects for a dosage regimen handed in by the previous
 * screen, then returns that list to the caller. On setup it requests recommended side effects for
 * that regimen and a stored patient id, and shows them in a wrapping row layout. Tapping a
 * recommendation opens a dialog fragment. Chosen side effects arrive later as event-bus events and
 * go into a second list, where a tap removes them. A hint text is visible whenever the chosen list
 * is empty. The activity registers on the bus in onCreate and unregisters in onDestroy. The save
 * button returns the chosen list with result code 200.
 */
package com.garneno.kingpharmacist.ui.activity.treatment

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.teldanix.lib.http.HttpResponse
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jk.libbase.model.BusEvent
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.SideEffectEntity
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity
import com.garneno.kingpharmacist.models.SingleDosageRegimenReqEntity
import com.garneno.kingpharmacist.models.TreatmentSideEffectEntity
import com.garneno.kingpharmacist.ui.adapter.SideEffectAdapter
import com.garneno.kingpharmacist.ui.adapter.SideEffectHasChoseAdapter
import com.garneno.kingpharmacist.ui.fragments.AddSideEffectDialogFragment
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  功能：添加副作用 页面
 *
 */
class AddSideEffectActivity : HealthBaseActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Assigned by initHasChose. The save handler, the remove handler and onEvent all read it, so
     * it must be set before any of them runs.
     */
    private lateinit var sideEffectHasChoseAdapter: SideEffectHasChoseAdapter

    //上一页面传入的用药方案
    private val serializableExtra: Serializable? by lazy {
        // Read once, on first access. It is null when the caller passed no extra, and is forwarded
        // unchanged to the search screen.
        intent.getSerializableExtra("serializableExtra")
    }

    /**
     * initHead must run before initToAddDetail, since it makes head_share visible and labels it
     * before the click listener is attached.
     */
    override fun initView() {
        initHead()
        initHasChose()
        initRecommend()
        initToAddDetail()
        initSave()
    }

    private fun initSave() {
        findViewById<ImageView>(R.id.save).setOnClickListener {
            //数据回传上一页面
            val intent = Intent()
            // The caller reads the list under the key "data" and must check for result code 200,
            // not RESULT_OK.
            intent.putExtra("data", sideEffectHasChoseAdapter.datas as Serializable)
            setResult(200, intent)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initToAddDetail() {
        // head_share is the header button labeled "添加" in initHead. It opens the search screen
        // with the same regimen extra, which may be null.
        findViewById<TextView>(R.id.head_share).setOnClickListener {
            val intent = Intent(this, SideEffectSearchActivity::class.java)
            intent.putExtra("serializableExtra",serializableExtra)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Starts empty and is filled only by replace in the query's onSuccess.
     */
    lateinit var sideEffectAdapter: SideEffectAdapter

    private fun initRecommend() {
        val datas = arrayListOf<SideEffectEntity>()
        sideEffectAdapter = SideEffectAdapter(this, datas, R.drawable.bg_tv_fillet_grey)
        findViewById<RecyclerView>(R.id.activity_add_side_effect_recommend_rv).adapter =
            sideEffectAdapter
        findViewById<RecyclerView>(R.id.activity_add_side_effect_recommend_rv).layoutManager =
            FlexboxLayoutManager(this,FlexDirection.ROW,FlexWrap.WRAP)


        // Without a regimen no request is sent, so the recommended list stays empty.
        if (serializableExtra == null) {
            return
        }
        // A non-null extra must be a SingleDosageRegimenEntity, or this cast throws
        // ClassCastException.
        val params = serializableExtra as SingleDosageRegimenEntity
        val singleDosageRegimenReqEntity = SingleDosageRegimenReqEntity()
        singleDosageRegimenReqEntity.patientId =
            SPUtils.getInstance("evaluationPatientid").getLong("evaluationPatientid")
        singleDosageRegimenReqEntity.skuId = params.skuId
        singleDosageRegimenReqEntity.medicineId = params.medicineId
        singleDosageRegimenReqEntity.dosageRegimenId = params.dosageRegimenId
        // Every path after this shows the loading dialog, and both onSuccess and onError dismiss
        // it.
        showLoadingDialog(this)
        // The request runs on the io scheduler and callbacks arrive on the main thread, so the
        // adapter and dialogs can be touched there directly.
        ApiFactory.HEALTH_API_SERVICE
            .querySideEffectSuggest(singleDosageRegimenReqEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<SideEffectEntity>>() {
                override fun onSuccess(t: List<SideEffectEntity>?) {
                    super.onSuccess(t)
                    dismissDialog();
                    sideEffectAdapter.replace(t)
                    // The listener is attached only after a successful response. position indexes
                    // into t, the same list passed to replace, so taps and entries line up.
                    sideEffectAdapter.setOnItemClickListener(object : SideEffectAdapter.OnItemClickListener {
                            override fun onClick(view: View?, position: Int) {
                                val dialogFragment = AddSideEffectDialogFragment()
                                val bundle = Bundle()
                                // If t is null neither key is put, and the dialog opens with only
                                // sideEffectType set.
                                t?.let { it1 ->
                                    bundle.putString(
                                        "SideEffectId",
                                        it1[position].sideEffectId
                                    )
                                }
                                t?.let { it1 ->
                                    bundle.putString(
                                        "SideEffect",
                                        it1[position].sideEffect
                                    )
                                }
                                bundle.putInt("sideEffectType", 2)
                                dialogFragment.arguments = bundle
                                dialogFragment.show(supportFragmentManager, "AddSideEffectDialogFragment")
                            }

                        })
                }

                // The server message is toasted as is, and the recommended list keeps whatever it
                // held before.
                override fun onError(state: String?) {
                    super.onError(state)
                    ToastUtils.showShort(state)
                    dismissDialog()
                }

            })
    }

    private fun initHasChose() {
        val datas = arrayListOf<TreatmentSideEffectEntity>()
        sideEffectHasChoseAdapter = SideEffectHasChoseAdapter(this, datas)
        // datas was just created empty, so the else branch always runs here and the hint starts
        // out visible.
        if (datas.size > 0) {
            findViewById<TextView>(R.id.activity_add_side_effect_has_check_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.activity_add_side_effect_has_check_tv).visibility =
                View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.activity_add_side_effect_has_check_rv).adapter =
            sideEffectHasChoseAdapter
        findViewById<RecyclerView>(R.id.activity_add_side_effect_has_check_rv).layoutManager =
            FlexboxLayoutManager(this,FlexDirection.ROW,FlexWrap.WRAP)

        // Removing by position and then re-checking the size keeps the hint in step with the list,
        // including when the last item goes.
        sideEffectHasChoseAdapter.setOnItemClickListener( object : SideEffectHasChoseAdapter.OnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                sideEffectHasChoseAdapter.remove(position)
                if (sideEffectHasChoseAdapter.datas.size > 0) {
                    findViewById<TextView>(R.id.activity_add_side_effect_has_check_tv).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.activity_add_side_effect_has_check_tv).visibility = View.VISIBLE
                }
            }

        })

    }

    private fun initHead() {
        // head_share becomes the "添加" action here, and initToAddDetail gives it its click.
        findViewById<TextView>(R.id.head_share).visibility = View.VISIBLE
        findViewById<TextView>(R.id.head_share).text = "添加"
        findViewById<TextView>(R.id.tv_head_tittle).text = "副作用"
        findViewById<ImageView>(R.id.img_head_back).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    //接受其他地方发来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(busEvent: BusEvent<*>) {
        // Every BusEvent posted on the default bus reaches this method on the main thread. A
        // payload that is not a TreatmentSideEffectEntity makes this cast throw.
        val sideEffectEntity = busEvent.t as TreatmentSideEffectEntity
        sideEffectHasChoseAdapter.add(sideEffectEntity)
        // Same visibility rule as in the remove handler: hidden when the chosen list has items,
        // shown when it is empty.
        if (sideEffectHasChoseAdapter.datas.size > 0) {
            findViewById<TextView>(R.id.activity_add_side_effect_has_check_tv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.activity_add_side_effect_has_check_tv).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard keeps unregister from being called when registration never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_add_sideeffect


    override fun getHeaderLayoutId(): Int = R.layout.layout_treatment_evaluation_header


    override fun getHeaderTitle(): Int = -1


    /**
     * Left empty: all loading and view setup happens in initView.
     */
    override fun setDataToView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class setup is inside the trace. The
        // end marker comes after bus registration.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        // The guard avoids registering twice, which the bus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加载EventBus
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Records the key press for the monitoring agent, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // Each lifecycle override marks its begin before and its end after the super call, so the
        // agent measures only the base work.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // Start and stop are reported to the agent's state monitor, which tracks whether the app
        // is in the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

}
