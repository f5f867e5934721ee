/*
 * Shows one drug treatment evaluation, fetched by the id passed in the launching intent. onCreate
 * sets up the list, the expand toggle and the app-bar scroll effect, then asks the view model for
 * the evaluation and hands a successful result to setData. setData fills the header, drug card,
 * cost band and suggestion areas. It keeps the dose periods in usageDoseRespList and a shallow
 * copy in usageDoseRespListClone, and shows only the first period until the user expands. When
 * deleteStatus is not "0" it shows layout_b instead. initShareAndDelete is called at the end of a
 * successful setData and sets up the title-bar menu, whose delete path ends in handleDelete.
 */
package com.garneno.kingpharmacist.ui.drugs

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.jk.libbase.http.ResultResponse
import com.jk.libbase.http.h5Url
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.ui.widget.card.drugscard.CardViewDrugsInfo
import com.jk.libbase.utils.DateUtil
import com.jk.libbase.utils.RxBus
import com.jk.libbase.utils.StatusBarUtil
import com.jk.libbase.utils.ToastUtil
import com.jk.libbase.view.TitleBarView
import com.jk.libbase.weiget.ARecycleView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.UsageDoseEntity
import kotlin.math.abs

class DrugsInfoAssessmentActivity : HealthBaseActivity() {
    var mAdapter: DrugsAssessmentAdapter? = null

    /**
     * Dose periods as received. When the list collapses, the adapter drops every entry that equals
     * one of this list's entries after the first.
     */
    var usageDoseRespList: ArrayList<UsageDoseEntity>? = null
    /**
     * Shallow copy made in setData. Its size drives the tip counts and the line flag, and its
     * entries from index 1 on are what expanding appends.
     */
    var usageDoseRespListClone: ArrayList<UsageDoseEntity>? = null

    /**
     * Last absolute app-bar offset seen. The offset listener returns early when the offset
     * repeats, so the title and background are not set again for the same position.
     */
    var lastVerticalOffsetAbs = 0

    override fun getContentLayoutId(): Int {
        return -1
    }

    /**
     * Only true counts as expanded, so null and false both act as collapsed. The click handler
     * flips this flag after it updates the list.
     */
    var expand: Boolean? = false

    var treatmentEvaluationId: String? = ""
    var patientId: String? = ""
    /**
     * Brand name followed by generic name, set in setData. It is shown as the title once the app
     * bar has scrolled past half of its 72dp range.
     */
    var drugName: String? = ""

    val viewModel: DrugsInfoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.transparencyBar(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drugs_info_assessment)
        // The arrow is given explicit 16x15dp bounds because setCompoundDrawables uses the
        // drawable's bounds as set, not its intrinsic size.
        var drawable = ContextCompat.getDrawable(this, R.drawable.icon_arrow_gray)
        drawable?.setBounds(0,0,SizeUtils.dp2px(16f),SizeUtils.dp2px(15f))
        findViewById<TextView>(R.id.tv_detail).setCompoundDrawables(null,null, drawable, null)
        findViewById<TextView>(R.id.tv_detail).setCompoundDrawablePadding(SizeUtils.dp2px(2f))

        // Both ids come from the launch extras and are null when missing. The evaluation id is
        // passed unchanged to the fetch and delete requests.
        treatmentEvaluationId = intent.extras?.getString("treatmentEvaluationId")
        patientId = intent.extras?.getString("patientId")

        findViewById<ARecycleView>(R.id.mRecyclerView)?.layoutManager = LinearLayoutManager(this)
        mAdapter = DrugsAssessmentAdapter()
        findViewById<ARecycleView>(R.id.mRecyclerView).adapter = mAdapter

        viewModel.getEvaluationById(treatmentEvaluationId)
        // Success dismisses the dialog and passes the data to setData, Loading does nothing here,
        // and Error dismisses the dialog and shows the message as a toast.
        viewModel.evaluationDetailEntity.observe(this) {
            when (it) {
                is ResultResponse.Success -> {
                    dismissDialog()
                    setData(it.data)
                }
                is ResultResponse.Loading -> {

                }
                is ResultResponse.Error -> {
                    dismissDialog()
                    ToastUtil.showCenterText(it.message)
                }
            }
        }

