/*
 * Builds a treatment-purpose card from purpose_treatment_layout, with a title row and a
 * RecyclerView of disease items laid out by Flexbox in wrapping rows. Construction looks up the
 * views and attaches an adapter. After that, callers set the title, can make the title row
 * clickable, and replace or read the list through the adapter. setDataToView is empty, so the
 * bound TreatmentPurposeCard is not written to the views by this class.
 */
package com.garneno.kingpharmacist.ui.viewmodel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.TreatmentPurposeCard
import com.garneno.kingpharmacist.models.TreatmentPurposeCardVoEntity
import com.garneno.kingpharmacist.ui.adapter.TreatmentEvaluationCardDiseaseAdapter
import com.jk.libbase.weiget.BaseVM

class PurposeOfTreatmentViewModel(context: Context) : BaseVM<TreatmentPurposeCard>(context) {
    override fun getLayoutId(): Int {
        return R.layout.purpose_treatment_layout
    }

    override fun setDataToView() {

    }

    private lateinit var tittle: TextView
    private lateinit var rightImg: ImageView
    lateinit var recyclerView: RecyclerView
    private lateinit var tittleLayout: RelativeLayout

    /**
     * initFindView must run before initRecycleView, because the latter uses the lateinit
     * recyclerView and would throw if it were unassigned. The lateinit fields declared below this
     * block have no initializers, so the values assigned here are not overwritten.
     */
    init {
        initFindView()
        initRecycleView()
    }

    private fun initFindView() {
        tittle = (getView().findViewById(R.id.purpose_treatment_layout_tittle))
        recyclerView = (getView().findViewById(R.id.activity_treatment_evaluation_detail_objective))
        rightImg = (getView().findViewById(R.id.tittle_arrow_right_img))
        tittleLayout = (getView().findViewById(R.id.purpose_treatment_layout_tittle_layout))
    }
    private lateinit var treatmentEvaluationCardDiseaseAdapter: TreatmentEvaluationCardDiseaseAdapter
    private fun initRecycleView() {
        // The adapter starts with null data; setNetData fills it later.
        treatmentEvaluationCardDiseaseAdapter = TreatmentEvaluationCardDiseaseAdapter(context, null)
        recyclerView.adapter = treatmentEvaluationCardDiseaseAdapter
        // ROW with WRAP makes the disease items flow left to right and break onto new lines when
        // the width runs out.
        recyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    }

    fun setTittleName(a: String){
        tittle.text = a
    }
    fun setToDetail(onClick: View.OnClickListener){
        // The arrow is shown only when a handler is set, and the whole title layout takes the
        // click, not only the arrow; nothing here hides the arrow again.
        rightImg.visibility = View.VISIBLE
        tittleLayout.setOnClickListener(onClick)
    }

    fun setNetData(list: List<TreatmentPurposeCardVoEntity>){
        // The whole list is replaced rather than appended to.
        treatmentEvaluationCardDiseaseAdapter.replace(list)
    }

    fun getNetData(): List<TreatmentPurposeCardVoEntity> {
        // Returns the adapter's current items, that is, whatever setNetData last supplied.
        return treatmentEvaluationCardDiseaseAdapter.getDatas()
    }




}
