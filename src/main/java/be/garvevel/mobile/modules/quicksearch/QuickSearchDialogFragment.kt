/*
 * Shows a searchable list in a dialog where the user picks one item, or several with a save
 * action, and reports the picks to a Listener implemented by the parent fragment or the hosting
 * activity. newInstance stores the config and a keyboard flag in the arguments. onViewCreated
 * gives the config to the view model, starts it, and wires up the toolbar, the list adapter and
 * the search field. It then renders each emitted state by switching the loading, content,
 * search-loading and empty-result views and handing the adapter a new list. Typing and toggling
 * option checkboxes both call viewModel.search with the text and the ids of the checked options.
 */
package be.garvevel.mobile.modules.quicksearch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.setSize
import be.garvevel.extensions.showKeyboard
import be.garvevel.extensions.visibleOrGone
import be.garvevel.mobile.R
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.common.utils.Truss
import be.garvevel.mobile.databinding.FragmentQuickSearchBinding
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.modules.planner.timegrid.extensions.setMenuTextColor
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import com.google.android.material.checkbox.MaterialCheckBox
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class QuickSearchDialogFragment : Hilt_QuickSearchDialogFragment() {
    /**
     * Scoped to this fragment; onViewCreated assigns its config before calling start, and every
     * later read of the config goes through it.
     */
    private val viewModel by viewModels<QuickSearchViewModel>()

    private lateinit var toolbar: Toolbar
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException through the !! below.
     */
    private var _binding: FragmentQuickSearchBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onAttach by casting the host; a host that does not implement Listener makes that
     * cast throw ClassCastException.
     */
    private lateinit var listener: Listener

    /**
     * Kept in memory only, so the keyboard opens on the first Start state of this instance and not
     * each time the state returns to Start.
     */
    private var keyboardShown = false

    companion object {
        /**
         * The "CONFIG" and "OPEN_KEYBOARD" keys written here are the ones onViewCreated reads
         * back, so instances not built through this method fail there.
         */
        fun newInstance(config: QuickSearchConfig, openKeyboard: Boolean = false): QuickSearchDialogFragment {
            return QuickSearchDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CONFIG", config)
                    putBoolean("OPEN_KEYBOARD", openKeyboard)
                }
            }
        }
    }

    /**
     * Uses the same host choice as onAttach: a nested dialog just dismisses, otherwise the hosting
     * activity finishes; with no activity attached nothing happens.
     */
    fun close() {
        if (parentFragment != null) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    /**
     * Built at construction, but the callbacks read viewModel and listener only when a row is
     * clicked, which is after onAttach has set the listener.
     */
    private val adapter = QuickSearchAdapter(object : QuickSearchAdapter.Listener {
        override fun onItemClicked(item: QuickSearchItem) {
            // In multi-select the pick only changes the selection held in view-model state, which
            // the save menu reports later; single-select reports a one-element list and closes at
            // once.
            if (viewModel.config.multiSelect) {
                viewModel.toggleSelection(item)
            } else {
                listener.onQuickSearchItemClicked(viewModel.config.requestCode, listOf(item))
                close()
            }
        }

        override fun discardAsFavourite(item: QuickSearchItem) {
            viewModel.discardAsFavourite(item, false)
        }

        override fun markAsFavourite(item: QuickSearchItem) {
            viewModel.markAsFavourite(item)
        }
    })

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sizes the dialog to 70 percent of the width and 90 percent of the height, run here after
        // the dialog has been created.
        setSize(
            widthPercentage = 70,
            heightPercentage = 90
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins when present, matching close(), so the object that receives
        // results is the one whose dismissal path is used.
        listener = if (parentFragment != null) {
            parentFragment as Listener
        } else {
            activity as Listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the dialog's own title area; the toolbar set up in onViewCreated shows the title
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created from the inflated root so that onDestroyView can release it
        // separately from the fragment.
        return inflater.inflate(R.layout.fragment_quick_search, container, false)
            .apply { _binding = FragmentQuickSearchBinding.bind(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases view references while the fragment object itself may outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when there are no arguments, and the !! throws when the config
        // is missing, so this needs an instance made by newInstance.
        val config = requireArguments().getParcelable<QuickSearchConfig>("CONFIG")!!
        viewModel.config = config
        viewModel.start()

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.quickSearch_dialog_title)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationOnClickListener { close() }

        // Only multi-select gets the save menu, because single-select already returns on the first
        // click.
        if (viewModel.config.multiSelect) {
            toolbar.inflateMenu(R.menu.menu_fragment_quick_search)
            toolbar.setMenuTextColor(
                ContextCompat.getColor(requireContext(), R.color.c_white),
                { item ->
                    if (item.itemId == R.id.action_menu_save) {
                        val requestCode = viewModel.config.requestCode
                        // The !! assumes the view model has emitted at least one state before Save
                        // is pressed.
                        val selection = viewModel.state.value!!.selection
                        listener.onQuickSearchItemClicked(requestCode, selection)
                        close()
                    }
                    false
                }
            )
        }

        // The adapter receives the same config object that the view model uses.
        adapter.config = viewModel.config
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter

        binding.searchInputView.editText.hint = getString(viewModel.config.searchPlaceholder)

        // RxBinding's textChanges emits the current text on subscribe, so skip(1) stops that
        // initial value from starting a search; later values are trimmed before searching, and
        // errors are only printed.
        binding.searchInputView.editText.textChanges()
            .skip(1)
            .map { it.toString().trim() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewModel.search(it, getSearchOptions()) },
                { err -> err.printStackTrace() }
            )
            .let(compositeDisposable::add)

        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            binding.recyclerView.itemAnimator = if (viewState.animateRecyclerView) {
                DefaultItemAnimator()
            } else {
                null
            }

            when (viewState.view) {

                QuickSearchView.Loading -> {
                    binding.loadingView.makeVisible()
                    binding.contentView.makeGone()
                    binding.searchLoadingView.makeGone()
                    binding.searchOptionsHolder.makeGone()
                    binding.searchOptionsDivider.rootView.makeGone()
                    binding.noSearchResultsView.makeGone()
                }

                QuickSearchView.Start -> {
                    binding.loadingView.makeGone()
                    binding.contentView.makeVisible()
                    binding.searchLoadingView.makeGone()
                    binding.searchOptionsHolder.makeGone()
                    binding.searchOptionsDivider.rootView.makeGone()
                    binding.noSearchResultsView.makeGone()

                    // Start can be emitted more than once, so the checkboxes are built only while
                    // the holder is empty; a null startResult adds none.
                    if (binding.searchOptionsHolder.childCount == 0) {
                        viewState
                            .startResult
                            ?.searchOptions
                            ?.forEach { searchOption ->
                                val checkBox = MaterialCheckBox(requireContext())
                                // The option id stored as the tag is read back as a String by
                                // getSearchOptions.
                                checkBox.tag = searchOption.id
                                // The resource name is derived from the id with dashes turned into
                                // underscores, e.g. "include-deleted" gives
                                // "quickSearch_search_option_include_deleted".
                                val label = StringUtils.getString(
                                    requireContext(),
                                    "quickSearch_search_option_" + searchOption.id.replace("-", "_")
                                )
                                // include-deleted gets a three-part label with the middle part in
                                // the error colour; every other option uses the looked-up label.
                                checkBox.text = when (searchOption.id) {
                                    "include-deleted" -> {
                                        Truss()
                                            .append(getString(R.string.quickSearch_search_option_include_deleted_1))
                                            .append(" ")
                                            .pushSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_error)))
                                            .append(getString(R.string.quickSearch_search_option_include_deleted_2_red))
                                            .popSpan()
                                            .apply {
                                                // The third part is optional and may be empty
                                                getString(R.string.quickSearch_search_option_include_deleted_3).let {
                                                    if (it.isNotEmpty()) {
                                                        append(" ")
                                                        append(it)
                                                    }
                                                }
                                            }
                                            .build()
                                    }

                                    else -> label
                                }
                                // The initial check state comes from the option's default, and
                                // toggling it later reruns the search.
                                checkBox.isChecked = searchOption.isDefaultSelected
                                checkBox.setPadding(4, 2, 4, 2)
                                // Reruns the search with the field's raw text, which is not
                                // trimmed as it is on the text-change path.
                                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                                    viewModel.search(binding.searchInputView.editText.text.toString(), getSearchOptions())
                                }
                                binding.searchOptionsHolder.addView(checkBox)
                            }
                    }

                    // Opens the keyboard only when requested and only once per fragment instance,
                    // guarded by keyboardShown.
                    if (requireArguments().getBoolean("OPEN_KEYBOARD", false) && !keyboardShown) {
                        showKeyboard(binding.searchInputView.editText)
                        keyboardShown = true
                    }

                    // The start list is computed by the view state from the config, replacing any
                    // earlier search results.
                    adapter.submitList(
                        viewState.getStartItems(requireContext(), viewModel.config)
                    )
                }

                QuickSearchView.SearchLoading -> {
                    // Clears the old results while a search runs; the options row and its divider
                    // appear only if checkboxes were built.
                    adapter.submitList(emptyList())

                    binding.searchLoadingView.makeVisible()
                    binding.searchOptionsHolder.visibleOrGone(
                        visible = binding.searchOptionsHolder.childCount > 0
                    )
                    binding.searchOptionsDivider.rootView.visibleOrGone(
                        visible = binding.searchOptionsHolder.childCount > 0
                    )
                    binding.noSearchResultsView.makeGone()
                }

                QuickSearchView.SearchResult -> {
                    binding.searchLoadingView.makeGone()
                    binding.searchOptionsHolder.visibleOrGone(
                        visible = binding.searchOptionsHolder.childCount > 0
                    )
                    binding.searchOptionsDivider.rootView.visibleOrGone(
                        visible = binding.searchOptionsHolder.childCount > 0
                    )

                    // Selection is matched by identifier, not by instance, so a result whose
                    // identifier equals that of a selected item is shown checked.
                    val adapterItems = viewState.searchResult.map { searchItem ->
                        val isSelected = viewState.selection.any { it.identifier == searchItem.identifier }
                        SearchViewItem(searchItem, isSelected, true)
                    }
                    // Rows are ordered by sortField, and the last row hides its divider; apply
                    // returns the same sorted list to submitList.
                    adapterItems
                        .sortedBy { it.searchItem.sortField }
                        .apply { lastOrNull()?.showDivider = false }
                        .let(adapter::submitList)

                    when {
                        // An empty result shows the message with the query in orange between the
                        // pre and post texts; a non-empty result hides it.
                        viewState.searchResult.isEmpty() -> binding.noSearchResultsView.run {
                            makeVisible()

                            Truss()
                                .append(getString(R.string.quickSearch_emptystate_pre_searchtext))
                                .append(" ")
                                .pushSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.orange)))
                                .append(viewState.searchQuery)
                                .popSpan()
                                .append(" ")
                                .append(getString(R.string.quickSearch_emptystate_post_searchtext))
                                .build()
                                .also { text = it }
                        }

                        else -> binding.noSearchResultsView.makeGone()
                    }
                }
            }
        }

        // The navigation icon is tinted white after the toolbar setup above is done.
        toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))
    }

    /**
     * Collects the checked option checkboxes in holder order as maps with a single "id" key;
     * children that are not checkboxes are skipped. For example, with "a" checked and "b"
     * unchecked the result is [{"id":"a"}], and with nothing checked it is empty.
     */
    private fun getSearchOptions(): List<Map<String, String>> {
        val searchOptions = mutableListOf<Map<String, String>>()
        binding.searchOptionsHolder.children.forEach {
            val checkBox = it as? MaterialCheckBox ?: return@forEach
            val id = checkBox.tag as String
            if (checkBox.isChecked) {
                searchOptions.add(mutableMapOf("id" to id))
            }
        }
        return searchOptions
    }

    /**
     * The requestCode comes from the config, so a host can tell which search returned; items holds
     * one element in single-select and the saved selection in multi-select.
     */
    fun interface Listener {
        fun onQuickSearchItemClicked(requestCode: Int, items: List<QuickSearchItem>)
    }
}
