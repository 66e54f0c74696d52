/*
 * onViewCreated wires everything in a set order: it gives the base class the view model,
 * subscribes to network and validation errors, starts collecting the UI state, then appends each
 * section's subtitle and editor to editViewsHolder. Every Content state redraws all sections from
 * the current lessonFreeDay, while edits travel back through view model calls such as
 * periodChanged and iconChanged. An icon can arrive from the icon library dialog listener or from
 * an activity result, and both end in onIconClicked.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit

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
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.iconlib.IconLibDialogFragment
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment
import be.garvevel.mobile.modules.planner.detail.showValidationError
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPeriodView
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditPillsView
import be.garvevel.mobile.ui.setSvgIcon
import be.garvevel.mobile.ui.utils.FormatterDateTime
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Edits a lesson-free day: its title, icon, period, participants, organisation info, weblinks and
 * attachments.
 */
@AndroidEntryPoint
class PlannedLessonFreeDayEditFragment : Hilt_PlannedLessonFreeDayEditFragment(), IconLibDialogFragment.Listener {

    companion object {
        /**
         * ID and COLOR may be null. COLOR is read in onCreate; ID is not read in this class, but
         * viewModels() by default hands the fragment's arguments to the view model's
         * SavedStateHandle.
         */
        fun newInstance(id: String?, color: String?) = PlannedLessonFreeDayEditFragment().apply {
            arguments = bundleOf("ID" to id, "COLOR" to color)
        }
    }

    val viewModel by viewModels<PlannedLessonFreeDayEditViewModel>()
    /**
     * Assigned in onViewCreated and again for every new view, so they point into the current
     * hierarchy; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var periodView: PlannedElementEditPeriodView
    lateinit var participantsView: PlannedElementEditPillsView
    lateinit var organisationView: PlannedElementEditHtmlView
    lateinit var addWeblinksView: PlannedElementEditPillsView
    lateinit var weblinksView: LinearLayout
    lateinit var addAttachmentsView: PlannedElementEditPillsView
    lateinit var attachmentsView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set; newInstance always sets them, so
        // create the fragment through it.
        color = requireArguments().getString("COLOR")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super.onViewCreated returns, so the base class can't reach the view model
        // during its own onViewCreated.
        baseViewModel = viewModel

        // Observed with the view's lifecycle, so a recreated view registers fresh observers and
        // the old ones are dropped with the old view.
        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        viewModel.validationErrors.observe(viewLifecycleOwner) { showValidationError(it) }

        // The views below are created before the fragment is STARTED, so they exist when the
        // first state is rendered.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it comes
            // back, so no state is drawn while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    when (it) {
                        Loading -> {
                            loadingView.makeVisible()
                            binding.editViewsHolder.makeGone()
                        }
                        is Content -> {
                            loadingView.makeGone()
                            binding.editViewsHolder.makeVisible()
                            // Every Content emission reapplies all sections, so a single change
                            // such as a new icon reruns each of these calls.
                            showTitleOnce(it.lessonFreeDay.name)
                            binding.header.setSvgIcon(it.lessonFreeDay.icon)
                            // Reassigned on each Content state; setOnClickListener replaces the
                            // previous listener, so clicks never stack.
                            binding.header.image.setOnClickListener { showIconLib() }
                            periodView.showDateHour(it.lessonFreeDay.period)
                            showParticipants(it.lessonFreeDay.participants, participantsView.chipGroup)
                            showOrganisationOnce(it.lessonFreeDay.info, organisationView)
                            showWeblinks(it.lessonFreeDay.weblinks, addWeblinksView.chipGroup, weblinksView)
                            showAttachments(
                                it.lessonFreeDay.attachments, it.showSpinnerInAttachments,
                                addAttachmentsView.chipGroup, attachmentsView
                            )
                        }
                    }
                }
            }
        }
        // Runs before the collector's first state, because repeatOnLifecycle waits for STARTED,
        // which comes after onViewCreated returns.
        editTitleSetup()

        addSubtitle(getString(R.string.planner_date_hour), true)
        // The positional arguments to copy fill the period's first two constructor properties in
        // declaration order, both formatted with FORMATTER_DATE_TIME; reordering those properties
        // would change which fields receive them.
        periodView = PlannedElementEditPeriodView(requireContext()) { newPeriod, dateTimeFrom, dateTimeTo ->
            viewModel.periodChanged(
                newPeriod.copy(
                    dateTimeFrom.format(FormatterDateTime.FORMATTER_DATE_TIME),
                    dateTimeTo.format(FormatterDateTime.FORMATTER_DATE_TIME)
                )
            )
        }
        // Views are appended in call order, so each subtitle lands directly above the editor added
        // after it.
        binding.editViewsHolder.addView(periodView)

        addSubtitle(getString(R.string.planner_participants))
        participantsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(participantsView)

        addSubtitle(getString(R.string.planner_organisation))
        organisationView = PlannedElementEditHtmlView(requireContext()).apply { setUpHtmlEditor(this) }
        binding.editViewsHolder.addView(organisationView)

        addSubtitle(getString(R.string.planner_weblinks))
        addWeblinksView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(addWeblinksView)
        // A vertical container placed under the pills view; showWeblinks receives both the chip
        // group and this container.
        weblinksView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        binding.editViewsHolder.addView(weblinksView)

        addSubtitle(getString(R.string.planner_attachments))
        addAttachmentsView = PlannedElementEditPillsView(requireContext())
        binding.editViewsHolder.addView(addAttachmentsView)
        attachmentsView = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        binding.editViewsHolder.addView(attachmentsView)
    }

    override fun onIconClicked(icon: String) {
        viewModel.iconChanged(icon)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Icon chosen in the icon library activity.
        if (resultCode == Activity.RESULT_OK && requestCode == 223) {
            data?.getStringExtra("ICON_LIB_RESULT_NAME")?.let { onIconClicked(it) }
        }
    }
}
