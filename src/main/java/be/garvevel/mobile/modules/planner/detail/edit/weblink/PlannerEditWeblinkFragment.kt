/*
 * Builds the weblink editor from the api type and an optional Weblink, where null means a new one.
 * Name and address stay in the views until save reads them. The chosen icon lives in a field that
 * is carried across recreation through saved state. The view model holds the current weblink in
 * state, creates, updates or deletes it, and reports back through networkError, validationErrors
 * and closeAction. Icons come from a child dialog calling onIconClicked on wide layouts, or from
 * IconLibActivity whose result arrives in onActivityResult.
 */
package be.garvevel.mobile.modules.planner.detail.edit.weblink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentPlannerEditWeblinkBinding
import be.garvevel.mobile.modules.iconlib.IconLibActivity
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment
import be.garvevel.mobile.modules.planner.data.Weblink
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.timegrid.extensions.setMenuTextColor
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import be.garvevel.mobile.ui.setSvgIcon
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Adds a weblink to a planned element, or edits or deletes one of its weblinks: the name is the
 * header's title, the icon the header's image (picked from the icon library) and the address the
 * field below. The element is the one whose detail the repository holds for the api type.
 */
@AndroidEntryPoint
class PlannerEditWeblinkFragment : Hilt_PlannerEditWeblinkFragment(), IconLibDialogFragment.Listener {

    companion object {
        private const val PARAM_API_TYPE = "PARAM_API_TYPE"
        private const val PARAM_WEBLINK = "PARAM_WEBLINK"
        /**
         * Used when neither saved state nor the existing weblink supplies an icon, so a new
         * weblink starts with it.
         */
        private const val DEFAULT_ICON = "link"
        /**
         * Saved-state key for the icon, because a picked but unsaved icon exists only in the icon
         * field.
         */
        private const val STATE_ICON = "STATE_ICON"

        /**
         * A null weblink is stored as is and reads back as null, which selects create mode.
         */
        fun newInstance(apiType: String, weblink: Weblink?) = PlannerEditWeblinkFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_API_TYPE, apiType)
                putParcelable(PARAM_WEBLINK, weblink)
            }
        }
    }

    private val viewModel by viewModels<PlannerEditWeblinkViewModel>()

    /**
     * This is non-null only between onCreateView and onDestroyView; binding throws outside that
     * window.
     */
    private var _binding: FragmentPlannerEditWeblinkBinding? = null
    private val binding get() = _binding!!

    /**
     * This is the icon save sends; the header only displays it.
     */
    private var icon: String = DEFAULT_ICON

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlannerEditWeblinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Keeps a picked icon through recreation before it has been saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_ICON, icon)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // White tints the navigation icon and menu text. The title is blanked because the name is
        // edited in the header.
        val white = ContextCompat.getColor(requireContext(), R.color.c_white)
        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).apply {
            title = ""
            setNavigationIcon(R.drawable.ic_up)
            setNavigationIconColor(white)
            setNavigationOnClickListener { close() }
            inflateMenu(R.menu.menu_planner_save)
            setMenuTextColor(white) { save(); true }
        }

        // apiType is assigned before init on every view creation, and init runs again with the
        // same argument. A missing PARAM_API_TYPE throws.
        with(viewModel) {
            apiType = requireArguments().getString(PARAM_API_TYPE)!!
            init(requireArguments().getParcelable(PARAM_WEBLINK))
            networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
            validationErrors.observe(viewLifecycleOwner) { showValidationError(it) }
            closeAction.observe(viewLifecycleOwner) { close() }
        }

        // The form is filled from the weblink in view-model state after init, not from the raw
        // argument.
        val weblink = viewModel.state.value?.weblink
        // The icon comes from saved state first, then the weblink's own icon, then DEFAULT_ICON.
        // For example, after rotation with a newly picked icon, saved state wins, while a fresh
        // new weblink gets DEFAULT_ICON.
        icon = savedInstanceState?.getString(STATE_ICON) ?: weblink?.icon ?: DEFAULT_ICON
        binding.header.apply {
            setEditTextVisibility(true)
            setIconRoundedBackground(true)
            titleEdit.hint = getString(R.string.planner_weblink_name_hint)
            setTitleText(weblink?.name)
            setSvgIcon(icon)
            image.setOnClickListener { showIconLib() }
        }
        binding.subtitleUrl.setSubtitle(getString(R.string.planner_weblink_url))
        binding.editTextUrl.setText(weblink?.url)

        // Only an existing weblink can be deleted; deleting asks for confirmation first.
        if (weblink == null) {
            binding.btnDelete.makeGone()
        } else {
            binding.btnDelete.makeVisible()
            binding.btnDelete.setOnClickListener {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.planner_delete_weblink_popup_title))
                    .setMessage(getString(R.string.planner_delete_weblink_popup_message))
                    .setPositiveButton(getString(R.string.planner_delete_weblink_popup_delete)) { _, _ ->
                        viewModel.delete()
                    }
                    .setNegativeButton(getString(android.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * Sends the new or changed weblink; a second tap before the first request returns is ignored.
     */
    private fun save() {
        // savingEnabled lives in the view model, so the guard holds across view recreation. This
        // fragment clears it and never sets it back, so re-enabling is up to the view model.
        if (!viewModel.savingEnabled) return
        viewModel.savingEnabled = false
        // Name and address are read as typed, without trimming; empty text is sent unchanged.
        val name = binding.header.titleEdit.text.toString()
        val url = binding.editTextUrl.text.toString()
        val weblink = viewModel.state.value?.weblink
        // Create or update is chosen by whether state holds a weblink; an update keeps that
        // weblink's id.
        if (weblink == null) {
            viewModel.saveNewWeblink(name, icon, url)
        } else {
            viewModel.updateWeblink(weblink.id, name, icon, url)
        }
    }

    private fun showIconLib() {
        // On wide layouts the picker is a child dialog that calls onIconClicked; otherwise
        // IconLibActivity returns the name in its result.
        if (Application.getInstance().isWide()) {
            IconLibDialogFragment.newInstance().show(childFragmentManager, "IconLibDialogFragment")
        } else {
            // Request code 223 must match the check in onActivityResult.
            @Suppress("DEPRECATION")
            startActivityForResult(IconLibActivity.newIntent(requireContext()), 223)
        }
    }

    /**
     * Updates both the value save sends and the header preview; both pickers end here.
     */
    override fun onIconClicked(icon: String) {
        this.icon = icon
        binding.header.setSvgIcon(icon)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both RESULT_OK and code 223 are required. A cancelled pick, or a missing
        // ICON_LIB_RESULT_NAME extra, leaves the icon unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 223) {
            data?.getStringExtra("ICON_LIB_RESULT_NAME")?.let { onIconClicked(it) }
        }
    }

    /**
     * On wide layouts the editor sits in the detail pane and is removed; otherwise its activity
     * finishes.
     */
    private fun close() {
        if (Application.getInstance().isWide()) {
            dismiss()
        } else {
            activity?.finish()
        }
    }
}
