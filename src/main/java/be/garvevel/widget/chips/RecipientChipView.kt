/*
 * Shows chosen message recipients as removable chips above an autocomplete input, and reports
 * picks made from the suggestion list to a listener. The chips in the group are the only record of
 * the selection: each chip carries its User as its tag, and users, combinedIds and the visibility
 * check all read that tag back. Every path that adds or removes a chip ends by calling
 * updateChipGroupVisibility, so the group is hidden whenever it holds no User.
 */
package be.garvevel.widget.chips

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import be.garvevel.mobile.R
import be.garvevel.mobile.model.messages.RecipientViewModel
import be.garvevel.mobile.model.messages.User
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class RecipientChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var listener: Listener? = null

    /**
     * Lazy lookups only work after the layout is inflated, so init must inflate before it first
     * touches either view.
     */
    private val chipGroup: ChipGroup by lazy { findViewById(R.id.recipientChipGroup) }
    private val textView: AppCompatAutoCompleteTextView by lazy { findViewById(R.id.recipientChipInputTextView) }

    init {
        inflate(context, R.layout.view_recipient_chip, this)
        // Backspace in an empty input removes the last chip
        textView.setOnKeyListener { v, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && textView.length() == 0 && chipGroup.childCount > 0) {
                // With chips A and B and an empty input, one backspace removes B and the group
                // stays visible; a second removes A and hides the group.
                val lastChip = chipGroup.getChildAt(chipGroup.childCount - 1) as Chip
                chipGroup.removeView(lastChip)
                updateChipGroupVisibility()
            }
            // Returning false leaves the key event to the text view's own handling.
            false
        }
        // Suggestions appear as soon as one character is typed.
        textView.threshold = 1
        // Only User items become chips; any other RecipientViewModel picked from the list is
        // ignored.
        textView.setOnItemClickListener { parent, view, position, id ->
            (parent.getItemAtPosition(position) as RecipientViewModel).let { viewModel ->
                when (viewModel) {
                    is User -> addRecipient(viewModel, true)
                }
            }
        }
    }

    /**
     * IDs come out in the order the chips appear.
     */
    val combinedIds: List<String>
        get() = users.map { it.combinedId }

    fun setAdapter(activity: Activity) {
        textView.setAdapter(BaseRecipientAdapter(activity));
    }

    fun focus() {
        textView.requestFocus()
    }

    fun addRecipient(user: User, clickedFromList: Boolean) {
        // The input is cleared even when the user is a duplicate, so a repeated pick still empties
        // the query.
        textView.text.clear()
        // Duplicates are detected with User equality against the users read back from the chip
        // tags.
        if (users.contains(user))
            return
        (inflate(context, R.layout.view_chip, null) as Chip).apply {
            text = user.name
            tag = user
            chipBackgroundColor = user.getBackgroundColor(context)
            setOnCloseIconClickListener {
                chipGroup.removeView(this)
                updateChipGroupVisibility()
            }

            if (user.isUserMainAccount) {
                // The main account's avatar is loaded asynchronously, cropped to a circle, and set
                // as the chip icon when ready.
                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions.circleCropTransform())
                    .load(user.avatarUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            chipIcon = resource
                            // Redraws the view once the icon arrives after the chip is already
                            // shown.
                            this@RecipientChipView.invalidate()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })
            } else {
                this.setChipIconSizeResource(R.dimen.chip_icon)
                this.setIconStartPaddingResource(R.dimen.chip_icon_start_padding)
                this.chipIcon = ContextCompat.getDrawable(context, user.imageResource)
            }

        }.let {
            chipGroup.addView(it)
            // Only picks from the suggestion list notify the listener; append adds a chip
            // silently.
            if (clickedFromList) {
                listener?.onFrontalUserSelect(user)
            }
        }
        updateChipGroupVisibility()
    }

    fun append(user: User) = addRecipient(user, false)

    val users: List<User>
        get() = chipGroup.children.map { child -> (child as Chip).tag }.filterIsInstance<User>().toList()

    fun clearAsync() {
        chipGroup.removeAllViews()
        textView.text.clear()
        updateChipGroupVisibility()
    }

    /**
     * The group is visible only while at least one User chip remains.
     */
    fun updateChipGroupVisibility() {
        if (users.isNotEmpty()) {
            chipGroup.visibility = VISIBLE
        } else {
            chipGroup.visibility = GONE
        }
    }
}
