/*
 * Shows one patient's case records for a channel in a pull-to-refresh list and lets the user
 * select and delete them in an edit mode. Patient and channel come from the arguments, onResume
 * starts the first refresh, and loadData fetches the list, leaves edit mode and shows an empty
 * view when nothing returns. The parent toggles edit mode through changEditStatus; taps then flip
 * selection, while the check-all box and showCheckedText keep the selected/total label in step.
 * Deleting posts the selected ids and types, then broadcasts a change event that registered lists
 * answer by reloading.
 */
package com.garneno.kingpharmacist.ui.activity.casebook

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teldanix.lib.http.HttpResponse
import com.jk.libbase.ui.activity.HealthBaseFragment
import com.jk.libbase.utils.ToastUtil
import com.jk.libbase.weiget.SelectTypeDialog
import com.jk.personal.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.CaseBookListEntity
import com.garneno.kingpharmacist.models.DeleteCaseEntity
import com.garneno.kingpharmacist.models.PostDeleteCaseEntity
import com.garneno.kingpharmacist.models.event.MedicalRecordsChangeMessageEvent
import com.garneno.kingpharmacist.ui.adapter.MedicalRecordsListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 病例档案
 *
 */
class MedicalRecordsChildFragment : HealthBaseFragment(), OnItemClickListener {
    /**
     * Stays -1 when there are no arguments; 3 picks the alternate empty-state text, and the value
     * goes unchanged into the list query.
     */
    private var channelId: Int = -1
    private var patientId: String? = null
    private lateinit var refresh: RefreshLayout
    private lateinit var rvContent: RecyclerView
    /**
     * Becomes true only after a successful load; until then changEditStatus and change events do
     * nothing, and every onResume starts another refresh.
     */
    private var init = false
    private val listAdapter = MedicalRecordsListAdapter()
    private lateinit var emptyView: View
    private lateinit var llDelete: LinearLayout
    private lateinit var cbCheckAll: CheckBox //全选按钮

