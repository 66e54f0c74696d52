/*
 * Connects a fragment-scoped MiniDbViewModel to a RecyclerView. The state LiveData decides between
 * the parent's loading view, an empty message and the adapter's rows, and one-shot events ask the
 * parent to close or open an unsaved-changes dialog. Row clicks go straight to the view model. The
 * parent reaches in through selectedIds and onBackPressed. Arguments set by newInstance are read
 * again on every view creation, but init runs only while the view model has no state yet, so a
 * recreated view resumes where it was.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Browses a mini-db tree (school locations, lesson-content items) folder by folder and keeps the
 * selected leaves. The parent fragment implements [Listener]: it shows its loading or content view,
 * and saves or closes when asked.
 */
@AndroidEntryPoint
class MiniDbFragment : Hilt_MiniDbFragment(), MiniDbAdapter.OnItemClickListener {

    interface Listener {
        fun showLoadingView()
        /**
         * folder is null at the root: EmptyRoot always passes null, and Content passes its
         * currentItem, which is null while the root is shown.
         */
        fun showContentView(folder: MiniDbListItem?)
        fun save()
        fun close()
    }

    companion object {
        private const val PARAM_URL = "PARAM_URL"
        private const val PARAM_SELECTED_ITEMS = "PARAM_SELECTED_ITEMS"
        private const val PARAM_FOLDER_ICON = "PARAM_FOLDER_ICON"
        private const val PARAM_ITEM_ICON = "PARAM_ITEM_ICON"
        private const val PARAM_EMPTY_FOLDER_TEXT = "PARAM_EMPTY_FOLDER_TEXT"
        private const val PARAM_EMPTY_ROOT_FOLDER_TEXT = "PARAM_EMPTY_ROOT_FOLDER_TEXT"

        /**
         * itemIconFontAwesomeId is the last parameter, after the two empty texts, so positional
         * callers must keep that order.
         */
        fun newInstance(
            url: String,
            intialSelectedItemsIdentifiers: List<MiniDbItem>,
            folderIconFontAwesomeId: String,
            emptyFolderText: String,
            emptyRootFolderText: String,
            itemIconFontAwesomeId: String,
        ) = MiniDbFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_URL, url)
                // Copied into an ArrayList because the Bundle call takes that type; the whole
                // items are stored, not only their identifiers.
                putParcelableArrayList(PARAM_SELECTED_ITEMS, ArrayList(intialSelectedItemsIdentifiers))
                putString(PARAM_FOLDER_ICON, folderIconFontAwesomeId)
                putString(PARAM_ITEM_ICON, itemIconFontAwesomeId)
                putString(PARAM_EMPTY_FOLDER_TEXT, emptyFolderText)
                putString(PARAM_EMPTY_ROOT_FOLDER_TEXT, emptyRootFolderText)
            }
        }
    }

    /**
     * Scoped to this fragment, so the browsed folder and selection outlive view recreation and
     * configuration changes, but not removal of the fragment.
     */
    private val viewModel by viewModels<MiniDbViewModel>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var txtEmpty: TextView
    private lateinit var adapter: MiniDbAdapter

    /**
     * Evaluated on each use rather than cached; the cast throws if there is no parent fragment or
     * it does not implement Listener.
     */
    private val listener get() = parentFragment as Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_minidb, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        txtEmpty = view.findViewById(R.id.txtEmptyState)
        val args = requireArguments()
        // Folders (items with children) and leaves fall back to their own icon.
        adapter = MiniDbAdapter(args.getString(PARAM_ITEM_ICON) ?: "", this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // networkError is shown on every emission. The two actions below are wrapped events:
        // getContentIfNotHandled lets each fire once, and not again when a new view re-observes
        // the retained LiveData.
        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        viewModel.closeAction.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { listener.close() }
        }
        viewModel.unsavedChangesPopupAction.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showUnsavedChangesPopup() }
        }
        // Loading only asks the parent for its loading view and leaves the adapter's rows
        // untouched.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Loading -> listener.showLoadingView()
                is EmptyRoot -> {
                    // The list is cleared before the root text shows, so rows from a previously
                    // shown folder don't linger.
                    adapter.submitList(emptyList())
                    showEmptyText(args.getString(PARAM_EMPTY_ROOT_FOLDER_TEXT))
                    listener.showContentView(null)
                }
                is Content -> {
                    adapter.submitList(state.currentVisibleItems)
                    // An empty list picks its text by depth. For example, an empty root
                    // (currentItem null) shows the empty-root text, while an empty subfolder shows
                    // the empty-folder text.
                    if (state.currentVisibleItems.isEmpty()) {
                        showEmptyText(
                            args.getString(if (state.currentItem == null) PARAM_EMPTY_ROOT_FOLDER_TEXT else PARAM_EMPTY_FOLDER_TEXT)
                        )
                    } else {
                        // Both views are set explicitly because a previous empty state may have
                        // hidden the list.
                        txtEmpty.makeGone()
                        recyclerView.makeVisible()
                    }
                    listener.showContentView(state.currentItem)
                }
            }
        }

        // The tree is fetched once; a recreated view keeps the browsed folder and selection.
        if (viewModel.state.value == null) {
            // The same items are passed twice: reduced to identifiers and whole. A missing URL
            // argument throws here.
            val selected = args.getParcelableArrayList<MiniDbItem>(PARAM_SELECTED_ITEMS)?.toList() ?: emptyList()
            viewModel.init(args.getString(PARAM_URL)!!, selected.map { it.getIdentifier() }, selected)
        }
    }

    /**
     * A text argument that is absent arrives as null and leaves the message blank while the list
     * stays hidden.
     */
    private fun showEmptyText(text: String?) {
        txtEmpty.text = text
        txtEmpty.makeVisible()
        recyclerView.makeGone()
    }

    /**
     * Save and discard both go through the parent. Neither handler dismisses the dialog itself;
     * the dialog's own button handling closes it.
     */
    private fun showUnsavedChangesPopup() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.planner_unsaved_changes)
            .setPositiveButton(R.string.planner_save) { _, _ -> listener.save() }
            .setNegativeButton(R.string.planner_discard) { _, _ -> listener.close() }
            .show()
    }

    override fun onItemClicked(item: MiniDbListItem) {
        viewModel.onItemClicked(item)
    }

    /**
     * Lets the parent read the current selection without reaching this fragment's view model.
     */
    fun selectedIds() = viewModel.selectedIds()

    /**
     * The parent forwards back presses here. Any outcome returns through the state and event
     * LiveData observed in onViewCreated.
     */
    fun onBackPressed() {
        viewModel.onBackPressed()
    }
}
