/*
 * Lets the user pick planner locations from a MiniDbFragment tree and type their own location,
 * then save or close. newInstance packs the preselected items and text location into arguments.
 * onViewCreated unpacks them to prefill the field and to build the child MiniDbFragment. save
 * sends the selected ids and the typed text to the view model, which answers through LiveData with
 * errors or a close action.
 */
package be.garvevel.mobile.modules.planner.detail.edit.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import be.garvevel.extensions.hideKeyboard
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentPlannerEditLocationsBinding
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.data.TextLocation
import be.garvevel.mobile.modules.planner.detail.edit.PlannerTabletOnBackPressedNavigationHandler
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbFragment
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbListItem
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.timegrid.extensions.setMenuTextColor
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects

@AndroidEntryPoint
class PlannerEditLocationsFragment : Hilt_PlannerEditLocationsFragment(),
    MiniDbFragment.Listener,
    PlannerTabletOnBackPressedNavigationHandler {

    private val viewModel: PlannerEditLocationsViewModel by viewModels()
    private lateinit var miniDbFragment: MiniDbFragment

    private var _binding: FragmentPlannerEditLocationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity()
            .onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    // Lets MiniDbFragment handle the back press first, then takes the keyboard and
                    // focus off the own-location field; it relies on onViewCreated having set up
                    // miniDbFragment and the view.
                    override fun handleOnBackPressed() {
                        miniDbFragment.onBackPressed()

                        binding.editTextOwnLocation.hideKeyboard()
                        binding.editTextOwnLocation.clearFocus()
                    }
                }
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlannerEditLocationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    lateinit var loadingView: View
    lateinit var toolbar: Toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingView = view.findViewById<View>(R.id.loadingView)
        toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        toolbar.title = ""
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))
        toolbar.setNavigationOnClickListener { close() }

        toolbar.inflateMenu(R.menu.menu_planner_save)
        toolbar.setMenuTextColor(
            color = ContextCompat.getColor(requireContext(), R.color.c_white),
            menuItemClickListener = { save(); true }
        )

        binding.subtitleOwnLocation.setSubtitle(getString(R.string.planner_own_location))
        binding.subtitleSchoolLocation.setSubtitle(getString(R.string.planner_school_location))

        // Prefills the own-location field from the argument; when no location was passed, the
        // field is left untouched.
        requireArguments().getParcelable<TextLocation?>("PARAM_TEXT_LOCATION")?.let {
            binding.editTextOwnLocation.setText(it.text)
        }

        val miniDbItems = requireArguments().getParcelableArrayList<MiniDbItem>("PARAM_MINI_DB_ITEMS")
        val emptyFolderText = getString(R.string.planner_locations_empty_folder)
        val emptyRootFolderText = getString(R.string.planner_locations_empty_root_folder)

        // Items passed in start out selected in the tree loaded from the locations endpoint; a
        // missing argument means nothing is preselected.
        miniDbFragment = MiniDbFragment.newInstance(
            url = "planner/api/v1/locations/tree",
            intialSelectedItemsIdentifiers = miniDbItems?.toList() ?: emptyList(),
            folderIconFontAwesomeId = "location_ic_action",
            emptyFolderText = emptyFolderText,
            emptyRootFolderText = emptyRootFolderText,
            itemIconFontAwesomeId = "location_ic_action"
        )

        // replace rather than add, so only one MiniDbFragment sits in contentView.
        childFragmentManager.beginTransaction()
            .replace(R.id.contentView, miniDbFragment)
            .commit()

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // doubled when the view is recreated.
        viewModel.networkError.observe(viewLifecycleOwner, ::showNetworkError)
        viewModel.validationErrors.observe(viewLifecycleOwner) { showValidationError(it) }
        viewModel.closeAction.observe(viewLifecycleOwner) { close() }
        Objects.requireNonNull(viewModel)
    }

    /**
     * Reads the current selection and the raw field text at click time; validation problems and
     * closing come back through the observers set in onViewCreated.
     */
    override fun save() {
        viewModel.save(miniDbFragment.selectedIds(), binding.editTextOwnLocation.text.toString())
    }

    /**
     * On wide screens the fragment is dismissed as a dialog; otherwise the hosting activity is
     * finished.
     */
    override fun close() {
        if (Application.getInstance().isWide()) dismiss()
        else activity?.finish()
    }

    /**
     * Swaps the loading view for the content; a null selectedItem sets a null toolbar title.
     */
    override fun showContentView(selectedItem: MiniDbListItem?) {
        loadingView.makeGone()
        binding.contentView.makeVisible()
        toolbar.title = selectedItem?.title
    }

    override fun showLoadingView() {
        loadingView.makeVisible()
        binding.contentView.makeGone()
    }

    /**
     * This back path only steps within MiniDbFragment and, unlike the dispatcher callback, keeps
     * the keyboard and focus.
     */
    override fun onBackPressed() {
        miniDbFragment.onBackPressed()
    }

    companion object {
        /**
         * The argument keys must match those read in onViewCreated; the list is copied into an
         * ArrayList because putParcelableArrayList needs one, and a null location is stored as
         * null.
         */
        fun newInstance(
            miniDbItems: List<MiniDbItem>,
            location: TextLocation?
        ) = PlannerEditLocationsFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("PARAM_MINI_DB_ITEMS", ArrayList(miniDbItems))
                putParcelable("PARAM_TEXT_LOCATION", location)
            }
        }
    }
}
