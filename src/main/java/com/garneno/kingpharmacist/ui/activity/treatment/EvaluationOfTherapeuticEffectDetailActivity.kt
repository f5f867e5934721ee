/*
 * Drives a treatment-effect evaluation form for one drug regimen, which arrives in the intent as a
 * SingleDosageRegimenEntity. initView wires every section: a medication header and a
 * treatment-purpose card supplied by view models, side effects loaded from the server into a
 * wrapping list, and tap targets that store each answer in an Int field where -1 means unanswered.
 * Purposes and side effects chosen on child screens come back either through onActivityResult
 * (result codes 201 and 200) or through EventBus events. On submit the fields are validated,
 * copied into a TreatmentEvaluationReqEntity and posted; success sends an analytics event, returns
 * RESULT_OK and closes the screen.
 */
package com.garneno.kingpharmacist.ui.activity.treatment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.teldanix.lib.http.HttpResponse
import com.teldanix.lib.utils.DateUtil
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jk.libbase.model.BusEvent
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.SensorsOperaUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity
import com.garneno.kingpharmacist.models.SingleDosageRegimenReqEntity
import com.garneno.kingpharmacist.models.SingleDosageSideEffectsEntity
import com.garneno.kingpharmacist.models.TreatmentEvaluationReqEntity
import com.garneno.kingpharmacist.models.TreatmentPurposeCardVoEntity
import com.garneno.kingpharmacist.models.TreatmentSideEffectEntity
import com.garneno.kingpharmacist.ui.adapter.SideEffectShowReAdapter
import com.garneno.kingpharmacist.ui.dialog.PopPresCostDialog
import com.garneno.kingpharmacist.ui.dialog.TimeSelectorHasTittleDialog
import com.garneno.kingpharmacist.ui.viewmodel.HeadTreatmentEvaluationMedicationViewModel
import com.garneno.kingpharmacist.ui.viewmodel.PurposeOfTreatmentViewModel
import com.garneno.kingpharmacist.ui.widget.HealthRecordBeanUtils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 治疗效果评估详情页
 */
class EvaluationOfTherapeuticEffectDetailActivity:HealthBaseActivity() {
    /**
     * Public JVM field declared for the performance-tracing library used by the lifecycle
     * overrides below; nothing in this class reads it.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Evaluation time as an epoch-millisecond string from the intent. initTime parses it with
     * toLong, so a non-empty value must be numeric; null or empty keeps the current time.
     */
    private  val  addedTime : String?  by lazy{
        intent.getStringExtra("addedTime")
    }
    
    
    /**
     * The regimen being evaluated, read lazily once. Most initializers cast it straight to
     * SingleDosageRegimenEntity, so the screen relies on this extra being present; only
     * initAddBaseDateFl checks it for null.
     */
    private val serializableExtra by lazy {
        intent.getSerializableExtra("SingleDosageRegimenEntity")
    }
    /**
     * Created in initTreatmentSideEffectEntityList, which initView reaches through initSideEffect.
     * onActivityResult, the side-effect event handler and request building all use it, so they
     * would fail if reached before that point.
     */
    lateinit var sideEffectAdapter: SideEffectShowReAdapter
    private val purposeOfTreatmentViewModel by lazy{
        PurposeOfTreatmentViewModel(this)
    }

    /**
     * Patient id passed as a string; when non-empty it overrides the id stored in preferences,
     * both when building the request and when querying side effects.
     */
    private val patientIdH5 by lazy {
        intent.getStringExtra("patientId")
    }
    /**
     * Event code that marks a BusEvent carrying newly added side effects. It is the same number as
     * the side-effect result code handled in onActivityResult.
     */
    private val COMMITSUCCESS = 200
  private  val headTreatmentEvaluationMedicationViewModel  by lazy{
         HeadTreatmentEvaluationMedicationViewModel(this)
     }
    
