/*
 * Lets the user set how often a medicine is taken and how much goes in each dose, then returns the
 * result to the calling screen. onCreate reads the intent extras, fills unitList from the drug
 * model and seeds the view model's dataVerification LiveData; in edit mode it also seeds data. The
 * dataVerification observer redraws the frequency row, the dose row, the unit label and the save
 * button. Dose and frequency listeners change the UsageDoseEntity held in dataVerification,
 * regenerate its per-dose list (usageExtraInfo), then set the LiveData again so the observer runs.
 * setPreList draws that per-dose list through the adapter, and the save button sends the entity
 * back with result code TOPWHERE.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldanix.shopmodule.model.MedicalModel
import com.teldanix.shopmodule.util.KeyBoardUtils
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.StatusBarUtil
import com.jk.libbase.utils.singleClick
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.DiseaseListRequest
import com.garneno.kingpharmacist.models.UsageDoseEntity
import com.garneno.kingpharmacist.ui.drugs.DrugsUpdateRequest
import com.garneno.kingpharmacist.ui.drugs.DrugsUsageSettingActivity
import com.garneno.kingpharmacist.ui.drugs.DrugsUsageSettingPre
import com.garneno.kingpharmacist.ui.drugs.DrugsUsageSettingPreAdapter
import com.garneno.kingpharmacist.ui.drugs.DrugsUsageSettingViewModel
import com.garneno.kingpharmacist.ui.drugs.UnitDialog
import kotlinx.android.synthetic.main.activity_add_medical_usage.*

/**
 * 药品用药设置
 */
class AddMedicalUsageActivity : HealthBaseActivity() {
    // Only dataVerification drives this screen; data is written once in edit mode and never read
    // here.
    val drugsUsageSettingViewModel: DrugsUsageSettingViewModel by viewModels()
    var mAdapter: DrugsUsageSettingPreAdapter? = null
    var editType: Boolean? = null
    // Filled once by initUnit. Index 0 is the default unit, and more than one entry enables the
    // unit picker on the dose row.
    var unitList: MutableList<String> = ArrayList()

    // The layout is set in onCreate with setContentView instead of through this hook.
    override fun getContentLayoutId(): Int {
        return -1
    }

    override fun getHeaderTitle(): Int = -1

    override fun initView() {

    }

    override fun setDataToView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.transparencyBar(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_medical_usage)
        // Defaults to false when the extra is absent. The first frequency callback later resets it
        // to false, and the save intent sends back its current value.
        editType = intent.getBooleanExtra(EDIT_TYPE, false)
        var medicalId = intent.getStringExtra(MEDICAL_ID)
        var drugsUsageForUpdate =
            intent.getParcelableExtra<UsageDoseEntity>(USAGE_DOSE_RESP)
        mAdapter = DrugsUsageSettingPreAdapter()
        mRecyclerViewContent.layoutManager = LinearLayoutManager(this)
        mRecyclerViewContent.adapter = mAdapter

        // Runs before the observer is attached, so the first render already sees the drug's units.
        initUnit() //从药品跳转过来的unit

        // In edit mode data receives the result of clone() cast with as?, which becomes null if
        // the clone is not a UsageDoseEntity. dataVerification receives the instance taken from
        // the intent.
        if (editType == true) {
            //拿到的是修改之前的数据
            val usageDoseReq = drugsUsageForUpdate?.clone()
            val data = DrugsUpdateRequest(
                ArrayList<DiseaseListRequest>(),
                medicalId,
                usageDoseReq as? UsageDoseEntity
            )
            drugsUsageSettingViewModel.data.value = data
            drugsUsageSettingViewModel.dataVerification.value =
                DrugsUpdateRequest(ArrayList(), medicalId, drugsUsageForUpdate)
            // Draws the per-dose list from the incoming entity before the observer is attached.
            setPreList()
        } else {
            drugsUsageSettingViewModel.dataVerification.value =
                DrugsUpdateRequest(ArrayList(), medicalId, drugsUsageForUpdate)
        }

