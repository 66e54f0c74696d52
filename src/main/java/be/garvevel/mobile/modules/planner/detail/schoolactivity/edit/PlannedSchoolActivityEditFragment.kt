/*
 * Edits a planned school activity by rendering the view model's state into a stack of section
 * views and sending each user edit back to the view model. onViewCreated builds the sections once,
 * in screen order, inside the binding's edit views holder. It also starts a collector that, on
 * each state, either shows the loading view or refills those sections from the Content's
 * schoolActivity. The icon picker and the locations editor open as a dialog or detail fragment on
 * wide screens and as a separate activity otherwise. A chosen icon reaches onIconClicked either
 * through the dialog's Listener callback or through onActivityResult.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.iconlib.IconLibActivity
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsActivity
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsFragment
import be.garvevel.mobile.NavigationDrawerActivity
import com.google.gson.JsonObject
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.TextLocation
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPeriodView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPillsView
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.component.SmscPillModel
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.mobile.ui.utils.FormatterDateTime
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlannedSchoolActivityEditFragment :
    Hilt_PlannedSchoolActivityEditFragment(),
    IconLibDialogFragment.Listener {
    /**
     * The view model is scoped to this fragment, so it lives across configuration changes and is
     * shared by the state collector and every edit callback below.
     */
    val viewModel: PlannedSchoolActivityEditViewModel by viewModels()

    lateinit var periodView: PlannedElementEditPeriodView
    lateinit var organisersView: PlannedElementEditPillsView
    lateinit var participantsView: PlannedElementEditPillsView
    lateinit var locationsView: PlannedElementEditPillsView
    lateinit var organisationView: PlannedElementEditHtmlView
    lateinit var addWeblinksView: PlannedElementEditPillsView
    lateinit var weblinksView: LinearLayout
    lateinit var addAttachmentsView: PlannedElementEditPillsView
    lateinit var attachmentsView: LinearLayout

    /**
     * This receives the icon chosen in IconLibActivity, which is started with request code 223 on
     * narrow screens. Other request codes and results that are not RESULT_OK are ignored. The
     * intent and its "ICON_LIB_RESULT_NAME" extra are read with !!, so a missing intent or extra
     * throws here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                223 -> {
                    val result = intent!!.getStringExtra("ICON_LIB_RESULT_NAME")
                    onIconClicked(result!!)
                }

                else -> {
                    /* ignore */
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance stores the color under "COLOR", and the value can be null because
        // newInstance accepts a null color. requireArguments throws if the fragment was created
        // without newInstance.
        color = requireArguments().getString("COLOR")
    }

    /**
     * The dialog path calls this directly as IconLibDialogFragment.Listener, and the activity path
     * calls it from onActivityResult, so both pickers end in the same view model call.
     */
    override fun onIconClicked(icon: String) {
        viewModel.iconChanged(icon)
    }

    @Suppress("LongMethod", "LongParameterList")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseViewModel = viewModel

        viewModel.networkError.observe(
            viewLifecycleOwner,
            { showNetworkError(it) }
        )
        viewModel.validationErrors.observe(
            viewLifecycleOwner,
            { showValidationError(it) }
        )

        // The collector is launched before the lateinit views below are assigned. This is safe
        // because repeatOnLifecycle(STARTED) only runs its block after the fragment reaches
        // STARTED, which comes after onViewCreated returns.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    when (it) {
                        // While loading, the whole editor is hidden so that stale pills are not
                        // shown.
                        Loading -> {
                            loadingView.makeVisible()
                            binding.editViewsHolder.makeGone()
                        }

                        is Content -> {
                            loadingView.makeGone()
                            binding.editViewsHolder.makeVisible()
                            val content = it
                            with(content) {
                                showTitleOnce(schoolActivity.name)
                                binding.header.setSvgIcon(schoolActivity.icon)
                                // The click listener is set again on every Content emission, and
                                // each new one replaces the previous one.
                                binding.header.image.setOnClickListener {
                                    when {
                                        // Wide screens show the picker as a dialog in
                                        // childFragmentManager. Narrow screens start an activity
                                        // whose result comes back through onActivityResult under
                                        // the same code 223.
                                        Application.getInstance().isWide() -> {
                                            IconLibDialogFragment.newInstance()
                                                .show(
                                                    childFragmentManager,
                                                    IconLibDialogFragment::class.java.simpleName
                                                )
                                        }

                                        else -> {
                                            startActivityForResult(
                                                IconLibActivity.newIntent(requireContext()),
                                                223
                                            )
                                        }
                                    }
                                }

                                periodView.showDateHour(schoolActivity.period)

                                showOrganisers(schoolActivity.organisers, organisersView.chipGroup)

                                showParticipants(schoolActivity.participants, participantsView.chipGroup)
                                val locationDetails = schoolActivity.locationDetails
                                val textLocations = schoolActivity.textLocations
                                val selectedLocations = schoolActivity.locations

                                val chipGroup = locationsView.chipGroup
                                // The group is cleared on every emission, so the pills are rebuilt
                                // from the current state instead of being appended to the old
                                // ones. The select pill is always added first, before the sorted
                                // locations.
                                chipGroup.removeAllViews()

                                val pill = SmscPill(requireContext())
                                pill.render(SmscPill.createSelectPill(pill.context))
                                // The locations editor holds both the school's locations and the
                                // one free-text location.
                                pill.setOnClickListener {
                                    openLocationsEditor(selectedLocations, textLocations.firstOrNull())
                                }
                                chipGroup.addView(pill)

                                // Detailed school locations and free-text locations are merged
                                // into one list and sorted by their label, lowercased with the
                                // default locale. For example, "gym", "Aula" and "classroom"
                                // become "Aula", "classroom", "gym". Any other type is sorted by
                                // its toString.
                                buildList {
                                    addAll(locationDetails)
                                    addAll(textLocations)
                                }.sortedBy { loc -> when (loc) {
                                    is MiniDbItemDetails -> loc.title
                                    is TextLocation -> loc.text
                                    else -> loc.toString()
                                }.lowercase(Locale.getDefault()) }.forEach {
                                    val pill1 = SmscPill(requireContext())
                                    when (it) {
                                        is MiniDbItemDetails -> {
                                            // A selectable location gets a close icon, full
                                            // opacity and a remove listener. Any other location is
                                            // shown at 0.5 alpha with no close icon, so it cannot
                                            // be removed here. A null or blank icon falls back to
                                            // "location_ic_action".
                                            val isLocationSelectable = it.isLocationSelectable(selectedLocations)
                                            pill1.render(
                                                SmscPillModel(
                                                    title = it.title,
                                                    iconLeftSvg = if (it.icon.isNullOrBlank()) "location_ic_action" else it.icon,
                                                    iconRightResourceId = if (isLocationSelectable) R.drawable.smsc_pill_close else null,
                                                    alpha = if (isLocationSelectable) 1f else 0.5f
                                                )
                                            )
                                            if (isLocationSelectable) {
                                                val location = it
                                                pill1.setOnIconRightClickListener {
                                                    viewModel.removeLocation(location)
                                                }
                                            }
                                        }

                                        is TextLocation -> {
                                            pill1.render(
                                                SmscPillModel(
                                                    title = it.text,
                                                    iconLeftSvg = "location_ic_action",
                                                    iconRightResourceId = R.drawable.smsc_pill_close
                                                )
                                            )
                                            pill1.setOnIconRightClickListener {
                                                viewModel.removeTextLocation()
                                            }
                                        }
                                    }
                                    chipGroup.addView(pill1)
                                }

                                showOrganisationOnce(schoolActivity.info, organisationView)

                                showWeblinks(schoolActivity.weblinks, addWeblinksView.chipGroup, weblinksView)

                                // showSpinnerInAttachments comes from the Content state and is
                                // passed through unchanged, along with the add-pill row and the
                                // list container.
                                showAttachments(
                                    schoolActivity.attachments,
                                    showSpinnerInAttachments,
                                    addAttachmentsView.chipGroup,
                                    attachmentsView
                                )
                            }
                        }
                    }
                }
            }
        }

        editTitleSetup()

        addSubtitle(getString(R.string.planner_date_hour), true)
        // Each section is a subtitle followed by its view. The order of these addSubtitle and
        // addView calls is the order on screen, and each view must be assigned before the
        // collector first emits Content.
        periodView = PlannedElementEditPeriodView(
            requireContext(),
            listener = object : PlannedElementEditPeriodView.Listener {
                override fun periodChanged(
                    newPeriod: Period,
                    dateTimeFrom: LocalDateTime,
                    dateTimeTo: LocalDateTime
                ) {
                    // copy is called with positional arguments, so the formatted start and end
                    // strings replace the first two properties of Period. The rest of newPeriod
                    // stays unchanged.
                    viewModel.periodChanged(
                        newPeriod.copy(
                            dateTimeFrom.format(FormatterDateTime.FORMATTER_DATE_TIME),
                            dateTimeTo.format(FormatterDateTime.FORMATTER_DATE_TIME)
                        )
                    )
                }
            }
        )

        binding.editViewsHolder.addView(periodView)

        addSubtitle(getString(R.string.planner_organisers))
        organisersView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(organisersView)

        addSubtitle(getString(R.string.planner_participants))
        participantsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(participantsView)

        addSubtitle(getString(R.string.planner_location))
        locationsView = PlannedElementEditPillsView(requireContext())

        binding.editViewsHolder.addView(locationsView)

        addSubtitle(getString(R.string.planner_organisation))
        organisationView = PlannedElementEditHtmlView(requireContext())
        setUpHtmlEditor(organisationView)
        binding.editViewsHolder.addView(organisationView)

        addSubtitle(getString(R.string.planner_weblinks))
        addWeblinksView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(addWeblinksView)

        // The weblinks section is split into two views: a pill row for adding and a vertical list
        // that showWeblinks fills with the existing links. The attachments section below uses the
        // same pattern.
        weblinksView = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
        }
        binding.editViewsHolder.addView(weblinksView)

        addSubtitle(getString(R.string.planner_attachments))
        addAttachmentsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(addAttachmentsView)

        attachmentsView = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
        }
        binding.editViewsHolder.addView(attachmentsView)
    }

    companion object {
        /**
         * Both values may be null. They are stored under the "COLOR" and "ID" argument keys, and
         * onCreate reads "COLOR".
         */
        fun newInstance(id: String?, color: String?): PlannedSchoolActivityEditFragment {
            return PlannedSchoolActivityEditFragment().apply {
                arguments = bundleOf("COLOR" to color, "ID" to id)
            }
        }
    }

    /**
     * Opens the locations editor with the activity's selected school locations (the raw
     * "mini-db-item" entries) and its free-text location.
     */
    private fun openLocationsEditor(rawLocations: List<JsonObject>, textLocation: TextLocation?) {
        // Only entries whose "type" is "mini-db-item" are kept. Their "id" and "platformId" are
        // read without a null check, so a missing key throws. A missing "selectable" defaults to
        // false. For example, {"type":"mini-db-item","id":"a","platformId":4} becomes
        // MiniDbItem("a", 4, false).
        val miniDbItems = rawLocations
            .filter { it["type"]?.asString == "mini-db-item" }
            .map { MiniDbItem(it["id"].asString, it["platformId"].asInt, it["selectable"]?.asBoolean ?: false) }
        // Wide screens replace the detail pane with the editor fragment. Otherwise the editor
        // activity is started with the items and the text location as extras. startActivity is
        // used here, not startActivityForResult, so no result comes back through onActivityResult.
        if (Application.getInstance().isWide()) {
            (requireActivity() as NavigationDrawerActivity).replaceDetailFragment(
                PlannerEditLocationsFragment.newInstance(miniDbItems, textLocation),
                3
            )
        } else {
            startActivity(
                Intent(requireContext(), PlannerEditLocationsActivity::class.java)
                    .putParcelableArrayListExtra("PARAM_MINI_DB_ITEMS", ArrayList(miniDbItems))
                    .putExtra("PARAM_TEXT_LOCATION", textLocation)
            )
        }
    }
}
