/*
 * Wraps an inflated list-row layout and fills its title, subtitle, footnote, icon and options-menu
 * views from a ListItemIconPayload. The constructor inflates the layout into this LinearLayout and
 * caches each child view once, so the payload setter only updates views and never searches for
 * them. The setter touches only the three text views, the icon and the menu. The text-icon view,
 * picture, selected and unselected views keep whatever state callers last gave them when the row
 * is rebound.
 */
package be.garvevel.mobile.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import be.garvevel.mobile.R
import be.garvevel.mobile.model.ListItemIconPayload
import de.hdodenhof.circleimageview.CircleImageView

class SMSCListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val titleTextView: TextView
    val subTitleTextView: TextView
    val footnoteTextView: TextView
    val iconImageView: ImageView
    val textViewIcon: TextView
    val userPictureCircleImageView: CircleImageView
    val optionsMenu: ImageView
    val selectedImageView: ImageView
    val unselectedImageView: ImageView

    init {
        // Inflation with attachToRoot true must come first. Each findViewById below looks up ids
        // among the children it adds. A missing id makes the non-null assignment fail at
        // construction.
        LayoutInflater.from(context).inflate(R.layout.smsc_list_item, this, true)
        titleTextView = findViewById(R.id.smsc_title)
        subTitleTextView = findViewById(R.id.smsc_subtitle)
        footnoteTextView = findViewById(R.id.smsc_footnote)
        iconImageView = findViewById(R.id.smsc_icon)
        textViewIcon = findViewById(R.id.smsc_iconTextView)
        userPictureCircleImageView = findViewById(R.id.smsc_userPictureCircleImageView)
        optionsMenu = findViewById(R.id.smsc_menu_item)
        selectedImageView = findViewById(R.id.smsc_multiselect_selected)
        unselectedImageView = findViewById(R.id.smsc_multiselect_unselected)
    }

    fun setListItemIconView(listItemIconPayload: ListItemIconPayload) {
        titleTextView.text = listItemIconPayload.title
        // A null or empty title becomes GONE rather than INVISIBLE, so the row collapses and takes
        // no space for it. The same rule holds for the subtitle and footnote below.
        titleTextView.visibility = if (listItemIconPayload.title.isNullOrEmpty()) GONE else VISIBLE

        subTitleTextView.text = listItemIconPayload.subTitle
        subTitleTextView.visibility = if (listItemIconPayload.subTitle.isNullOrEmpty()) GONE else VISIBLE

        footnoteTextView.text = listItemIconPayload.footnote
        footnoteTextView.visibility = if (listItemIconPayload.footnote.isNullOrEmpty()) GONE else VISIBLE

        iconImageView.setImageDrawable(listItemIconPayload.icon)
        iconImageView.visibility = if (listItemIconPayload.icon == null) GONE else VISIBLE

        // hasOptionsMenu is compared with true, so both null and false hide the menu.
        optionsMenu.visibility = if (listItemIconPayload.hasOptionsMenu == true) VISIBLE else GONE
    }
}
