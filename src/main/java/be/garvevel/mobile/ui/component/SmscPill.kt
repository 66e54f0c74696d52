/*
 * A pill-shaped card view, inflated from the smsc_pill layout and filled from a SmscPillModel by
 * render. render sets the title, an optional subtitle, at most one left icon, an optional right
 * icon, the card colours and alpha; the model's colours are resource ids resolved through
 * ContextCompat. Clicks on the pill go to the inner container, and the right icon can get its own
 * listener with a ripple. createSelectPill builds a ready-made model for a primary-coloured select
 * pill.
 */
package be.garvevel.mobile.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import be.garvevel.extensions.loadFromGarvevelPath
import be.garvevel.extensions.loadFromUrl
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.timegrid.extensions.addCircleRipple
import be.garvevel.mobile.ui.utils.getPaletteColorRes
import be.garvevel.mobile.utils.AvatarHelper

import com.google.android.material.card.MaterialCardView

@SuppressLint("ViewConstructor")
class SmscPill
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val card: MaterialCardView
    private val container: View
    private val text: LinearLayout
    private val title: TextView
    private val subtitle: TextView
    private val avatarLeft: ImageView
    private val svgIconLeft: ImageView
    private val colorIconLeft: ImageView
    private val iconRight: ImageView

    init {
        // Child views are looked up once here and kept in fields, so render can run repeatedly on
        // the same instance.
        inflate(context, R.layout.smsc_pill, this)

        card = findViewById(R.id.card)
        container = findViewById(R.id.container)
        text = findViewById(R.id.text)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        avatarLeft = findViewById(R.id.avatarLeft)
        svgIconLeft = findViewById(R.id.svgIconLeft)
        colorIconLeft = findViewById(R.id.colorIconLeft)
        iconRight = findViewById(R.id.iconRight)
    }

    // With a right icon the text gets no end padding, since the icon follows it; without one it
    // gets 12dp of end padding. Both branches set the padding, so a re-render switches cleanly
    // between the two cases.
    private fun setIconRight(@DrawableRes resId: Int?) {
        if (resId != null) {
            iconRight.makeVisible()
            iconRight.setImageDrawable(ContextCompat.getDrawable(iconRight.context, resId))
            text.setPadding(text.paddingLeft, text.paddingTop, 0, text.paddingBottom)
        } else {
            iconRight.makeGone()
            text.setPadding(text.paddingLeft, text.paddingTop, 12.dpToPx(context), text.paddingBottom)
        }
    }

    private fun setSubtitle(subtitleText: String?) {
        // A null or blank subtitle hides the view. The text is still assigned in both cases, so a
        // hidden subtitle ends up empty or blank.
        if (subtitleText.isNullOrBlank()) {
            subtitle.makeGone()
        } else {
            subtitle.makeVisible()
        }
        subtitle.text = subtitleText
    }

    fun render(model: SmscPillModel) {
        val title = model.title
        val titleTextColor = model.titleTextColor

        this.title.text = title
        // titleTextColor is a colour resource id, not a colour value, so it is resolved here.
        this.title.setTextColor(ContextCompat.getColor(context, titleTextColor))
        setSubtitle(model.subtitle)

        val iconLeftAvatarUrl = model.iconLeftAvatarUrl
        val iconLeftSvg = model.iconLeftSvg
        val iconLeftUrl = model.iconLeftUrl
        val iconLeftGarvevelPath = model.iconLeftGarvevelPath
        val iconLeftColor = model.iconLeftColor

        // Only one left icon is shown, in this priority: avatar URL, SVG, URL, Garvevel path,
        // then color. Avatar URL, URL and path all reuse avatarLeft.
        if (
            iconLeftAvatarUrl == null &&
            iconLeftSvg == null &&
            iconLeftUrl == null &&
            iconLeftColor == null &&
            iconLeftGarvevelPath == null
        ) {
            // Each branch sets the visibility of all three left views, so an icon from an earlier
            // render is hidden when the model changes.
            avatarLeft.makeGone()
            svgIconLeft.makeGone()
            colorIconLeft.makeGone()
        } else if (iconLeftAvatarUrl != null) {
            avatarLeft.makeVisible()
            svgIconLeft.makeGone()
            colorIconLeft.makeGone()
            AvatarHelper.setAvatarUrlPngRounded(avatarLeft, iconLeftAvatarUrl)
        } else if (iconLeftSvg != null) {
            avatarLeft.makeGone()
            svgIconLeft.makeVisible()
            colorIconLeft.makeGone()
            svgIconLeft.loadSvg(iconLeftSvg)
        } else if (iconLeftUrl != null) {
            avatarLeft.makeVisible()
            svgIconLeft.makeGone()
            colorIconLeft.makeGone()
            avatarLeft.loadFromUrl(iconLeftUrl, null, true)
        } else if (iconLeftGarvevelPath != null) {
            avatarLeft.makeVisible()
            svgIconLeft.makeGone()
            colorIconLeft.makeGone()
            avatarLeft.loadFromGarvevelPath(iconLeftGarvevelPath, null, true)
        } else if (iconLeftColor != null) {
            avatarLeft.makeGone()
            svgIconLeft.makeGone()
            colorIconLeft.makeVisible()
            // The colour icon keeps its drawable and is only tinted with the palette colour looked
            // up for iconLeftColor.
            ImageViewCompat.setImageTintList(
                colorIconLeft,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        context.getPaletteColorRes(iconLeftColor, 500)
                    )
                )
            )
        }

        setIconRight(model.iconRightResourceId)

        val backgroundColor = model.backgroundColor
        val strokeColor = model.strokeColor

        card.setCardBackgroundColor(ContextCompat.getColor(context, backgroundColor))

        // A stroke colour of 0 means no resource. The stroke is then set to the raw value 0, which
        // is fully transparent, instead of resolving resource 0.
        if (strokeColor != 0) {
            card.strokeColor = ContextCompat.getColor(context, strokeColor)
        } else {
            card.strokeColor = 0
        }

        // Alpha is applied to the card, not to this FrameLayout.
        card.alpha = model.alpha
    }

    // Listeners go to the inner container, so the click area is the container rather than this
    // outer frame.
    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

    fun setOnIconRightClickListener(l: OnClickListener?) {
        // This is kept apart from setOnClickListener, so the right icon can act differently from
        // the rest of the pill.
        iconRight.isClickable = true
        iconRight.setOnClickListener(l)
        iconRight.addCircleRipple()
    }

    companion object {
        fun createSelectPill(
            context: Context,
            title: String = context.getString(R.string.planner_edit_detail_select)
        ): SmscPillModel {
            // Only the title, colours and down-triangle icon are passed. Subtitle, left icon and
            // alpha take whatever SmscPillModel supplies for the omitted arguments.
            return SmscPillModel(
                title = title,
                titleTextColor = R.color.c_white,
                iconRightResourceId = R.drawable.smsc_pill_triangle_round_down,
                backgroundColor = R.color.c_primary,
                strokeColor = R.color.c_primary
            )
        }
    }
}
