/*
 * Shows a personal health dashboard, or a login-free placeholder whose taps all open the login
 * screen when no token is stored. After login it wires a calendar, a person card, a collapsible
 * person switcher and a paged health log to the activity-scoped MyHealthViewModel, and reacts to
 * its three LiveData states. The person list from healthRecordState sets the current person, who
 * drives the card, the column shortcuts, the team-message banner and page-data requests for the
 * selected day. healthCalendarState marks clocked days on the calendar, and healthLogState
 * replaces or appends log entries. Separate Rx calls fill the service-guide summary and the team
 * banner, a NIM recent-contact observer refreshes that banner, and an EventBus login event
 * rebuilds the view and reloads.
 */
package com.garneno.kingpharmacist.ui.health

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.teldanix.lib.http.HttpResponse
import com.teldanix.lib.utils.NotNull
import com.teldanix.shopmodule.util.GlideHelper
import com.teldanix.shopmodule.util.WidgetUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.DateUtil
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.utils.PXUtil
import com.jk.libbase.utils.ToastUtil
import com.jk.libbase.utils.getToken
import com.jk.modulelogin.activitys.LoginGetNetActivity
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.databinding.MyHealthFragmentBinding
import com.garneno.kingpharmacist.models.DrugHelperHomePeople
import com.garneno.kingpharmacist.models.HealthDailyEntity
import com.garneno.kingpharmacist.models.HealthTeamEntity
import com.garneno.kingpharmacist.models.MedicationNotifyClockCalendarEntity
import com.garneno.kingpharmacist.models.MyHealthColumnBean
import com.garneno.kingpharmacist.models.ServiceGuideMsgRes
import com.garneno.kingpharmacist.models.TeamServerEntity
import com.garneno.kingpharmacist.ui.activity.health.HealthDailyActivity
import com.garneno.kingpharmacist.ui.activity.pathology.PathologyDetialActivity
import com.garneno.kingpharmacist.ui.activity.pathology.getMessageContent
import com.garneno.kingpharmacist.ui.activity.pharmacy.DrugHelperHomeNavigationPeopleAdapter
import com.garneno.kingpharmacist.ui.adapter.HealthDailyAdapter
import com.garneno.kingpharmacist.ui.dialog.QuickRecordDialog
import com.garneno.kingpharmacist.ui.widget.OnDrugHelperCardClickListener
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.stx.xhb.androidx.XBanner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.garneno.kingpharmacist.common.constants.Constants

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, together with the NIM
 * recent-contact observer, so both live as long as the fragment rather than its view.
 */
class MyHealthFragment : HealthBaseBindingFragment<MyHealthFragmentBinding>() {
    companion object {
        fun newInstance(): MyHealthFragment = MyHealthFragment()
    }

    /**
     * Scoped to the host activity, so the state is shared with the activity's other fragments and
     * outlives a recreated fragment view.
     */
    private val mViewModel by activityViewModels<MyHealthViewModel>()

    /**
     * People in server order; switchPeople looks up indexes here and rotates from here.
     */
    private val mPeopleList = ArrayList<DrugHelperHomePeople>()
    /**
     * Backing list of the switcher adapter. It is filled with the same object references as
     * mPeopleList, so a type set on an element here also shows on the matching mPeopleList
     * element; type 1 marks the selected person and 0 the rest.
     */
    private val mNavigationPeopleList = ArrayList<DrugHelperHomePeople>()
    /**
     * Stays null until the first non-empty person list arrives, which is why the click handlers
     * below reach it through ?. and do nothing before then.
     */
    private var mCurrentPeople: DrugHelperHomePeople? = null
    /**
     * Holds a reference to mNavigationPeopleList, so that list must be changed in place
     * (clear/addAll) for notifyDataSetChanged to show new data.
     */
    private val mNavigationPeopleAdapter: DrugHelperHomeNavigationPeopleAdapter by lazy {
        DrugHelperHomeNavigationPeopleAdapter(
            mNavigationPeopleList
        )
    }

    /**
     * One dialog instance is reused; its id is overwritten with the current person just before
     * each show.
     */
    private val quickRecordDialog: QuickRecordDialog by lazy { QuickRecordDialog() }

    private val mHealthLogAdapter: HealthDailyAdapter by lazy { HealthDailyAdapter(1, requireActivity()) }

    /**
     * Scratch calendar reused by setCalendarData to split each clockDate into year, month and day.
     */
    private val cale = java.util.Calendar.getInstance()

    override fun getContentLayoutId(): Int {
        return R.layout.my_health_fragment
    }