    override fun initView() {
        getPutData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState) // initView: the arguments, which the empty view reads
        //注册发送事件通知list更新
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        bindView(view)
        initRefresh()
        initEmptyView()
        initRecyclerView()
    }

    private fun bindView(view: View) {
        refresh = view.findViewById<View>(R.id.refresh) as RefreshLayout
        rvContent = view.findViewById(com.garneno.kingpharmacist.R.id.rv_content)
        llDelete = view.findViewById(com.garneno.kingpharmacist.R.id.ll_delete)
        cbCheckAll = view.findViewById(com.garneno.kingpharmacist.R.id.cb_check_all)
        val btDelete = view.findViewById<TextView>(com.garneno.kingpharmacist.R.id.bt_delete)
        btDelete.setOnClickListener {
            clickDelete()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The box is already toggled when this runs, so every item copies the new state and the
        // label reads n/n or 0/n.
        cbCheckAll.setOnClickListener {
            val data = listAdapter.data
            for (d in data) {
                d.isSelect = cbCheckAll.isChecked
            }
            showCheckedText()
            listAdapter.notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun getPutData() {
        // Without arguments patientId stays null and channelId stays -1; with arguments but no
        // channel key, getInt gives 0.
        arguments?.apply {
            patientId = getString("patientId")
            channelId = getInt("medicalRecordsChannelId")
        }
    }

    private fun initRefresh() {
        refresh.setOnRefreshListener {
            loadData()
        }
    }

    private fun initEmptyView() {
        val inflater1 = LayoutInflater.from(mContext)
        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // only when handed it after an empty load.
        val view = inflater1.inflate(com.garneno.kingpharmacist.R.layout.layout_list_empty, rvContent.parent as ViewGroup, false)
        view.findViewById<TextView>(R.id.tv_content).setText(
            if (channelId == 3) com.garneno.kingpharmacist.R.string.noNetCaseBook else com.garneno.kingpharmacist.R.string.noCaseBook
        )
        emptyView = view
    }

    private fun initRecyclerView() {
        rvContent.adapter = listAdapter
        listAdapter.setOnItemClickListener(this)
    }


    override fun setDataToView() {}
    override fun getContentLayoutId(): Int {
        return com.garneno.kingpharmacist.R.layout.fragment_medical_records_child
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the listener set in initRefresh, which calls loadData, so bindView and
        // initRefresh must have run; onViewCreated runs them before the fragment resumes.
        if (!init)
            refresh.autoRefresh(0, 1, 0f, false)
    }

    //加载数据
    private fun loadData() {
        ApiFactory.HEALTH_API_SERVICE.queryMedicalList(patientId, channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<CaseBookListEntity>>() {
                override fun onSuccess(healthRecords: List<CaseBookListEntity>) {
                    super.onSuccess(healthRecords)
                    // Each success exits edit mode, hides the delete bar and re-enables
                    // pull-to-refresh, which edit mode turned off, so a reload after deletion
                    // leaves a plain list.
                    init = true
                    refresh.finishRefresh(true)
                    listAdapter.edit = false
                    llDelete.visibility = View.GONE
                    refresh.setEnableRefresh(true)
                    listAdapter.setList(healthRecords)
                    // The empty view is given to the adapter only when the result is empty, for
                    // example after deleting every record.
                    if (healthRecords.isEmpty()) {
                        listAdapter.setEmptyView(emptyView)
                    }
                }

                override fun onError(message: String) {
                    super.onError(message)
                    // A failure changes neither init nor the list, so a later resume tries again
                    // if no load has succeeded.
                    refresh.finishRefresh(false)
                }
            })
    }

    //点击编辑、取消编辑触发
    fun changEditStatus(edit: Boolean) {
        // Calls before the first load and calls matching the current mode are ignored.
        // Pull-to-refresh is switched off while editing even when the list is empty, but the
        // delete bar and item redraw need at least one item.
        if (init) {//有数据时作出反应
            if (listAdapter.edit != edit) {
                listAdapter.edit = edit
                val size = listAdapter.data.size
                if (size > 0) {
                    llDelete.visibility = if (edit) View.VISIBLE else View.GONE
                    showCheckedText()
                    if (!edit) {
                        for (d in listAdapter.data) {
                            d.isSelect = false
                        }
                    }
                    listAdapter.notifyDataSetChanged()
                }
                refresh.setEnableRefresh(!edit)
            }

        }
    }

    //展示已选几条，全选几条
    private fun showCheckedText() {
        val size = listAdapter.data.size
        var selectNum = 0
        val data = listAdapter.data
        for (d in data) {
            if (d.isSelect) selectNum++
        }
        // Example: 2 of 5 items selected gives "全选2/5" with the box unchecked; 5 of 5 checks it.
        cbCheckAll.text = "全选${selectNum}/${size}"
        // On an empty list both counts are 0, so the box ends up checked.
        cbCheckAll.isChecked = (size == selectNum)
    }

    //item点击监听
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // In edit mode a tap only toggles that item and recounts; outside it the tap opens a
        // detail screen.
        val item = listAdapter.getItem(position)
        if (listAdapter.edit) {
            item.isSelect = !item.isSelect
            listAdapter.notifyItemChanged(position)
            showCheckedText()
        } else {
            // Type 3 records open the online case screen unless fromType is 1, and both of those
            // routes also pass orderId; other types always open the detail screen without it.
            if (item.type == 3) {
                val intent = if (item.fromType != 1) {
                    Intent(mContext, OnlineCaseBookActivity::class.java)
                } else {
                    Intent(mContext, CaseBookDetailActivity::class.java)
                }
                intent.putExtra("caseType", item.type)
                intent.putExtra("patientId", item.patientId)
                intent.putExtra("caseId", item.id)
                intent.putExtra("orderId", item.orderId)
                startActivity(intent)
            } else {
                val intent = Intent(mContext, CaseBookDetailActivity::class.java)
                intent.putExtra("caseType", item.type)
                intent.putExtra("patientId", item.patientId)
                intent.putExtra("caseId", item.id)
                startActivity(intent)
            }
        }
    }

    //点击删除按钮触发
    private fun clickDelete() {
        // Each selected item becomes an id and type pair; with none selected no dialog appears.
        val data = listAdapter.data
        val selectItem: ArrayList<DeleteCaseEntity> = ArrayList()
        for (d in data) {
            if (d.isSelect) {
                selectItem.add(DeleteCaseEntity(d.id, d.type))
            }
        }
        if (selectItem.size > 0) {
            val dialog = SelectTypeDialog(mContext, Gravity.BOTTOM)
            dialog.setTvNoSave(com.garneno.kingpharmacist.R.string.cancel)
            dialog.setTvLeftSizeBold(16f, false)
            dialog.setTvNotice("删除后将无法恢复，你是否确认删除？")
            dialog.setTvSure(com.garneno.kingpharmacist.R.string.delete)
            dialog.setTvSureColor(com.garneno.kingpharmacist.R.color.color_red_ff3a30)
            dialog.setTvRightSizeBold(16f, false)
            dialog.show()
            // The dialog closes on either answer, and the request runs only when the callback
            // reports true.
            dialog.setOnSelectCallBack {
                dialog.dismiss()
                if (it) {
                    delete(selectItem)
                }
            }

        }
    }

    private fun delete(selectItem: ArrayList<DeleteCaseEntity>) {
        // The loading dialog opened here is closed in both the success and the error callback.
        showLoadingDialog(mContext)
        ApiFactory.HEALTH_API_SERVICE.deleteCaseList(
            PostDeleteCaseEntity(
                selectItem,
                patientId
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<Any>() {
                override fun onSuccess(result: Any?) {
                    super.onSuccess(result)
                    // The list is not edited in place; the posted event reaches onMessageEvent,
                    // which reloads from the server and so leaves edit mode.
                    dismissDialog()
                    //通知页面刷新
                    EventBus.getDefault().post(MedicalRecordsChangeMessageEvent())
                }

                override fun onError(message: String) {
                    super.onError(message)
                    dismissDialog()
                    // On failure the selection and edit mode stay, so the user can press delete
                    // again.
                    ToastUtil.showCenterToast(message)

                }
            })
    }

    //接收内容发生变化的通知，刷新list
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MedicalRecordsChangeMessageEvent) {
        // Events before the first successful load are ignored, since the refresh from onResume
        // will fetch the list anyway.
        if (init) {
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销发送事件通知list更新
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