        findViewById<ConstraintLayout>(R.id.tv_expand).setOnClickListener {
            if (expand == true) {
                // Collapse keeps only index 0 in the adapter. For four periods, entries 1 to 3 are
                // removed, matched by equality against usageDoseRespList.
                val tempDoseRespList = usageDoseRespList?.filterIndexed { index, _ -> index != 0 };
                val size = usageDoseRespList?.size
                tempDoseRespList?.run {
                    mAdapter?.data?.removeAll(tempDoseRespList)
                }
                mAdapter?.notifyDataSetChanged()
                ViewCompat.animate(findViewById(R.id.iv_arrow))
                        .setDuration(500).rotation(0f).start()
                // The tip shows the full period count again from the clone, or 0 when there is no
                // clone.
                findViewById<TextView>(R.id.tv_tips).text = "展开全部 ${usageDoseRespListClone?.size ?: 0} 个用药周期"
            } else {
                findViewById<TextView>(R.id.tv_tips).text = "收起"
                // Expand appends the clone's entries from index 1 onward behind the one already
                // shown, so every period appears in its original order. A 4-entry clone adds
                // indices 1 to 3.
                usageDoseRespListClone?.let {
                    mAdapter?.data?.run {
                        this.addAll(it.subList(1, it.size))
                    }
                }
                mAdapter?.notifyDataSetChanged()
                ViewCompat.animate(findViewById(R.id.iv_arrow))
                        .setDuration(500).rotation(180f).start()
            }
            // Flipped only after the list work. A null flag becomes true here, because null !=
            // true.
            expand = expand != true
        }


