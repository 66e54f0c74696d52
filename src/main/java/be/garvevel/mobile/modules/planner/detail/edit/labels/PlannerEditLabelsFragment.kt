/*
 * Lets the user pick platform and user labels for a planner item, filter them by search text and
 * create a new user label with a chosen colour. The fragment reads the arguments packed by
 * newInstance, hands them to the view model's init, and then redraws whatever state the view model
 * emits: a loading view, or content in one of three modes. Search text, pill taps, the save menu
 * item and the colour picker result all flow back into view model calls. Closing dismisses the
 * fragment on wide layouts and finishes the host activity otherwise.
 */
package be.garvevel.mobile.modules.planner.detail.edit.labels

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.utils.Truss
import be.garvevel.mobile.databinding.FragmentPlannerEditLabelsBinding
import be.garvevel.mobile.modules.planner.data.PlannedLabel
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.timegrid.extensions.setMenuTextColor
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.component.SmscPillModel
import be.garvevel.mobile.ui.components.colorpicker.SmscColorPickerDialogFragment
import be.garvevel.mobile.ui.utils.getPaletteColorRes
import be.garvevel.mobile.ui.utils.getPaletteComboTextColorRes
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

@AndroidEntryPoint
class PlannerEditLabelsFragment : Hilt_PlannerEditLabelsFragment(), SmscColorPickerDialogFragment.Listener {
    private var _binding: FragmentPlannerEditLabelsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!
    private lateinit var loadingView: View
    private lateinit var toolbar: Toolbar
    private val viewModel: PlannerEditLabelsViewModel by viewModels()

    /**
     * Gates rebuilding of both pill groups; the state observer sets it back to true after every
     * render.
     */
    private var fullRedraw: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlannerEditLabelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingView = view.findViewById(R.id.loadingView)
        toolbar = view.findViewById(R.id.toolbar)

