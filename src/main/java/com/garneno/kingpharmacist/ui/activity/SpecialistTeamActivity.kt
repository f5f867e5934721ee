/*
 * Fills one flat RecyclerView with the teams from every disease group. The reply is a list of
 * disease entries, each carrying its own team list, and the success callback merges them in reply
 * order.
 */
package com.garneno.kingpharmacist.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.SpecialistTeamListEntity
import com.garneno.kingpharmacist.ui.adapter.SpecialistTeamAdapter
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 专家团队: every disease's expert teams (GET medical/doctorTeam/doctor/team/queryAllDiseaseTeamList),
 * opened from the search results' "more" of the expert teams.
 */
class SpecialistTeamActivity : HealthBaseActivity() {

    private val adapter = SpecialistTeamAdapter()

    override fun getContentLayoutId() = R.layout.activity_specialist_team

    override fun getHeaderTitle() = R.string.specialist_team_title

    override fun initView() {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    override fun setDataToView() {
        // The subscription goes into the base class's disposable through doOnSubscribe, as soon as
        // it starts, instead of keeping what subscribe returns.
        ApiFactory.HOME_API_SERVICE.getAllSpecialistTeam()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable.add(it) }
            .subscribe(object : HttpResponse<List<SpecialistTeamListEntity>>() {
                override fun onSuccess(data: List<SpecialistTeamListEntity>?) {
                    // A null reply or a null team list counts as empty. For example, two diseases
                    // with 2 and 3 teams give 5 rows, the first disease's teams first, and a
                    // disease with no list adds none.
                    adapter.setList(data.orEmpty().flatMap { it.teamList.orEmpty() })
                }

                override fun onError(msg: String?) {
                    ToastUtil.showToast(this@SpecialistTeamActivity, msg)
                }
            })
    }
}