    /**
     * Defaults to the moment the activity object is created. initTime replaces it with addedTime,
     * and the date picker can replace it again.
     */
    private var evaluationDate : Long = System.currentTimeMillis()
    /**
     * Stays -1 until a radio is checked. The yes radio sets 1 and the no radio sets 0, and submit
     * refuses -1.
     */
    private var  extraEffectStatus : Int = -1  /**是否有额外效果*/
    /**
     * Set to 1–4 by the four difficulty tiles, in tile order. getFollowDoctorDifficulty turns it
     * into the analytics label, so 3 becomes "困难".
     */
    private var  followDoctorDifficulty : Int  = -1 /**遵循医嘱进行治疗有多困难*/
    /**
     * Set to 1–4 by the four as-ordered tiles. getFollowDoctorStatus maps 1 to "无" and 4 to "总是".
     */
    private var   followDoctorStatus : Int = -1 /**是否按照医嘱服药*/
    /**
     * Overwritten from the regimen's medicineId each time the request is built.
     */
    var  medicineId : Int = -1 /**用药指导医学id*/
    /**
     * Read from the "evaluationPatientid" preference when the request is built, then replaced by
     * patientIdH5 if that is non-empty.
     */
    var   patientId : Long = -1/**预评估患者id*/
    /**
     * Set to 1 when the yes radio is checked and 0 for no; submit refuses -1.
     */
    private var sideEffectStatus : Int = -1 /**是否有副作用*/
    var  skuId : String =""
    /**
     * Copied from the advice text box when the request is built; it may be empty.
     */
    var   suggest : String = "" /**评估建议*/
    /**
     * Holds the dialog index plus one, so 1–8. It stays -1 when no cost is picked, because submit
     * does not check it.
     */
    var treatmentCost  : Int = -1/**治疗费用*/
    /**
     * Set to 1–5 by the five effect tiles; submit refuses -1.
     */
    var  treatmentEffect  : Int = -1/**治疗效果*/
    var  treatmentPurposeCardVos : List<TreatmentPurposeCardVoEntity> = ArrayList()
    var sideEffects : Void? = null

    /** 用药方案-开始使用时间*/
    var usageStartTime : Long = 0
    override fun getContentLayoutId(): Int {
        return R.layout.activity_evaluation_therapeutic_effect_detail
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.layout_treatment_evaluation_header
    }

    /**
     * The heading text does not come from here; initHead writes it into the header view directly.
     */
    override fun getHeaderTitle(): Int {
        return -1
    }

    /**
     * Order matters. initAddPurposeOfTreatmentFL inserts the purpose view before
     * initToPurposeOfTreatmentDetail fills it, and initSideEffect creates sideEffectAdapter before
     * the submit handler can use it.
     */
    override fun initView() {
        // Registration is guarded because EventBus rejects a second registration of the same
        // subscriber. onDestroy undoes it with the same guard.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        initHead()
        initAddBaseDateFl()
        initAddPurposeOfTreatmentFL()
        initToPurposeOfTreatmentDetail()
        initSideEffect()
        initTime()
        initCost()
        initTreatmentEffect()
        initAsOrdered()
        initDifficulty()
        initCommit()
        initExtraEffectStatus()
        initEid()
    }

