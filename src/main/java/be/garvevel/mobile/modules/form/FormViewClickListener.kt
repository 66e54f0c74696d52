package be.garvevel.mobile.modules.form

import android.view.View

import androidx.appcompat.app.AlertDialog

import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.model.form.FormField
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskCommunity
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskWeblink
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.model.mydoc.DirectoryItemType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.modules.menu.MenuFragment1
import be.garvevel.mobile.modules.menu.adapters.MenuAdapterLambda1
import be.garvevel.mobile.modules.menu.adapters.ModuleViewHolder
import be.garvevel.mobile.modules.mydoc.directorylisting.adapter.DirectoryListingAdapter
import be.garvevel.mobile.modules.newIntradesk.directorylisting.adapter.IntradeskAdapter

/**
 * One click listener type for four sources. classId is set only by the secondary constructors and
 * decides how first, second and third are cast in onClick, so a constructor and its branch must
 * agree on argument order.
 */
class FormViewClickListener private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any,
    private val third: Int,
) : View.OnClickListener {

    constructor(field: FormField, view: FormView, i: Int) : this(0, field, view, i)

    constructor(holder: ModuleViewHolder, module: Module, i: Int) :
        this(1, holder, module, i)

    /**
     * Item and position are stored swapped here (second = item, third = i), matching the casts in
     * branch 2.
     */
    constructor(adapter: DirectoryListingAdapter, i: Int, item: DirectoryListingItem) :
        this(2, adapter, item, i)

    constructor(adapter: IntradeskAdapter, i: Int, item: NewIntradeskItem) :
        this(3, adapter, item, i)

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val field = first as FormField
                val formView = second as FormView
                val i = third
                // The option labels are shown in the same order as field.options, so the checked
                // index i lines up with that list. A null click listener means tapping an option
                // only moves the check; the choice is applied by the OK button.
                val items = field.options.map { it.label }.toTypedArray<CharSequence>()

                AlertDialog.Builder(formView.context)
                    .setTitle(field.label)
                    .setSingleChoiceItems(items, i, null)
                    .setPositiveButton(android.R.string.ok, FormViewLambda1(formView, field, 1))
                    .setNegativeButton(
                        android.R.string.cancel,
                        FormViewDialogListener.FORM_VIEW_CANCEL,
                    )
                    .show()
            }
            1 -> {
                val holder = first as ModuleViewHolder
                val module = second as Module
                val i = third
                // These casts assume the holder's listener and the adapter's listener are those
                // exact lambda types; any other type throws ClassCastException.
                val adapter = (holder.listener as MenuAdapterLambda1).adapter
                (adapter.listener as MenuFragment1).fragment.mListener.navigateToModule(module)
                // The old selected row is redrawn before selectedPosition moves to i, then the new
                // row is redrawn, so both rows update their highlight.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = i
                adapter.notifyItemChanged(i)
            }
            2 -> {
                val adapter = first as DirectoryListingAdapter
                val i = third
                val item = second as DirectoryListingItem

                // While multi-select is on, a tap toggles selection at position i instead of
                // opening the item. The toolbar is refreshed after each toggle.
                if (adapter.multiSelectIsActive()) {
                    val mSelections = adapter.multiSelector.mSelections
                    if (!mSelections.get(i)) {
                        // Selecting a row makes the selector selectable and redraws all holders
                        // before marking i, so every row can show its selectable state.
                        adapter.multiSelector.apply {
                            mIsSelectable = true
                            refreshAllHolders()
                        }
                        adapter.multiSelector.setSelected(i, 0L, true)
                        adapter.itemListener?.updateToolbar()
                    } else {
                        adapter.multiSelector.setSelected(i, 0L, false)
                        adapter.itemListener?.updateToolbar()
                    }
                } else {
                    when (val itemType = item.type) {
                        is DirectoryItemType.FILE -> {
                            adapter.tapListener
                                ?.onUserFileTapped(item as DirectoryListingFile)
                        }
                        is DirectoryItemType.FOLDER -> {
                            val folderType = itemType.folderType
                            when (folderType) {
                                // Recent, favourites and trash go to itemListener with only the
                                // folder type; a user folder goes to tapListener with the item
                                // itself. Other folder types and item types are ignored.
                                FolderType.RECENT, FolderType.FAVOURITES, FolderType.TRASH -> {
                                    adapter.itemListener
                                        ?.onNonUserFolderTapped(folderType)
                                }
                                FolderType.USER -> {
                                    adapter.tapListener
                                        ?.onUserFolderTapped(item as DirectoryListingFolder, folderType)
                                }
                                else -> { /* ignore */ }
                            }
                        }
                        else -> { /* ignore */ }
                    }
                }
            }
            else -> {
                val adapter = first as IntradeskAdapter
                val i = third
                val item = second as NewIntradeskItem

                // In the trash folder, taps never toggle selection, even with multi-select on, and
                // always go to the open-item path below.
                if (adapter.multiSelectIsActive() && adapter.folderType != FolderType.TRASH) {
                    val mSelections = adapter.multiSelector.mSelections
                    if (!mSelections.get(i)) {
                        adapter.multiSelector.apply {
                            mIsSelectable = true
                            refreshAllHolders()
                        }
                        adapter.multiSelector.setSelected(i, 0L, true)
                        adapter.itemListener?.updateToolbar()
                    } else {
                        adapter.multiSelector.setSelected(i, 0L, false)
                        adapter.itemListener?.updateToolbar()
                    }
                } else {
                    // Each type cast assumes the item's type matches its class. A null tapListener
                    // makes the tap do nothing.
                    when (item.type) {
                        is IntradeskType.FILE -> {
                            adapter.tapListener
                                ?.onUserFileTapped((item as IntradeskFile))
                        }
                        is IntradeskType.FOLDER -> {
                            adapter.tapListener
                                ?.onFolderTapped(item as IntradeskFolder)
                        }
                        is IntradeskType.WEBLINK -> {
                            adapter.tapListener
                                ?.onWeblinkTapped(item as IntradeskWeblink)
                        }
                        is IntradeskType.COMMUNITY -> {
                            adapter.tapListener
                                ?.onCommunityTapped(item as IntradeskCommunity)
                        }
                        is IntradeskType.PLATFORM -> {
                            adapter.tapListener
                                ?.onPlatformTapped(item as SMSCPlatform)
                        }
                        else -> { /* ignore */ }
                    }
                }
            }
        }
    }
}
