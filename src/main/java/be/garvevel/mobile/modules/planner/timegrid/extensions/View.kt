/*
 * View helpers for the planner time grid: ripple backgrounds, one-shot layout callbacks, icon
 * loading and sizing, and toolbar tinting. setIcon picks a loader by Icon subtype and then calls
 * setIconSize, which makes the view a square of the given dp. When a divider is passed,
 * setIconSize also moves the divider's start margin by the icon's size beyond 24dp.
 * setMenuTextColor styles text action views and reuses addCircleRipple for their touch feedback.
 */
package be.garvevel.mobile.modules.planner.timegrid.extensions

import android.graphics.drawable.PictureDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.iterator

import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.detail.Avatar
import be.garvevel.mobile.modules.planner.detail.FileIcon
import be.garvevel.mobile.modules.planner.detail.Icon
import be.garvevel.mobile.modules.planner.detail.SvgIcon
import be.garvevel.mobile.modules.planner.detail.ZillSvgIcon
import be.garvevel.mobile.utils.AvatarHelper
import be.garvevel.mobile.utils.IconHelper

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets

import timber.log.Timber

fun View.addCircleRipple() =
    TypedValue().also {
        // The third argument resolves references, so resourceId names the borderless ripple
        // drawable itself.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, it, true)
    }.also { setBackgroundResource(it.resourceId) }

internal inline fun View.onGlobalLayout(crossinline callback: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes the callback run only on the first layout pass after
                // registration.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        }
    )
}

internal fun ImageView.setIcon(icon: Icon, divider: View? = null) {
    return when (icon) {
        is Avatar -> {
            AvatarHelper.setAvatarUrlPngRounded(this, icon.avatar)
            setIconSize(this, icon.size, divider)
        }

        is FileIcon -> {
            setImageDrawable(IconHelper.getIconByFileName(context, icon.fileName))
            setIconSize(this, icon.size, divider)
        }

        is SvgIcon -> {
            loadSvg(icon.name)
            setIconSize(this, icon.size, divider)
        }

        is ZillSvgIcon -> {
            val builder = if (icon.color != null) {
                // Recolouring is a plain text swap, so only fills written exactly as #FFFFFF
                // change, and icon.color must be valid SVG fill syntax.
                val colorReplaced = icon.name.replace("""fill="#FFFFFF"""", """fill="${icon.color}"""")
                colorReplaced
            } else {
                icon.name
            }
            try {
                val svg = builder.toByteArray(StandardCharsets.UTF_8).let {
                    SVG.getFromInputStream(ByteArrayInputStream(it))
                }
                // PictureDrawable draws through Canvas.drawPicture, which hardware-accelerated
                // canvases lack on older Android versions, hence the software layer.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                val picture = svg.renderToPicture(null)
                setImageDrawable(PictureDrawable(picture))
            } catch (e: SVGParseException) {
                Timber.e(e)
            }
            setIconSize(this, icon.size, divider)
        }
    }
}

fun setIconSize(iconView: ImageView, iconSizeInDp: Int, divider: View? = null) {
    val iconLayoutParams = iconView.layoutParams.apply {
        iconView.context.run {
            height = iconSizeInDp.dpToPx(this)
            width = iconSizeInDp.dpToPx(this)
        }
    }
    iconView.layoutParams = iconLayoutParams
    (divider?.layoutParams as ViewGroup.MarginLayoutParams?)?.let {
        val marginStart = iconView.context.resources.getDimensionPixelSize(R.dimen.planned_element_divider_horizontal_padding)
        // Shift the divider by however much the icon exceeds 24dp
        val marginEnd = (iconSizeInDp - 24).dpToPx(iconView.context)
        it.setMarginStart(marginStart + marginEnd)
    }
}

fun Toolbar.setMenuTextColor(@ColorInt color: Int, menuItemClickListener: Toolbar.OnMenuItemClickListener?) {
    // Only items whose action view is an AppCompatTextView are styled, and other items are
    // skipped.
    menu.iterator().forEach {
        val view = it.actionView
        if (view is AppCompatTextView) {
            // Size and colour are set after the appearance so they override the style's values.
            view.setTextAppearance(R.style.Style_SmscFootUppercase)
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            view.setTextColor(color)
            // A custom action view does not trigger the toolbar's item click, so clicks are
            // forwarded here with the menu item, and a null listener ignores them.
            view.setOnClickListener { _ ->
                menuItemClickListener?.onMenuItemClick(it)
            }
            view.addCircleRipple()
            view.setPadding(8.dpToPx(context), 4.dpToPx(context), 8.dpToPx(context), 4.dpToPx(context))
            view.text = it.title
        }
    }
}

internal fun Toolbar.setNavigationIconColor(@ColorInt color: Int): Unit? {
    return navigationIcon?.let {
        // mutate gives the icon its own state, so the tint does not reach other users of the same
        // drawable. The result is null when there is no navigation icon.
        it.mutate()?.let { icon ->
            icon.setTint(color)
            navigationIcon = icon
        }
    }
}
