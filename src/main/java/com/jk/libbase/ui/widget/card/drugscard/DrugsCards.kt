/*
 * Builds three kinds of card rows in code, with no layout XML: a drug summary row, a list of usage
 * lines, and a labelled numeric entry row with a red tip under it. Each view creates its children
 * once in init, and setContent only overwrites their texts, so a card can be filled again when it
 * is rebound; only the usage list removes and rebuilds its children. RedTipsView holds the tip
 * text and one change listener. Its text watcher re-checks the tip and then forwards each new
 * value. RedTipsArrowView reuses that row but makes the value impossible to type.
 */
package com.jk.libbase.ui.widget.card.drugscard

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jk.libbase.utils.GlideUtil

/** A drug: picture on its background colour, name, maker, specification and a note line. */
class CardViewDrugsInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Converts dp to pixels for this view's sizes: at density 3, the 12 dp padding becomes 36 px
     * and the 64 dp picture becomes 192 px square.
     */
    private val density = context.resources.displayMetrics.density
    private val picture = ImageView(context)
    private val name = TextView(context)
    private val maker = TextView(context)
    private val spec = TextView(context)
    private val note = TextView(context)

    init {
        orientation = HORIZONTAL
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(picture, LayoutParams((64 * density).toInt(), (64 * density).toInt()))
        val column = LinearLayout(context)
        column.orientation = VERTICAL
        name.textSize = 16f
        name.setTextColor(Color.parseColor("#FF333333"))
        // The three secondary lines share a smaller size and a lighter colour, so they read under
        // the name.
        for (tv in listOf(maker, spec, note)) {
            tv.textSize = 12f
            tv.setTextColor(Color.parseColor("#FF666666"))
        }
        listOf(name, maker, spec, note).forEach { column.addView(it) }
        // Width 0 with weight 1 gives the text column all the width the picture leaves, and the
        // start margin keeps the text one padding away from the picture.
        addView(column, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = pad })
    }

    /**
     * Null texts become empty strings, so a rebound card never keeps an earlier drug's text.
     */
    fun setContent(drugName: String?, manufacturer: String?, specification: String?, noteText: String?,
                   pictureUrl: String?, pictureBackColor: String?, showArrow: Boolean) {
        name.text = drugName ?: ""
        maker.text = manufacturer ?: ""
        spec.text = specification ?: ""
        note.text = noteText ?: ""
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. That case,
        // and an empty or null colour, leave the picture background as it was.
        try {
            if (!pictureBackColor.isNullOrEmpty()) picture.setBackgroundColor(Color.parseColor(pictureBackColor))
        } catch (e: IllegalArgumentException) {
        }
        // The image load is handed to GlideUtil with the URL passed on as given, null included.
        GlideUtil.loadImage(context, pictureUrl, picture)
    }
}

/** The usage lines of a drug (how often, how much), one text per period. */
class CardViewDrugsUsageInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun setContent(lines: List<String>?) {
        // Clearing first makes each call replace the lines instead of adding to them; a null list
        // leaves the view empty.
        removeAllViews()
        lines?.forEach { line ->
            val tv = TextView(context)
            tv.text = line
            tv.setTextColor(Color.parseColor("#FF333333"))
            addView(tv)
        }
    }
}

/**
 * A setting row "title  value unit": the value is typed in; the tip shows in red while it is
 * empty; getValueListen hears every change.
 */
