package com.jk.libbase.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets the adapter, with a vertical list layout unless the list already has a layout manager. */
fun RecyclerView.bindAdapter(adapter: RecyclerView.Adapter<*>?) {
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    this.adapter = adapter
}

/** A count for display: above 9999 as "x.x万", else as it is. */
fun getMaxNum(num: Any?): String {
    val value = num?.toString()?.toLongOrNull() ?: return num?.toString() ?: "0"
    return if (value > 9999) String.format("%.1f万", value / 10000.0) else value.toString()
}

/** A click handler that ignores taps coming within [time] ms of the last accepted one. */
fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= time) {
            last = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

/** An image address usable by the loaders: protocol-relative ones ("//host/x.png") get https. */
fun imageFormat(url: String?): String? = if (url != null && url.startsWith("//")) "https:$url" else url
