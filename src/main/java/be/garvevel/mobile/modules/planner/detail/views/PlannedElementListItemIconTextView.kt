/*
 * Shows one row of a planned element's detail list: a title, an optional subtitle, a left icon, an
 * optional right icon, an optional delete button and a divider. The row inflates its layout into
 * itself once. setItem is the only public entry, and it sends each field of a ListItemViewItem
 * through private setters that show, hide or restyle the bound child views.
 */
package be.garvevel.mobile.modules.planner.detail.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeInvisible
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.databinding.PlannedElementViewListItemIconTextBinding
import be.garvevel.mobile.modules.planner.detail.Icon
import be.garvevel.mobile.modules.planner.detail.ListItemViewItem
import be.garvevel.mobile.modules.planner.timegrid.extensions.setIcon

@SuppressLint("ViewConstructor")
class PlannedElementListItemIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * while the object is being built.
     */
    private val binding: PlannedElementViewListItemIconTextBinding = bindView()

    private fun bindView(): PlannedElementViewListItemIconTextBinding =
        PlannedElementViewListItemIconTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A non-null callback makes the whole row clickable, with the theme's selectableItemBackground
     * as touch feedback. A null callback clears the listener and removes the background.
     */
    private fun setClickListener(callback: (() -> Unit)?) {
        this.apply {
            callback?.let {
                isClickable = true
                setOnClickListener { callback.invoke() }
                val outValue = TypedValue()
                // resolveAttribute fills outValue with the resource id of the theme's
                // selectableItemBackground, which is then applied as the row background.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                setBackgroundResource(outValue.resourceId)
            } ?: run {
                isClickable = false
                setOnClickListener(null)
                background = null
            }
        }
    }

    /**
     * Shows imgDelete wired to the callback, which receives the tapped delete view, or hides
     * imgDelete when the callback is null.
     */
    private fun setDeleteButton(callback: ((View) -> Unit)?) {
        this.binding.apply {
            callback?.let {
                makeVisible(imgDelete)
                imgDelete.setOnClickListener { callback.invoke(it) }
                (textHolder.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Keeps textHolder's left, top and bottom margins and sets its right margin to
                    // 0, using 0 for any margin that cannot be read.
                    setMargins((textHolder.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0, (textHolder.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, 0, (textHolder.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                }
            } ?: run {
                makeGone(imgDelete)
            }
        }
    }

    /**
     * A hidden divider is made invisible, not gone, so this only switches between visible and
     * invisible.
     */
    private fun setDivider(isVisible: Boolean) {
        this.apply {
            if (isVisible) makeVisible(binding.divider)
            else makeInvisible(binding.divider)
        }
    }

    /**
     * Greying out dims the title and both icons to 40% opacity, while the subtitle and delete
     * button keep their alpha. Passing false restores full opacity on the same three views.
     */
    private fun setGreyedOut(greyedOut: Boolean) {
        this.apply {
            if (greyedOut) {
                binding.txtTitle.alpha = 0.4f
                binding.imgIconLeft.alpha = 0.4f
                binding.imgIconRight.alpha = 0.4f
            } else {
                binding.txtTitle.alpha = 1f
                binding.imgIconLeft.alpha = 1f
                binding.imgIconRight.alpha = 1f
            }
        }
    }

    private fun setIconLeft(icon: Icon) {
        this.apply {
            // The divider is passed to setIcon along with the icon, whereas the right icon gets
            // the icon alone.
            binding.imgIconLeft.setIcon(icon, binding.divider)
        }
    }

    private fun setIconRight(icon: Icon?) {
        this.apply {
            icon?.let {
                makeVisible(binding.imgIconRight)
                binding.imgIconRight.setIcon(it)
            } ?: run {
                makeGone(binding.imgIconRight)
            }
        }
    }

    /**
     * minHeight is given in dp and converted with dpToPx before it becomes the container's minimum
     * height in pixels.
     */
    private fun setMinHeight(minHeight: Int) {
        this.apply {
            binding.container.minimumHeight = dpToPx(minHeight, context)
        }
    }

    private fun setSubtitle(text: String?) {
        this.apply {
            // Null, empty and whitespace-only subtitles such as "  " all hide the subtitle view
            // instead of showing an empty line.
            if (text.isNullOrBlank()) makeGone(binding.txtSubtitle)
            else {
                makeVisible(binding.txtSubtitle)
                binding.txtSubtitle.text = text
            }
        }
    }

    private fun setTitle(text: String?) {
        binding.txtTitle.text = text
    }

    /**
     * Applies every field of the item on each call. The optional-field setters hide or clear their
     * views when a value is absent, so a view bound again to another item does not keep the
     * previous item's subtitle, right icon, delete button or click listener.
     */
    fun setItem(item: ListItemViewItem) {
        setTitle(item.text)
        setSubtitle(item.subtitle)
        setIconLeft(item.iconLeft)
        setIconRight(item.iconRight)
        setDeleteButton(item.onDeleteClickListener)
        setDivider(item.showDivider)
        setGreyedOut(item.greyedOut)
        setMinHeight(item.minHeight)
        setClickListener(item.onClickListener)
    }
}
