package com.garneno.kingpharmacist.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garneno.kingpharmacist.R

/**
 * The words the user searched before, as tags of a flow layout; tapping a word hands it to
 * onWordClick, which searches it again.
 */
class SearchHistoryAdapter(private val onWordClick: (String) -> Unit) : BaseAdapter() {

    private val words = ArrayList<String>()

    fun setNewData(data: List<String>?) {
        words.clear()
        if (data != null) words.addAll(data)
        notifyDataSetChanged()
    }

    override fun getCount() = words.size

    override fun getItem(position: Int) = words[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        val word = words[position]
        view.findViewById<TextView>(R.id.tv_history).apply {
            text = word
            setOnClickListener { onWordClick(word) }
        }
        return view
    }
}