        // The toolbar has no title and white icons, and the save entry from menu_planner_save
        // triggers viewModel.save.
        toolbar.apply {
            title = ""
            setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            setNavigationIcon(R.drawable.ic_up)
            setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))
            setNavigationOnClickListener { close() }
            inflateMenu(R.menu.menu_planner_save)
            setMenuTextColor(ContextCompat.getColor(requireContext(), R.color.c_white)) {
                when (it.itemId) {
                    R.id.action_menu_save -> viewModel.save()
                }
                false
            }
        }

        binding.apply {
            subtitlePlatformLabels.setSubtitle(getString(R.string.planner_labels_platform_labels))
            subtitleUserLabels.setSubtitle(getString(R.string.planner_labels_user_labels))

            searchInputView.editText.hint = getString(R.string.planner_labels_searchfield_placeholder)
        }

        // RxBinding's textChanges emits the current text on subscribe, so skip(1) keeps the view
        // model from getting a query the user never typed; errors are swallowed by the empty
        // handler.
        val disposable = binding.searchInputView.editText
            .textChanges()
            .skip(1)
            .map(CharSequence?::toString)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.onSearchQueryChanged(searchQuery = it)
            }, {})
        // Kept in compositeDisposable so the subscription can be disposed together with the
        // others.
        compositeDisposable.add(disposable)

        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        viewModel.validationErrors.observe(viewLifecycleOwner) { showValidationError(it) }

        viewModel.closeAction.observe(viewLifecycleOwner) { close() }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            val binding = this._binding!!
            when (state) {
                Loading -> {
                    loadingView.makeVisible()
                    binding.scrollView.makeGone()
                }
                is Content -> {
                    loadingView.makeGone()
                    binding.scrollView.makeVisible()
                    binding.searchInputView.makeVisible()

                    // The new-label pill previews the typed query in the chosen colour, using
                    // shade 100 for the background and 900 for the text.
                    binding.pillNewLabel.apply {
                        render(
                            SmscPillModel(
                                title = state.searchQuery,
                                backgroundColor = context.getPaletteColorRes(state.newLabelColor, 100),
                                titleTextColor = context.getPaletteColorRes(state.newLabelColor, 900),
                                iconLeftColor = state.newLabelColor,
                            )
                        )
                        setOnClickListener {
                            // Opens the picker preset to the current colour; the picked value
                            // returns through onColorPicked with REQUEST_LABEL_COLOR.
                            SmscColorPickerDialogFragment.newInstance(REQUEST_LABEL_COLOR, state.newLabelColor, Application.getInstance().isWide())
                                .show(childFragmentManager, "ColorPickerDialogFragment")
                        }
                    }
                    binding.pillAddLabel.apply {
                        // Reuses the standard select pill but strips its right icon.
                        render(SmscPill.createSelectPill(context, getString(R.string.planner_edit_detail_add)).copy(iconRightResourceId = null))
                        setOnClickListener {
                            viewModel.addNewUserLabel()
                        }
                    }

                    when (state.mode) {
                        ContentMode.START -> {
                            binding.startView.makeVisible()
                            binding.noSearchResultsView.makeGone()
                            binding.emptyView.makeGone()

                            // The platform section disappears entirely when the filter leaves no
                            // platform labels.
                            if (state.filteredPlatformLabelSelections.isEmpty()) {
                                binding.subtitlePlatformLabels.makeGone()
                                binding.pillsViewPlatformLabels.makeGone()
                            } else {
                                binding.subtitlePlatformLabels.makeVisible()
                                binding.pillsViewPlatformLabels.makeVisible()
                            }
                            // Pills are recreated from scratch, so each click listener captures
                            // the label data of the current state.
                            if (fullRedraw) {
                                binding.pillsViewPlatformLabels.chipGroup.removeAllViews()
                                state.filteredPlatformLabelSelections.forEach { labelData ->
                                    binding.pillsViewPlatformLabels.chipGroup.addView(
                                        SmscPill(requireContext()).apply {
                                            renderPlatformLabel(this, labelData)
                                        }
                                    )
                                }
                            }

                            // User labels are hidden when none match the filter or when this
                            // screen was opened without user labels.
                            if (state.filteredUserLabelSelections.isEmpty() || !state.showUserLabels) {
                                binding.subtitleUserLabels.makeGone()
                                binding.pillsViewUserLabels.makeGone()
                            } else {
                                binding.subtitleUserLabels.makeVisible()
                                binding.pillsViewUserLabels.makeVisible()
                            }

                            with(binding.linearAddUserLabel) {
                                when {
                                    // The add row shows only for a non-blank query that matches no
                                    // existing user label, compared case-insensitively against all
                                    // user labels rather than only the filtered ones; for example,
                                    // with a user label "math", the query "Math" hides the row.
                                    !state.showUserLabels || state.searchQuery.isBlank() -> makeGone()
                                    else -> if (state.userLabelSelections.map { it.userLabel.text.lowercase(Locale.getDefault()) }.contains(state.searchQuery.lowercase(Locale.getDefault()))) makeGone() else makeVisible()
                                }
                            }
                            if (fullRedraw) {
                                binding.pillsViewUserLabels.chipGroup.removeAllViews()
                                state.filteredUserLabelSelections.forEach { labelData ->
                                    binding.pillsViewUserLabels.chipGroup.addView(
                                        SmscPill(requireContext()).apply {
                                            renderUserLabel(this, labelData)
                                        }
                                    )
                                }
                            }
                        }
                        ContentMode.EMPTY -> {
                            binding.startView.makeGone()
                            binding.noSearchResultsView.makeGone()
                            binding.linearAddUserLabel.makeGone()

                            binding.emptyView.makeVisible()
                            // Loads the empty-state illustration by asset name.
                            binding.imgEmptyState.loadSvg("tags_grey_grey")

                            // With user labels allowed, the empty state invites the user to add
                            // one; otherwise there is nothing to search or act on, so the search
                            // field and the first toolbar menu item are hidden.
                            if (state.showUserLabels) {
                                binding.txtEmptyState.text = getString(R.string.planner_labels_empty_add_userlabel)
                            } else {
                                binding.txtEmptyState.text = getString(R.string.planner_labels_empty)
                                binding.searchInputView.makeGone()
                                toolbar.menu.getItem(0).isVisible = false
                            }
                        }
                        ContentMode.NO_SEARCH_RESULTS -> {
                            binding.startView.makeGone()
                            binding.noSearchResultsView.makeVisible()
                            binding.emptyView.makeGone()

                            // Builds the message as pre-text, a space, the query in orange, a
                            // space and post-text; pushSpan and popSpan bracket only the query.
                            binding.txtNoSearchResults.text = Truss().apply {
                                append(getString(R.string.planner_labels_no_searchresults_pre_searchtext))
                                append(" ")
                                pushSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.orange)))
                                append(state.searchQuery)
                                popSpan()
                                append(" ")
                                append(getString(R.string.planner_labels_no_searchresults_post_searchtext))
                            }.build()
                            with(binding.linearAddUserLabel) {
                                when {
                                    // Unlike START mode, there is no duplicate check here: any
                                    // non-blank query offers the add row when user labels are
                                    // enabled.
                                    !state.showUserLabels || state.searchQuery.isBlank() -> makeGone()
                                    else -> makeVisible()
                                }
                            }
                        }
                    }
                }
            }
            // Runs after every state, including Loading.
            fullRedraw = true
        }

        // Called after all observers are registered. A missing API type throws on !!, missing
        // labels default to an empty list, and the platform label location may be null.
        viewModel.init(
            apiType = requireArguments().getString(PARAM_API_TYPE)!!,
            labels = requireArguments().getParcelableArrayList<PlannedLabel>(PARAM_LABELS)?.toList() ?: emptyList(),
            platformLabelsLocation = requireArguments().getSerializable(PARAM_PLATFORM_LABELS_LOCATION) as PlatformLabelLocation?,
            showUserLabels = requireArguments().getBoolean(PARAM_SHOW_USER_LABELS)
        )
    }

    /**
     * A selected platform pill uses shade 500 for its background and an unselected one shade 100;
     * a tap reports only the label id.
     */
    private fun renderPlatformLabel(pill: SmscPill, platformLabelSelectionModel: PlatformLabelSelectionModel) {
        with(platformLabelSelectionModel) {
            pill.render(
                SmscPillModel(
                    title = platformLabel.text,
                    backgroundColor = pill.context.getPaletteColorRes(platformLabel.color, if (isSelected) 500 else 100),
                    titleTextColor = getTitleTextColorRes(isSelected, platformLabel.color),
                )
            )
            pill.setOnClickListener {
                viewModel.onPlatformLabelSelected(platformLabel.id)
            }
        }
    }

    /**
     * Same shading as platform pills, but a tap hands the whole selection model to the view model.
     */
    private fun renderUserLabel(pill: SmscPill, userLabelSelectionModel: UserLabelSelectionModel) {
        with(userLabelSelectionModel) {
            pill.render(
                SmscPillModel(
                    title = userLabel.text,
                    backgroundColor = pill.context.getPaletteColorRes(userLabel.color, if (isSelected) 500 else 100),
                    titleTextColor = getTitleTextColorRes(isSelected, userLabel.color),
                )
            )
            pill.setOnClickListener {
                viewModel.onUserLabelSelected(userLabelSelectionModel = this)
            }
        }
    }

    /**
     * Wide layouts show this screen through dismiss, narrow ones through its own activity, so
     * closing picks the matching exit.
     */
    private fun close() {
        if (Application.getInstance().isWide()) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    /**
     * Selected pills sit on shade 500, so the text takes the palette's combo text colour for 500;
     * unselected pills use shade 900 text on their shade 100 background.
     */
    @ColorRes
    private fun getTitleTextColorRes(isSelected: Boolean, colorStr: String): Int = if (isSelected) requireContext().getPaletteComboTextColorRes(colorStr, 500) else requireContext().getPaletteColorRes(colorStr, 900)

    // COLOR PICKER DIALOG
    override fun onColorPicked(requestCode: Int, colorStr: String) {
        // Results with any other request code are ignored.
        when (requestCode) {
            REQUEST_LABEL_COLOR -> viewModel.onColorChanged(newLabelColor = colorStr)
        }
    }

    companion object {
        private const val PARAM_API_TYPE = "PARAM_API_TYPE"
        private const val PARAM_LABELS = "PARAM_LABELS"
        private const val PARAM_PLATFORM_LABELS_LOCATION = "PARAM_PLATFORM_LABELS_LOCATION"
        private const val PARAM_SHOW_USER_LABELS = "PARAM_SHOW_USER_LABELS"

        /**
         * Tags colour picker results meant for the new-label colour.
         */
        private const val REQUEST_LABEL_COLOR = 1

        /**
         * Packs the inputs into arguments so onViewCreated can read them back with the matching
         * PARAM_ keys.
         */
        fun newInstance(
            apiType: String,
            labels: List<PlannedLabel>,
            platformLabelLocation: PlatformLabelLocation?,
            showUserLabels: Boolean
        ) = PlannerEditLabelsFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_API_TYPE, apiType)
                // Bundles only accept an ArrayList of parcelables, so the list is copied into one.
                putParcelableArrayList(PARAM_LABELS, ArrayList(labels))
                putSerializable(PARAM_PLATFORM_LABELS_LOCATION, platformLabelLocation)
                putBoolean(PARAM_SHOW_USER_LABELS, showUserLabels)
            }
        }
    }
}