        // Fades in the title bar background over the first 72dp of collapse and switches the title
        // at the halfway point.
        findViewById<AppBarLayout>(R.id.mAppBarLayout)?.addOnOffsetChangedListener { _, verticalOffset ->
            val total: Int = SizeUtils.dp2px(72f)
            val abs = abs(verticalOffset)
            Log.i("AAAA", "verticalOffset:${verticalOffset},total:${total}")
            if (lastVerticalOffsetAbs == abs) return@addOnOffsetChangedListener
            findViewById<TitleBarView>(R.id.titleBarView).run {
                // Below half of the 72dp range (converted to px), the fixed title stays. At or
                // past half, the drug name is shown, or an empty title if drugName is null.
                if (total / 2 > abs) {
                    this.setTitle("药品评估")
                } else {
                    this.setTitle(drugName ?: "")
                }
                // The alpha ratio is clamped to 1. For example, an offset of 36dp out of 72dp
                // gives 0.5, and any offset past 72dp stays fully opaque.
                var process = abs.toFloat() / total
                process = if (process >= 1) 1f else process
                this.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor("#f2f2f2"), process))
            }

            lastVerticalOffsetAbs = abs
        }
    }

    /**
     * Shows the title-bar menu only when self is "1". The menu opens a dialog that leads either to
     * sharing or to a confirmed delete.
     */
    private fun initShareAndDelete(
        medicineResp: MedicineResp?,
        treatmentEffect: Int,
        title: String,
        self: String?,
        suggest: String
    ) {
        findViewById<TitleBarView>(R.id.titleBarView).setShowMenu("1" == self)
        // 删除
        viewModel.deleteEvaluationRecordData.observe(this) {
            handleDelete(it)
        }
        findViewById<TitleBarView>(R.id.titleBarView).setMenu {
            ShareOrDeleteDialog().let {
                it.setClick {view->
                    when (view?.id) {
                        R.id.share_dynamic -> {
                            // 分享
                            it.dismiss()
                            navigateToTransmit(medicineResp, treatmentEffect, title, suggest)
                        }
                        R.id.share_delete -> {
                            //删除
                            it.dismiss()
                            DeleteDialog().run {
                                show(supportFragmentManager, "deleteDialog")
                                setClick {
                                    // After confirming, this sends the delete request, and
                                    // handleDelete posts the editStatus event and finishes
                                    // once the delete succeeds.
                                    viewModel.deleteEvaluationRecord(treatmentEvaluationId, -1)
                                    this.dismiss()
                                }
                            }
                        }
                    }
                }
                it.show(supportFragmentManager, "shareOrDeleteDialog")
            }

        }
    }

    /**
     * Loading shows the progress dialog. Success shows a toast, posts an Intent carrying
     * editStatus=true on RxBus and finishes the screen. Error only shows a toast, so the screen
     * stays open for another try.
     */
    fun handleDelete(it: ResultResponse<Int>) {
        when (it) {
            is ResultResponse.Loading -> {
                showLoadingDialog(this, true, false)
            }
            is ResultResponse.Success -> {
                dismissDialog()
                ToastUtil.showCenterText("已删除")
                val intent = Intent().apply {
                    putExtra("editStatus", true)
                }
                RxBus.getInstance().post(intent)
                finish()
            }
            is ResultResponse.Error -> {
                dismissDialog()
                ToastUtil.showCenterText("删除失败，请重试")
            }
            else -> {

            }
        }
    }

    /**
     * 赋值添加dose
     */
    @SuppressLint("SetTextI18n")
    private fun setData(entity: EvaluationDetailEntity?) {
        // Only a deleteStatus of "0" fills the detail layout. Any other value, or a null entity,
        // hides the menu icon and shows layout_b.
        if ("0" == entity?.deleteStatus) {
            // Builds the date range as the start date, then " 至 " and the end date when an end
            // time exists. A missing start leaves only the end part, and if both are missing the
            // text is empty.
            findViewById<TextView>(R.id.tv_title_time).text =
                    (if (entity?.usageStartTime.isNullOrEmpty()) "" else DateUtil.getTimeFormat(
                            entity?.usageStartTime?.toLong() ?: 0L,
                            DateUtil.YEAR_DATE_FORMAT
                    )) + if (entity?.usageEndTime.isNullOrEmpty()) "" else " 至 " + DateUtil.getTimeFormat(
                            entity?.usageEndTime?.toLong() ?: 0L,
                            DateUtil.YEAR_DATE_FORMAT
                    )
            val medicineResp = entity?.medicineInfoResp
            drugName = (medicineResp?.brandName ?: "") + (medicineResp?.genericName ?: "")
            usageDoseRespList = entity?.usageDoseRespList
            // clone() copies the list but not its entries. Later adapter edits from the expand
            // toggle therefore leave this copy's size unchanged.
            usageDoseRespListClone = usageDoseRespList?.clone() as? ArrayList<UsageDoseEntity>
            findViewById<CardViewDrugsInfo>(R.id.cvdi).setContent(
                    (medicineResp?.brandName ?: "") + (medicineResp?.genericName ?: ""),
                    medicineResp?.manufactureName,
                    medicineResp?.specification,
                    "评估日期：${DateUtil.getDateTimeStrByDay(if (entity?.evaluationDate == null) 0L else entity?.evaluationDate!!)}",
                    medicineResp?.dosageFromPic,
                    medicineResp?.dosageFromBackColor,
                    false
            )
            if ((usageDoseRespListClone?.size ?: 0) > 0) {
                findViewById<ConstraintLayout>(R.id.cl_round).visibility = View.VISIBLE
                // Only the first period is shown at first. setShowLine gets true when that period
                // is the only one.
                mAdapter?.setList(entity?.usageDoseRespList?.subList(0, 1))
                mAdapter?.setShowLine(usageDoseRespListClone?.size == 1)
            } else {
                findViewById<ConstraintLayout>(R.id.cl_round).visibility = View.GONE
            }

            // A count above zero shows the report row. The row becomes clickable only when
            // toReportFlag is "1".
            if ((entity?.evaluationCount ?: 0L) > 0L) {
                findViewById<TextView>(R.id.tv_evaluationCount).text =
                        "共 ${entity?.evaluationCount} 次评估"
                findViewById<ConstraintLayout>(R.id.cl_toReportDisease).visibility = View.VISIBLE

                if (entity?.toReportFlag == "1") {
                    //有动态上报的数据 可以点击进行跳转
                    findViewById<ConstraintLayout>(R.id.cl_toReportDisease).setOnClickListener {
                        // 跳转药品的状态
                        val intent = Intent(this, BrowserActivity::class.java)
                        // Each query value is URI-encoded through encodeParam, so values
                        // containing & or spaces stay inside their own parameter.
                        intent.putExtra(
                                "url",
                                h5Url + "client/community/#/treatmentAssessment?genericName=" + encodeParam(entity?.genericName) + "&updateTime=" + encodeParam(entity?.toReportUpdateTime) + "&diseaseCode=" + encodeParam(entity?.toReportDiseaseCode) + "&mainDataId=" + encodeParam(entity?.toReportMainDataId) + "&disease=" + encodeParam(entity?.toReportDiseaseName) + "&brand=" + encodeParam(entity?.brandName)
                        )
                        startActivity(intent)
                    }
                }

            } else {
                findViewById<ConstraintLayout>(R.id.cl_toReportDisease).visibility = View.GONE
            }

            // The expand row appears only when there are two or more periods. For example, three
            // periods give a tip count of 3.
            if ((usageDoseRespListClone?.size ?: 0) > 1) {
                findViewById<TextView>(R.id.tv_tips).text =
                        "展开全部 ${usageDoseRespListClone?.size} 个用药周期"
                findViewById<ConstraintLayout>(R.id.tv_expand).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.tv_expand).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_experience_suggestions).text = entity?.suggest
            if (!TextUtils.isEmpty(entity?.suggest)) {
                //有评估建议的行为
                findViewById<ConstraintLayout>(R.id.cl_suggest).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.cl_suggest).visibility = View.GONE
            }

            val sb = StringBuilder()
            // Joins the treatment purposes with the separator placed between them and none before
            // the first. A null or empty list gives an empty string.
            entity?.treatmentPurposeCardVos?.forEachIndexed { index, treatmentPurposeCardVos ->
                if (index != 0) sb.append("、")
                sb.append(treatmentPurposeCardVos.treatmentPurpose)
            }

            var treatmentCost = ""
            // Codes "1" to "10" map to monthly cost bands. A missing code leaves the cost empty,
            // and any other value falls into the top band.
            when (entity?.treatmentCost) {
                null, "" -> treatmentCost = ""
                "1" -> treatmentCost = "0-50元/月"
                "2" -> treatmentCost = "51-100元/月"
                "3" -> treatmentCost = "101-200元/月"
                "4" -> treatmentCost = "201-300/月"
                "5" -> treatmentCost = "301-500/月"
                "6" -> treatmentCost = "501-1000/月"
                "7" -> treatmentCost = "1001-3000/月"
                "8" -> treatmentCost = "3001-5000/月"
                "9" -> treatmentCost = "5001-10000元/月"
                "10" -> treatmentCost = "10001-30000元/月"
                else -> treatmentCost = "30000以上元/月"
            }

            // A missing effect, follow-doctor status or difficulty is passed as 0.
            findViewById<CardViewDrugsAssessmentNew>(R.id.cds_drug).setData(
                    sb.toString(),
                    treatmentCost,
                    entity?.treatmentEffect ?: 0,
                    entity?.followDoctorStatus ?: 0,
                    entity?.followDoctorDifficulty ?: 0,
                    entity?.treatmentSideEffectVos
            )

            findViewById<CoordinatorLayout>(R.id.layout_a).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_b).visibility = View.GONE
            // Passes shareTip as the title and isSelf() as the menu flag, with the same effect
            // fallback of 0.
            initShareAndDelete(
                medicineResp,
                entity?.treatmentEffect ?: 0,
                entity?.shareTip ?: "",
                entity?.isSelf(),
                entity?.suggest ?: ""
            )
        } else {
            findViewById<TitleBarView>(R.id.titleBarView).setShowMenuIcon(false)
            findViewById<CoordinatorLayout>(R.id.layout_a).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_b).visibility = View.VISIBLE
        }
    }

    /**
     * Encodes null as empty. Any other value is encoded from its toString() form.
     */
    private fun encodeParam(value: Any?): String = Uri.encode(value?.toString() ?: "")

    private fun navigateToTransmit(
        medicineResp: MedicineResp?,
        treatmentEffect: Int,
        title: String,
        suggest: String
    ) {
    }

    override fun initView() {
    }

    override fun setDataToView() {

    }


    override fun getHeaderTitle(): Int {
        return -1
    }
}
