/*
 * Fills one grid card from a NewIntradeskItem and shows its selection state.
 * setDirectoryListingItem dispatches on the item's type: recent, favourites and trash folders get
 * a fixed icon and label with selection markers hidden, while files, weblinks, platforms,
 * communities and user folders go through layoutUserFileOrUserFolder, which picks the icon by
 * concrete class. setSelectable and setActivated override the base holder to toggle the unselected
 * and selected markers, and activation changes also ask the listener to refresh the toolbar.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting.adapter

import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.GriditemDirectoryListingBinding
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskCommunity
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskWeblink
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.modules.newIntradesk.Helpers.icon
import be.garvevel.mobile.utils.IconHelper
import com.bignerdranch.android.multiselector.MultiSelector

class IntradeskGridViewHolder(
    val itemBinding: GriditemDirectoryListingBinding, multiSelector: MultiSelector, folderType: FolderType
) : IntradeskBaseViewHolder(itemBinding.root, multiSelector, folderType) {

    private var directoryListingItem: NewIntradeskItem? = null

    override fun setDirectoryListingItem(item: NewIntradeskItem?) {
        directoryListingItem = item
        // A null item is stored but leaves every view showing whatever the previous bind set.
        directoryListingItem?.also {
            when (it.type) {
                is IntradeskType.FILE -> {
                    layoutUserFileOrUserFolder(it)
                }

                is IntradeskType.WEBLINK -> {
                    layoutUserFileOrUserFolder(it)
                }

                is IntradeskType.PLATFORM -> {
                    layoutUserFileOrUserFolder(it)
                }

                is IntradeskType.COMMUNITY -> {
                    layoutUserFileOrUserFolder(it)
                }

                is IntradeskType.FOLDER -> {
                    // Only these four folder types are handled; any other leaves the card's views
                    // unchanged.
                    when ((it.type as IntradeskType.FOLDER).folderType) {
                        FolderType.RECENT -> {
                            layoutNonUserFolder(R.drawable.timetable, R.string.my_doc_recent)
                        }
                        FolderType.FAVOURITES -> {
                            layoutNonUserFolder(R.drawable.star_green, R.string.favorites)
                        }
                        FolderType.TRASH -> {
                            layoutNonUserFolder(R.drawable.garbage, R.string.my_doc_trash)
                        }
                        FolderType.USER -> {
                            layoutUserFileOrUserFolder(it)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun setSelectable(selectable: Boolean) {
        super.setSelectable(selectable)
        // The unselected marker shows only while multi-select is on; GONE frees its space
        // otherwise.
        itemBinding.unselectedImageView.visibility = if (selectable) View.VISIBLE else View.GONE
    }

    override fun setActivated(activated: Boolean) {
        // The base implementation is not called; activation is applied to itemView directly, and
        // every change, on or off, asks the listener to refresh the toolbar, which the adapter
        // forwards to its itemListener.
        itemView.isActivated = activated
        if (activated) {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        itemBinding.selectedImageView.visibility =
            if (activated) View.VISIBLE else View.GONE
        listener?.updateToolbar()
    }

    override fun clickableView(): View {
        // The adapter attaches both tap and long-press handlers to this card, so the whole card is
        // the touch target.
        return itemBinding.card
    }

    /**
     * drawableRight is a string resource used as the label. The multiselect icons are GONE, so
     * these folders show no selection markers.
     */
    fun layoutNonUserFolder(@DrawableRes imageResLeft: Int, @StringRes drawableRight: Int) {
        itemBinding.directoryItemIcon.setImageDrawable(
            ContextCompat.getDrawable(itemView.context, imageResLeft)
        )
        itemBinding.directoryItemLabel.text =
            itemView.context.getString(drawableRight)
        itemBinding.multiselectIcons.visibility = View.GONE
    }

    fun layoutUserFileOrUserFolder(item: NewIntradeskItem) {
        itemBinding.directoryItemIcon.imageAlpha = 0xff
        // Picks the icon by the item's concrete class; the label is set after the branch for every
        // class.
        when (item) {
            is IntradeskFile -> {
                itemBinding.directoryItemIcon.setImageDrawable(
                    IconHelper.getIconByFileName(itemView.context, item.name)
                )
                itemBinding.multiselectIcons.visibility = View.VISIBLE
            }

            is IntradeskFolder -> {
                itemBinding.directoryItemIcon.setImageDrawable(
                    (item as IntradeskFolder).icon(itemView.context)
                )
                // Hidden folders, where visible is false, get a grey label as well as the faded
                // icon.
                if (!(item as IntradeskFolder).visible) {
                    itemBinding.directoryItemLabel.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.SilverChalice)
                    )
                    // Hidden folders get their icon drawn at about 30% opacity (0x4c is 76 of
                    // 255). The alpha is reset to full opacity before each layout, so a recycled
                    // holder does not stay faded.
                    itemBinding.directoryItemIcon.imageAlpha = 0x4c
                } else {
                    itemBinding.directoryItemLabel.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.black_262626)
                    )
                }
                itemBinding.multiselectIcons.visibility = View.VISIBLE
            }

            is IntradeskWeblink -> {
                // The icon comes from the weblink's icon value through the loadSvg extension
                // rather than from a local drawable.
                itemBinding.directoryItemIcon.loadSvg(item.icon, null)
                itemBinding.multiselectIcons.visibility = View.VISIBLE
            }

            is IntradeskCommunity -> {
                itemBinding.directoryItemIcon.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_houses)
                )
                // INVISIBLE rather than GONE keeps the markers' space in the layout while hiding
                // them, since communities and platforms cannot be selected.
                itemBinding.multiselectIcons.visibility = View.INVISIBLE
            }

            is SMSCPlatform -> {
                itemBinding.directoryItemIcon.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, R.drawable.house_red)
                )
                itemBinding.multiselectIcons.visibility = View.INVISIBLE
            }
        }
        // Runs after every branch, so the label always shows the item's name.
        itemBinding.directoryItemLabel.text = item.name
    }
}
