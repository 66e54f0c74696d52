/*
 * Hosts a MiniDb tree picker inside an editing screen. It reads an API type and the initially
 * selected items from its arguments, sets up a toolbar with up navigation and a save menu, and
 * embeds a MiniDbFragment in contentView. Saving hands the child's selectedIds to the view model,
 * whose LiveData streams show errors or close the screen. The child reports through the Listener
 * methods, which switch between the progress bar and the content and set the toolbar title from
 * the open folder. Back presses, from the dispatcher or the tablet handler, are passed on to the
 * child.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentPlannerEditMinidbBinding
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.detail.edit.PlannerTabletOnBackPressedNavigationHandler
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbFragment
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbListItem
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.timegrid.extensions.setMenuTextColor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannerEditMiniDbItemsFragment : Hilt_PlannerEditMiniDbItemsFragment(), MiniDbFragment.Listener, PlannerTabletOnBackPressedNavigationHandler {

    private val viewModel by viewModels<PlannerEditMiniDbItemsViewModel>()

    private var _binding: FragmentPlannerEditMinidbBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; save and both back paths dereference it.
     */
    private lateinit var miniDbFragment: MiniDbFragment
    private lateinit var loadingView: ProgressBar

    companion object {
        private const val PARAM_API_TYPE = "PARAM_API_TYPE"
        private const val PARAM_MINI_DB_ITEMS = "PARAM_MINI_DB_ITEMS"

        fun newInstance(apiType: String, miniDbItems: List<MiniDbItem>): PlannerEditMiniDbItemsFragment {
            return PlannerEditMiniDbItemsFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_API_TYPE, apiType)
                    // The items are copied into an ArrayList because the Bundle call accepts only
                    // that type.
                    putParcelableArrayList(PARAM_MINI_DB_ITEMS, ArrayList(miniDbItems))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed. Because it is enabled from the start, it takes over
        // every back press while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                miniDbFragment.onBackPressed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentPlannerEditMinidbBinding.inflate(inflater, container, false)
        // The progress bar is not part of the generated binding, so it is looked up in the root view
        loadingView = ViewBindings.findChildViewById<ProgressBar>(binding.root, R.id.loadingView)
            ?: throw NullPointerException("Missing required view with ID: " + binding.root.resources.getResourceName(R.id.loadingView))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to views after they are
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.incToolbar.toolbar
        // The title stays blank until showContentView supplies the current folder's title.
        toolbar.title = ""
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.navigationIcon?.setTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.c_white)))
        toolbar.setNavigationOnClickListener { close() }
        toolbar.inflateMenu(R.menu.menu_planner_save)
        // The trailing lambda runs save and returns true.
        toolbar.setMenuTextColor(ContextCompat.getColor(requireContext(), R.color.c_white)) { save(); true }

        // If the list is absent it becomes empty, so the picker starts with nothing selected.
        val miniDbItems = requireArguments().getParcelableArrayList<MiniDbItem>(PARAM_MINI_DB_ITEMS)?.toList() ?: emptyList()
        miniDbFragment = MiniDbFragment.newInstance(
            url = "lesson-content/api/v1/minidb/tree",
            intialSelectedItemsIdentifiers = miniDbItems,
            folderIconFontAwesomeId = "cube_silver",
            emptyFolderText = getString(R.string.planner_mini_db_empty_folder),
            emptyRootFolderText = getString(R.string.planner_mini_db_empty_root_folder),
            itemIconFontAwesomeId = "cube_silver"
        )
        // replace removes any fragment already in contentView, so recreating the view does not
        // stack pickers.
        childFragmentManager.beginTransaction()
            .replace(R.id.contentView, miniDbFragment)
            .commit()

        with(viewModel) {
            networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
            validationErrors.observe(viewLifecycleOwner) { showValidationError(it) }
            closeAction.observe(viewLifecycleOwner) { close() }
            // newInstance always stores this value, so the non-null assertion fails only if the
            // fragment was built without newInstance.
            apiType = requireArguments().getString(PARAM_API_TYPE)!!
        }
    }

    override fun save() {
        // Only the identifiers currently selected in the child are sent; the view model decides
        // whether to close or report errors.
        viewModel.save(miniDbFragment.selectedIds())
    }

    override fun showLoadingView() {
        loadingView.makeVisible()
        binding.contentView.makeGone()
    }

    override fun showContentView(folder: MiniDbListItem?) {
        loadingView.makeGone()
        binding.contentView.makeVisible()
        // A null folder sets a null title, which leaves the toolbar title empty.
        binding.incToolbar.toolbar.title = folder?.title
    }

    override fun close() {
        // On wide layouts the fragment dismisses itself. Otherwise the hosting activity is
        // finished, and nothing happens if the fragment is detached.
        if (Application.getInstance().isWide()) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    /**
     * This is the tablet navigation entry point and does the same forwarding as the dispatcher
     * callback.
     */
    override fun onBackPressed() {
        miniDbFragment.onBackPressed()
    }
}
