package com.garneno.kingpharmacist.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.models.DrugHelperHomePeople
import com.garneno.kingpharmacist.ui.activity.pharmacy.DrugHelperHomeCardPeopleAdapter
import com.teldanix.shopmodule.util.WidgetUtils

/** What the people card reports: a tap on the card, or another person (an empty id: "add a person"). */
interface OnDrugHelperCardClickListener {
    fun onCardClick()

    fun onPeopleChange(id: String)
}

/**
 * The health page's people card: the current person's name, the row of people (current first, as
 * DrugHelperHomeCardPeopleAdapter draws them by their type) and an "add a person" entry.
 */
class DrugHelperCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val shown = ArrayList<DrugHelperHomePeople>()
    private val adapter = DrugHelperHomeCardPeopleAdapter(shown)
    private val nameView = TextView(context)
    private var current: DrugHelperHomePeople? = null
    private var listener: OnDrugHelperCardClickListener? = null

    init {
        orientation = VERTICAL
        nameView.textSize = 16f
        nameView.setOnClickListener { listener?.onCardClick() }
        addView(nameView)
        val row = RecyclerView(context)
        row.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        row.adapter = adapter
        addView(row)
        val add = TextView(context)
        add.text = "+ 添加就诊人"
        add.gravity = Gravity.END
        add.setOnClickListener { listener?.onPeopleChange("") }
        addView(add)
        adapter.setOnItemClickListener { _, _, position ->
            val people = shown[position]
            if (people === current) listener?.onCardClick() else listener?.onPeopleChange(people.id ?: "")
        }
    }

    fun setOnDrugHelperCardClickListener(listener: OnDrugHelperCardClickListener) {
        this.listener = listener
    }

    /** Shows [ordered] (the people of [all] in turn from [current]) and [current]'s name. */
    fun setRawList(all: List<DrugHelperHomePeople>, current: DrugHelperHomePeople, ordered: List<DrugHelperHomePeople>) {
        this.current = current
        nameView.text = current.name
        val gap = WidgetUtils.dp2px(context, 8f)
        shown.clear()
        for ((i, people) in ordered.withIndex()) {
            people.marginLeftPx = if (i == 0) 0 else gap
            people.nameWidthPx = WidgetUtils.dp2px(context, 62f)
            shown.add(people)
        }
        adapter.notifyDataSetChanged()
    }
}
