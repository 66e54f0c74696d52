/*
 * Collapsible header built on AppBarLayout that inflates R.layout.smsc_header and looks up its
 * children. It applies up to four styled attributes and, unless one of them says not to, registers
 * an OffsetChangedListener with classId 0. That listener reads the expanded and collapsed
 * endpoints declared here and writes the scroll fraction and collapse state back into the internal
 * fields, which the two classes share. The setters recolor the header, swap the title for an edit
 * field and size the collapsed bar to fit the tag line.
 */
package be.garvevel.mobile.ui.components.header

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import be.garvevel.mobile.R
import be.garvevel.mobile.R.styleable
import be.garvevel.mobile.ui.ext.dpToPxFloat
import be.garvevel.mobile.ui.ext.makeGone
import be.garvevel.mobile.ui.ext.makeVisible
import be.garvevel.mobile.ui.utils.getPaletteColor

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup

import timber.log.Timber

/**
 * A header view with an animated scroll effect and a @see [SmscOrangeCurvedView].
 * */
class SmscHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    //region == Related views ==
    private val contentHolder: View
    internal val curvedView: SmscOrangeCurvedView
    private val title: TextView
    val titleEdit: EditText
    private val tagLine: TextView
    val image: ImageView
    val chipGroup: ChipGroup
    private val toolbar: Toolbar
    /**
     * The offset listener fades this in once the header is mostly collapsed and hides it again on
     * expand. Its height follows setMinimumCollapsedHeight.
     */
    internal val background: View
    private val collapsedTitle: TextView
    private val collapsedTagLine: TextView
    //endregion

    //region == Variables ==
    internal var _offset: Float = 0f
    /**
     * Null until the first scroll callback. The first element is 0 below 0.8 collapse and 1 from
     * 0.8 on, and the second is 1 just after the first has changed.
     */
    internal var cashCollapseState: Pair<Int, Int>? = null
    /**
     * Mutable because setIconRoundedBackground replaces these endpoints: 8dp and 5dp for a rounded
     * icon, and 0 for a circle.
     */
    internal var paddingExpanded: Float = dpToPxFloat(8f, context)
    internal var paddingCollapsed: Float = dpToPxFloat(5f, context)
    /**
     * Pixel endpoints for the offset listener's linear interpolation. They are initialised before
     * the init block runs.
     */
    internal val marginTopExpanded: Float = dpToPxFloat(72f, context)
    internal val marginTopCollapsed: Float = dpToPxFloat(48f, context)
    internal val translationXExpanded: Float = dpToPxFloat(0f, context)
    internal val translationXCollapsed: Float = dpToPxFloat(32f, context)
    internal val avatarSizeExpanded: Float = dpToPxFloat(72f, context)
    internal val avatarSizeCollapsed: Float = dpToPxFloat(40f, context)

    init {
        inflate(context, R.layout.smsc_header, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.c_white))

        contentHolder = findViewById(R.id.contentHolder)
        curvedView = findViewById(R.id.curvedView)
        title = findViewById(R.id.headerTitle)
        titleEdit = findViewById(R.id.headerTitleEditText)
        tagLine = findViewById(R.id.headerTagLine)
        image = findViewById(R.id.headerImage)
        chipGroup = findViewById(R.id.chipGroup)
        toolbar = findViewById(R.id.anim_toolbar)
        background = findViewById(R.id.fl_background)
        collapsedTitle = findViewById(R.id.collapsedTitle)
        collapsedTagLine = findViewById(R.id.collapsedTagLine)

        var ignoreOffsetChangedListener = false

        attrs?.let {
            // Attributes are read by position: 0 skips the scroll listener, 1 picks the rounded
            // icon background, 2 is a drawable for the title's right side, and 3 shows the
            // editable title.
            val typedArray = context.theme.obtainStyledAttributes(attrs, styleable.SmscHeader, 0, 0)
            try {
                setIconRoundedBackground(
                    typedArray.getBoolean(1, false)
                )
                setEditTextVisibility(typedArray.getBoolean(3, false))
                ignoreOffsetChangedListener = typedArray.getBoolean(0, false)
                typedArray.getDrawable(2)?.let { drawableRight ->
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
                }
            } catch (th: Exception) {
                // Any failure is logged, and construction continues with whatever was applied
                // before it; the finally block recycles the array either way.
                Timber.e(th)
            } finally {
                typedArray.recycle()
            }
        }

        // The header starts in the no-tag-line state, the same one setTagLineText gives for null
        // or empty text.
        tagLine.makeGone()
        collapsedTagLine.makeGone()
        setMinimumCollapsedHeight(30f)

        // With the listener skipped nothing animates, and _offset stays 0, so the icon padding
        // stays at its expanded value.
        if (!ignoreOffsetChangedListener) {
            addOnOffsetChangedListener(OffsetChangedListener(0, this))
        }
    }
    //endregion

    //region == Getters / Setters ==
    fun setBgColor(data: String?) {
        data?.let { setColor(it) }
    }

    fun setColor(bgColor: String) {

        // Shade 200 fills the content area, curved view and background, and shade 900 colors every
        // text view.
        val contentHolderColor = context.getPaletteColor(bgColor, 200)
        contentHolder.setBackgroundColor(contentHolderColor)

        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = contentHolderColor
        curvedView.paint = backgroundPaint
        curvedView.invalidate()

        background.setBackgroundColor(contentHolderColor)

        val textColor = context.getPaletteColor(bgColor, 900)
        title.setTextColor(textColor)
        titleEdit.setTextColor(textColor)
        tagLine.setTextColor(textColor)
        collapsedTitle.setTextColor(textColor)
        collapsedTagLine.setTextColor(textColor)
    }

    fun setEditTextVisibility(visible: Boolean) {
        if (visible) {
            title.makeGone()
            titleEdit.makeVisible()
        } else {
            title.makeVisible()
            titleEdit.makeGone()
        }
    }

    fun setIconRoundedBackground(isRounded: Boolean) {
        if (isRounded) {
            image.setBackgroundResource(R.drawable.rounded_corner_white)
            paddingExpanded = dpToPxFloat(8f, context)
            paddingCollapsed = dpToPxFloat(5f, context)
        } else {
            image.setBackgroundResource(R.drawable.white_circle)
            paddingExpanded = dpToPxFloat(0f, context)
            paddingCollapsed = dpToPxFloat(0f, context)
        }
        // Applies the padding for the current scroll position at once. A rounded icon at offset
        // 0.5 gets 8 - 3 × 0.5 = 6.5dp, converted to pixels and then truncated.
        val paddingDifference = (paddingExpanded - (paddingExpanded - paddingCollapsed) * _offset).toInt()
        image.setPadding(paddingDifference, paddingDifference, paddingDifference, paddingDifference)
    }

    fun setTitleText(text: CharSequence?) {
        titleEdit.setText(text)
        title.text = text
        collapsedTitle.text = text
    }

    fun setTagLineText(text: String?) {
        tagLine.text = text
        collapsedTagLine.text = text
        // Null and empty text both hide the tag lines and shrink the collapsed bar to 30dp; any
        // other text shows them with a 48dp bar.
        if (text.isNullOrEmpty()) {
            tagLine.makeGone()
            collapsedTagLine.makeGone()
            setMinimumCollapsedHeight(30f)
        } else {
            tagLine.makeVisible()
            collapsedTagLine.makeVisible()
            setMinimumCollapsedHeight(48f)
        }
    }

    fun setTitleDrawableRight(drawable: Drawable?) {
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        collapsedTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * The height is taken in dp, converted to whole pixels and set on both the toolbar and the
     * background so the two stay equal.
     */
    fun setMinimumCollapsedHeight(height: Float) {
        toolbar.updateLayoutParams {
            this.height = dpToPxFloat(height, context).toInt()
        }
        background.updateLayoutParams {
            this.height = dpToPxFloat(height, context).toInt()
        }
    }

    fun setOnTitleClickListener(listener: View.OnClickListener?) {
        title.setOnClickListener(listener)
        collapsedTitle.setOnClickListener(listener)
    }
    //endregion
}