open class RedTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * These are protected so that subclasses such as RedTipsArrowView can change the value field
     * and the unit after the base init has built the row.
     */
    protected val density = context.resources.displayMetrics.density
    protected val title = TextView(context)
    protected val value: EditText = EditText(context)
    /**
     * Shows the unit to the right of the value. setContent and setContentSpace both write it, and
     * setContent also decides its icon and click handler.
     */
    val tv_space = TextView(context)
    protected val tip = TextView(context)
    /**
     * Holds only one listener: each getValueListen call replaces the previous one.
     */
    private var listener: ((String) -> Unit)? = null

    /**
     * The text in the field right now. updateTip reads it to decide whether the tip shows.
     */
    val rightValue: String?
        get() = value.text?.toString()

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        title.setTextColor(Color.parseColor("#FF333333"))
        // Weight 1 lets the title take the spare width, which pushes the value and the unit to the
        // row's end.
        row.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        value.gravity = Gravity.END
        value.background = null
        // A numeric keyboard with the decimal flag, so only digits and a decimal point can be
        // typed, with no sign.
        value.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        row.addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        tv_space.setTextColor(Color.parseColor("#FF333333"))
        row.addView(tv_space)
        addView(row)
        tip.setTextColor(Color.parseColor("#FFFF3A30"))
        tip.textSize = 12f
        addView(tip)
        // afterTextChanged also runs for setText calls made in code, not only for typing. That
        // means setContent and RedTipsArrowView.setValue both refresh the tip and reach the
        // listener.
        value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The tip is updated before the listener is called, so the tip already matches the
                // new text when the listener runs.
                updateTip()
                listener?.invoke(s?.toString() ?: "")
            }
        })
    }

    /**
     * Stays null until setContent runs, so the tip stays hidden on a row that has not been filled.
     */
    private var tipText: String? = null

    protected fun updateTip() {
        tip.text = tipText ?: ""
        // The tip shows only when the field is empty and a tip text exists. For example, with a
        // tip set and the value "", the tip is visible; typing "2" hides it.
        tip.visibility = if (rightValue.isNullOrEmpty() && !tipText.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * tipText is stored before setText because setText runs the watcher, which calls updateTip.
     * The final updateTip covers the case where the text did not change and the watcher never
     * fired.
     */
    fun setContent(titleText: String?, valueText: String?, unit: String?, hint: String?, tipText: String?,
                   editDisabled: Boolean = false, unitSelectable: Boolean = false, onUnitClick: (() -> Unit)? = null) {
        title.text = titleText ?: ""
        value.hint = hint ?: ""
        value.isEnabled = !editDisabled
        tv_space.text = unit ?: ""
        this.tipText = tipText
        if (value.text.toString() != (valueText ?: "")) value.setText(valueText ?: "") // the same value again is no change for the listener
        // The unit becomes tappable, with a down-arrow icon, only when it is selectable and a
        // callback is given. Missing either one falls through to the plain case.
        if (unitSelectable && onUnitClick != null) {
            tv_space.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0)
            tv_space.setOnClickListener { onUnitClick() }
        } else {
            // Arrow rows keep their play icon and other rows get none. The click handler is
            // cleared so that a callback from an earlier fill does not stay on a reused row.
            tv_space.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (this is RedTipsArrowView) android.R.drawable.ic_media_play else 0, 0)
            tv_space.setOnClickListener(null)
        }
        updateTip()
    }

    /**
     * Changes only the unit text, leaving the value, the tip and the unit's click handling as they
     * are.
     */
    fun setContentSpace(unit: String?) {
        tv_space.text = unit ?: ""
    }

    /**
     * Registers the listener rather than returning anything. It receives the full text after each
     * change, with "" for an empty field.
     */
    fun getValueListen(listener: (String) -> Unit) {
        this.listener = listener
    }
}

/** A RedTipsView whose value is chosen elsewhere (tap the row): not typed, shown with an arrow. */
class RedTipsArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RedTipsView(context, attrs) {
    init {
        // A field that is neither focusable nor clickable never opens the keyboard and does not
        // take taps, so the value can be set only through setValue.
        value.isFocusable = false
        value.isClickable = false
        // Set here so the icon shows before the first setContent. After that, the branch at the
        // end of setContent sets the icon again.
        tv_space.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_media_play, 0)
    }

    fun setValue(text: String?) {
        // Passes through the text watcher, so the tip and the value listener react just as they do
        // to typing.
        value.setText(text ?: "")
    }
}

/** The dose row of the usage settings: a RedTipsView (typed value, selectable unit). */
class RedTipsView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RedTipsView(context, attrs)
