/*
 * Binds one directory-listing entry to a list row. setDirectoryListingItem stores the item and
 * dispatches on its type. The Recent, Favourites and Trash folder entries get a fixed icon and
 * label through layoutForNonUserFolder. Files, weblinks, user folders, communities and platforms
 * go through layoutUserFileOrUserFolder, which builds a popup menu, picks an icon, composes a
 * footnote and a subtitle, and hands them to the view as one ListItemIconPayload. Menu choices go
 * to the listener as favourite or unfavourite actions, and selection state is shown through
 * setActivated and setSelectable.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import be.garvevel.extensions.dateAsFormattedString
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskActionType
import be.garvevel.extensions.dateSizeTextDescription
import be.garvevel.extensions.layoutForNonUserFolder
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.ListItemIconPayload
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskCommunity
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskWeblink
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskActionItem
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.modules.newIntradesk.Helpers.icon
import be.garvevel.mobile.utils.DateUtil
import be.garvevel.mobile.utils.IconHelper
import com.bignerdranch.android.multiselector.MultiSelector
import org.joda.time.DateTime

/**
 * Row holder for an SMSCListItemView; sessionManager supplies the own platform id, which decides
 * whether a platform name appears as the subtitle.
 */
class IntradeskListViewHolder(
    private val view: SMSCListItemView,
    multiSelector: MultiSelector,
    folderType: FolderType,
    private val sessionManager: SessionManager
) : IntradeskBaseViewHolder(view, multiSelector, folderType) {
    /**
     * Holds the item most recently passed to setDirectoryListingItem, null included.
     */
    private var directoryListingItem: NewIntradeskItem? = null

    /**
     * The whole row, not only a child view, receives clicks.
     */
    override fun clickableView(): View {
        return view
    }

    fun layoutUserFileOrUserFolder(item: NewIntradeskItem) {
        // A new popup menu is built on every bind and anchored to the row, so menu visibility set
        // for an earlier item never carries over.
        val popupMenu = PopupMenu(itemView.context, view)
        val optionsMenuButton = view.optionsMenu
        popupMenu.inflate(R.menu.menu_intradesk)
        popupMenu.gravity = Gravity.END
        // Recent, user, platform and community lists offer favourite or unfavourite depending on
        // item.isFavourite, while the Favourites list only offers unfavourite.
        when (folderType) {
            FolderType.RECENT,
            FolderType.USER,
            FolderType.PLATFORM,
            FolderType.COMMUNITY ->
                if (item.isFavourite) {
                    popupMenu.menu.findItem(R.id.action_menu_unfavourite_intradesk).isVisible =
                        true
                } else {
                    popupMenu.menu.findItem(R.id.action_menu_favourite_intradesk).isVisible =
                        true
                }

            FolderType.FAVOURITES ->
                popupMenu.menu.findItem(R.id.action_menu_unfavourite_intradesk).isVisible =
                    true

            else ->
                optionsMenuButton?.visibility = View.GONE
        }
        // The listener captures this bind's item, so a menu choice always acts on the item shown
        // when the menu was built.
        popupMenu.setOnMenuItemClickListener { menuItem: MenuItem -> onMenuClick(menuItem, item) }
        optionsMenuButton?.visibility = View.VISIBLE
        optionsMenuButton?.setOnClickListener {
            popupMenu.show()
        }
        // The icon is reset to fully opaque on each bind because a recycled row may still carry
        // the dimming of a hidden folder.
        val iconDrawable: Drawable?
        view.iconImageView.imageAlpha = 255
        if (item is IntradeskFolder) {
            iconDrawable = item.icon(itemView.context)
            if (!item.visible) {
                view.titleTextView.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.SilverChalice
                    )
                )
                view.optionsMenu.visibility = View.GONE
                // 255 * 0.3 is 76.5, which toInt truncates to 76, about 30% opacity.
                view.iconImageView.imageAlpha = (255 * 0.3).toInt()
            } else {
                // Visible folders restore the normal colour and menu, because a recycled holder
                // may still carry the hidden-folder styling. The icon alpha is reset above.
                view.titleTextView.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.black_262626
                    )
                )
                view.optionsMenu.visibility = View.VISIBLE
            }
        } else if (item is IntradeskFile) {
            // Files take their icon from their name through IconHelper.
            iconDrawable = IconHelper.getIconByFileName(itemView.context, item.name)
        } else if (item is IntradeskWeblink) {
            // Weblinks get no drawable here; their SVG icon is loaded after the payload is
            // applied.
            iconDrawable = null
        } else {
            if (item is IntradeskCommunity) {
                iconDrawable =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_houses)
            } else if (item is SMSCPlatform) {
                iconDrawable =
                    ContextCompat.getDrawable(itemView.context, R.drawable.house_red)
            } else {
                iconDrawable = null
            }
        }
        val description: String?
        if (folderType === FolderType.TRASH) {
            // Trash items must be NewIntradeskActionItem, since this cast sits outside the try and
            // throws ClassCastException for any other type.
            item as NewIntradeskActionItem
            // The days left before the item is deleted for good pick the wording: 0 gives the "less than
            // one day" string, 1 the singular string, anything else the plural string with the
            // count.
            description = try {
                // dateStateChanged must match the yyyyMMddTHHmmssZ pattern; a parse failure is
                // caught below.
                DateUtil.calculateDaysBetweenDates(
                    DateTime.now(),
                    DateFormatters.JodaDateTimeFormat_yyyyMMddTHHmmssZ.parseDateTime(item.dateStateChanged)
                ).let { days ->
                    when (days) {
                        0 ->
                            Application.getInstance().baseContext.getString(R.string.my_doc_trash_description_less_one_day)

                        1 ->
                            String.format(
                                Application.getInstance().baseContext.getString(R.string.my_doc_trash_description),
                                days
                            )

                        else ->
                            String.format(
                                Application.getInstance().baseContext.getString(R.string.my_doc_trash_description_plural),
                                days
                            )
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a bad date, falls back to the singular wording with a
                // count of 0.
                String.format(
                    Application.getInstance().baseContext.getString(R.string.my_doc_trash_description),
                    0
                )
            }
        } else {
            // Files show date and size; the Recent list uses the date of the recent action, every
            // other list the state-change date.
            description = if (item is IntradeskFile) {
                if (folderType !== FolderType.RECENT)
                    item.dateSizeTextDescription(item.dateStateChanged)
                else
                    item.dateSizeTextDescription(item.dateRecentAction)
            } else if (item is IntradeskWeblink) {
                // Weblinks show the state-change date formatted for the app locale, or the raw
                // string if formatting throws.
                try {
                    val currentLocale =
                        LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())
                    "${dateAsFormattedString(item.dateStateChanged, currentLocale)}"
                } catch (e: Exception) {
                    item.dateStateChanged
                }
            } else
                ""
        }

        // Only the Favourites and Recent lists mix items from several platforms; there the item
        // must be a NewIntradeskActionItem or the cast throws.
        val platformItem = if (folderType == FolderType.FAVOURITES || folderType == FolderType.RECENT)
            item as NewIntradeskActionItem
        else null

        // The platform name appears only for another platform: an id of "12" against own id 12
        // gives an empty subtitle, "7" gives the name. A non-numeric id makes parseInt throw,
        // uncaught here.
        val text = if (platformItem != null &&
            Integer.parseInt(platformItem.platform.id) != sessionManager.ownPlatformId
        )
            platformItem.platform.name
        else
            ""

        // hasOptionsMenu is always true; the menu button's visibility is adjusted directly on the
        // view instead.
        val listItemIconPayload = ListItemIconPayload(
            icon = iconDrawable,
            hasOptionsMenu = true,
            isMultiSelect = isMultiSelectActive,
            title = item.name,
            subTitle = text,
            footnote = description
        )
        // Applying the payload comes before the SVG load so the weblink icon is set on top of the
        // null icon in the payload.
        view.setListItemIconView(listItemIconPayload)
        if (item is IntradeskWeblink) {
            view.iconImageView.loadSvg(item.icon, null)
            view.iconImageView.visibility = View.VISIBLE
        }
        // INVISIBLE keeps the button's space in the layout, so trash rows line up with other rows.
        if (folderType === FolderType.TRASH) {
            view.optionsMenu?.visibility = View.INVISIBLE
        }
    }

    /**
     * The background is only changed on activation, and the toolbar is told to refresh on every
     * call, activated or not.
     */
    override fun setActivated(activated: Boolean) {
        itemView.isActivated = activated
        if (activated) {
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        view.selectedImageView?.visibility = if (activated) View.VISIBLE else View.GONE
        listener?.updateToolbar()
    }

    /**
     * A null item is stored but leaves the row as it was last drawn.
     */
    override fun setDirectoryListingItem(directoryListingItem: NewIntradeskItem?) {
        this.directoryListingItem = directoryListingItem
        if (directoryListingItem != null) {
            when (directoryListingItem.type) {
                is IntradeskType.FILE -> layoutUserFileOrUserFolder(directoryListingItem)
                is IntradeskType.WEBLINK -> layoutUserFileOrUserFolder(directoryListingItem)
                is IntradeskType.FOLDER -> {
                    // Recent, Favourites and Trash become fixed entries with their own icon and
                    // label, user folders get the full layout, and any other folder type leaves
                    // the row unchanged.
                    when ((directoryListingItem.type as IntradeskType.FOLDER).folderType) {
                        FolderType.RECENT -> view.layoutForNonUserFolder(
                            R.drawable.timetable,
                            R.string.my_doc_recent
                        )

                        FolderType.FAVOURITES -> view.layoutForNonUserFolder(
                            R.drawable.star_green,
                            R.string.favorites
                        )

                        FolderType.TRASH -> view.layoutForNonUserFolder(
                            R.drawable.garbage,
                            R.string.my_doc_trash
                        )

                        FolderType.USER -> layoutUserFileOrUserFolder(directoryListingItem)
                        else -> {
                        }
                    }
                }

                is IntradeskType.COMMUNITY,
                is IntradeskType.PLATFORM -> {
                    // Communities and platforms get the full layout first, then lose both
                    // selection marks and the options menu.
                    layoutUserFileOrUserFolder(directoryListingItem)
                    view.selectedImageView.visibility = View.GONE
                    view.unselectedImageView.visibility = View.GONE
                    view.optionsMenu.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * The empty selection marker is shown only while rows are selectable.
     */
    override fun setSelectable(selectable: Boolean) {
        super.setSelectable(selectable)
        view.unselectedImageView?.visibility = if (selectable) View.VISIBLE else View.GONE
    }

    /**
     * Returns true for the two favourite entries even when no listener is set, and false for any
     * other id so the popup menu treats it as not handled.
     */
    private fun onMenuClick(menuItem: MenuItem, item: NewIntradeskItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_menu_unfavourite_intradesk -> {
                listener?.performAction(IntradeskActionType.UNFAVOURITE_ACTION, item)
                return true
            }

            R.id.action_menu_favourite_intradesk -> {
                listener?.performAction(IntradeskActionType.FAVOURITE_ACTION, item)
                return true
            }
        }
        return false
    }
}
