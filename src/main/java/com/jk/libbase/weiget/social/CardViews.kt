/*
 * SocialCardView supplies helpers that subclasses call from their property initialisers. image
 * adds the picture and then the text column to the row, line appends a HighLightTextView to the
 * column, and show sets a line's text and hides it when there is nothing to show. Views are added
 * in the order the properties are declared, so image must be built before the lines, and the lines
 * appear top to bottom in declaration order. Each card's setter loads its picture through
 * GlideUtil and fills its lines. DiseaseCenterCardView does not use this base: it rebuilds all its
 * children on each setContent and forwards taps to the callbacks given to setOnFunction.
 */
package com.jk.libbase.weiget.social

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView
import com.jk.libbase.weiget.search.HighLightTextView

/** Shared layout pieces of the search/home cards: an image on the left, lines of text on the right. */
abstract class SocialCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Density is read once at construction. dp truncates, so 10dp at density 1.5 is 15px and 12dp
     * at 2.75 is 33px.
     */
    protected val density = context.resources.displayMetrics.density
    /**
     * The column is created here but only attached to the row by image(), so lines added by a card
     * that never calls image() are not shown.
     */
    protected val column = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        val pad = dp(12)
        setPadding(pad, pad, pad, pad)
        column.orientation = VERTICAL
    }

    protected fun dp(v: Int) = (v * density).toInt()

    protected fun image(circle: Boolean, sizeDp: Int): ImageView {
        // circle picks CircleImageView. Either way the picture is centre-cropped over a light grey
        // placeholder background.
        val iv = if (circle) CircleImageView(context) else ImageView(context)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        iv.setBackgroundColor(Color.parseColor("#FFF2F2F2"))
        addView(iv, LayoutParams(dp(sizeDp), dp(sizeDp)))
        // The zero width with weight 1 gives the column all remaining width. Because image() adds
        // the column, calling it twice would add a view that already has a parent, which the
        // framework rejects.
        addView(column, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = dp(10) })
        return iv
    }

    protected fun line(sizeSp: Float, color: String, bold: Boolean = false): HighLightTextView {
        val tv = HighLightTextView(context)
        // The textSize setter takes sp.
        tv.textSize = sizeSp
        tv.setTextColor(Color.parseColor(color))
        // Bold is drawn by the paint, so the typeface stays unchanged.
        if (bold) tv.paint.isFakeBoldText = true
        // Each line shows at most two lines of text and ends with an ellipsis when cut.
        tv.maxLines = 2
        tv.ellipsize = TextUtils.TruncateAt.END
        column.addView(tv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return tv
    }

    protected fun show(tv: TextView, text: String?) {
        tv.text = text ?: ""
        // Both null and "" hide the line, and null is stored as "".
        tv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    protected fun show(tv: HighLightTextView, text: String?, highlight: List<String>?) {
        // null text is passed on as "", so setListData sets empty text rather than taking its null
        // branch, and the line is hidden. A null highlight list leaves the line uncoloured.
        tv.setListData(highlight, text ?: "")
        tv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** A doctor: avatar, name and title, hospital and department, good-at diseases, patients served, booking state. */
class DoctorCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SocialCardView(context, attrs) {

    private val avatar = image(true, 52)
    private val name = line(16f, "#FF333333", true)
    private val hospital = line(13f, "#FF666666")
    private val tags = line(12f, "#FF999999")
    private val state = line(12f, "#FF2F7CF6")

    fun setDataToView(
        titleName: String?, avatarUrl: String?, partnerName: String?, hospitalName: String?, deptName: String?,
        openServiceInfos: List<*>?, recommendedStar: Any?, serviceNum: String?, partnerId: Any?, goodAt: String?,
        isOpen: Boolean, couponTag: Any?, appointmentTag: Any?, showService: Boolean, doctorType: Any?,
        supplierId: Any?, isTop: Boolean, highlight: List<String>?, hospitalLevelName: String?, doctorTag: Any?,
        employeeProfessionNo: Any? = null, employeeNo: Any? = null
    ) {
        GlideUtil.loadImage(context, avatarUrl, avatar)
        // Name and title are joined by two spaces, and a null title leaves just the name. Empty
        // strings are kept, though: name "" with title "Chief" gives "  Chief".
        show(name, listOfNotNull(partnerName, titleName).joinToString("  "), highlight)
        // Only an empty level name is dropped. An empty hospital or department name still adds a
        // separating space.
        show(hospital, listOfNotNull(hospitalLevelName?.takeIf { it.isNotEmpty() }, hospitalName, deptName).joinToString(" "), highlight)
        // The label is added only when goodAt has text. Otherwise the line is hidden.
        show(tags, if (goodAt.isNullOrEmpty()) null else "擅长：$goodAt", highlight)
        // States are added in a fixed order: open, then service count, then consultable.
        val states = mutableListOf<String>()
        if (isOpen) states.add("放号中")
        if (!serviceNum.isNullOrEmpty()) states.add("服务人数 $serviceNum")
        if (showService && !openServiceInfos.isNullOrEmpty()) states.add("可问诊")
        // When no state applies, ifEmpty turns "" into null and the line is hidden. This line is
        // never coloured by search words.
        show(state, states.joinToString("  ").ifEmpty { null }, null)
    }
}

/** A hospital: logo, level and name, distance, ranking/nature, diseases. */
class HospitalCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SocialCardView(context, attrs) {

    private val logo = image(false, 52)
    private val name = line(16f, "#FF333333", true)
    private val level = line(12f, "#FF2F7CF6")
    private val desc = line(12f, "#FF666666")
    private val diseases = line(12f, "#FF999999")

    fun setContent(levelName: String?, logoUrl: String?, hospitalName: String?, distance: String?, rankDesc: String?,
                   diseaseText: Any?, highlight: List<String>? = null) {
        GlideUtil.loadImage(context, logoUrl, logo)
        show(name, hospitalName, highlight)
        // Distance gets a unit suffix, so "1.2" with level "A" gives "A  1.2km". An empty level
        // with a null distance joins to "", which becomes null and hides the line.
        show(level, listOfNotNull(levelName?.takeIf { it.isNotEmpty() }, distance?.takeIf { it.isNotEmpty() }?.let { "${it}km" }).joinToString("  ").ifEmpty { null }, null)
        show(desc, rankDesc, highlight)
        // diseaseText may be of any type and is shown through its toString.
        show(diseases, diseaseText?.toString(), highlight)
    }
}

/** A question's answer: the author's avatar and name, the question, the answer's start, the time. */
class AnswerCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SocialCardView(context, attrs) {

    private val avatar = image(true, 36)
    private val author = line(13f, "#FF666666")
    private val question = line(15f, "#FF333333", true)
    private val answer = line(13f, "#FF666666")
    private val time = line(11f, "#FF999999")

    fun setContent(avatarUrl: String?, headline: String?, questionTitle: String?, answerAbstract: String?,
                   timeText: String?, highlight: List<String>?) {
        GlideUtil.loadImage(context, avatarUrl, avatar)
        // Author and time are never coloured by search words.
        show(author, headline, null)
        show(question, questionTitle, highlight)
        show(answer, answerAbstract, highlight)
        show(time, timeText, null)
    }
}

/** A team of a disease centre as its card lists it. */
data class DiseaseCenterCardModel(
    val teamLogo: String?, val teamName: String?, val tags: String?,
    val diseaseCenterId: String?, val teamId: String?, val teamCenterId: String?
)

/**
 * A disease centre: icon and name (tap: onCenter(templateType, centreId)), then its teams
 * (tap: onTeam(centreId, teamCenterId, teamId)).
 */
class DiseaseCenterCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * This card does not extend SocialCardView, so it keeps its own density and dp.
     */
    private val density = context.resources.displayMetrics.density
    private var onCenter: ((String?, String?) -> Unit)? = null
    private var onTeam: ((String?, String?, String?) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    private fun dp(v: Int) = (v * density).toInt()

    fun setContent(isFirst: Boolean, isJoin: Boolean, templateType: Any?, diseaseCenterId: Any?, centerName: String?,
                   centerIcon: String?, teams: List<DiseaseCenterCardModel?>?) {
        // Clearing first lets the same view be filled again without stacking old heads and team
        // rows.
        removeAllViews()
        // Only the first card gets 12dp of top padding. The others get 6dp.
        setPadding(dp(12), if (isFirst) dp(12) else dp(6), dp(12), dp(6))
        val head = LinearLayout(context)
        head.gravity = Gravity.CENTER_VERTICAL
        val icon = ImageView(context)
        head.addView(icon, LayoutParams(dp(40), dp(40)))
        GlideUtil.loadImage(context, centerIcon, icon)
        val title = TextView(context)
        title.text = centerName ?: ""
        title.textSize = 16f
        title.setTextColor(Color.parseColor("#FF333333"))
        head.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = dp(10) })
        if (isJoin) {
            val joined = TextView(context)
            joined.text = "已加入"
            joined.setTextColor(Color.parseColor("#FF2F7CF6"))
            head.addView(joined)
        }
        // Ids reach the callback as strings, or null. onCenter is read on tap, so setOnFunction
        // may come after setContent.
        head.setOnClickListener { onCenter?.invoke(templateType?.toString(), diseaseCenterId?.toString()) }
        addView(head)
        // A null list shows only the head, and null entries are skipped.
        teams?.filterNotNull()?.forEach { team ->
            val row = TextView(context)
            // The name is joined with the tags when the tags are not empty. When both are null the
            // row is still added, empty and clickable.
            row.text = listOfNotNull(team.teamName, team.tags?.takeIf { it.isNotEmpty() }).joinToString("  ")
            row.setTextColor(Color.parseColor("#FF666666"))
            // The 50dp indent is the 40dp icon plus its 10dp margin, which lines team names up
            // under the centre title.
            row.setPadding(dp(50), dp(6), 0, dp(6))
            // Uses the team model's own centre id, not the diseaseCenterId argument.
            row.setOnClickListener { onTeam?.invoke(team.diseaseCenterId, team.teamCenterId, team.teamId) }
            addView(row)
        }
    }

    /**
     * Both callbacks are set together and replace any earlier ones.
     */
    fun setOnFunction(onCenter: (String?, String?) -> Unit, onTeam: (String?, String?, String?) -> Unit) {
        this.onCenter = onCenter
        this.onTeam = onTeam
    }
}