    override fun initView() {
        // Logged-in path: show the main root, hide the placeholder and attach every listener;
        // initView runs again from operate after a login event.
        if (!isLoginFree()) {
            requireView().findViewById<ConstraintLayout>(R.id.root).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.login_free_layout).visibility = View.GONE
            // Local copy of the binding that the click lambdas below capture.
            val mBinding = this.mBinding
            initCalendarView()
            initPeopleCardView()
            initPeopleToggleView()
            initHealthLogView()

            //添加就诊人
            ClickUtils.applySingleDebouncing(mBinding.includeEmpty.clEmpty, 1000L) {
                val intent = Intent(requireActivity(), BrowserActivity::class.java)
                intent.putExtra("url", CommonUrlConstants.MY_HEALTH_ADD_PATIENT)
                requireActivity().startActivityForResult(intent, Constants.REFRESH_HEALTH_PERSONNEL_ADD)
            }
            //更多-快速记录
            mBinding.ivHealthRecord.setOnClickListener {
                // Without a current person the tap does nothing.
                mCurrentPeople?.id?.let {
                    quickRecordDialog.id = it
                    quickRecordDialog.show(childFragmentManager, "QuickRecordDialog")
                }
            }

            //更多-健康日志
            mBinding.tvMore.setOnClickListener {
                mCurrentPeople?.id?.let {
                    HealthDailyActivity.startActivity(requireActivity(), it)
                }
            }


            //健康日志-上拉加载更多
            mBinding.smartRefreshLayout.setOnLoadMoreListener {
                mCurrentPeople?.id?.let {
                    mViewModel.getHealthLogInfo(
                        it,
                        formatCalendar(mBinding.cvCalendar.selectedCalendar), false, false
                    )
                }
            }
            // Observers go on only after the views they touch are set up; the NIM observer and the
            // guide-message request follow.
            initObserve()
            registerObservers(true)
            getServiceGuideMsg()
        } else {
            initShowLoginFreeLayout()
        }
    }

    /**
     * Placeholder mode: hides the real root and sends every tappable area, including each calendar
     * day past now, to LoginGetNetActivity.
     */
    private fun initShowLoginFreeLayout() {
        requireView().findViewById<ConstraintLayout>(R.id.root).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.login_free_layout).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.login0).setOnClickListener {
            startActivity(Intent(context, LoginGetNetActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.login1).setOnClickListener {
            startActivity(Intent(context, LoginGetNetActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.login2).setOnClickListener {
            startActivity(Intent(context, LoginGetNetActivity::class.java))
        }

        val calendarView: CalendarView =
            requireView().findViewById<CalendarView>(R.id.cv_calendar_login_free)
        calendarView.scrollToCalendar(
            calendarView.curYear,
            calendarView.curMonth,
            calendarView.curDay
        )
        // An empty scheme map leaves no day marked on the placeholder calendar.
        val map = mutableMapOf<String, Calendar>()
        calendarView.setSchemeDate(map)
        requireView().findViewById<LinearLayout>(R.id.HorizontalScrollView_login_free)
            .setOnClickListener {
                startActivity(Intent(context, LoginGetNetActivity::class.java))
            }
        // Days whose time is past the current moment are intercepted, and tapping one opens login
        // instead of selecting it.
        calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: Calendar): Boolean {
                val time = calendar.timeInMillis
                return time > System.currentTimeMillis()
            }

            override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
                startActivity(Intent(context, LoginGetNetActivity::class.java))
            }
        })
    }

    private fun initObserve() {
        // Old observers are removed first so that a second initView call, from the login event,
        // does not stack duplicate observers on the same LiveData.
        mViewModel.healthRecordState.removeObservers(viewLifecycleOwner)
        mViewModel.healthRecordState.observe(viewLifecycleOwner) { state ->
            if (state.isLoading) {
                showLoadingDialog(context)
            } else
                dismissDialog()
            state.isSuccess?.let {
                // An empty person list only sets this flag and skips every branch below, so
                // mCurrentPeople keeps its old value.
                mBinding.isRecordNotEmpty = it.isNotEmpty()
                if (it.isNotEmpty()) {
                    val extra = state.extra
                    // extra chooses the refresh mode. For 1 and 3, a newly added person is
                    // switched to and loaded; if there is none, the view is rebuilt, resetting the
                    // calendar only for 3. For 2, the lists are replaced and the current person is
                    // re-shown without a new request. Any other value does a full rebuild with a
                    // calendar reset.
                    when (extra) {
                        1, 3 -> {
                            // Must run before replaceHealthRecordData, since it compares against
                            // the old mPeopleList. With old ids [a,b] and new [a,b,c] it returns
                            // c; on a first load the old list is empty, so the first person counts
                            // as new.
                            val newPeople = findNewPeopleId(it)
                            replaceHealthRecordData(it)
                            if (newPeople != null && !newPeople.id.isNullOrEmpty()) {
                                mCurrentPeople = newPeople
                                switchPeople(newPeople.id, true)
                            } else {
                                initHealthRecord(it, state.extra == 3)
                            }
                            getServiceGuideMsg()
                        }
                        2 -> {
                            replaceHealthRecordData(it)
                            // Re-applies the selection to the refreshed lists without requesting
                            // page data.
                            switchPeople(mCurrentPeople!!.id, false)
                        }
                        else -> {
                            initHealthRecord(it, true)
                        }
                    }
                }
            }
            // Only a non-empty error text is shown.
            state.isError?.let { e ->
                if (e.isNotEmpty())
                    ToastUtil.showCenterText(e)
            }
        }

        mViewModel.healthCalendarState.removeObservers(viewLifecycleOwner)
        mViewModel.healthCalendarState.observe(viewLifecycleOwner) {
            // Successful data replaces the calendar's scheme marks.
            it.isSuccess?.let { data ->
                setCalendarData(data)
            }
            it.isError?.let { e ->
                if (e.isNotEmpty())
                    ToastUtil.showCenterText(e)
            }
        }

        mViewModel.healthLogState.removeObservers(viewLifecycleOwner)
        mViewModel.healthLogState.observe(viewLifecycleOwner) {
            if (it.isLoading) {
                showLoadingDialog(context)
            } else
                dismissDialog()
            it.isSuccess?.let { data ->
                if (it.isRefresh)
                    mHealthLogAdapter.setList(data)
                else
                    mHealthLogAdapter.addData(data)
                val smartRefreshLayout = mBinding.smartRefreshLayout
                smartRefreshLayout.finishLoadMore()
                // Load-more stays enabled until the view model reports the end of the data.
                smartRefreshLayout.setEnableLoadMore(!it.isEnd)
            }
            it.isError?.let { e ->
                mBinding.smartRefreshLayout.finishLoadMore()
                if (mHealthLogAdapter.itemCount <= 0) {
                    // On an empty list a single entity built with 0 is inserted, so the adapter
                    // always has one item after a failure.
                    mHealthLogAdapter.setList(arrayListOf(HealthDailyEntity(0)))
                }
                if (e.isNotEmpty())
                    ToastUtil.showCenterText(e)
            }

        }
    }

    /**
     * Runs on the IO scheduler and delivers on the main thread. Each successful reply rebuilds the
     * summary card: its visibility, click target, image, title and content.
     */
    private fun getServiceGuideMsg() {
        ApiFactory.HEALTH_API_SERVICE.serviceGuideMsg()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<ServiceGuideMsgRes>() {
                override fun onSuccess(entities: ServiceGuideMsgRes) {
                    super.onSuccess(entities)
                    dismissDialog()
                    // The reply can arrive after the view is destroyed; requireView would throw
                    // then, so it returns early.
                    if (this@MyHealthFragment.view == null) return
                    // With any patient count the summary row becomes clickable. The patientId is
                    // read from servicePatientId at tap time, so it reflects the latest reply, and
                    // the result goes to the activity with REFRESH_HEALTH.
                    if (entities.patientCount > 0) {
                        requireView().findViewById<RelativeLayout>(R.id.layout_summary_illness).visibility =
                            View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.layout_summary_illness)
                            .setOnClickListener {
                                val intent = Intent(mContext, PathologyDetialActivity::class.java)
                                intent.putExtra("patientId", servicePatientId?.toLong())
                                (mContext as Activity).startActivityForResult(intent, Constants.REFRESH_HEALTH)
                            }

                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.layout_summary_illness).visibility =
                            View.GONE
                    }

                    // Without a patientId, servicePatientId is set to "0" and the empty
                    // placeholder replaces the message block.
                    if (entities.patientId == null) {
                        servicePatientId = "0"
                        requireView().findViewById<RelativeLayout>(R.id.layout_summary_illness_message_empty).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.layout_summary_illness_message).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.layout_summary_illness_message_empty).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.layout_summary_illness_message).visibility =
                            View.VISIBLE
                        initShowSummaryIllnessMessage(entities)
                    }
                }

                override fun onError(message: String) {
                    // Dismisses the dialog and toasts the message; unlike onSuccess there is no
                    // view check here.
                    super.onError(message)
                    dismissDialog()
                    ToastUtil.showToast(context, message)
                }
            })

    }

    /**
     * Patient id as text, null until the first guide-message reply, then set either to "0" or to
     * the reply's patientId.
     */
    private var servicePatientId: String? = null
    /**
     * Sets the image first, then the title, then the content by type: null leaves it empty; 1 uses
     * the last message of the NIM team session entities.imId, taking its text or else
     * getMessageContent; any other type uses entities.content.
     */
    private fun initShowSummaryIllnessMessage(entities: ServiceGuideMsgRes) {
        serviceGuideMsgImg(entities)
        requireView().findViewById<TextView>(R.id.summary_tittle).text = entities.title
        var content = ""
        when (entities.type) {
            null -> {
            }
            //队聊
            1 -> {
                val message = NIMClient.getService(MsgService::class.java).queryLastMessage(
                    entities.imId,
                    SessionTypeEnum.Team
                )
                if (NotNull.isNotNull(message)) {
                    content = if (NotNull.isNotNull(arrayOf(message.content)))
                        message.content
                    else
                        getMessageContent(message)
                }
            }
            else -> {
                content = entities.content
            }
        }
        if (entities.patientId != null) {
            servicePatientId = entities.patientId.toString()
        }
        requireView().findViewById<TextView>(R.id.summary_content).text = content

    }

    /**
     * Picks the summary image by sourceType. Null changes nothing. For 1, type 12 shows the fixed
     * medication icon, and any other type hides the single image and shows the group icon. For 2
     * and 3 the avatar is loaded as a circle with a default fallback. Any other value hides all
     * three views. Branches 2 and 3 never touch img_group, so its visibility stays as an earlier
     * reply left it.
     */
    private fun serviceGuideMsgImg(entities: ServiceGuideMsgRes) {
        when (entities.sourceType) {
            null -> {
            }
            1 -> {
                when (entities.type) {
                    12 -> {
                        requireView().findViewById<RelativeLayout>(R.id.summary_img_layout).visibility =
                            View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.summary_img).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.summary_img)
                            .setImageResource(R.drawable.icon_home_medication_notify)
                        requireView().findViewById<ImageView>(R.id.img_group).visibility = View.GONE
                    }
                    else -> {
                        requireView().findViewById<RelativeLayout>(R.id.summary_img_layout).visibility =
                            View.GONE
                        requireView().findViewById<ImageView>(R.id.summary_img).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.img_group).visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                requireView().findViewById<RelativeLayout>(R.id.summary_img_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.summary_img).visibility = View.VISIBLE
                GlideUtil.loadCircleImage(
                    context,
                    entities.avatar,
                    requireView().findViewById<ImageView>(R.id.summary_img),
                    R.drawable.icon_home_default_avatar,
                    R.drawable.icon_home_default_avatar
                )
                requireView().findViewById<RelativeLayout>(R.id.summary_img_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.summary_img).visibility = View.VISIBLE
                GlideUtil.loadCircleImage(
                    context,
                    entities.avatar,
                    requireView().findViewById<ImageView>(R.id.summary_img),
                    R.drawable.icon_home_default_avatar,
                    R.drawable.icon_home_default_avatar
                )
            }
            3 -> {
                requireView().findViewById<RelativeLayout>(R.id.summary_img_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.summary_img).visibility = View.VISIBLE
                GlideUtil.loadCircleImage(
                    context,
                    entities.avatar,
                    requireView().findViewById<ImageView>(R.id.summary_img),
                    R.drawable.icon_home_default_avatar,
                    R.drawable.icon_home_default_avatar
                )
            }
            else -> {
                requireView().findViewById<RelativeLayout>(R.id.summary_img_layout).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.summary_img).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.img_group).visibility = View.GONE
            }
        }
    }

    /**
     * NIM invokes this when recent contacts change. The contact list itself is ignored; it just
     * refetches the team banner for the current person so last messages and unread counts refresh.
     * A null or empty id does nothing.
     */
    var messageObserver: Observer<List<RecentContact>> =
        Observer<List<RecentContact>> {
            mCurrentPeople?.id?.let {
                if (it.isNotEmpty()) {
                    getServiceTeam(it)
                }
            }
        }

    private fun registerObservers(register: Boolean) {
        // true subscribes and false unsubscribes the same observer instance; onDestroy passes
        // false.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(messageObserver, register)
    }

    /**
     * Fetches the service teams of one person. On failure the banner is hidden, and both callbacks
     * return early if the view is gone.
     */
    private fun getServiceTeam(id: String) {
        ApiFactory.HEALTH_API_SERVICE.geTeamServerMessage(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<TeamServerEntity>>() {
                override fun onSuccess(entities: List<TeamServerEntity>?) {
                    super.onSuccess(entities)
                    if (this@MyHealthFragment.view == null) return
                    showTeamServer(entities)
                }

                override fun onError(message: String) {
                    super.onError(message)
                    if (this@MyHealthFragment.view == null) return
                    requireView().findViewById<XBanner>(R.id.xb_team_message).visibility = View.GONE
                    ToastUtil.showToast(context, message)
                }
            })
    }

    private fun showTeamServer(entities: List<TeamServerEntity>?) {
        // A null or empty list hides the banner (else branch). With exactly one team the banner is
        // 126dp tall and neither scrolls nor auto-plays; with two or more it is 138dp and does
        // both.
        if (NotNull.isNotNull(entities)) {
            val xBanner = requireView().findViewById<XBanner>(R.id.xb_team_message)
            xBanner.visibility = View.VISIBLE
            val layoutParams = xBanner.layoutParams
            layoutParams.height =
                if (entities!!.size == 1) PXUtil.dpToPx(126) else PXUtil.dpToPx(138)
            xBanner.setAllowUserScrollable(entities.size > 1)
            xBanner.setAutoPlayAble(entities.size > 1)
            xBanner.layoutParams = layoutParams
            xBanner.setBannerData(
                R.layout.item_xbanner_team, HealthTeamEntity.getTeamList(
                    entities
                )
            )
            // Binds each page from the HealthTeamEntity list built by getTeamList; the last
            // message and unread count come from HealthTeamEntity helpers keyed by the IM team id.
            xBanner.loadImage { banner, model, view, position ->
                val count = view.findViewById<TextView>(R.id.tv_count)
                val teamName = view.findViewById<TextView>(R.id.tv_team_name)
                val teamMessage = view.findViewById<TextView>(R.id.tv_team_message)
                val teamMessageContent = view.findViewById<TextView>(R.id.tv_team_message_content)
                val entity = model as HealthTeamEntity
                // Positional destructuring: the first three components are skipped, so this only
                // works while the component order of xBannerUrl's type matches these positions.
                val (_, _, _, xTeamName, xHosName, xImTeamId, xHrName) = entity.xBannerUrl
                teamName.text = xTeamName
                // Hospital and second name are joined with a full-width vertical bar.
                val s = String.format("%s｜%s", xHosName, xHrName)
                teamMessage.text = s
                teamMessageContent.text = HealthTeamEntity.getImMessage(xImTeamId)
                val unreadCount = HealthTeamEntity.getImUnreadCount(xImTeamId)
                // The badge is shown and filled only for a non-zero count.
                if (unreadCount != 0) {
                    view.findViewById<View>(R.id.tv_count_parent).visibility = View.VISIBLE
                    count.text = unreadCount.toString()
                }
            }

            xBanner.setOnItemClickListener { banner, model, view, position ->
                val entity = model as HealthTeamEntity
                // The sixth component is the IM team id used to open the team chat session.
                val (_, _, _, _, _, xImTeamId) = entity.xBannerUrl
                NimUIKit.startMedicalTeamSession(mContext, xImTeamId)
            }
        } else {
            requireView().findViewById<XBanner>(R.id.xb_team_message).visibility = View.GONE
        }
    }

    private fun initHealthLogView() {
        // The adapter is lazy, so this first access creates it with the host activity.
        mBinding.rv.adapter = mHealthLogAdapter

    }

    /**
     * 强制刷新数据
     */
    fun updateData(updateType: Int) {
        // Public entry point for the host to force a reload; the type is passed through to the
        // view model.
        getHealthRecord(updateType)
    }

    /**
     * Checks the token again, since the login state may have changed since initView; the
     * placeholder is shown instead of requesting.
     */
    private fun getHealthRecord(updateType: Int = 0) {
        if (isLoginFree()) {
            initShowLoginFreeLayout()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.root).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.login_free_layout).visibility = View.GONE
            Log.d("janedoe", "11111111111111")
            mViewModel.getHealthRecord(updateType)
        }
    }

    /**
     * 初始化标题栏的切换人的逻辑
     */
    private fun initPeopleToggleView() {
        // Scrolling past 120dp, converted to px, shows the compact title bar, but only when at
        // least one person exists and the switcher panel is closed.
        val mBinding = this.mBinding
        val halfScreenHeight = WidgetUtils.dp2px(requireActivity(), 120F)
        mBinding.nsvHealthLog.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (mBinding.linearNavigationPeopleParent.visibility != View.VISIBLE)
                mBinding.llTitle.visibility =
                    if (scrollY > halfScreenHeight && mPeopleList.size >= 1) View.VISIBLE else View.GONE
        })
        // The panel opens only when it is hidden, its alpha is above 0.6 and there is more than
        // one person; every other tap closes it.
        mBinding.llTitle.setOnClickListener {
            if (mBinding.linearNavigationPeopleParent.visibility != View.VISIBLE
                && mBinding.linearNavigationPeopleParent.alpha > 0.6f
                && mPeopleList.size > 1
            ) {
                handleNavigationPeopleParent(true)
            } else {
                handleNavigationPeopleParent(false)
            }
        }
        mBinding.recycleNavigationPeople.adapter = mNavigationPeopleAdapter
        // Choosing a different person switches and reloads that person's data; choosing the
        // current one only closes the panel.
        mNavigationPeopleAdapter.setOnItemClickListener { adapter, view, position ->
            val people = mNavigationPeopleList[position]
            if (mCurrentPeople?.id != people.id) {
                switchPeople(people.id, true)
            }
            handleNavigationPeopleParent(false)
        }
        // The holder area acts as an outside tap that closes an open panel.
        mBinding.viewNavigationHolder.setOnClickListener {
            if (mBinding.linearNavigationPeopleParent.visibility == View.VISIBLE) {
                handleNavigationPeopleParent(false)
            }
        }
    }

    /**
     * 初始化人的view
     */
    private fun initPeopleCardView() {

        // A card tap opens the current person's detail page with the id appended to the URL, and
        // the activity receives REFRESH_HEALTH_PERSONNEL_UPDATE.
        mBinding.card.setOnDrugHelperCardClickListener(object : OnDrugHelperCardClickListener {

            override fun onCardClick() {
                val intent = Intent(requireActivity(), BrowserActivity::class.java)
                intent.putExtra("url", CommonUrlConstants.MY_HEALTH_QUERY_PATIENT + mCurrentPeople?.id)
                requireActivity().startActivityForResult(intent, Constants.REFRESH_HEALTH_PERSONNEL_UPDATE)
            }

            override fun onPeopleChange(id: String) {
                // An empty id stands for the add-person slot and opens the add page; any other id
                // switches and reloads.
                if (id == "") {
                    val intent = Intent(requireActivity(), BrowserActivity::class.java)
                    intent.putExtra("url", CommonUrlConstants.MY_HEALTH_ADD_PATIENT)
                    requireActivity().startActivityForResult(intent, Constants.REFRESH_HEALTH_PERSONNEL_ADD)
                } else
                    switchPeople(id, true)
            }

        })
    }

    private fun initCalendarView() {
        val mBinding = this.mBinding
        // Days later than now cannot be selected; tapping one only shows a toast.
        mBinding.cvCalendar.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(calendar: Calendar): Boolean {
                val time = calendar.timeInMillis
                return time > System.currentTimeMillis()
            }

            override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
                ToastUtil.showCenterText("还没到时间呢")
            }
        })
        mBinding.cvCalendar.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // Only a user click on a different day reloads the log, as a fresh first page.
                // mCurrentCalendarDay is updated on every callback, so programmatic scrolls also
                // move the comparison point.
                if (mCurrentCalendarDay != calendar && isClick) {
                    mCurrentPeople?.id?.let {
                        mViewModel.getHealthLogInfo(it, formatCalendar(calendar), true, true)
                    }
                }
                mCurrentCalendarDay = calendar
            }
        })
        // Starts on today once both listeners are attached.
        mBinding.cvCalendar.scrollToCalendar(
            mBinding.cvCalendar.curYear,
            mBinding.cvCalendar.curMonth,
            mBinding.cvCalendar.curDay
        )
    }

    private fun setCalendarData(data: List<MedicationNotifyClockCalendarEntity>) {
        // An empty list returns without calling setSchemeDate, so the marks already on the
        // calendar stay.
        if (data.isNotEmpty()) {
            val mBinding = this.mBinding
            val map = mutableMapOf<String, Calendar>()
            for (item in data) {
                // Only entries with clockStatus "1" are marked. The year must not pass the current
                // year; within the current year, the day must fall in an earlier month or in the
                // current month up to today.
                if ("1" == item.clockStatus) {
                    cale.time = DateUtil.parseStringToDate(item.clockDate)
                    val year = cale.get(java.util.Calendar.YEAR)
                    // java.util.Calendar months start at 0 while cvCalendar's curMonth is compared
                    // as 1-based, hence the +1; a date in March gives MONTH 2 and month 3.
                    val month = cale.get(java.util.Calendar.MONTH) + 1
                    val day = cale.get(java.util.Calendar.DATE)
                    if (year <= mBinding.cvCalendar.curYear) {
                        // Example with today as day 15 of month 6 in the current year: a clocked
                        // day 20 of month 6 fails day <= 15 and is dropped, while day 30 of month
                        // 5 passes month < 6 and is marked.
                        if (year < mBinding.cvCalendar.curYear
                            || month == mBinding.cvCalendar.curMonth && (day <= mBinding.cvCalendar.curDay)
                            || month < mBinding.cvCalendar.curMonth
                        ) {
                            // The key is the marker's toString, so two entries for the same day
                            // collapse into one mark.
                            map[getSchemeCalendar(
                                year,
                                month,
                                day,
                                -0xbb3389
                            ).toString()] = getSchemeCalendar(
                                year, month, day,
                                -0xbb3389
                            )
                        }
                    }
                }
            }
            mBinding.cvCalendar.setSchemeDate(map)
        }
    }


    /**
     * Last day reported by the select listener, compared against the next selection.
     */
    private var mCurrentCalendarDay: Calendar? = null
    /**
     * true shows the panel with the up arrow; false hides it with the down arrow.
     */
    private fun handleNavigationPeopleParent(expand: Boolean) {
        val mBinding = this.mBinding
        if (expand) {
            mBinding.ivNavigationSwitch.setImageResource(R.drawable.ic_navigation_switch_up)
            mBinding.linearNavigationPeopleParent.visibility = View.VISIBLE
        } else {
            mBinding.ivNavigationSwitch.setImageResource(R.drawable.ic_navigation_switch_down)
            mBinding.linearNavigationPeopleParent.visibility = View.GONE
        }
    }

    private fun replaceHealthRecordData(data: ArrayList<DrugHelperHomePeople>) {
        // Both lists get the same element references from data.
        mPeopleList.clear()
        mPeopleList.addAll(data)
        mNavigationPeopleList.clear()
        mNavigationPeopleList.addAll(data)
    }

    /**
     * @param isResetCalendar 是否将日历重置到今天
     */
    private fun initHealthRecord(data: ArrayList<DrugHelperHomePeople>, isResetCalendar: Boolean = false) {
        setHealthRecord(data)
        if (isResetCalendar) {
            setCalendarToDay()
        }
        mViewModel.getPageData(mCurrentPeople?.id ?: data[0].id.toString(),
            formatCalendar(mBinding.cvCalendar.selectedCalendar)
        )
    }


    private fun setHealthRecord(data: ArrayList<DrugHelperHomePeople>) {
        // Records the previously shown person before the lists are replaced, so the selection can
        // be kept.
        val oldPeopleId = mCurrentPeople?.id
        replaceHealthRecordData(data)
        // The first person is the default and is marked selected in the switcher.
        mCurrentPeople = mPeopleList[0]
        mNavigationPeopleList[0].type = 1
        setPeopleView(mPeopleList)
        // If the earlier person is still present, switchPeople moves back to them without a
        // request. Example: old b, new [a,b,c] gives a, then b, and initHealthRecord then loads b.
        // If b is gone, switchPeople finds no index and a stays current.
        if (oldPeopleId != null && oldPeopleId != mCurrentPeople?.id) {
            switchPeople(oldPeopleId, false)
        }
        initColumn(mCurrentPeople)
        val people = mCurrentPeople
        if (people != null && people.id != null && people.id != "") {
            getServiceTeam(people.id)
        } else {
            requireView().findViewById<XBanner>(R.id.xb_team_message).visibility = View.GONE
        }
    }

    /**
     * 症状记录、健康记录、心情记录、我的医生、处方记录、病历本
     */
    private fun initColumn(mCurrentPeople: DrugHelperHomePeople?) {
        // The adapter is rebuilt on every call, and the lambda captures this parameter, so taps
        // always use the person current when the columns were built.
        if (mCurrentPeople == null) {
            return
        }
        val myHealthColumnAdapter = MyHealthColumnAdapter()
        myHealthColumnAdapter.addData(MyHealthColumnBean(R.mipmap.icon_symptom_record, "症状记录"))
        myHealthColumnAdapter.addData(MyHealthColumnBean(R.mipmap.icon_health_records, "健康记录"))
        myHealthColumnAdapter.addData(MyHealthColumnBean(R.mipmap.icon_mood_record, "心情记录"))
        myHealthColumnAdapter.addData(MyHealthColumnBean(R.mipmap.icon_my_doctor, "我的医生"))
        myHealthColumnAdapter.addData(MyHealthColumnBean(R.mipmap.icon_prescription_record, "处方记录"))
        myHealthColumnAdapter.addData(MyHealthColumnBean(R.mipmap.icon_medical_record_book, "病历本"))
        val recycler_column = requireView().findViewById<View>(R.id.recycler_column) as RecyclerView
        recycler_column.adapter = myHealthColumnAdapter
        recycler_column.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The tapped position selects the destination in JumpUtils together with the person's id
        // and name.
        myHealthColumnAdapter.setOnItemClickListener { adapter, view, position ->
            JumpUtils.JumpToDetail(requireActivity(), position, mCurrentPeople.id, mCurrentPeople.name)
        }
    }


    /**
     * The card gets the full list, the current person and the display order; the header shows the
     * current person's avatar and name, and the switch arrow appears only with more than one
     * person. mCurrentPeople must already be set.
     */
    private fun setPeopleView(peopleList: List<DrugHelperHomePeople>) {
        val mBinding = this.mBinding
        val card = mBinding.card
        this.mCurrentPeople!!.let {
            card.setRawList(mPeopleList, it, peopleList)
            GlideHelper.setRawImage(
                mBinding.ivNavigationHeader,
                it.avatar,
                R.drawable.icon_my_health_default_avatar,
                R.drawable.icon_my_health_default_avatar
            )
            mBinding.tvNavigationName.text = it.name
            mBinding.ivNavigationSwitch.visibility = if (mPeopleList.size > 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * 接收到被切换人的id
     */
    private fun switchPeople(
        id: String,
        isRequestData: Boolean = false
    ) {
        // An id absent from mPeopleList leaves index at -1. Then the card and switcher are
        // untouched, but the request and the refreshes below still run for whoever is current.
        var index = -1
        for ((index1, people) in mPeopleList.withIndex()) {
            if (id == people.id) {
                mCurrentPeople = people
                index = index1
                break
            }
        }
        if (index != -1) {
            for (people in mNavigationPeopleList) {
                // Exactly one switcher entry ends up with type 1, the one at the found index.
                people.type = 0
            }
            mNavigationPeopleList[index].type = 1
            // Rotates the list so the chosen person comes first. For [a,b,c,d] with c at index 2,
            // the tail [c,d] is followed by the head [a,b], giving [c,d,a,b].
            val rotatedPeople = ArrayList<DrugHelperHomePeople>()
            for (i in index until mPeopleList.size) {
                rotatedPeople.add(mPeopleList[i])
            }
            for (i in 0 until index) {
                rotatedPeople.add(mPeopleList[i])
            }
            setPeopleView(rotatedPeople)
            mNavigationPeopleAdapter.notifyDataSetChanged()
        }

        // Requests data for the new person, first scrolling the calendar to today.
        if (isRequestData) {
            mCurrentPeople?.id?.let {
                setCalendarToDay()
                mViewModel.getPageData(it, pageIsRefresh = true)
            }
        }
        // Columns, the team banner and the guide message are refreshed on every call, found or
        // not, with or without a request.
        initColumn(mCurrentPeople)
        val people = mCurrentPeople
        if (people != null && people.id != null && people.id != "") {
            getServiceTeam(people.id)
        } else {
            requireView().findViewById<XBanner>(R.id.xb_team_message).visibility = View.GONE
        }
        getServiceGuideMsg()
    }


    /**
     * Scrolls to the calendar's current year, month and day.
     */
    private fun setCalendarToDay() {
        val mBinding = this.mBinding
        mBinding.cvCalendar.scrollToCalendar(
            mBinding.cvCalendar.curYear,
            mBinding.cvCalendar.curMonth,
            mBinding.cvCalendar.curDay
        )
    }

    /**
     * Builds a scheme marker for one day; year, month and day must use the calendar view's 1-based
     * month.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        return calendar
    }

    /**
     * A null day yields today as yyyy-MM-dd. Otherwise the calendar's toString is parsed as
     * yyyyMMdd and reformatted, so eight digits of year, month and day become the dashed form the
     * view model is given.
     */
    private fun formatCalendar(calendar: Calendar?): String {
        if (calendar == null)
            return com.teldanix.lib.utils.DateUtil.getTimeFormat(
                System.currentTimeMillis(),
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            )
        return DateUtil.getTimeFormat(
            DateUtil.getTimeLong(SimpleDateFormat("yyyyMMdd", Locale.CHINA), calendar.toString()),
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        )
    }

    /**
     * Returns the first incoming person whose id is not in mPeopleList, or null when every id is
     * already known.
     */
    private fun findNewPeopleId(data: List<DrugHelperHomePeople>): DrugHelperHomePeople? {
        for (people in data) {
            if (!contains(people)) return people
        }
        return null
    }

    /**
     * Matches by id only; other fields are not compared.
     */
    private fun contains(people: DrugHelperHomePeople): Boolean {
        for (people1 in mPeopleList) {
            if (people.id == people1.id)
                return true
        }
        return false
    }

    private fun isLoginFree(): Boolean {
        // A null or empty jkToken counts as not logged in.
        return getToken().jkToken.isNullOrEmpty()
    }

    override fun setDataToView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        registerObservers(false)
    }

    /**
     * Runs on the main thread. When the intent's LOGIN extra equals the login-success text, the
     * full layout and listeners are built and the records reloaded with type 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun operate(action: Intent) {
        if ("登录成功" == action.getStringExtra("LOGIN")) {
            initView()
            updateData(0)
        }
    }
}