    private fun initEid() {
            findViewById<EditText>(R.id.EvaluationOfTherapeuticEffectDetailActivity_edi).addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                  // Shows how many characters remain out of 700. After 12 characters are typed the
                  // hint reads 688.
                  findViewById<TextView>(R.id.EvaluationOfTherapeuticEffectDetailActivity_edi_hint_tv).text = (700 - s?.length!!).toString()

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                }
            })
    }


    private fun  initExtraEffectStatus(){
        // Only the newly checked radio writes the field, and the log prints the value held before
        // the change.
        findViewById<RadioButton>(R.id.extra_effect_status_yes).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                Log.d("extraEffectStatus", "extraEffectStatus${extraEffectStatus}")
                extraEffectStatus = 1
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        findViewById<RadioButton>(R.id.extra_effect_status_no).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                Log.d("extraEffectStatus", "extraEffectStatus${extraEffectStatus}")
                extraEffectStatus = 0
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    private fun  initCommit(){
        findViewById<ImageView>(R.id.commit).setOnClickListener {
            // The request is built before the checks, so its values are a snapshot taken at this
            // tap, including the advice text and the current side-effect list.
            var   treatmentEvaluationReqEntity = treatmentEvaluationReqEntity()
            // Checks run in this order and stop at the first unanswered question, so only one
            // toast appears per tap. Cost and advice are not required.
            if (extraEffectStatus == -1) {
                ToastUtils.showShort("请选择是否有意外效果!")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            if (followDoctorDifficulty == -1) {
                ToastUtils.showShort("请选择遵循医嘱要求进行治疗有多困难!")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            if (followDoctorStatus == -1) {
                ToastUtils.showShort("请选择是否遵循医嘱!")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            if (sideEffectStatus == -1) {
                ToastUtils.showShort("请选择是否有副作用!")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            if (treatmentEffect == -1) {
                ToastUtils.showShort("请选择该措施治疗效果!")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The loading dialog is dismissed in both callbacks below.
            showLoadingDialog(this)
            // The call runs on an IO thread and its callbacks on the main thread, so views,
            // setResult and finish are touched only from the main thread.
            ApiFactory.HEALTH_API_SERVICE
                .treatEvaluationSubmitEvaluation(treatmentEvaluationReqEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : HttpResponse<Int>() {
                    override fun onSuccess(t: Int?) {
                        super.onSuccess(t)
                        dismissDialog()
                        // t is the id the server returns for the new evaluation, and it becomes
                        // treatment_evaluation_id in the analytics event. The event is sent before
                        // the result is set and the screen closes; JSON errors inside it are
                        // caught, so they do not block closing.
                        buryingPoint(t,treatmentEvaluationReqEntity)
                        // RESULT_OK tells the caller that an evaluation was saved.
                        setResult(Activity.RESULT_OK)
                        finish()
                        ToastUtils.showShort("保存成功!")
                    }
                    // On error the screen stays open with every answer kept, so the user can
                    // submit again.
                    override fun onError(error: String) {
                        super.onError(error)
                        dismissDialog()
                        ToastUtils.showShort(error)
                    }
                })
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

     /**
      * Builds one analytics event from the submitted request plus the header view model's drug
      * name, specification and taking period. Multi-valued fields become comma-joined strings, and
      * coded answers are turned into labels by the mapping helpers at the end of the class.
      */
     fun buryingPoint(t: Int?, treatmentEvaluationReqEntity: TreatmentEvaluationReqEntity) {
        // Only JSONException is caught; any other exception propagates into the submit callback.
        try {
            val json = JSONObject()
            json.put("treatment_evaluation_id",t)
            // The patient name comes from its own preference file, not from the request.
            json.put("patient_name", SPUtils.getInstance("patientName").getString("patientName"))
            json.put("patient_id",treatmentEvaluationReqEntity.patientId)
            // The disease tag is added only when a health record is cached; otherwise the key is
            // left out.
            var healthRecordEntity = HealthRecordBeanUtils.getInstance().healthRecordEntity
            healthRecordEntity?.let {
                json.put("tag",it.chronicDiseasesStr)
            }

            json.put("drug_name",headTreatmentEvaluationMedicationViewModel.genericName_2)
            json.put("drug_id",treatmentEvaluationReqEntity.medicineId)
            json.put("specification",headTreatmentEvaluationMedicationViewModel.specification_2)
            json.put("taking_period",headTreatmentEvaluationMedicationViewModel.takingPeriod)
            // This key carries the evaluation date formatted with YEAR_DATE_FORMAT.
            json.put("evaluation_id",DateUtil.getTimeFormat(treatmentEvaluationReqEntity.evaluationDate,DateUtil.YEAR_DATE_FORMAT))
            // Each purpose is appended with a trailing comma, then the last comma is cut. Purposes
            // A and B give "A,B," and then "A,B"; an empty list leaves "".
            var treatmentGoal  = ""
            if (treatmentEvaluationReqEntity.treatmentPurposeCardVos.isNotEmpty()){
                for (vo   in treatmentEvaluationReqEntity.treatmentPurposeCardVos ){
                    treatmentGoal  +=  vo.treatmentPurpose + ","
                }
            }
            if (treatmentGoal.endsWith(",")){
                treatmentGoal = treatmentGoal.substring(0, treatmentGoal.length-1)
            }
            json.put("treatment_goal",treatmentGoal)
            json.put("treatment_fee",getTreatmentCost(treatmentEvaluationReqEntity.treatmentCost))
            json.put("treatment_effect",getTreatmentEffect(treatmentEvaluationReqEntity.treatmentEffect))
            json.put("is_prescription",getFollowDoctorStatus(treatmentEvaluationReqEntity.followDoctorStatus))
            json.put("treatment_difficult",getFollowDoctorDifficulty(treatmentEvaluationReqEntity.followDoctorDifficulty))
            // All three side-effect strings are built in one loop, so the n-th entry of each
            // belongs to the same side effect. Two effects give, for example, "x,y", "轻度,中等" and
            // two dates in that order.
            var  evaluationSideEffect = ""
            var   evaluationSideEffectLevel = ""
            var evaluationSideEffectStartTime = ""
            if (treatmentEvaluationReqEntity.sideEffects.isNotEmpty()){
                for (vo   in treatmentEvaluationReqEntity.sideEffects ){
                    evaluationSideEffect  +=  vo.sideEffect + ","
                    evaluationSideEffectLevel +=  getSideEffectLevel(vo.sideEffectLevel)+ ","
                    evaluationSideEffectStartTime += DateUtil.getTimeFormat(vo.realizeDate,DateUtil.YEAR_DATE_FORMAT)  + ","
                }
            }
            if (evaluationSideEffect.endsWith(",")){
                evaluationSideEffect = evaluationSideEffect.substring(0, evaluationSideEffect.length-1)
            }
            if (evaluationSideEffectLevel.endsWith(",")){
                evaluationSideEffectLevel = evaluationSideEffectLevel.substring(0, evaluationSideEffectLevel.length-1)
            }
            if (evaluationSideEffectStartTime.endsWith(",")){
                evaluationSideEffectStartTime = evaluationSideEffectStartTime.substring(0, evaluationSideEffectStartTime.length-1)
            }
            json.put("sideeffect",evaluationSideEffect)
            json.put("sideeffect_level",evaluationSideEffectLevel)
            json.put("sideeffect_starttime",evaluationSideEffectStartTime)
            json.put("share",treatmentEvaluationReqEntity.suggest)

            // Unlike evaluation_id, this is the time the event is sent, formatted as "yyyy/MM/dd
            // HH:mm".
            json.put(
                "evaluation_date",
                DateUtil.getTimeFormat(
                    DateUtil.getTimeMillis(), SimpleDateFormat("yyyy/MM/dd HH:mm")
                )
            )

            // Sent under the event name "ShowTreatmentEvaluation".
            SensorsOperaUtil.track("ShowTreatmentEvaluation",json)
        } catch ( e : JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the screen's state into a new request. It also writes medicineId, patientId, skuId
     * and suggest back onto the activity's own fields.
     */
    private fun  treatmentEvaluationReqEntity() :  TreatmentEvaluationReqEntity{
         // The cast fails if the regimen extra is missing.
         val  singleDosageRegimenEntity  =  (serializableExtra as SingleDosageRegimenEntity)
        medicineId = (serializableExtra as SingleDosageRegimenEntity).medicineId.toInt()
         // The preference value comes first, then the intent's patientId string when it is
         // non-empty. The same rule appears in initTreatmentSideEffectEntityList, and the two
         // should stay aligned.
         patientId  = SPUtils.getInstance("evaluationPatientid").getLong("evaluationPatientid")
        if (patientIdH5 != null && patientIdH5 != "") {
             patientId = patientIdH5?.toLong() ?:0
         }
         skuId = singleDosageRegimenEntity.skuId
         suggest = findViewById<EditText>(R.id.EvaluationOfTherapeuticEffectDetailActivity_edi).text.toString()
         val  treatmentEvaluationReqEntity : TreatmentEvaluationReqEntity  =  TreatmentEvaluationReqEntity()
         treatmentEvaluationReqEntity.evaluationDate = evaluationDate
         treatmentEvaluationReqEntity.extraEffectStatus = extraEffectStatus
         treatmentEvaluationReqEntity.followDoctorDifficulty = followDoctorDifficulty
         treatmentEvaluationReqEntity.followDoctorStatus = followDoctorStatus
         treatmentEvaluationReqEntity.medicineId = medicineId
         treatmentEvaluationReqEntity.patientId = patientId
         treatmentEvaluationReqEntity.sideEffectStatus = sideEffectStatus
         treatmentEvaluationReqEntity.skuId = skuId
         treatmentEvaluationReqEntity.suggest = suggest
         treatmentEvaluationReqEntity.treatmentCost = treatmentCost
         treatmentEvaluationReqEntity.treatmentEffect = treatmentEffect
         // Purposes edited on the purpose screen take priority. When the view model holds none,
         // the regimen's original purpose list is sent.
         if (purposeOfTreatmentViewModel.getNetData().isNotEmpty()) {
             treatmentEvaluationReqEntity.treatmentPurposeCardVos =
                 purposeOfTreatmentViewModel.getNetData()
         } else {
             treatmentEvaluationReqEntity.treatmentPurposeCardVos = singleDosageRegimenEntity.treatmentPurposeCardVoList
         }

        // Uses the first usage plan's start time; a null plan list gives null.
        treatmentEvaluationReqEntity.usageStartTime =
            singleDosageRegimenEntity.usagePlanEntityVoList?.get(0)?.startTime
        // Sends whatever the side-effect adapter currently holds.
        treatmentEvaluationReqEntity.sideEffects =sideEffectAdapter.getDatas()
         return treatmentEvaluationReqEntity
    }

    /**
     * The four tiles behave like one radio group. Each tap stores its code, with tiles 0 to 3
     * mapping to 1 to 4, and initShow shows only that tile's check mark.
     */
    private fun  initDifficulty(){
        val  list  : ArrayList<ImageView> = ArrayList<ImageView>()
        list.add(findViewById<ImageView>(R.id.difficulty_0_check))
        list.add(findViewById<ImageView>(R.id.difficulty_1_check))//一点点
        list.add(findViewById<ImageView>(R.id.difficulty_2_check))//困难
        list.add(findViewById<ImageView>(R.id.difficulty_3_check))//非常困难

        findViewById<FrameLayout>(R.id.difficulty_0_fl).setOnClickListener {
            followDoctorDifficulty  =   1
            initShow( findViewById<ImageView>(R.id.difficulty_0_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.difficulty_1_fl).setOnClickListener {
            followDoctorDifficulty = 2
            initShow( findViewById<ImageView>(R.id.difficulty_1_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.difficulty_2_fl).setOnClickListener {
            followDoctorDifficulty = 3
            initShow( findViewById<ImageView>(R.id.difficulty_2_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.difficulty_3_fl).setOnClickListener {
            followDoctorDifficulty = 4
            initShow( findViewById<ImageView>(R.id.difficulty_3_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Follows the same pattern as initDifficulty for following the prescription, with tiles 0 to 3
     * stored as 1 to 4.
     */
    private fun  initAsOrdered(){
        val  list  : ArrayList<ImageView> = ArrayList<ImageView>()
        list.add(findViewById<ImageView>(R.id.as_ordered_0_fl_check))
        list.add(findViewById<ImageView>(R.id.as_ordered_1_fl_check))//偶尔
        list.add(findViewById<ImageView>(R.id.as_ordered_2_fl_check))//经常
        list.add(findViewById<ImageView>(R.id.as_ordered_3_fl_check))//总是

        findViewById<FrameLayout>(R.id.as_ordered_0_fl).setOnClickListener {
            followDoctorStatus=1
            initShow( findViewById<ImageView>(R.id.as_ordered_0_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.as_ordered_1_fl).setOnClickListener {
            followDoctorStatus=2
            initShow( findViewById<ImageView>(R.id.as_ordered_1_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.as_ordered_2_fl).setOnClickListener {
            followDoctorStatus=3
            initShow( findViewById<ImageView>(R.id.as_ordered_2_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.as_ordered_3_fl).setOnClickListener {
            followDoctorStatus=4
            initShow( findViewById<ImageView>(R.id.as_ordered_3_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Five effect tiles, with tiles 0 to 4 stored as 1 to 5. getTreatmentEffect later maps 1 to
     * "不清楚" and 5 to "有效".
     */
    private fun  initTreatmentEffect(){
        val  list  : ArrayList<ImageView> = ArrayList<ImageView>()
        list.add(findViewById<ImageView>(R.id.treatment_effect_0_fl_check))
        list.add(findViewById<ImageView>(R.id.treatment_effect_1_fl_check))//没效
        list.add(findViewById<ImageView>(R.id.treatment_effect_2_fl_check))//一点点
        list.add(findViewById<ImageView>(R.id.treatment_effect_3_fl_check))//中等
        list.add(findViewById<ImageView>(R.id.treatment_effect_4_fl_check))//有效

        findViewById<FrameLayout>(R.id.treatment_effect_0_fl).setOnClickListener {
            treatmentEffect =1
            initShow( findViewById<ImageView>(R.id.treatment_effect_0_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.treatment_effect_1_fl).setOnClickListener {
            treatmentEffect = 2
            initShow( findViewById<ImageView>(R.id.treatment_effect_1_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.treatment_effect_2_fl).setOnClickListener {
            treatmentEffect = 3
            initShow( findViewById<ImageView>(R.id.treatment_effect_2_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.treatment_effect_3_fl).setOnClickListener {
            treatmentEffect = 4
            initShow( findViewById<ImageView>(R.id.treatment_effect_3_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.treatment_effect_4_fl).setOnClickListener {
            treatmentEffect = 5
            initShow( findViewById<ImageView>(R.id.treatment_effect_4_fl_check),list)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Hides every check mark in the group, then shows the chosen one, so at most one mark of the
     * group is visible after a tap.
     */
    private fun  initShow(imageView: ImageView,list: List<ImageView>){
        for (item  in  list){
            item.visibility = View.GONE
        }
        imageView.visibility = View.VISIBLE
    }

    private fun initCost() {
        findViewById<TextView>(R.id.activity_evaluation_therapeutic_effect_detail_cost)
            .setOnClickListener {
                // A new dialog is made on every tap, and a selection only takes effect through the
                // listener below.
                val popPresCostDialog = PopPresCostDialog(this, 80, 0)
                popPresCostDialog.show()
                popPresCostDialog.setOnSelectChangeListener { entity, index ->
                    findViewById<TextView>(R.id.activity_evaluation_therapeutic_effect_detail_cost).text =
                        "${entity}元/月"
                    // The dialog index is zero-based and the stored code one-based. Index 0 stores
                    // 1, which getTreatmentCost shows as "低于500元".
                    treatmentCost = index+1
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
    }


    private fun initTime() {
        var  ctime  =  System.currentTimeMillis()
        // A non-empty addedTime overrides both the displayed date and evaluationDate. Null or
        // empty shows today's date and leaves evaluationDate at its creation-time default.
        if (addedTime != null) {
            if (addedTime!!.isNotEmpty()) {
                evaluationDate = addedTime!!.toLong()
                ctime = addedTime!!.toLong()
                Log.d("213123211111",ctime.toString())
            }
        }
        Log.d("2131232122222",ctime.toString())
        Log.d("2131232133333",DateUtil.getTimeFormat(ctime, DateUtil.YEAR_DATE_FORMAT))
        findViewById<TextView>(R.id.activity_evaluation_therapeutic_effect_detail_time)
            .setText(DateUtil.getTimeFormat(ctime, DateUtil.YEAR_DATE_FORMAT))
        // Picking a date updates the label and evaluationDate together, so the request matches
        // what is shown.
        findViewById<TextView>(R.id.activity_evaluation_therapeutic_effect_detail_time)
            .setOnClickListener { view ->
                val timeSelectorHasTittleDialog = TimeSelectorHasTittleDialog(this)
                timeSelectorHasTittleDialog.show()
                timeSelectorHasTittleDialog.setOnTimeChangeListener {
                    findViewById<TextView>(R.id.activity_evaluation_therapeutic_effect_detail_time).text =
                        DateUtil.getTimeFormat(
                            it.time, DateUtil.YEAR_DATE_FORMAT
                        )
                    evaluationDate = it.time
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatch uses the result code set by the child screen, not the request code. Code 200
        // carries a full side-effect list under "data" for the adapter's replace; code 201 carries
        // a purpose list.
        when (resultCode) {
            200 -> {
                sideEffectAdapter.replace(data?.getSerializableExtra("data") as List<TreatmentSideEffectEntity>)
            }
            // The returned purposes become the view model's data, which the request builder
            // prefers over the regimen's own list.
            201 -> {
                val  data = data?.getSerializableExtra("TreatmentPurposeCardVoEntityList") as List<TreatmentPurposeCardVoEntity>
                purposeOfTreatmentViewModel.setNetData(data)
            }
            else -> {
            }
        }
    }


    /**
     * 初始化加载副作用数据
     * */
    private fun initSideEffect() {
        // Checking yes sets the status to 1 and opens AddSideEffectActivity with the regimen and
        // request code 200. New side effects come back through onActivityResult or the side-effect
        // event. Checking no sets 0 and calls the adapter's clear.
        findViewById<RadioButton>(R.id.activity_evaluation_therapeutic_effect_detail_side_effect_check).setOnCheckedChangeListener() { buttonView, isChecked ->
            if (isChecked) {
                sideEffectStatus = 1
                val Intent = Intent(this, AddSideEffectActivity::class.java)
                Intent.putExtra("serializableExtra", serializableExtra)
                startActivityForResult(Intent, 200)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        findViewById<RadioButton>(R.id.activity_evaluation_therapeutic_effect_detail_side_effect_check_no).setOnCheckedChangeListener() { buttonView, isChecked ->
            if (isChecked) {
                sideEffectStatus = 0
                sideEffectAdapter.clear()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // Runs after the radio listeners are set, and it is the call that creates
        // sideEffectAdapter.
        initTreatmentSideEffectEntityList()
    }

    /**
     * 适配器，加载现有的副作用数据
     * */
    private fun initTreatmentSideEffectEntityList() {
        // mDatas is handed to the adapter below and filled later by the network callback, which
        // then calls notifyDataSetChanged. The adapter is therefore created synchronously, before
        // any response is delivered on the main thread.
        var mDatas = ArrayList<TreatmentSideEffectEntity>()
        var singleDosageRegimenEntity = (serializableExtra as SingleDosageRegimenEntity)
        var singleDosageRegimenReqEntity = SingleDosageRegimenReqEntity()
        singleDosageRegimenReqEntity.dosageRegimenId =
            singleDosageRegimenEntity.getDosageRegimenId()
        singleDosageRegimenReqEntity.medicineId = singleDosageRegimenEntity.medicineId
        singleDosageRegimenReqEntity.skuId = singleDosageRegimenEntity.skuId
        // Uses the same patient-id rule as the request builder: the intent string when non-empty,
        // otherwise the stored preference.
        singleDosageRegimenReqEntity.patientId = if (patientIdH5 != null && patientIdH5 != "") patientIdH5?.toLong() ?: 0L else SPUtils.getInstance("evaluationPatientid").getLong("evaluationPatientid")
        ApiFactory.HEALTH_API_SERVICE
            .treatEvaluationQuerySingleDosageSideEffects(singleDosageRegimenReqEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<SingleDosageSideEffectsEntity>>() {
                override fun onSuccess(entity: List<SingleDosageSideEffectsEntity>?) {
                    super.onSuccess(entity)
                    dismissDialog()
                    // Each server record is copied field by field into the entity type the adapter
                    // and the request use. A null response leaves the list empty.
                    entity?.let {
                        for (item in entity) {
                            val fpwEntity = TreatmentSideEffectEntity()
                            fpwEntity.sideEffectId = item.sideEffectId
                            fpwEntity.realizeDate = item.realizeDate
                            fpwEntity.realizeDateType = item.realizeDateType
                            fpwEntity.sideEffectLevel = item.sideEffectLevel
                            fpwEntity.sideEffect = item.sideEffect
                            fpwEntity.symptomSync = item.symptomSync
                            fpwEntity.sideEffectType = item.sideEffectType
                            mDatas.add(fpwEntity)
                        }
                    sideEffectAdapter.notifyDataSetChanged()
                    }
                }

                override fun onError(error: String) {
                    super.onError(error)
                    dismissDialog()
                }
            })
        sideEffectAdapter = SideEffectShowReAdapter(this,mDatas)
        findViewById<RecyclerView>(R.id.effect_rv) .setAdapter(sideEffectAdapter)
        // A row-direction flex layout with wrapping lets side-effect items flow across and onto
        // new lines.
        findViewById<RecyclerView>(R.id.effect_rv) .layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
    }

    /**
     * Seeds the purpose view model with the regimen's purposes and makes its detail action open
     * PurposeOfTreatmentActivity with request code 201. Edits come back through onActivityResult
     * or onEvent.
     */
    private fun initToPurposeOfTreatmentDetail(){
        val singleDosageRegimenEntity = (serializableExtra as SingleDosageRegimenEntity)
        purposeOfTreatmentViewModel.setNetData(singleDosageRegimenEntity.treatmentPurposeCardVoList)
        purposeOfTreatmentViewModel.setToDetail { view ->
            val intent = Intent(this@EvaluationOfTherapeuticEffectDetailActivity, PurposeOfTreatmentActivity::class.java)
            intent.putExtra("singleDosageRegimenEntity",singleDosageRegimenEntity)
            startActivityForResult(intent,201)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Clearing first keeps a single purpose view in the container if this runs again.
     */
    private fun initAddPurposeOfTreatmentFL(){
        findViewById<FrameLayout>(R.id.purpose_treatment_fl).removeAllViews()
        findViewById<FrameLayout>(R.id.purpose_treatment_fl).addView(purposeOfTreatmentViewModel.view)
    }

    /**
     * The container is cleared in every case, but the header is added only when a regimen extra is
     * present.
     */
    private  fun initAddBaseDateFl(){
        findViewById<FrameLayout>(R.id.head_fl).removeAllViews()
        serializableExtra?.let {
            headTreatmentEvaluationMedicationViewModel.initNetData(serializableExtra as SingleDosageRegimenEntity)
            headTreatmentEvaluationMedicationViewModel.setHideUpAndTime()
            findViewById<FrameLayout>(R.id.head_fl).addView(headTreatmentEvaluationMedicationViewModel.view)
        }
    }

    /**
     * The back button closes without setting a result, unlike a successful submit.
     */
    private fun initHead() {
        findViewById<TextView>(R.id.head_share).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_head_tittle).setText("治疗效果评估")
        findViewById<ImageView>(R.id.img_head_back).setOnClickListener(View.OnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }


    /**
     * EventBus dispatches on the raw BusEvent class, so every BusEvent posted while registered
     * reaches both this handler and onEventTreatmentSideEffectEntity; the type argument is not
     * checked. Here the payload replaces the purpose view model's data on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: BusEvent<List<TreatmentPurposeCardVoEntity>>) {
        purposeOfTreatmentViewModel.setNetData(data.t)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTreatmentSideEffectEntity(data: BusEvent<List<TreatmentSideEffectEntity>>) {
        // Only events with code 200 are appended to the side-effect list; other codes are ignored
        // here.
        when(data.code){
            COMMITSUCCESS -> {
                sideEffectAdapter.add(data.t)
            }
            else ->{
            }
        }

    }

    private fun isCanCommit(){
    }

    override fun setDataToView() {
    }
    /**
     * Pairs with the registration in initView, so events stop reaching a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The lifecycle overrides from here on only wrap each super call with performance-tracing
     * begin and end calls. The screen's own logic lives in the init methods.
     */
    public override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(i, javaClass.name)
        return super.onKeyDown(i, event)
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
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    /**
     * Maps the 1–4 difficulty code to its label. Any other value, including -1, gives "".
     */
    private fun getFollowDoctorDifficulty(followDoctorDifficulty: Int): String? {
        var followDoctorDifficultyStr = ""
        when (followDoctorDifficulty) {
            1 -> {
                followDoctorDifficultyStr = "没有"
            }
            2 -> {
                followDoctorDifficultyStr = "一点点"
            }
            3 -> {
                followDoctorDifficultyStr = "困难"
            }
            4 -> {
                followDoctorDifficultyStr = "非常困难"
            }
            else -> {
                followDoctorDifficultyStr = ""
            }
        }
        return followDoctorDifficultyStr
    }

    /**
     * Maps the 1–4 as-ordered code: 1 is "无", 2 "偶尔", 3 "经常" and 4 "总是". Other values give "".
     */
    private fun getFollowDoctorStatus(followDoctorStatus: Int): String? {
        var followDoctorStatusStr = ""
        when (followDoctorStatus) {
            1 -> {
                followDoctorStatusStr = "无"
            }
            2 -> {
                followDoctorStatusStr = "偶尔"
            }
            3 -> {
                followDoctorStatusStr = "经常"
            }
            4 -> {
                followDoctorStatusStr = "总是"
            }
            else -> {
                followDoctorStatusStr = ""
            }
        }
        return followDoctorStatusStr
    }

    /**
     * Side-effect levels 1–3 map to the mild, moderate and severe labels; anything else gives "".
     */
    private fun getSideEffectLevel(sideEffectLevel: Int): String {
        when (sideEffectLevel) {
            1 ->return  "轻度"
            2 ->return "中等"
            3 ->return "严重"
        }
        return ""
    }

    /**
     * Cost codes 1–8 follow the dialog's ranges in order. An unset -1 yields "", which the
     * analytics event then sends as treatment_fee.
     */
    private fun getTreatmentCost(treatmentCost: Int): String {
        when (treatmentCost) {
            1 ->return    "低于500元"
            2 ->return  "500到1000元"
            3 ->return  "1000-3000元"
            4 ->return "3000-5000元"
            5 ->return "5000-10000元"
            6 ->return "10000-30000元"
            7 ->return  "30000-50000元"
            8 ->return  "50000元以上"
        }
        return ""
    }

    /**
     * Effect codes 1–5 match those set by the effect tiles; other values give "".
     */
    private fun getTreatmentEffect(treatmentEffect: Int): String {
        when (treatmentEffect) {
            1 ->  return "不清楚"
            2 ->  return "没效"
            3 ->  return "一点点"
            4 ->  return "中等"
            5 ->  return "有效"
        }
        return ""
    }
}
