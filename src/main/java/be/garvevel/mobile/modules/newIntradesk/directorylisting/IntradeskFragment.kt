/*
 * Shows one level of an Intradesk directory listing described by the Payload passed in the
 * fragment arguments, and lets the user browse deeper, open files and weblinks, switch between
 * list and grid, multi-select items and favourite or unfavourite them. onCreate reads the payload
 * and builds the adapter, onViewCreated binds the views, attaches the presenter and sets the
 * title, and onActivityCreated picks the layout mode before the first loadData. loadData asks the
 * presenter for items according to the payload's folder type, and the presenter answers through
 * the View callbacks such as setData, showContent, showEmptyState and showError. Tapping a
 * platform, community or folder starts a new IntradeskActivity for result 999; on return the
 * listing and menu are refreshed. currentMode is shared by the menu, the layout switching and the
 * payloads handed to child screens.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.statusCode
import be.garvevel.mobile.common.SMSCSnackBar
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.core.ui.SMSCRelativeLayout
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.Payload
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskActionType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskCommunity
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskWeblink
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskActionItem
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.modules.newIntradesk.directorylisting.adapter.IntradeskAdapter
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.widget.dialogs.DialogHelper

/**
 * Acts as the presenter's view, receives taps and selection events from the adapter, and receives
 * download failures as the download callback.
 */