        // Runs each time dataVerification is assigned while the activity is started. It is the
        // only place that rewrites the two header rows and the unit label.
        drugsUsageSettingViewModel.dataVerification.observe(this) {
            val usageDoseReq = it?.usageDoseReq
            // Frequency text is frequency plus times, with the suffix only when the result is
            // non-empty. For example "每日" and "3" give "每日3次", and two empty values give "".
            var usageFrequency = usageDoseReq?.usageFrequency ?: ""
            usageFrequency = usageFrequency + (usageDoseReq?.usageTimes ?: "")
            if (!TextUtils.isEmpty(usageFrequency)) {
                usageFrequency += "次"
            }
            redTipTopView.setContent(
                "服用频次",
                usageFrequency,
                "",
                "请选择服用频次",
                "请选择频次"
            )
            // The default is the first unit. The stored unit replaces it only when it matches an
            // entry in the list. For example, with [片, 盒] a stored 盒 shows 盒 and a stored 粒 shows
            // 片. An empty list gives "".
            var usageDoseUnit = ""
            if (unitList.size > 0) {
                usageDoseUnit = unitList[0]
                unitList.forEach {
                    if (usageDoseReq?.usageDoseUnit != null && usageDoseReq?.usageDoseUnit != "" && it != null && it == usageDoseReq?.usageDoseUnit!!) {
                        usageDoseUnit = usageDoseReq?.usageDoseUnit!!
                    }
                }
            }
            // The last flag enables the unit picker only when there are at least two units. The
            // lambda opens UnitDialog with the unit shown now as the preselected value.
            redTipBottomView.setContent(
                "单次剂量",
                usageDoseReq?.usageDose ?: "",
                usageDoseUnit,
                "请选择服用剂量",
                "请输入0-10000的正数",
                false,
                unitList.size > 1
            ) {
                val dialog = UnitDialog.newInstance(
                    unitList as ArrayList<String>,
                    redTipBottomView.tv_space?.text.toString()
                )
                dialog.show(this@AddMedicalUsageActivity.supportFragmentManager, "UnitDialog")
                dialog.setCallBack(object : UnitDialog.GetUnitChose {
                    // Changes the entity inside dataVerification in place without assigning the
                    // LiveData, so the observer does not run again.
                    override fun setChange(pop: String, typeStr: String) {
                        redTipBottomView?.setContentSpace(pop)
                        mAdapter?.mContent = pop
                        drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.setUsageDoseUnit(pop)
                    }
                })
            }

            // Visibility depends on whether the entity has a unit, but the text shows the resolved
            // unit, which can be the list default.
            if (TextUtils.isEmpty(usageDoseReq?.usageDoseUnit)) {
                tv_SpaceWidget.visibility = View.GONE
            } else {
                tv_SpaceWidget.text = "单位：" + usageDoseUnit
                tv_SpaceWidget.visibility = View.VISIBLE
            }
            //频次不为空且剂量合法时，保存按钮才显示为可用
            if (!TextUtils.isEmpty(usageFrequency) && checkIn(redTipBottomView.rightValue ?: "")) {
                btn_save.setBackgroundResource(R.drawable.bg_44cc77_radius_24)
            } else {
                btn_save.setBackgroundResource(R.drawable.bg_b4ebc9_radius_24)
            }
        }

        // Acts only when the typed text differs from the stored dose, so writing the same value
        // back to the row does nothing.
        redTipBottomView?.getValueListen {
            if (it != drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageDose) {
                val value = drugsUsageSettingViewModel.dataVerification.value
                // Empty input is stored as null, not as "".
                value?.usageDoseReq?.setUsageDose(if (!TextUtils.isEmpty(it)) it else null)
                // usageTimes is parsed as a number, and a missing value counts as "0", which
                // leaves usageExtraInfo unchanged.
                val times = value?.usageDoseReq?.usageTimes ?: "0"
                if (times.toFloat() > 0) {
                    // An invalid dose or one that ends in "." (for example "1.", which checkIn
                    // accepts) clears the per-dose list.
                    if (!checkIn(it) || it.endsWith(".")) {
                        value?.usageDoseReq?.setUsageExtraInfo(
                            null
                        )
                    } else if (
                        value?.usageDoseReq?.usageFrequency == "单双日"
                    ) {
                        // The alternating-day frequency always gets exactly two entries, one per
                        // day type, both set to the dose.
                        value?.usageDoseReq?.setUsageExtraInfo(
                            arrayListOf<String>(
                                value?.usageDoseReq?.usageDose ?: "1",
                                value?.usageDoseReq?.usageDose ?: "1"
                            )
                        )
                    } else {

                        // For other frequencies there is one copy per daily time. For example,
                        // times "3" and dose "2" give [2, 2, 2].
                        val tempList = mutableListOf<String>()
                        val count = (value?.usageDoseReq?.usageTimes ?: "0").toInt()
                        for (index in 0 until count) {
                            tempList.add(
                                value?.usageDoseReq?.usageDose ?: "1"
                            )
                        }
                        value?.usageDoseReq?.setUsageExtraInfo(
                            tempList
                        )

                    }
                }

                // Assigning the same object again is what makes the observer redraw.
                drugsUsageSettingViewModel.dataVerification.value = value
                setPreList()
                checkSaveButton()
            }
        }

