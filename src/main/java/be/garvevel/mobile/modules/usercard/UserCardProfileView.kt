/*
 * A vertical LinearLayout that inflates the card profile layout, keeps references to the avatar,
 * its shadow and three text views, and can size the avatar and shadow from XML attributes. The
 * fragment fills it through the public setters. A blank name or class hides that text view, and a
 * null presence hides the presence line. Otherwise the presence becomes a sentence with two bold
 * parts, and its colour string picks both the background and the text colour.
 */
package be.garvevel.mobile.modules.usercard

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDimensionOrThrow
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.network.services.CurrentPresence
import be.garvevel.mobile.utils.AvatarHelper
import de.hdodenhof.circleimageview.CircleImageView

internal class UserCardProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above the view properties, because initializers run in declaration order and
     * findViewById finds these views only after this inflate.
     */
    init {
        inflate(context, R.layout.view_user_card_profile, this)
        orientation = VERTICAL
    }

    val imgAvatar: CircleImageView = findViewById(R.id.avatar)
    val imgShadow: CircleImageView = findViewById(R.id.shadow)
    val txtStudentName: TextView = findViewById(R.id.txtStudentName)
    val txtClassName: TextView = findViewById(R.id.txtClassName)
    val txtCurrentPresence: TextView = findViewById(R.id.txtCurrentPresence)

    init {
        if (attrs != null) {
            // Passes no default style attribute or resource, so only attrs and the theme supply
            // values.
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.UserCardProfileView, 0, 0)
            // Both dimensions are read before either setter runs, so if either attribute is
            // missing, getDimensionOrThrow throws and both views keep their layout sizes.
            try {
                // styleable indices: 1 = shadow size, 0 = avatar size
                val shadowSize: Float = a.getDimensionOrThrow(1)
                val avatarSize: Float = a.getDimensionOrThrow(0)

                setShadowSize(shadowSize)
                setAvatarSize(avatarSize)
            } catch (e: Exception) {
                // sizes are optional; keep the layout defaults
            } finally {
                // Runs in finally, so the TypedArray is recycled even when a read throws.
                a.recycle()
            }
        }
    }

    /**
     * Sets a square size in pixels and drops the fraction (48.7f becomes 48). Reassigning
     * layoutParams requests a new layout.
     */
    private fun setAvatarSize(size: Float) {
        val lp = imgAvatar.layoutParams
        lp.width = size.toInt()
        lp.height = size.toInt()
        imgAvatar.layoutParams = lp
    }

    private fun setShadowSize(size: Float) {
        val lp = imgShadow.layoutParams
        lp.width = size.toInt()
        lp.height = size.toInt()
        imgShadow.layoutParams = lp
    }

    fun setAvatar(url: String) {
        AvatarHelper.setAvatarUrlPng(imgAvatar, url)
    }

    fun setAvatarBorderColor(@ColorInt color: Int) {
        imgAvatar.borderColor = color
    }

    /**
     * The text is set before the blank check, so a hidden view still holds the blank string.
     */
    fun setClassName(className: String) {
        this.txtClassName.text = className
        if (className.isBlank()) {
            this.txtClassName.makeGone()
            return
        }

        this.txtClassName.makeVisible()
    }

    fun setCurrentPresence(currentPresence: CurrentPresence?) {
        if (currentPresence == null) {
           txtCurrentPresence.makeGone()
            return
        }

        txtCurrentPresence.makeVisible()

        // The parsed Joda DateTime is turned into a java.util.Date for the two display formatters.
        // Joda throws on input the formatter cannot parse, and nothing here catches it.
        val registeredAt = DateFormatters.JodaDateTimeFormat_yyyyMMdd_HHmmss.parseDateTime(currentPresence.registeredAt)
        val date = DateFormatters.dMMMMyyyy.format(registeredAt.toDate())
        val timeFormatted = DateFormatters.HHmm.format(registeredAt.toDate())

        txtCurrentPresence.text = SpannableStringBuilder().apply {
            append("${context.getString(R.string.scanner_usercard_current_presence_registered)} ")
            // Arguments are evaluated left to right, so the start is the length before the append
            // and the end is the length after it. A prefix of 11 characters and codeTxt "X1" give
            // a bold span from 11 to 13.
            this.setSpan(StyleSpan(Typeface.BOLD), this.length, this.append(currentPresence.codeTxt).length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ${context.getString(R.string.scanner_usercard_current_presence_on)} ")
            // The same trick makes the date, the "at" word and the time one bold span.
            this.setSpan(StyleSpan(Typeface.BOLD), this.length, this.append("$date ${context.getString(R.string.scanner_usercard_current_presence_at)} $timeFormatted").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ${context.getString(R.string.scanner_usercard_current_presence_by)} ${currentPresence.registeredBy}")
        }.run { SpannedString(this) }

        // Matching is exact and case-sensitive, so any other value, such as "Red", gets the silver
        // bubble.
        txtCurrentPresence.background = when (currentPresence.color) {
            "red"       -> ContextCompat.getDrawable(context, R.drawable.bg_message_bubble_red)
            "green"     -> ContextCompat.getDrawable(context, R.drawable.bg_message_bubble_green)
            "yellow"    -> ContextCompat.getDrawable(context, R.drawable.bg_message_bubble_yellow)
            "blue"      -> ContextCompat.getDrawable(context, R.drawable.bg_message_bubble_blue)
            else        -> ContextCompat.getDrawable(context, R.drawable.bg_message_bubble_silver)
        }

        // The same keys pick the darkest palette shade for the text, which matches the bubble
        // chosen above.
        txtCurrentPresence.setTextColor(
            when (currentPresence.color) {
                "red"       -> ContextCompat.getColor(context, R.color.color_palette_red_900)
                "green"     -> ContextCompat.getColor(context, R.color.color_palette_green_900)
                "yellow"    -> ContextCompat.getColor(context, R.color.color_palette_yellow_900)
                "blue"      -> ContextCompat.getColor(context, R.color.color_palette_blue_900)
                else        -> ContextCompat.getColor(context, R.color.color_palette_silver_900)
            }
        )
    }

    /**
     * Behaves like setClassName: the text is always set, and the view is shown only when the name
     * is not blank.
     */
    fun setStudentName(nameOfUser: String) {
        txtStudentName.text = nameOfUser
        if (nameOfUser.isBlank()) {
            txtStudentName.makeGone()
            return
        }

        txtStudentName.makeVisible()
    }
}