class IntradeskFragment : Fragment(), IntradeskContract.View, IntradeskAdapter.TapListener, IntradeskAdapter.ItemListener, DownloadUtils.Callback {
    /**
     * Obtained from the dependency graph in onCreate; attached in onViewCreated and detached in
     * onDestroyView.
     */
    lateinit var presenter: IntradeskContract.Presenter
    /**
     * This and the other view fields are bound in onViewCreated; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressRelativeLayout: SMSCRelativeLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var headerTextView: TextView
    lateinit var payload: Payload<NewIntradeskItem>
    lateinit var adapter: IntradeskAdapter
    /**
     * Read from the arguments; newInstance stores false, so the config-by-id branch of loadData
     * only runs when the arguments were built elsewhere with true.
     */
    var isPushNotification = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent().intradeskPresenter()
        // The arguments must hold a payload under this key, as newInstance provides; a missing
        // value makes the cast to a non-null Payload throw.
        payload = arguments?.getSerializable("PARAM_INTRADESK_PAYLOAD") as Payload<NewIntradeskItem>
        isPushNotification = arguments?.getBoolean("PARAM_PUSH_NOTIFICATION") ?: false
        // The adapter starts with the payload's mode and folder type; later mode switches
        // overwrite adapter.viewMode.
        adapter = IntradeskAdapter(payload.mode, payload.folderType, appComponent().sessionManager())
        adapter.tapListener = this
        adapter.itemListener = this
    }

    /**
     * Every branch ends with the superclass result, so whether the click counts as consumed is
     * left to Fragment's default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_select -> {
                adapter.enableMultiSelect()
                activity?.invalidateOptionsMenu()
                return super.onOptionsItemSelected(item)
            }
            R.id.action_menu_selectAll -> {
                adapter.enableMultiSelect()
                // Turns each selectable item into its position with indexOf and uses that position
                // as the selection id too; for example, if only the items at positions 1 and 2 are
                // selectable, positions 1 and 2 are selected with ids 1L and 2L. Equal items
                // resolve to the first match.
                adapter.intradeskDirectoryListingItems
                        .filter { adapter.isSelectable(it) }
                        .map { adapter.intradeskDirectoryListingItems.indexOf(it) }
                        .forEach { adapter.multiSelector.setSelected(it, it.toLong(), true) }
                activity?.invalidateOptionsMenu()
                return super.onOptionsItemSelected(item)
            }
            R.id.action_mydoc_menu_multiselect_ready -> {
                // Leaving multi-select clears selections and turns selection off before reloading,
                // so the reloaded list starts with nothing selected.
                adapter.multiSelector.clearSelections()
                adapter.multiSelector.isSelectable = false
                activity?.invalidateOptionsMenu()
                loadData(true)
                return super.onOptionsItemSelected(item)
            }

            R.id.action_view_as_list -> {
                enableListMode()
                setWhiteBackgroundColor()
                return super.onOptionsItemSelected(item)
            }
            R.id.action_view_as_grid -> {
                enableGridMode()
                // An empty grid keeps the white background, so the empty-state view isn't shown on
                // grey.
                if (adapter.intradeskDirectoryListingItems.size == 0) {
                    setWhiteBackgroundColor()
                } else {
                    setGreyBackgroundColor()
                }
                return super.onOptionsItemSelected(item)
            }

            R.id.action_menu_favourite -> {
                // Each selected item is cast to NewIntradeskActionItem; a selected item of another
                // type throws ClassCastException.
                presenter.favouriteItems(adapter.selectedItems()
                    .map { it as NewIntradeskActionItem }
                )
                return super.onOptionsItemSelected(item)
            }
            R.id.action_menu_unfavourite -> {
                presenter.unfavouriteItems(adapter.selectedItems()
                    .map { it as NewIntradeskActionItem }
                )
                return super.onOptionsItemSelected(item)
            }

            else ->{
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_intradesk, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // currentMode is null on first creation, so the payload's mode applies; when the view is
        // rebuilt on the same instance, the mode last chosen by the user is kept. A mode other
        // than LIST or GRID leaves the RecyclerView without a layout manager.
        if (currentMode == null) {
            when (payload.mode) {
                ViewMode.LIST -> {
                    enableListMode()
                    setWhiteBackgroundColor()
                }
                ViewMode.GRID -> {
                    enableGridMode()
                    setGreyBackgroundColor()
                }
                else -> {}
            }
        } else {
            when (currentMode) {
                ViewMode.LIST -> {
                    enableListMode()
                    setWhiteBackgroundColor()
                }
                ViewMode.GRID -> {
                    enableGridMode()
                    setGreyBackgroundColor()
                }
                else -> {}
            }
        }
        loadData(false)
    }

    /**
     * Shows the loading state, then chooses one presenter request from the folder type and the
     * kind of item in the payload; the results come back through setData and the other View
     * callbacks.
     */
    override fun loadData(refresh: Boolean) {
        progressRelativeLayout.showLoading()
        val smscItem = payload.item
        when (payload.folderType) {
            FolderType.USER, FolderType.COMMUNITY, FolderType.PLATFORM -> {
                if (isPushNotification) {
                    // Opened from a push notification, the config request is made with the item's
                    // id, whatever kind of item it is.
                    presenter.intradeskConfig(smscItem?.id)
                } else if (smscItem is IntradeskFolder) {
                    // A folder is listed on its own platform under its id.
                    presenter.userItems(smscItem.platform, smscItem.id)
                } else if (smscItem is SMSCPlatform) {
                    // A platform is listed from its root, marked by the empty folder id.
                    presenter.userItems(smscItem, "")
                } else if ((payload.item is IntradeskCommunity)) {
                    (presenter as IntradeskPresenter).view?.setData((payload.item as IntradeskCommunity).platforms)
                    (presenter as IntradeskPresenter).view?.showContent()
                } else {
                    // Without a usable item, the top-level config is requested.
                    presenter.intradeskConfig(null)
                }
            }
            FolderType.RECENT -> presenter.recentItems()
            // A favourites folder with an id is browsed like a normal folder, while an empty id
            // means the favourites root; a non-folder item makes no request here, leaving the
            // loading state shown.
            FolderType.FAVOURITES -> {
                if (smscItem is IntradeskFolder) {
                    if (smscItem.id.isNotEmpty()) {
                        presenter.userItems(smscItem.platform, smscItem.id)
                    } else {
                        presenter.favouriteItems()
                    }
                }
            }
            FolderType.TRASH -> {
                if (smscItem is IntradeskFolder) {
                    // A folder id lists that folder inside the trash; null lists the trash root.
                    presenter.trashItems(smscItem.id)
                } else {
                    presenter.trashItems(null)
                }

            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before any request, so results from loadData can reach this
        // view.
        presenter.attachView(this)
        progressRelativeLayout = view.findViewById(R.id.progressRelativeLayout)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.recyclerView)
        headerTextView = view.findViewById(R.id.header_text)
        backgroundView = view.findViewById(R.id.new_intradesk_fragment)

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light)
        // Pull-to-refresh reloads with refresh true; setData stops the spinner.
        swipeRefreshLayout.setOnRefreshListener {
            loadData(true)
        }

        // Fills the confidential/invisible header for the opened item before the title is set.
        checkIfFolderIsVisibleOrConfidentialOrBoth(payload.item)

        // The host must be an AppCompatActivity, or this cast throws.
        val appCompatActivity = activity as AppCompatActivity
        val actionBar = appCompatActivity.supportActionBar
        val item = payload.item
        if(item != null) {
            // An item with a non-empty id is titled by its own name and returns early; both exits
            // still enable the options menu.
            if (!payload.item?.id.isNullOrEmpty()) {
                if (actionBar == null) {
                    setHasOptionsMenu(true)
                    return
                }
                actionBar.title = payload.item!!.name
                setHasOptionsMenu(true)
                return
            }
        }

        // Reached when there is no item or its id is empty, so the title comes from the folder
        // type.
        when (payload.folderType) {
            FolderType.USER -> {
                if (payload.item == null) {
                    if (actionBar != null) {
                        // The top-level user listing is titled with the user's own platform name.
                        actionBar.title = appComponent().sessionManager().ownPlatformName()
                    }
                } else {
                    if (actionBar != null) {
                        actionBar.title = payload.item?.name
                    }
                }
            }

            FolderType.RECENT -> if (actionBar != null) {
                actionBar.title = getString(R.string.my_doc_recent)
            }

            FolderType.FAVOURITES -> if (actionBar != null) {
                actionBar.title = getString(R.string.favorites)
            }

            FolderType.TRASH -> {
                if (payload.item?.id.isNullOrEmpty()) {
                    if (actionBar != null) {
                        actionBar.title = getString(R.string.my_doc_trash)
                    }
                } else {
                    if (actionBar != null) {
                        actionBar.title = payload.item?.name
                    }
                }
            }

            else ->{
                if (actionBar != null) {
                    actionBar.title = payload.item?.name
                }
            }
        }
        setHasOptionsMenu(true)
    }

    override fun onUserFileTapped(intradeskFile: IntradeskFile) {
        // The presenter builds the download URL; passing this as callback routes failures to
        // onDownloadFailed and onFileOpenFailed.
        appComponent().downloadUtils()
                .downloadAndOpenFile(requireActivity(), presenter.downloadURL(intradeskFile), intradeskFile.name, this)
    }

    override fun onWeblinkTapped(intradeskWeblink: IntradeskWeblink) {
        // The presenter builds the weblink URL from the link's platform id; if the view is gone,
        // the context passed is null.
        AuthenticatedBrowserUtils.openWithAuthentication(view?.context, presenter.visitWeblink(intradeskWeblink.platform.id, intradeskWeblink))
    }

    override fun onPlatformTapped(platform: SMSCPlatform) {
        // The child screen gets the current layout mode, or the payload's when none was chosen
        // yet, so list/grid carries over.
        startNewActivityWithPayload(Payload(FolderType.PLATFORM, platform, currentMode ?: payload.mode))
    }

    override fun onCommunityTapped(community: IntradeskCommunity) {
        startNewActivityWithPayload(Payload(FolderType.COMMUNITY, community, currentMode ?: payload.mode))
    }

    override fun onFolderTapped(intradeskFolder: IntradeskFolder) {
        // Only FOLDER types navigate. A folder with an empty id opens with the folder type carried
        // by its IntradeskType, while one with an id keeps this listing's type; for example, a
        // folder tapped in a TRASH listing opens as TRASH and loadData then calls trashItems with
        // its id.
        val type = intradeskFolder.type
        if (type is IntradeskType.FOLDER) {
            if (intradeskFolder.id.isEmpty()) {
                startNewActivityWithPayload(Payload(type.folderType,
                    intradeskFolder,
                    currentMode ?: payload.mode))
            } else {
                startNewActivityWithPayload(Payload(payload.folderType,
                    intradeskFolder,
                    currentMode ?: payload.mode))
            }
        }
    }

    /**
     * Request code 999 is the one onActivityResult reacts to.
     */
    fun startNewActivityWithPayload(payload: Payload<NewIntradeskItem>) {
        val intent = Intent(context, IntradeskActivity::class.java)
        intent.putExtra("PARAM_INTRADESK_PAYLOAD", payload)
        startActivityForResult(intent, 999)
    }

    override fun onItemAddedToSelection() {
        activity?.invalidateOptionsMenu()
    }

    override fun updateToolbar() {
        // Gathers the actions of all selected items and shows the matching menu entries; if one
        // item offers FAVOURITE and another UNFAVOURITE, both entries appear. It only turns
        // entries on, and does nothing until onPrepareOptionsMenu has stored optionsMenu.
        adapter.selectedItems().flatMap { intradeskItem -> intradeskItem.actions }.forEach { intradeskAction ->
            when (intradeskAction) {
                IntradeskActionType.FAVOURITE_ACTION -> {
                    optionsMenu?.findItem(R.id.action_menu_favourite)?.isVisible = true
                }
                IntradeskActionType.UNFAVOURITE_ACTION -> {
                    optionsMenu?.findItem(R.id.action_menu_unfavourite)?.isVisible = true
                }

                else -> {}
            }
        }
    }

    override fun disableMultiSelect() {
        // Does nothing when multi-select is off, so calling it repeatedly is harmless.
        if (adapter.multiSelectIsActive()) {
            adapter.multiSelector.clearSelections()
            adapter.multiSelector.isSelectable = false
            activity?.invalidateOptionsMenu()
        }
    }

    override fun setData(data: List<NewIntradeskItem>) {
        // Replaces the whole list and rebinds every row, then stops the pull-to-refresh spinner.
        adapter.intradeskDirectoryListingItems = data
        adapter.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showContent() = progressRelativeLayout.showContent()
    override fun showLoading() = progressRelativeLayout.showLoadingWithContent()
    override fun dismissLoading() = progressRelativeLayout.dismissLoading()

    override fun showError(e: Throwable) {
        // Shows a generic empty state, then a message derived from the error's status code when
        // the fragment still has a context.
        progressRelativeLayout.showEmpty(R.drawable.grey_file, resources.getString(R.string.no_items), "")
        context?.run { SMSCResponseHandler.showErrorMessage(this, e.statusCode()) }
    }

    override fun showEmptyState(folderType: FolderType) {
        context?.run {
            // Chooses the icon and message per folder type; types not listed get icon 0 and an
            // empty message.
            val icon: Int = when (folderType) {
                FolderType.RECENT -> (R.drawable.grey_clock)

                FolderType.FAVOURITES -> (R.drawable.grey_star)

                FolderType.USER -> (R.drawable.grey_folder)

                // The trash root is recognised by an empty id on the payload folder; a subfolder
                // in the trash gets the folder icon.
                FolderType.TRASH -> (if ((payload.item as IntradeskFolder).id.isNullOrEmpty()) { // trash root
                    R.drawable.ic_grey_garbage
                } else {
                    R.drawable.grey_folder
                })

                else -> (0)
            }
            val message: String = when (folderType) {
                FolderType.RECENT -> (getString(R.string.new_intradesk_empty_state_recent))

                FolderType.FAVOURITES -> (getString(R.string.new_intradesk_empty_state_favourites))

                FolderType.USER -> (getString(R.string.new_intradesk_empty_state_folder))

                FolderType.TRASH -> (if ((payload.item as IntradeskFolder).id.isNullOrEmpty()) { // trash root
                    getString(R.string.new_intradesk_empty_state_trash)
                } else {
                    getString(R.string.new_intradesk_empty_state_trash_folder)
                })

                else -> ("")
            }
            progressRelativeLayout.showEmpty(icon, message, "")
        }

        // Recomputes the header after the empty state, so confidential or invisible notes stay
        // shown on empty folders.
        checkIfFolderIsVisibleOrConfidentialOrBoth(payload.item)
    }

    override fun showSuccess(message: String) {
        // No snackbar when the view is already gone.
        view?.run { SMSCSnackBar(message, this) }
    }

    /**
     * Handles an action picked on a single item, wrapping it in a one-element list for the same
     * presenter calls the menu uses.
     */
    override fun performAction(action: IntradeskActionType, item: NewIntradeskItem) {
        when (action) {
            IntradeskActionType.FAVOURITE_ACTION -> presenter.favouriteItems(listOf(item as NewIntradeskActionItem))
            IntradeskActionType.UNFAVOURITE_ACTION -> presenter.unfavouriteItems(listOf(item as NewIntradeskActionItem))

            else -> {}
        }
    }

    override fun onDownloadFailed() {
        // Dialogs are skipped when the fragment is detached.
        context?.let { DialogHelper.showDownloadFailedDialog(it) }
    }

    override fun onFileOpenFailed() {
        context?.let { DialogHelper.showOpenFileFailedDialog(it) }
    }

    fun enableGridMode() {
        // Only the top-level listing, which has no item, stores the preferred mode, so switching
        // inside a folder doesn't change the saved default.
        if (payload.item == null)
            appComponent().sharedPreferencesManager().setViewModeIntradesk(ViewMode.GRID)
        // Wide screens get 6 columns, others 3.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), if (Application.getInstance().isWide) 6 else 3)
        if (recyclerView.itemDecorationCount != 0) {
            // Removes every decoration, such as the divider that list mode adds, since grid cells
            // don't use it.
            while (recyclerView.itemDecorationCount > 0)
                recyclerView.removeItemDecorationAt(0)
        }
        currentMode = ViewMode.GRID
        adapter.viewMode = ViewMode.GRID
        // Reassigning the adapter rebinds all rows with the new viewMode.
        recyclerView.adapter = adapter
        activity?.invalidateOptionsMenu()
    }

    fun enableListMode() {
        if (payload.item == null) {
            appComponent().sharedPreferencesManager().setViewModeIntradesk(ViewMode.LIST)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Adds a divider with 0f as its second argument; enableGridMode removes it again.
        recyclerView.addItemDecoration(SMSCListDivider(context, 0f))
        currentMode = ViewMode.LIST
        adapter.viewMode = ViewMode.LIST
        recyclerView.adapter = adapter
        activity?.invalidateOptionsMenu()
    }

    fun checkIfFolderIsVisibleOrConfidentialOrBoth(item: NewIntradeskItem?) {
        if (item is IntradeskFolder) {
            // The header is hidden only for an item that is visible, not confidential and not
            // inside a confidential folder.
            headerTextView.visibility = if (item.visible && !item.confidential && !item.inConfidentialFolder) {
                View.GONE
            } else {
                View.VISIBLE
            }
            context?.let {
                val text = StringBuilder()
                // Both conditions produce two lines, for example an invisible confidential folder
                // shows the confidential text, a newline, then the invisible text; confidentiality
                // inherited from a parent counts the same as the item's own.
                if (!item.visible && (item.confidential || item.inConfidentialFolder)) {
                    text.append(it.getString(R.string.new_intradesk_confidential))
                    text.append("\n")
                    text.append(it.getString(R.string.new_intradesk_invisible))
                } else if (item.confidential || item.inConfidentialFolder) {
                    text.append(it.getString(R.string.new_intradesk_confidential))
                } else if (!item.visible) {
                    text.append(it.getString(R.string.new_intradesk_invisible))
                }
                headerTextView.text = text.toString()
            }
        } else {
            headerTextView.visibility = View.GONE
        }
    }

    /**
     * Kept so updateToolbar can reach menu entries outside onPrepareOptionsMenu.
     */
    var optionsMenu: Menu? = null
    override fun onPrepareOptionsMenu(menu: Menu) {
        optionsMenu = menu

        // Each layout toggle offers the other mode and is hidden during multi-select.
        menu.findItem(R.id.action_view_as_list)?.isVisible =
            !adapter.multiSelectIsActive() && currentMode === ViewMode.GRID

        menu.findItem(R.id.action_view_as_grid)?.isVisible =
            !adapter.multiSelectIsActive() && currentMode === ViewMode.LIST

        menu.findItem(R.id.action_mydoc_menu_multiselect_ready)?.isVisible =
            adapter.multiSelectIsActive()

        // Multi-select is not offered inside the trash.
        menu.findItem(R.id.action_menu_multiselect_enable)?.isVisible =
            payload.folderType!== FolderType.TRASH

        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_intradesk, menu)
    }

    /**
     * Bound in onViewCreated and coloured by the background setters.
     */
    lateinit var backgroundView: LinearLayout
    /**
     * Null until enableListMode or enableGridMode runs.
     */
    var currentMode: ViewMode? = null

    /**
     * Colours both the root layout and the progress layout, so loading and empty overlays match
     * the grid background.
     */
    fun setGreyBackgroundColor() {
        backgroundView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                be.garvevel.mobile.R.color.gridview_background_divider
            )
        )
        progressRelativeLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                be.garvevel.mobile.R.color.gridview_background_divider
            )
        )
    }

    fun setWhiteBackgroundColor() {
        backgroundView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        progressRelativeLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu on every return to the screen, so toggles match currentMode and the
        // selection state.
        activity?.invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        // Detaches before the view goes away, so presenter callbacks stop reaching views that no
        // longer exist.
        presenter.detachView(false)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any return from a child screen reloads this level whatever its result code, so changes
        // made deeper show up here.
        when (requestCode) {
            999 -> {
                activity?.invalidateOptionsMenu()
                loadData(false)
            }
        }
    }

    companion object {

        /**
         * Builds the fragment with the payload and push flag under the keys onCreate reads.
         */
        fun newInstance(payload: Payload<NewIntradeskItem>) = IntradeskFragment().apply {
            arguments = Bundle().apply {
                putSerializable("PARAM_INTRADESK_PAYLOAD", payload)
                putBoolean("PARAM_PUSH_NOTIFICATION", false)
            }
        }
    }
}