        redTipTopView?.getValueListen {
            // In edit mode the first frequency callback is skipped once and clears the flag. Every
            // later callback rebuilds the list.
            if (editType == true) {
                editType = false
            } else if (!TextUtils.isEmpty(drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageDose)) {
                // A frequency change reuses the current dose to rebuild the per-dose entries for
                // the new frequency or times.
                setPreListData(drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageDose.toString())
                setPreList()
                checkSaveButton()
            }

        }

        // Opens the frequency settings screen with the current entity and EDIT_TYPE false, with no
        // request code.
        redTipTopView.singleClick {
            val intent = Intent().apply {
                val data =
                    drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq
                data?.let {
                    putExtra(USAGE_DOSE_RESP, it)
                    putExtra(EDIT_TYPE, false)
                }
                setClass(
                    this@AddMedicalUsageActivity,
                    DrugsUsageSettingActivity::class.java
                )
            }
            startActivity(intent)
        }

        // Debounced at 1500 ms. It runs whatever the button colour is, because the colour only
        // changes the background. When the entity is null the result intent carries no extras.
        btn_save.singleClick(1500) {
            Intent().apply {
                val data =
                    drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq
                data?.let {
                    putExtra(USAGE_DOSE_RESP, it)
                    putExtra(MEDICAL_USAGE_DOSE, drugsUsageSettingViewModel.dataVerification.value)
                    putExtra(MEDICAL_ID, medicalId)
                    putExtra(EDIT_TYPE, editType)
                }
                setResult(DrugsUsageSettingActivity.TOPWHERE, this)
                finish()
            }
        }

        // Hiding the keyboard clears focus from whichever view holds it.
        KeyBoardUtils(this).setOnSoftKeyBoardChangeListener(object :
            KeyBoardUtils.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            override fun keyBoardHide(height: Int) {
                currentFocus?.run {
                    clearFocus()
                }
            }
        })
    }

    /**
     * 从药品库过来时  获取药品的 unit集合
     */
    private fun initUnit() {
        // Adds usageDoseUnit first, then totalDoseUnit, and skips null or empty ones. Duplicates
        // are kept, so two identical units still enable the picker.
        val mDrugInfoRespAndroidJk: MedicalModel? =
            intent.getParcelableExtra(MEDICINE_REQ)
        mDrugInfoRespAndroidJk?.apply {
            if (mDrugInfoRespAndroidJk?.usageDoseUnit != null && mDrugInfoRespAndroidJk?.usageDoseUnit != ""
            ) {
                unitList.add(mDrugInfoRespAndroidJk?.usageDoseUnit!!)
            }

            if (mDrugInfoRespAndroidJk?.totalDoseUnit != null
                && mDrugInfoRespAndroidJk?.totalDoseUnit != ""
            ) {
                unitList.add(mDrugInfoRespAndroidJk?.totalDoseUnit!!)
            }
        }
    }

    //根据服用剂量 生成List
    fun setPreListData(it: String) {
        // Does the same per-dose regeneration as the dose listener, but always, and it does not
        // redraw the list; callers run setPreList afterwards.
        val value = drugsUsageSettingViewModel.dataVerification.value
        if (!TextUtils.isEmpty(it)) {
            value?.usageDoseReq?.setUsageDose(it)
        } else {
            value?.usageDoseReq?.setUsageDose(null)
        }

        val times = value?.usageDoseReq?.usageTimes ?: "0"
        // With times missing or "0", only the dose is updated and usageExtraInfo keeps its
        // previous value.
        if (times.toFloat() > 0) {
            if (!checkIn(
                    it
                ) || it.endsWith(".")
            ) {
                value?.usageDoseReq?.setUsageExtraInfo(
                    null
                )

            } else if (value?.usageDoseReq?.usageFrequency == "单双日") {
                value?.usageDoseReq?.setUsageExtraInfo(
                    arrayListOf<String>(
                        value?.usageDoseReq?.usageDose ?: "1",
                        value?.usageDoseReq?.usageDose ?: "1"
                    )
                )


            } else {

                val tempList = mutableListOf<String>()
                val count = (value?.usageDoseReq?.usageTimes ?: "0").toInt()
                for (index in 0 until count) {
                    tempList.add(
                        value?.usageDoseReq?.usageDose ?: "1"
                    )
                }
                value?.usageDoseReq?.setUsageExtraInfo(
                    tempList
                )

            }

        }
        // Assigning the LiveData again makes the observer redraw the header rows.
        drugsUsageSettingViewModel.dataVerification.value = value
    }

    fun setPreList() {
        // The section is hidden when there are no per-dose entries or when the dose is missing or
        // not above zero; a null dose counts as 0.
        if (drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageExtraInfo == null
            || drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageExtraInfo?.size ?: 0 <= 0
            || drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageDose
                ?.toFloat() ?: 0.0f <= 0.0f
        ) {
            SingleOrDoubleDayTv.visibility = View.GONE
            cl_pre.visibility = View.GONE
        } else {
            cl_pre.visibility = View.VISIBLE
            val mRedPreList: MutableList<DrugsUsageSettingPre?> = ArrayList()
            val usageFrequency =
                drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageFrequency
            // The alternating-day frequency with exactly two entries shows rows labelled 单日 and
            // 双日. 隔日 and 每日 show numbered rows 第1次, 第2次 and so on. Any other frequency gives an
            // empty list while the section stays visible.
            if ("单双日" == usageFrequency
                && drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageExtraInfo?.size ?: 0 == 2
            ) {
                SingleOrDoubleDayTv.visibility = View.VISIBLE

                mRedPreList.add(
                    DrugsUsageSettingPre(
                        "单日",
                        drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageExtraInfo?.get(
                            0
                        ) ?: "1"
                    )
                )
                mRedPreList.add(
                    DrugsUsageSettingPre(
                        "双日",
                        drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageExtraInfo?.get(
                            1
                        ) ?: "1"
                    )
                )
            } else if ("隔日" == drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageFrequency
                || "每日" == drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageFrequency
            ) {
                SingleOrDoubleDayTv.visibility = View.GONE

                if (drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageExtraInfo != null
                    && drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageExtraInfo?.size ?: 0 > 0
                ) {
                    var index = 0
                    drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageExtraInfo?.forEach {
                        index++
                        mRedPreList.add(DrugsUsageSettingPre("第${index}次", it))
                    }
                } else {
                    var indexTmp = 0
                    val count =
                        (drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageTimes ?: "0").toInt()
                    while (indexTmp < count) {
                        indexTmp++ ;mRedPreList.add(
                        DrugsUsageSettingPre(
                            "第${indexTmp}次",
                            drugsUsageSettingViewModel.dataVerification.value?.usageDoseReq?.usageDose
                                ?: ""
                        )
                    )
                    }
                }
            }
            mAdapter?.setList(mRedPreList)
        }

        // On each row edit, copies every row's value into usageExtraInfo in place, with blank rows
        // stored as "". It then sets the button colour from the edited value, and the LiveData is
        // not assigned.
        mAdapter?.addListener({ it, position ->

            val value = drugsUsageSettingViewModel.dataVerification.value
            value?.usageDoseReq?.setUsageExtraInfo(mAdapter?.data?.map { it?.value ?: "" })
            if (checkIn(it ?: "")) {
                btn_save.setBackgroundResource(R.drawable.bg_btn)

                // When the edited value is valid and the frequency alternates, identical values in
                // both rows (for example "1" and "1") get the disabled style, and different values
                // get the enabled style.
                if ("单双日" == value?.usageDoseReq?.usageFrequency
                ) {

                    val oneET =
                        mAdapter?.getViewByPosition(
                            0,
                            R.id.et_rightTitle
                        ) as? EditText
                    val twoET =
                        mAdapter?.getViewByPosition(
                            1,
                            R.id.et_rightTitle
                        ) as? EditText

                    if (oneET?.text?.trim().toString() ==
                        twoET?.text?.trim().toString()
                    ) {
                        btn_save.setBackgroundResource(R.drawable.bg_btn_no_corfim)

                    } else {
                        btn_save.setBackgroundResource(R.drawable.bg_btn)
                    }

                } else {

                    btn_save.setBackgroundResource(R.drawable.bg_btn)
                }
            } else {
                // When the edited value is invalid and the frequency alternates, the enabled style
                // is used only when exactly one of the two fields is blank.
                if (
                    "单双日" == value?.usageDoseReq?.usageFrequency
                ) {

                    val oneET =
                        mAdapter?.getViewByPosition(
                            0,
                            R.id.et_rightTitle
                        ) as? EditText
                    val twoET =
                        mAdapter?.getViewByPosition(
                            1,
                            R.id.et_rightTitle
                        ) as? EditText

                    val s1 = oneET?.text?.trim().toString()
                    val s2 = twoET?.text?.trim().toString()
                    Log.i("AAAAA", "$s1:$s2")
                    if (!TextUtils.isEmpty(s1)
                        && TextUtils.isEmpty(s2)
                    ) {
                        btn_save.setBackgroundResource(R.drawable.bg_btn)
                    } else if (!TextUtils.isEmpty(s2) && TextUtils.isEmpty(s1)) {
                        btn_save.setBackgroundResource(R.drawable.bg_btn)
                    } else {
                        btn_save.setBackgroundResource(R.drawable.bg_btn_no_corfim)
                    }
                } else {

                    btn_save.setBackgroundResource(R.drawable.bg_btn_no_corfim)
                }
            }
        })
    }


    /**
     * 判断按钮的状态
     */
    fun checkSaveButton() {
        // The button looks enabled only when the frequency row has text and the dose row holds a
        // valid dose.
        if (TextUtils.isEmpty(redTipTopView.rightValue)
            || TextUtils.isEmpty(redTipBottomView.rightValue)
            || !checkIn(
                redTipBottomView.rightValue ?: ""
            )
        ) {
            btn_save.setBackgroundResource(R.drawable.bg_b4ebc9_radius_24)
        } else {

            btn_save.setBackgroundResource(R.drawable.bg_44cc77_radius_24)
        }
    }


    // Valid means a number above 0 and at most 10000, with no leading zero unless there is a dot.
    // For example "0.5" and "10000" pass, while "05", "0", "10001", "-1" and "abc" fail;
    // unparsable text counts as 0. "1." passes because it parses as 1.
    fun checkIn(value: String): Boolean {
        return !TextUtils.isEmpty(value) && (!value.startsWith("0") || value.contains(".")) && (value.toFloatOrNull()
            ?: 0f) > 0f && (value.toFloatOrNull() ?: 100000f) <= 10000f
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // On a touch-down outside the focused EditText, clears its focus and hides the keyboard,
        // then dispatches the touch normally.
        if (event!!.action == MotionEvent.ACTION_DOWN) {//把操作放在用户点击的时候
            val v = currentFocus //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isShouldHideInput(v, event)) { //判断用户点击的是否是输入框以外的区域
                v?.clearFocus()
                KeyBoardUtils.hideSoftInput(this) //收起键盘
            }
            return super.dispatchTouchEvent(event)


        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(event)) {
            true
        } else super.onTouchEvent(event)
    }

    /**
     * 判断用户是否点击了[视图]以外的区域
     *
     * @return 如果点击的是以外的区域则返回true，否则返回false
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Returns true only when an EditText has focus and the touch lies outside its bounds in
        // window coordinates. The bounds are strict, so edges count as outside. For example, with
        // left 100 and width 200, x = 150 is inside and x = 100 is outside.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left: Int = leftTop[0]
            val top: Int = leftTop[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则返回false
        return false
    }


    // Extra keys used both for the incoming intent and for the intents sent to the settings screen
    // and back as the result.
    companion object {
        const val EDIT_TYPE = "editType"
        const val MEDICAL_USAGE_DOSE = "DrugsUpdateRequest"
        const val USAGE_DOSE_RESP = "usageDoseResp"
        const val MEDICINE_REQ = "medicineReq" //药品信息
        const val MEDICAL_ID = "medicineId"
    }
}
